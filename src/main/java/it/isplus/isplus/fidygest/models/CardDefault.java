/*
 * Turns one server response into card reference data: unit codes; campaign, card and movement
 * statuses; registered card types; five causality lists; a total card count and a card code.
 * fromCXRResponse copies each named table into a list and, for most tables, into a HashMap keyed
 * by code, so the getters can look up a single entry. updateCardRegisterValues can later refresh
 * only the registration flag and the card types from another response. The object is Parcelable:
 * writeToParcel writes only the lists and scalars, and the Parcel constructor reads them back in
 * the same order and rebuilds the maps from the lists. Each nested class maps one table row to
 * fields and parcels itself the same way.
 */
package it.isplus.isplus.fidygest.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardDefault implements Parcelable {
    /**
     * Each map mirrors the list next to it. Both are filled together in fromCXRResponse, and the
     * Parcel constructor rebuilds the map from the list. Only the list is parceled, so a list
     * changed through its getter without a matching map change is out of step after a parcel round
     * trip.
     */
    private HashMap<String, UnitCode> unitCodeMap;
    private List<UnitCode> unitCodeList;

    private HashMap<String, CampaignStatus> campaignStatusMap;
    private List<CampaignStatus> campaignStatusList;

    private HashMap<String, CardStatus> cardStatusMap;
    private List<CardStatus> cardStatusList;

    private HashMap<String, MovementsStatus> movementsStatusMap;
    private List<MovementsStatus> movementsStatusList;

    /**
     * This flag and the two card-type collections are the only state that updateCardRegisterValues
     * replaces after construction.
     */
    private boolean cardRegistrationEnabled;
    /**
     * Keyed by the decimal string of the type's int id, not by a code. A type with id 12 is stored
     * under "12".
     */
    private HashMap<String, CardRegisteredType> cardRegisteredMap;
    private List<CardRegisteredType> cardRegisteredList;

    private int totalCards;
    private String cardCode;

    /**
     * The causality lists have no maps. getCausality finds an entry by scanning all five lists.
     */
    private List<Causality> causalityListAssign;
    private List<Causality> causalityListCorrection;
    private List<Causality> causalityListDelete;
    private List<Causality> causalityListCharge;
    private List<Causality> causalityListDischarge;



    /**
     * Private, so instances come only from fromCXRResponse or from CREATOR via the Parcel
     * constructor.
     */
    private CardDefault() {
    }

    /**
     * Returns null only for a null response. Otherwise every list and map field is assigned, even
     * when its table is missing, so the collection getters do not return null on an instance built
     * here.
     */
    public static CardDefault fromCXRResponse(CXRResponse response) {
        if (response == null) {
            return null;
        }

        CardDefault cd = new CardDefault();
        CXRDataTable table;

        // UnitCode
        cd.unitCodeList = new ArrayList<>();
        // The list is created before the table is read, so a missing "unit_codes_list" table
        // leaves empty collections rather than null ones.
        cd.unitCodeMap = new HashMap<>();

        UnitCode uc;
        table = response.getTable("unit_codes_list");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                uc = UnitCode.fromCXRDataBlock(cdb);
                cd.unitCodeList.add(uc);
                // When two rows share a code, the list keeps both but the map keeps only the later
                // row, because put overwrites. A lookup by code then returns the last row with
                // that code.
                cd.unitCodeMap.put(uc.code, uc);
            }
        }

        // CampaignStatus
        cd.campaignStatusList = new ArrayList<>();
        cd.campaignStatusMap = new HashMap<>();

        CampaignStatus cs;
        table = response.getTable("status_list_campaign");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                cs = CampaignStatus.fromCXRDataBlock(cdb);
                cd.campaignStatusList.add(cs);
                cd.campaignStatusMap.put(cs.code, cs);
            }
        }

        // CardStatus
        cd.cardStatusList = new ArrayList<>();
        cd.cardStatusMap = new HashMap<>();

        CardStatus cas;
        table = response.getTable("status_list_card");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                cas = CardStatus.fromCXRDataBlock(cdb);
                cd.cardStatusList.add(cas);
                cd.cardStatusMap.put(cas.code, cas);
            }
        }

        // MovementsStatus
        cd.movementsStatusList = new ArrayList<>();
        cd.movementsStatusMap = new HashMap<>();

        MovementsStatus ms;
        table = response.getTable("status_list_movs");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                ms = MovementsStatus.fromCXRDataBlock(cdb);
                cd.movementsStatusList.add(ms);
                cd.movementsStatusMap.put(ms.code, ms);
            }
        }

        // Registration flag
        cd.cardRegistrationEnabled = response.getBoolean("card_registration_enabled");

        // CardRegisteredType
        cd.cardRegisteredList = new ArrayList<>();
        cd.cardRegisteredMap = new HashMap<>();

        CardRegisteredType crt;
        table = response.getTable("card_types_reg");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                crt = CardRegisteredType.fromCXRDataBlock(cdb);
                cd.cardRegisteredList.add(crt);
                // The int id is turned into a string key, so callers of getCardRegisterType must
                // pass "12" rather than the number 12.
                cd.cardRegisteredMap.put(String.valueOf(crt.id), crt);
            }
        }

        // Total cards
        cd.totalCards = response.getInteger("total_cards");

        // Card code
        cd.cardCode = response.getString("card_code");

        // Causalities for Assign cards
        cd.causalityListAssign = new ArrayList<>();
        // The five causality tables follow one pattern: a missing table gives an empty list, and
        // rows keep their server order.
        table = response.getTable("causality_list_assign");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                Causality causality = Causality.fromCXRDataBlock(cdb);
                cd.causalityListAssign.add(causality);
            }
        }

        // Causalities for Correction
        cd.causalityListCorrection = new ArrayList<>();
        table = response.getTable("causality_list_correction");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                Causality causality = Causality.fromCXRDataBlock(cdb);
                cd.causalityListCorrection.add(causality);
            }
        }

        // Causalities for Delete
        cd.causalityListDelete = new ArrayList<>();
        table = response.getTable("causality_list_delete");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                Causality causality = Causality.fromCXRDataBlock(cdb);
                cd.causalityListDelete.add(causality);
            }
        }

        // Causalities for Charge
        cd.causalityListCharge = new ArrayList<>();
        table = response.getTable("causality_list_charge");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                Causality causality = Causality.fromCXRDataBlock(cdb);
                cd.causalityListCharge.add(causality);
            }
        }

        // Causalities for Discharge
        cd.causalityListDischarge = new ArrayList<>();
        table = response.getTable("causality_list_discharge");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                Causality causality = Causality.fromCXRDataBlock(cdb);
                cd.causalityListDischarge.add(causality);
            }
        }

        return cd;
    }

    /**
     * Needs a non-null response, because its first statement reads from it. It builds new
     * collections instead of clearing the old ones, so a list or map obtained earlier from a
     * getter keeps the previous entries. Callers must fetch the collections again after this call.
     */
    public void updateCardRegisterValues(CXRResponse response) {
        this.cardRegistrationEnabled = response.getBoolean("card_registration_enabled");

        this.cardRegisteredList = new ArrayList<>();
        this.cardRegisteredMap = new HashMap<>();

        CXRDataTable table;
        CardRegisteredType crt;

        table = response.getTable("card_types_reg");
        if (table != null) {
            for (CXRDataBlock cdb : table.getRows()) {
                crt = CardRegisteredType.fromCXRDataBlock(cdb);
                this.cardRegisteredList.add(crt);
                this.cardRegisteredMap.put(String.valueOf(crt.id), crt);
            }
        }
    }

    /**
     * Plain map lookup: it returns null for an unknown key. Because HashMap accepts a null key, a
     * row whose code was null can be found with getUnitCode(null).
     */
    public UnitCode getUnitCode(String key) {
        return unitCodeMap.get(key);
    }

    public CampaignStatus getCampaignStatus(String key) {
        return campaignStatusMap.get(key);
    }

    public CardStatus getCardStatus(String key) {
        return cardStatusMap.get(key);
    }

    public MovementsStatus getMovementsStatus(String key) {
        return movementsStatusMap.get(key);
    }

    /**
     * The causality with this code in any of the lists (assign, discharge, charge, correction,
     * delete), or null.
     */
    public Causality getCausality(String code) {
        // The lists are joined in the order assign, discharge, charge, correction, delete. This
        // differs from the field and parcel order, and it decides which entry wins when codes
        // repeat. If code "A" is in both the assign and the charge lists, the assign entry is
        // returned.
        List<Causality> all = new ArrayList<>();
        all.addAll(causalityListAssign);
        all.addAll(causalityListDischarge);
        all.addAll(causalityListCharge);
        all.addAll(causalityListCorrection);
        all.addAll(causalityListDelete);
        for (Causality c : all) {
            // Entries with a null code are skipped instead of throwing. A null argument matches
            // nothing, because equals(null) is false, so getCausality(null) returns null.
            if (c.getCode() != null && c.getCode().equals(code))
                return c;
        }
        return null;
    }

    /**
     * Takes the string form of the id (see cardRegisteredMap). It returns null for an unknown key.
     */
    public CardRegisteredType getCardRegisterType(String key) {
        return cardRegisteredMap.get(key);
    }

    /**
     * The map and list getters hand out the internal collections themselves, so changes made
     * through them affect this object.
     */
    public HashMap<String, UnitCode> getUnitCodeMap() {
        return unitCodeMap;
    }

    public HashMap<String, CampaignStatus> getCampaignStatusMap() {
        return campaignStatusMap;
    }

    public HashMap<String, CardStatus> getCardStatusMap() {
        return cardStatusMap;
    }

    public HashMap<String, MovementsStatus> getMovementsStatusMap() {
        return movementsStatusMap;
    }

    public HashMap<String, CardRegisteredType> getCardRegisteredMap() {
        return cardRegisteredMap;
    }

    public List<UnitCode> getUnitCodeList() {
        return unitCodeList;
    }

    public List<CampaignStatus> getCampaignStatusList() {
        return campaignStatusList;
    }

    public List<CardStatus> getCardStatusList() {
        return cardStatusList;
    }

    public List<MovementsStatus> getMovementsStatusList() {
        return movementsStatusList;
    }

    public boolean isCardRegistrationEnabled() {
        return cardRegistrationEnabled;
    }

    public List<CardRegisteredType> getCardRegisteredList() {
        return cardRegisteredList;
    }

    public int getTotalCards() {
        return totalCards;
    }

    public String getCardCode() {
        return cardCode;
    }

    public List<Causality> getCausalityListAssign() {
        return causalityListAssign;
    }

    public List<Causality> getCausalityListCorrection() {
        return causalityListCorrection;
    }

    public List<Causality> getCausalityListDelete() {
        return causalityListDelete;
    }

    public List<Causality> getCausalityListCharge() {
        return causalityListCharge;
    }

    public List<Causality> getCausalityListDischarge() {
        return causalityListDischarge;
    }

    /**
     * Parcelable requires this CREATOR to rebuild a CardDefault from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<CardDefault> CREATOR = new Creator<CardDefault>() {
        @Override
        public CardDefault createFromParcel(Parcel in) {
            return new CardDefault(in);
        }

        @Override
        public CardDefault[] newArray(int size) {
            return new CardDefault[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads fields in this exact order. Adding, removing or reordering
        // a write here needs the same change there, or every later field is read from the wrong
        // position.
        dest.writeList(unitCodeList);
        dest.writeList(campaignStatusList);
        dest.writeList(cardStatusList);
        dest.writeList(movementsStatusList);
        // A boolean is written as one byte, 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.cardRegistrationEnabled ? (byte) 1 : (byte) 0);
        dest.writeList(cardRegisteredList);
        // cardCode is written before totalCards, and the reader follows the same order.
        dest.writeString(cardCode);
        dest.writeInt(totalCards);
        dest.writeList(causalityListAssign);
        dest.writeList(causalityListCorrection);
        dest.writeList(causalityListDelete);
        dest.writeList(causalityListCharge);
        dest.writeList(causalityListDischarge);
    }

    /**
     * The maps are not in the parcel, so each one is rebuilt here from its list with the same key
     * rule as fromCXRResponse: by code, or by the string of the id for card types.
     */
    protected CardDefault(Parcel in) {
        this.unitCodeMap = new HashMap<>();
        // Each list is read with its element class's loader so that its items can be rebuilt.
        // writeToParcel puts the lists in the parcel in this order.
        this.unitCodeList = in.readArrayList(UnitCode.class.getClassLoader());
        for (UnitCode uc : unitCodeList) {
            this.unitCodeMap.put(uc.code, uc);
        }

        this.campaignStatusMap = new HashMap<>();
        this.campaignStatusList = in.readArrayList(CampaignStatus.class.getClassLoader());
        for (CampaignStatus cs : campaignStatusList) {
            this.campaignStatusMap.put(cs.code, cs);
        }

        this.cardStatusMap = new HashMap<>();
        this.cardStatusList = in.readArrayList(CardStatus.class.getClassLoader());
        for (CardStatus cs : cardStatusList) {
            this.cardStatusMap.put(cs.code, cs);
        }

        this.movementsStatusMap = new HashMap<>();
        this.movementsStatusList = in.readArrayList(MovementsStatus.class.getClassLoader());
        for (MovementsStatus ms : movementsStatusList) {
            this.movementsStatusMap.put(ms.code, ms);
        }

        // Read between movementsStatusList and cardRegisteredList, in the same position
        // writeToParcel used.
        this.cardRegistrationEnabled = in.readByte() != 0;

        this.cardRegisteredMap = new HashMap<>();
        this.cardRegisteredList = in.readArrayList(CardRegisteredType.class.getClassLoader());
        for (CardRegisteredType crt : this.cardRegisteredList) {
            this.cardRegisteredMap.put(String.valueOf(crt.id), crt);
        }

        // cardCode comes before totalCards here, matching the write order.
        this.cardCode = in.readString();
        this.totalCards = in.readInt();

        this.causalityListAssign = in.readArrayList(Causality.class.getClassLoader());
        this.causalityListCorrection = in.readArrayList(Causality.class.getClassLoader());
        this.causalityListDelete = in.readArrayList(Causality.class.getClassLoader());

        this.causalityListCharge = in.readArrayList(Causality.class.getClassLoader());
        this.causalityListDischarge = in.readArrayList(Causality.class.getClassLoader());
    }

    /**
     * One row of the "unit_codes_list" table, with labels and prefix and suffix texts for two
     * display variants plus two decimal counts, all copied as they stand from the row.
     */
    public static class UnitCode implements Parcelable {
        private String code;
        private String label;

        private String pre_value;
        private String post_value;

        private String list_label;
        private String list_pre_value;
        private String list_post_value;

        private int decimals_in;
        private int decimals_out;

        private UnitCode() {
        }

        /**
         * Reads each column by name from the row. The decimal counts come through getInteger and
         * are stored as int.
         */
        public static UnitCode fromCXRDataBlock(CXRDataBlock cdb) {
            UnitCode uc = new UnitCode();

            uc.code = cdb.getString("code");
            uc.label = cdb.getString("label");

            uc.pre_value = cdb.getString("pre_value");
            uc.post_value = cdb.getString("post_value");

            uc.list_label = cdb.getString("list_label");
            uc.list_pre_value = cdb.getString("list_pre_value");
            uc.list_post_value = cdb.getString("list_post_value");

            uc.decimals_in = cdb.getInteger("decimals_in");
            uc.decimals_out = cdb.getInteger("decimals_out");

            return uc;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public String getPre_value() {
            return pre_value;
        }

        public String getPost_value() {
            return post_value;
        }

        public String getList_label() {
            return list_label;
        }

        public String getList_pre_value() {
            return list_pre_value;
        }

        public String getList_post_value() {
            return list_post_value;
        }

        public int getDecimals_in() {
            return decimals_in;
        }

        public int getDecimals_out() {
            return decimals_out;
        }

        /**
         * Adds a separator only when there is a label. For example, "Points" gives "Points: ",
         * while a null or empty label gives "".
         */
        public String getFormattedLabel() {
            String l = getLabel();
            return !TextUtils.isEmpty(l) ? l + ": " : "";
        }

        public String getFormattedPreValue() {
            String l = getPre_value();
            // A non-empty prefix gets a trailing space, so "EUR" gives "EUR ". A null or empty
            // prefix gives "".
            return !TextUtils.isEmpty(l) ? l + " " : "";
        }

        public String getFormattedPostValue() {
            String l = getPost_value();
            // A non-empty suffix gets a leading space, so "pts" gives " pts". Empty or null gives
            // "".
            return !TextUtils.isEmpty(l) ? " " + l : "";
        }

        public static final Creator<UnitCode> CREATOR = new Creator<UnitCode>() {
            @Override
            public UnitCode createFromParcel(Parcel in) {
                return new UnitCode(in);
            }

            @Override
            public UnitCode[] newArray(int size) {
                return new UnitCode[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven strings, then two ints. The Parcel constructor below reads them in the same
            // order.
            dest.writeString(code);
            dest.writeString(label);

            dest.writeString(pre_value);
            dest.writeString(post_value);

            dest.writeString(list_label);
            dest.writeString(list_pre_value);
            dest.writeString(list_post_value);

            dest.writeInt(decimals_in);
            dest.writeInt(decimals_out);
        }

        protected UnitCode(Parcel in) {
            code = in.readString();
            label = in.readString();

            pre_value = in.readString();
            post_value = in.readString();

            list_label = in.readString();
            list_pre_value = in.readString();
            list_post_value = in.readString();

            decimals_in = in.readInt();
            decimals_out = in.readInt();
        }
    }

    /**
     * One row of "status_list_campaign": a code used as the map key and a label. It is parceled as
     * two strings, code first.
     */
    public static class CampaignStatus implements Parcelable {
        private String code;
        private String label;

        private CampaignStatus() {
        }

        public static CampaignStatus fromCXRDataBlock(CXRDataBlock cdb) {
            CampaignStatus cs = new CampaignStatus();

            cs.code = cdb.getString("code");
            cs.label = cdb.getString("label");

            return cs;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public static final Creator<CampaignStatus> CREATOR = new Creator<CampaignStatus>() {
            @Override
            public CampaignStatus createFromParcel(Parcel in) {
                return new CampaignStatus(in);
            }

            @Override
            public CampaignStatus[] newArray(int size) {
                return new CampaignStatus[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(label);
        }

        protected CampaignStatus(Parcel in) {
            code = in.readString();
            label = in.readString();
        }
    }

    /**
     * One row of "status_list_card", with the same code and label layout and parcel order as
     * CampaignStatus.
     */
    public static class CardStatus implements Parcelable {
        private String code;
        private String label;

        private CardStatus() {
        }

        public static CardStatus fromCXRDataBlock(CXRDataBlock cdb) {
            CardStatus cs = new CardStatus();

            cs.code = cdb.getString("code");
            cs.label = cdb.getString("label");

            return cs;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public static final Creator<CardStatus> CREATOR = new Creator<CardStatus>() {
            @Override
            public CardStatus createFromParcel(Parcel in) {
                return new CardStatus(in);
            }

            @Override
            public CardStatus[] newArray(int size) {
                return new CardStatus[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(label);
        }

        protected CardStatus(Parcel in) {
            code = in.readString();
            label = in.readString();
        }
    }

    /**
     * One row of "status_list_movs", with the same code and label layout and parcel order as the
     * other status classes.
     */
    public static class MovementsStatus implements Parcelable {
        private String code;
        private String label;

        private MovementsStatus() {
        }

        public static MovementsStatus fromCXRDataBlock(CXRDataBlock cdb) {
            MovementsStatus ms = new MovementsStatus();

            ms.code = cdb.getString("code");
            ms.label = cdb.getString("label");

            return ms;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        public static final Creator<MovementsStatus> CREATOR = new Creator<MovementsStatus>() {
            @Override
            public MovementsStatus createFromParcel(Parcel in) {
                return new MovementsStatus(in);
            }

            @Override
            public MovementsStatus[] newArray(int size) {
                return new MovementsStatus[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(label);
        }

        protected MovementsStatus(Parcel in) {
            code = in.readString();
            label = in.readString();
        }
    }

    /**
     * One row of "card_types_reg". The id is the key in cardRegisteredMap, in string form.
     */
    public static class CardRegisteredType implements Parcelable {
        private int id;
        private String name;
        private String descr;
        private String registrationText;
        private boolean flMultilevel;
        private boolean mlevPresenterRequired;

        private CardRegisteredType() {
        }

        public static CardRegisteredType fromCXRDataBlock(CXRDataBlock cdb) {
            CardRegisteredType crt = new CardRegisteredType();

            crt.id = cdb.getInteger("id");
            crt.name = cdb.getString("name");
            crt.descr = cdb.getString("descr");
            // The row column is "regulation_text", while the field and its getter use the name
            // registrationText.
            crt.registrationText = cdb.getString("regulation_text");
            // A missing column gives false instead of calling getBoolean, and the next line treats
            // "mlev_presenter_required" the same way.
            crt.flMultilevel = cdb.get("fl_multilevel") != null ? cdb.getBoolean("fl_multilevel") : false;
            crt.mlevPresenterRequired = cdb.get("mlev_presenter_required") != null ? cdb.getBoolean("mlev_presenter_required") : false;

            return crt;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescr() {
            return descr;
        }

        public String getRegistrationText() {
            return registrationText;
        }

        public boolean getFlMultiLevel() {
            return flMultilevel;
        }

        public boolean getMlevPresenterRequired() {
            return mlevPresenterRequired;
        }

        /**
         * Returns the name, which may be null if the row had no "name" value. Any code that shows
         * these objects through toString shows the name.
         */
        @Override
        public String toString() {
            return name;
        }

        public static final Creator<CardRegisteredType> CREATOR = new Creator<CardRegisteredType>() {
            @Override
            public CardRegisteredType createFromParcel(Parcel in) {
                return new CardRegisteredType(in);
            }

            @Override
            public CardRegisteredType[] newArray(int size) {
                return new CardRegisteredType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The id is first, then three strings, then the two flags as bytes. The constructor
            // below reads in this same order.
            dest.writeInt(id);
            dest.writeString(this.name);
            dest.writeString(this.descr);
            dest.writeString(this.registrationText);
            dest.writeByte((byte) (flMultilevel ? 1 : 0));
            dest.writeByte((byte) (mlevPresenterRequired ? 1 : 0));
        }

        protected CardRegisteredType(Parcel in) {
            id = in.readInt();
            name = in.readString();
            descr = in.readString();
            registrationText = in.readString();
            flMultilevel = in.readByte() != 0;
            mlevPresenterRequired = in.readByte() != 0;
        }
    }

    /**
     * One row of a causality table: a code that getCausality matches on, and a label.
     */
    public static class Causality implements Parcelable {
        private String code;
        private String label;

        private Causality() {
        }

        public static Causality fromCXRDataBlock(CXRDataBlock cdb) {
            Causality cs = new Causality();

            cs.code = cdb.getString("code");
            cs.label = cdb.getString("label");

            return cs;
        }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Returns the label, so a list of causalities shown through toString shows labels, not
         * codes.
         */
        @Override
        public String toString() {
            return label;
        }

        public static final Creator<Causality> CREATOR = new Creator<Causality>() {
            @Override
            public Causality createFromParcel(Parcel in) {
                return new Causality(in);
            }

            @Override
            public Causality[] newArray(int size) {
                return new Causality[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Code first, then label. The Parcel constructor reads them back in this order.
            dest.writeString(this.code);
            dest.writeString(this.label);
        }

        protected Causality(Parcel in) {
            this.code = in.readString();
            this.label = in.readString();
        }
    }



}
