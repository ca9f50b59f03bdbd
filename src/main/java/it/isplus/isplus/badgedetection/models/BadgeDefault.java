/*
 * Builds a snapshot of badge reference data from one XML-RPC response. It holds four kinds of
 * rows: card statuses, movement statuses, movement types and registrable card types. It also holds
 * a registration flag, a card total and a card code. Each kind of row is kept both as a list in
 * row order and as a map for lookup. fromCXRResponse fills everything, and
 * updateCardRegisterValues later refreshes only the registration part. Only the lists go into a
 * parcel, and the maps are rebuilt from them when the object is read back, so each list and its
 * map must stay in step.
 */
package it.isplus.isplus.badgedetection.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BadgeDefault implements Parcelable{

    /**
     * Each kind of row is held twice and filled in the same loop: the list keeps the table's row
     * order, and the map gives lookup by the row's code.
     */
    private List<CardStatus> cardStatusList;
    private HashMap<String, CardStatus> cardStatusMap;
    private List<MovementStatus> movementsStatusList;
    private HashMap<String, MovementStatus> movementsStatusMap;
    private List<MovementType> movementTypesList;
    private HashMap<String, MovementType> movementTypesMap;
    /**
     * Set by both fromCXRResponse and updateCardRegisterValues, so a later registration refresh
     * overwrites the value read at creation.
     */
    private boolean cardRegistrationEnabled;
    private List<CardRegisteredType> cardRegisteredList;
    private HashMap<String, CardRegisteredType> cardRegisteredMap;

    /**
     * Set only in fromCXRResponse; updateCardRegisterValues leaves totalCards and cardCode as they
     * were.
     */
    private int totalCards;
    private String cardCode;

    /**
     * Private so that instances come only from fromCXRResponse or from a parcel, both of which set
     * every collection.
     */
    private BadgeDefault(){ }

    /**
     * Returns null only for a null response. A missing table leaves that kind's list and map empty
     * rather than null, so every collection of an object built here is non-null.
     */
    public static BadgeDefault fromCXRResponse(CXRResponse response){
        if (response==null)
            return null;

        BadgeDefault def = new BadgeDefault();
        def.cardStatusList = new ArrayList<>();
        def.cardStatusMap = new HashMap<>();

        CXRDataTable table = response.getTable("status_list_card");
        if (table!=null){
            List<CXRDataBlock> dataBlockList = table.getRows();
            for (CXRDataBlock dataBlock : dataBlockList){
                CardStatus cardStatus = CardStatus.fromCXRDataBlock(dataBlock);
                def.cardStatusList.add(cardStatus);
                // A row whose code repeats an earlier one replaces that entry in the map while
                // both stay in the list, so a list can be longer than its map.
                def.cardStatusMap.put(cardStatus.code, cardStatus);
            }
        }

        def.movementsStatusList = new ArrayList<>();
        def.movementsStatusMap = new HashMap<>();
        table = response.getTable("status_list_movs");
        if (table!=null){
            List<CXRDataBlock> dataBlockList = table.getRows();
            for (CXRDataBlock dataBlock : dataBlockList){
                MovementStatus movementStatus = MovementStatus.fromCXRDataBlock(dataBlock);
                def.movementsStatusList.add(movementStatus);
                def.movementsStatusMap.put(movementStatus.code, movementStatus);
            }
        }

        def.movementTypesList = new ArrayList<>();
        def.movementTypesMap = new HashMap<>();
        table = response.getTable("types_list_movs");
        if (table!=null){
            List<CXRDataBlock> dataBlockList = table.getRows();
            for (CXRDataBlock dataBlock : dataBlockList){
                MovementType movementType = MovementType.fromCXRDataBlock(dataBlock);
                def.movementTypesList.add(movementType);
                def.movementTypesMap.put(movementType.code, movementType);
            }
        }

        // Read before the table below, but independent of it: the flag is set even when
        // "card_types_reg" is absent.
        def.cardRegistrationEnabled = response.getBoolean("card_registration_enabled");
        def.cardRegisteredList = new ArrayList<>();
        def.cardRegisteredMap = new HashMap<>();
        table = response.getTable("card_types_reg");
        if (table!=null){
            List<CXRDataBlock> dataBlockList = table.getRows();
            for (CXRDataBlock dataBlock : dataBlockList){
                CardRegisteredType cardRegisteredType = CardRegisteredType.fromCXRDataBlock(dataBlock);
                def.cardRegisteredList.add(cardRegisteredType);
                // The key is the numeric id as text; for example, id 7 is stored under "7", so
                // lookups through getCardRegisterType must pass the string form.
                def.cardRegisteredMap.put(String.valueOf(cardRegisteredType.id), cardRegisteredType);
            }
        }


        // Scalar values follow the tables; neither depends on the rows read above.
        def.totalCards = response.getInteger("total_cards");
        def.cardCode = response.getString("card_code");

        return def;
    }

    /**
     * Refreshes only the registration flag and the registrable card types, with the same keys and
     * parsing as fromCXRResponse. The response must be non-null, since it is read at once. The
     * list and map are replaced with new instances rather than cleared, so a collection obtained
     * earlier from a getter keeps the old rows.
     */
    public void updateCardRegisterValues(CXRResponse response){
        cardRegistrationEnabled = response.getBoolean("card_registration_enabled");
        cardRegisteredList = new ArrayList<>();
        cardRegisteredMap = new HashMap<>();
        CXRDataTable table = response.getTable("card_types_reg");
        if (table!=null){
            List<CXRDataBlock> dataBlockList = table.getRows();
            for (CXRDataBlock dataBlock : dataBlockList){
                CardRegisteredType cardRegisteredType = CardRegisteredType.fromCXRDataBlock(dataBlock);
                cardRegisteredList.add(cardRegisteredType);
                cardRegisteredMap.put(String.valueOf(cardRegisteredType.id), cardRegisteredType);
            }
        }
    }

    // Getters by Key

    public CardStatus getCardStatus(String key){
        // Returns null for an unknown key; keys are the rows' "code" values as read from the
        // response.
        return cardStatusMap.get(key);
    }

    public MovementStatus getMovementsStatus(String key){
        return movementsStatusMap.get(key);
    }

    public MovementType getMovementsType(String key){
        return movementTypesMap.get(key);
    }

    public CardRegisteredType getCardRegisterType(String key){
        // The key must be the id as text, as built with String.valueOf(id), e.g. "7" for id 7.
        return cardRegisteredMap.get(key);
    }

    // Getters

    public HashMap<String, CardStatus> getCardStatusMap() {
        // Returns the live map, not a copy. Changes made through it alter this object, but they
        // are not mirrored in the matching list, which is what gets parcelled.
        return cardStatusMap;
    }

    public HashMap<String, MovementStatus> getMovementsStatusMap() {
        return movementsStatusMap;
    }

    public HashMap<String, MovementType> getMovementsTypeMap() {
        return movementTypesMap;
    }

    public HashMap<String, CardRegisteredType> getCardRegisteredMap() {
        return cardRegisteredMap;
    }

    /**
     * Also live rather than copied; this list, not the map, is what writeToParcel writes.
     */
    public List<CardStatus> getCardStatusList() {
        return cardStatusList;
    }

    public List<MovementStatus> getMovementsStatusList() {
        return movementsStatusList;
    }

    public List<MovementType> getMovementsTypesList() {
        return movementTypesList;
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

    // Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in BadgeDefault(Parcel): three lists, the flag
        // as one byte, the registered list, the card code, then the total. Maps are not written
        // because the reader derives them from the lists.
        dest.writeList(this.cardStatusList);
        dest.writeList(this.movementsStatusList);
        dest.writeList(this.movementTypesList);
        // The boolean travels as byte 1 or 0, and the reader maps any non-zero byte back to true.
        dest.writeByte((byte) (this.cardRegistrationEnabled ? 1 : 0));
        dest.writeList(this.cardRegisteredList);
        dest.writeString(this.cardCode);
        dest.writeInt(this.totalCards);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them and rebuilds each map from its
     * list with the same keys fromCXRResponse used. Each readArrayList gets the element class's
     * loader so that the nested Parcelable rows can be recreated.
     */
    protected BadgeDefault(Parcel in) {
        this.cardStatusMap = new HashMap<>();
        this.cardStatusList = in.readArrayList(CardStatus.class.getClassLoader());
        for (CardStatus cardStatus : cardStatusList){
            this.cardStatusMap.put(cardStatus.code, cardStatus);
        }

        this.movementsStatusMap = new HashMap<>();
        this.movementsStatusList = in.readArrayList(MovementStatus.class.getClassLoader());
        for (MovementStatus movementStatus : movementsStatusList){
            this.movementsStatusMap.put(movementStatus.code, movementStatus);
        }

        this.movementTypesMap = new HashMap<>();
        this.movementTypesList = in.readArrayList(MovementType.class.getClassLoader());
        for (MovementType movementType : movementTypesList){
            this.movementTypesMap.put(movementType.code, movementType);
        }

        this.cardRegistrationEnabled = in.readByte() != 0;
        this.cardRegisteredMap = new HashMap<>();
        this.cardRegisteredList = in.readArrayList(CardRegisteredType.class.getClassLoader());
        for (CardRegisteredType cardRegisteredType : cardRegisteredList){
            // Same id-as-text key as in fromCXRResponse, so lookups behave the same before and
            // after a parcel round trip.
            this.cardRegisteredMap.put(String.valueOf(cardRegisteredType.id), cardRegisteredType);
        }
        this.cardCode = in.readString();
        this.totalCards = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a parcel; it delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<BadgeDefault> CREATOR = new Parcelable.Creator<BadgeDefault>() {
        @Override
        public BadgeDefault createFromParcel(Parcel source) {
            return new BadgeDefault(source);
        }

        @Override
        public BadgeDefault[] newArray(int size) {
            return new BadgeDefault[size];
        }
    };


    /**
     * One card-status row. Its code is the key in cardStatusMap, and its label sits beside it.
     */
    public static class CardStatus implements Parcelable {

        private String code;
        private String label;

        /**
         * Reads the "code" and "label" keys of one table row; the result is stored in both the
         * list and the map of BadgeDefault.
         */
        public static CardStatus fromCXRDataBlock(CXRDataBlock dataBlock){
            CardStatus cardStatus = new CardStatus();
            cardStatus.code = dataBlock.getString("code");
            cardStatus.label = dataBlock.getString("label");
            return cardStatus;
        }

        private CardStatus(){ }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        // Parcelable implementation

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order, code and then label, must match CardStatus(Parcel).
            dest.writeString(this.code);
            dest.writeString(this.label);
        }

        protected CardStatus(Parcel in) {
            this.code = in.readString();
            this.label = in.readString();
        }

        public static final Parcelable.Creator<CardStatus> CREATOR = new Parcelable.Creator<CardStatus>() {
            @Override
            public CardStatus createFromParcel(Parcel source) {
                return new CardStatus(source);
            }

            @Override
            public CardStatus[] newArray(int size) {
                return new CardStatus[size];
            }
        };
    }

    /**
     * One movement-status row, with the same shape and parcel layout as CardStatus; its code keys
     * movementsStatusMap.
     */
    public static class MovementStatus implements Parcelable {

        private String code;
        private String label;

        public static MovementStatus fromCXRDataBlock(CXRDataBlock dataBlock){
            MovementStatus movementStatus = new MovementStatus();
            movementStatus.code = dataBlock.getString("code");
            movementStatus.label = dataBlock.getString("label");
            return movementStatus;
        }

        private MovementStatus(){ }

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        // Parcelable implementation

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order, code and then label, must match MovementStatus(Parcel).
            dest.writeString(this.code);
            dest.writeString(this.label);
        }

        protected MovementStatus(Parcel in) {
            this.code = in.readString();
            this.label = in.readString();
        }

        public static final Creator<MovementStatus> CREATOR = new Creator<MovementStatus>() {
            @Override
            public MovementStatus createFromParcel(Parcel source) {
                return new MovementStatus(source);
            }

            @Override
            public MovementStatus[] newArray(int size) {
                return new MovementStatus[size];
            }
        };
    }

    /**
     * One movement-type row, code and label, keyed by code in movementTypesMap. It also declares
     * two public string constants, DETECT_IN and DETECT_OUT.
     */
    public static class MovementType implements Parcelable{

        public static final String DETECT_IN = "DETECT_IN";
        public static final String DETECT_OUT = "DETECT_OUT";

        private String code;
        private String label;

        public static MovementType fromCXRDataBlock(CXRDataBlock dataBlock){
            MovementType movementType = new MovementType();
            movementType.code = dataBlock.getString("code");
            movementType.label = dataBlock.getString("label");
            return movementType;
        }

        private MovementType(){}

        public String getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        // Parcelable implementation

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order, code and then label, must match MovementType(Parcel).
            dest.writeString(this.code);
            dest.writeString(this.label);
        }

        protected MovementType(Parcel in) {
            this.code = in.readString();
            this.label = in.readString();
        }

        public static final Creator<MovementType> CREATOR = new Creator<MovementType>() {
            @Override
            public MovementType createFromParcel(Parcel source) {
                return new MovementType(source);
            }

            @Override
            public MovementType[] newArray(int size) {
                return new MovementType[size];
            }
        };
    }

    /**
     * One registrable card type. Its numeric id, converted to text, is the key in
     * cardRegisteredMap, and it also carries a name, a description and a registration text.
     */
    public static class CardRegisteredType implements Parcelable {

        private int id;
        private String name;
        private String descr;
        private String registrationText;

        public static CardRegisteredType fromCXRDataBlock(CXRDataBlock dataBlock){
            CardRegisteredType cardRegisteredType = new CardRegisteredType();
            cardRegisteredType.id = dataBlock.getInteger("id");
            cardRegisteredType.name = dataBlock.getString("name");
            cardRegisteredType.descr = dataBlock.getString("descr");
            // The field registrationText is filled from the "regulation_text" key, not from a key
            // matching its name.
            cardRegisteredType.registrationText = dataBlock.getString("regulation_text");
            return cardRegisteredType;
        }

        private CardRegisteredType(){ }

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

        /**
         * String conversion of an instance, as in concatenation, yields only its name.
         */
        @Override
        public String toString() {
            return name;
        }

        // Parcelable implementation

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order, id, name, descr and then registrationText, must match
            // CardRegisteredType(Parcel).
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.descr);
            dest.writeString(this.registrationText);
        }

        protected CardRegisteredType(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.descr = in.readString();
            this.registrationText = in.readString();
        }

        public static final Creator<CardRegisteredType> CREATOR = new Creator<CardRegisteredType>() {
            @Override
            public CardRegisteredType createFromParcel(Parcel source) {
                return new CardRegisteredType(source);
            }

            @Override
            public CardRegisteredType[] newArray(int size) {
                return new CardRegisteredType[size];
            }
        };
    }
}
