/*
 * Holds one campaign's id, name, regulation text and validity dates, built from the "campaign"
 * block of a server response or rebuilt from an Android Parcel. The static factory and the Parcel
 * constructor are the only ways to create one, and no method changes a field afterwards.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package it.isplus.isplus.fidygest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRResponse;

public class Campaign implements Parcelable {
    /**
     * Android looks up this CREATOR field to rebuild Campaign objects from a Parcel; it hands off
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Campaign> CREATOR = new Parcelable.Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel in) {
            return new Campaign(in);
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };
    private int id;
    private String name;
    private String regulationText;
    private String beginDate;
    private String endDate;

    /**
     * Private so that instances come only from fromCXRResponse or from a Parcel.
     */
    private Campaign() {
    }

    /**
     * Returns null, not an empty Campaign, when the response is null or has no "campaign" block,
     * so callers must check the result.
     */
    public static Campaign fromCXRResponse(CXRResponse response) {
        Campaign campaign = null;

        if (response != null && response.getCXRDataBlock("campaign") != null) {
            CXRDataBlock dataBlock = response.getCXRDataBlock("campaign");

            campaign = new Campaign();

            campaign.id = dataBlock.getInteger("id");
            campaign.name = dataBlock.getString("name");
            campaign.regulationText = dataBlock.getString("regulation_text");
            // Dates are kept as the raw strings from the server, with no parsing or checking here.
            campaign.beginDate = dataBlock.getString("valid_begin_date");
            campaign.endDate = dataBlock.getString("valid_end_date");
        }

        return campaign;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegulationText() {
        return regulationText;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must match, in order and type, a read in Campaign(Parcel), or later fields
        // are read from the wrong bytes.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.regulationText);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
    }

    protected Campaign(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.regulationText = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
    }
}
