package it.isplus.isplus.badgedetection.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRResponse;

/**
 * Settings of the stamping kiosk read from one server response: company name and logo, the
 * auto confirm seconds (null = no timer, 0 = confirm at once) and how a detection is announced
 * (VOICE, SOUND or anything else for none).
 */
public class StampingDefault implements Parcelable {

    private String companyName;
    private String logoUrl;
    /**
     * The value is an Integer so that null, meaning no timer, stays distinct from 0.
     */
    private Integer timeAutoConfirm;
    private String badgeMessageDetection;

    /**
     * Instances come only from fromCXRResponse or from a parcel.
     */
    private StampingDefault() { }

    /**
     * Returns null for a null response, like BadgeDefault.
     */
    public static StampingDefault fromCXRResponse(CXRResponse response) {
        if (response == null)
            return null;

        StampingDefault def = new StampingDefault();
        def.companyName = response.getString("company_name");
        def.logoUrl = response.getString("logo_url");
        def.timeAutoConfirm = response.getInteger("time_auto_confirm");
        def.badgeMessageDetection = response.getString("badge_message_detection");
        // used in a switch, so it is never null
        if (def.badgeMessageDetection == null)
            def.badgeMessageDetection = "";

        return def;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Integer getTimeAutoConfirm() {
        return timeAutoConfirm;
    }

    public String getBadgeMessageDetection() {
        return badgeMessageDetection;
    }

    // Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeString(this.logoUrl);
        // writeValue and readValue keep a null value, which writeInt could not.
        dest.writeValue(this.timeAutoConfirm);
        dest.writeString(this.badgeMessageDetection);
    }

    /**
     * Fields must be read in the same order writeToParcel writes them.
     */
    protected StampingDefault(Parcel in) {
        this.companyName = in.readString();
        this.logoUrl = in.readString();
        this.timeAutoConfirm = (Integer) in.readValue(Integer.class.getClassLoader());
        this.badgeMessageDetection = in.readString();
    }

    public static final Parcelable.Creator<StampingDefault> CREATOR = new Parcelable.Creator<StampingDefault>() {
        @Override
        public StampingDefault createFromParcel(Parcel source) {
            return new StampingDefault(source);
        }

        @Override
        public StampingDefault[] newArray(int size) {
            return new StampingDefault[size];
        }
    };
}
