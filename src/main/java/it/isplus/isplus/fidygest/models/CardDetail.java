/*
 * Turns a card lookup from an XML-RPC response into one object and carries it between Android
 * components as a Parcelable. fromCXRResponse reads a "card" block plus five row tables. It builds
 * each summary row through CardSummary and each row of the four unit tables through Unit. Each
 * class writes its fields to a Parcel in a fixed sequence and reads them back in that same
 * sequence, so a new field must be added at the same position on both sides.
 */
package it.isplus.isplus.fidygest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRResponse;

import java.util.ArrayList;
import java.util.List;

public class CardDetail implements Parcelable {

    /**
     * One unit row: a unit code and the campaign it is linked to. Instances come only from
     * fromCXRDataBlock or from a Parcel, because the no-argument constructor is private.
     */
    public static class Unit implements  Parcelable {

        private String code;

        private Integer idCampaign;
        private String campaignName;


        private Unit() {}


        /**
         * Copies three entries of one row into a new Unit. idCampaign is kept boxed so it can hold
         * null.
         */
        public static Unit fromCXRDataBlock(CXRDataBlock cxrDataBlock) {
            Unit result = new Unit();

            result.code = cxrDataBlock.getString("unit_code");
            result.idCampaign = cxrDataBlock.getInteger("id_campaign");
            result.campaignName = cxrDataBlock.getString("campaign_name");

            return result;
        }


        public String getCode() {
            return code;
        }


        public Integer getIdCampaign() {
            return idCampaign;
        }


        public String getCampaignName() {
            return campaignName;
        }


        // ---- Parcelable ---------------------------------


        protected Unit(Parcel in) {
            code = in.readString();
            // A flag byte says whether an int follows. 0 means idCampaign was null and nothing
            // else was written for it; any other value means the next int is the id.
            if (in.readByte() == 0) {
                idCampaign = null;
            } else {
                idCampaign = in.readInt();
            }
            campaignName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            // The flag goes first so the reader knows whether to expect an int. For idCampaign 42
            // the parcel gets byte 1 then int 42; for null it gets only byte 0.
            if (idCampaign == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(idCampaign);
            }
            dest.writeString(campaignName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Unit> CREATOR = new Creator<Unit>() {
            @Override
            public Unit createFromParcel(Parcel in) {
                return new Unit(in);
            }

            @Override
            public Unit[] newArray(int size) {
                return new Unit[size];
            }
        };
    }


    /**
     * Per-campaign summary for the card: campaign id, name and status, a unit code, a value, a
     * minimum threshold value, and whether that threshold is reached.
     */
    public static class CardSummary implements Parcelable {

        private Integer idCampaign;
        private String campaignName;
        private String campaignStatus;
        private String unitCode;
        private Double value;
        private Double minThresholdValue;
        private Boolean minThresholdReached;


        private CardSummary() {}


        /**
         * Reads seven entries of one summary row into boxed fields, so each field can hold null.
         */
        public static CardSummary fromCXRDataBlock(CXRDataBlock cxrDataBlock) {
            CardSummary result = new CardSummary();

            result.idCampaign = cxrDataBlock.getInteger("id_campaign");
            result.campaignName = cxrDataBlock.getString("campaign_name");
            result.campaignStatus = cxrDataBlock.getString("campaign_status");
            result.unitCode = cxrDataBlock.getString("unit_code");
            result.value = cxrDataBlock.getDouble("value");
            result.minThresholdValue = cxrDataBlock.getDouble("min_threshold_value");
            result.minThresholdReached = cxrDataBlock.getBoolean("min_threshold_reached");

            return result;
        }


        public Integer getIdCampaign() {
            return idCampaign;
        }


        public String getCampaignName() {
            return campaignName;
        }


        public String getCampaignStatus() {
            return campaignStatus;
        }


        public String getUnitCode() {
            return unitCode;
        }


        public Double getValue() {
            return value;
        }


        public Double getMinThresholdValue() {
            return minThresholdValue;
        }


        public Boolean getMinThresholdReached() {
            return minThresholdReached;
        }


        // ---- Parcelable ---------------------------------


        protected CardSummary(Parcel in) {
            // The three nullable numbers use the same flag-byte layout as Unit: byte 0 alone for
            // null, or byte 1 followed by the value.
            if (in.readByte() == 0) {
                idCampaign = null;
            } else {
                idCampaign = in.readInt();
            }
            campaignName = in.readString();
            campaignStatus = in.readString();
            unitCode = in.readString();
            if (in.readByte() == 0) {
                value = null;
            } else {
                value = in.readDouble();
            }
            if (in.readByte() == 0) {
                minThresholdValue = null;
            } else {
                minThresholdValue = in.readDouble();
            }
            // minThresholdReached uses one byte with three states: 0 is null, 1 is true, and any
            // other value (written as 2) is false.
            byte tmpMinThresholdReached = in.readByte();
            minThresholdReached = tmpMinThresholdReached == 0 ? null : tmpMinThresholdReached == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (idCampaign == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(idCampaign);
            }
            dest.writeString(campaignName);
            dest.writeString(campaignStatus);
            dest.writeString(unitCode);
            if (value == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeDouble(value);
            }
            if (minThresholdValue == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeDouble(minThresholdValue);
            }
            // The nested ternary maps null to 0, true to 1 and false to 2. For example,
            // Boolean.FALSE writes 2, which the constructor reads back as 2 == 1, that is false.
            dest.writeByte((byte) (minThresholdReached == null ? 0 : minThresholdReached ? 1 : 2));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CardSummary> CREATOR = new Creator<CardSummary>() {
            @Override
            public CardSummary createFromParcel(Parcel in) {
                return new CardSummary(in);
            }

            @Override
            public CardSummary[] newArray(int size) {
                return new CardSummary[size];
            }
        };
    }


    /**
     * Filled from the response's "card" block. It is written with writeParcelable, so Card must be
     * Parcelable.
     */
    private Card card;

    /**
     * After fromCXRResponse none of the lists below is null, because each is created before its
     * table is checked.
     */
    private List<CardSummary> cardSummaryList;

    private List<Unit> unitAssignList;

    private List<Unit> unitChargeList;
    private List<Unit> unitDischargeList;
    private List<Unit> unitCorrectionList;


    private CardDetail() {
    }


    public static CardDetail fromCXRResponse(CXRResponse cxrResponse) {
        // Returns null when there is no response or "fl_found" is false, so callers must check for
        // null before using the detail.
        if (cxrResponse == null || !cxrResponse.getBoolean("fl_found")) return null;

        CardDetail result = new CardDetail();

        result.card = Card.fromCXRDataBlock(cxrResponse.getCXRDataBlock("card"));

        // A response without "card_summary_list" still gives an empty list, not null. Rows keep
        // the table's order.
        result.cardSummaryList = new ArrayList<>();
        CXRDataTable cardSummaryTable = cxrResponse.getCXRDataTable("card_summary_list");
        if (cardSummaryTable != null) {
            for (CXRDataBlock cardSummaryBlock : cardSummaryTable.getRows()) {
                result.cardSummaryList.add(CardSummary.fromCXRDataBlock(cardSummaryBlock));
            }
        }

        // The four unit tables follow the same pattern: an empty list first, then one Unit per row
        // if the table exists.
        result.unitAssignList = new ArrayList<>();
        CXRDataTable unitAssignTable = cxrResponse.getCXRDataTable("unit_list_assign");
        if (unitAssignTable != null) {
            for (CXRDataBlock unitAssignBlock : unitAssignTable.getRows()) {
                result.unitAssignList.add(Unit.fromCXRDataBlock(unitAssignBlock));
            }
        }

        result.unitChargeList = new ArrayList<>();
        CXRDataTable unitChargeTable = cxrResponse.getCXRDataTable("unit_list_charge");
        if (unitChargeTable != null) {
            for (CXRDataBlock unitChargeBlock : unitChargeTable.getRows()) {
                result.unitChargeList.add(Unit.fromCXRDataBlock(unitChargeBlock));
            }
        }

        result.unitDischargeList = new ArrayList<>();
        CXRDataTable unitDischargeTable = cxrResponse.getCXRDataTable("unit_list_discharge");
        if (unitDischargeTable != null) {
            for (CXRDataBlock unitDischargeBlock : unitDischargeTable.getRows()) {
                result.unitDischargeList.add(Unit.fromCXRDataBlock(unitDischargeBlock));
            }
        }

        result.unitCorrectionList = new ArrayList<>();
        CXRDataTable unitCorrectionTable = cxrResponse.getCXRDataTable("unit_list_correction");
        if (unitCorrectionTable != null) {
            for (CXRDataBlock unitCorrectionBlock : unitCorrectionTable.getRows()) {
                result.unitCorrectionList.add(Unit.fromCXRDataBlock(unitCorrectionBlock));
            }
        }

        return result;
    }


    public Card getCard() {
        return card;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it show through this detail.
     */
    public List<CardSummary> getCardSummaryList() {
        return cardSummaryList;
    }


    public List<Unit> getUnitAssignList() {
        return unitAssignList;
    }


    public List<Unit> getUnitChargeList() {
        return unitChargeList;
    }


    public List<Unit> getUnitDischargeList() {
        return unitDischargeList;
    }


    public List<Unit> getUnitCorrectionList() {
        return unitCorrectionList;
    }


    // ---- Parcelable ---------------------------------


    protected CardDetail(Parcel in) {
        // Reads in exactly the order writeToParcel writes: card, the summary list, then the
        // assign, charge, discharge and correction lists.
        card = in.readParcelable(Card.class.getClassLoader());
        // createTypedArrayList gives null if a null list was written. Lists built by
        // fromCXRResponse are never null, so they come back as lists.
        cardSummaryList = in.createTypedArrayList(CardSummary.CREATOR);
        unitAssignList = in.createTypedArrayList(Unit.CREATOR);
        unitChargeList = in.createTypedArrayList(Unit.CREATOR);
        unitDischargeList = in.createTypedArrayList(Unit.CREATOR);
        unitCorrectionList = in.createTypedArrayList(Unit.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(card, flags);
        dest.writeTypedList(cardSummaryList);
        dest.writeTypedList(unitAssignList);
        dest.writeTypedList(unitChargeList);
        dest.writeTypedList(unitDischargeList);
        dest.writeTypedList(unitCorrectionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardDetail> CREATOR = new Creator<CardDetail>() {
        @Override
        public CardDetail createFromParcel(Parcel in) {
            return new CardDetail(in);
        }

        @Override
        public CardDetail[] newArray(int size) {
            return new CardDetail[size];
        }
    };
}
