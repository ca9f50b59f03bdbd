/*
 * Holds one badge card as received from the XML-RPC layer: display data (colours, images, name,
 * holder), the card code and its barcode symbology, the last movement and next movement types,
 * anomaly flags, and company, card, user, contact and resource ids. fromCXRDataBlock fills every
 * field from fixed keys, and the Parcel constructor and writeToParcel carry the same fields in one
 * fixed order between Android components. getBarcode renders the code as a Bitmap with ZXing,
 * using the symbology string to pick the format.
 */
package it.isplus.isplus.badgedetection.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class Badge implements Parcelable {

    /**
     * Lower-case symbology names that getBarcode matches exactly, with case-sensitive switch
     * comparison.
     */
    public static final String BARCODE_128 = "code128";
    public static final String BARCODE_EAN13 = "ean13";
    public static final String BARCODE_39 = "code39";
    public static final String BARCODE_EAN8 = "ean8";
    public static final String BARCODE_QR = "qrcode";

    private String backgroundColor;
    private String holderName;
    private String logoUrl;
    private String backgroundImageUrl;
    private String name;
    private String barcodeSymbology;
    private String code;
    private String lastDateTimeMov;
    private String lastTypeMovs;
    /**
     * The Boolean fields may be null when the block lacks the key; the is... getters report null
     * as false.
     */
    private Boolean last_fl_anomaly;
    private String nextTypeMovs;
    private Boolean anomaly;
    private String idAzie;
    private String idCardType;
    private String idCard;
    private String idUser;
    private String idContatto;
    private String idRisorsa;

    /**
     * Private, so new instances come from fromCXRDataBlock or the Parcel constructor, never
     * half-filled from outside.
     */
    private Badge() {
    }

    /**
     * Returns null for a null block; otherwise every field is copied from its key, and a missing
     * key leaves whatever getString or getBoolean returns for it.
     */
    public static Badge fromCXRDataBlock(CXRDataBlock dataBlock) {

        if (dataBlock == null)
            return null;

        Badge badge = new Badge();
        badge.backgroundColor = dataBlock.getString("background_color");
        badge.holderName = dataBlock.getString("holder_name");
        badge.logoUrl = dataBlock.getString("logo_url");
        badge.backgroundImageUrl = dataBlock.getString("background_image_url");
        badge.name = dataBlock.getString("name");
        badge.barcodeSymbology = dataBlock.getString("barcode_symbology");
        badge.code = dataBlock.getString("code");
        // The key names differ from the field names here and below: last_ts_movs fills
        // lastDateTimeMov and the plain id key fills idCard.
        badge.lastDateTimeMov = dataBlock.getString("last_ts_movs");
        badge.lastTypeMovs = dataBlock.getString("last_type_movs");
        badge.last_fl_anomaly = dataBlock.getBoolean("last_fl_anomaly");
        badge.nextTypeMovs = dataBlock.getString("next_type_movs");
        badge.anomaly = dataBlock.getBoolean("anomaly");
        badge.idAzie = dataBlock.getString("id_azie");
        badge.idCardType = dataBlock.getString("id_cardtype");
        badge.idCard = dataBlock.getString("id");
        badge.idUser = dataBlock.getString("id_user");
        badge.idContatto = dataBlock.getString("id_contatto");
        badge.idRisorsa = dataBlock.getString("id_risorsa");

        return badge;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getBarcodeSymbology() {
        return barcodeSymbology;
    }

    public String getCode() {
        return code;
    }

    public String getLastDateTimeMov() {
        return lastDateTimeMov;
    }

    public String getLastTypeMovs() {
        return lastTypeMovs;
    }

    public boolean isLastAnomaly() {
        // Unboxes with a false default so callers never hit a NullPointerException from a missing
        // flag.
        return last_fl_anomaly != null ? last_fl_anomaly : false;
    }

    public String getNextTypeMovs() {
        return nextTypeMovs;
    }

    public boolean isAnomaly() {
        return anomaly != null ? anomaly : false;
    }

    public String getIdAzie() {
        return idAzie;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdUser() {
        return idUser;
    }

    public String getIdContatto() {
        return idContatto;
    }

    public String getIdRisorsa() {
        return idRisorsa;
    }

    public Bitmap getBarcode() {
        // The empty checks also guarantee a non-null string for the switch, which would throw on
        // null.
        if(TextUtils.isEmpty(getCode()) || TextUtils.isEmpty(getBarcodeSymbology()))
            return null;

        // Any encoder exception, such as a code with characters or a length the chosen format does
        // not allow, is turned into a null result.
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            switch (getBarcodeSymbology()) {
                case BARCODE_128:
                    // Linear formats are drawn at 600 by 200 pixels, a wide strip; QR is drawn
                    // square at 400 by 400.
                    return barcodeEncoder.encodeBitmap(code, BarcodeFormat.CODE_128, 600, 200);
                case BARCODE_EAN13:
                    return barcodeEncoder.encodeBitmap(code, BarcodeFormat.EAN_13, 600, 200);
                case BARCODE_39:
                    return barcodeEncoder.encodeBitmap(code, BarcodeFormat.CODE_39, 600, 200);
                case BARCODE_EAN8:
                    return barcodeEncoder.encodeBitmap(code, BarcodeFormat.EAN_8, 600, 200);
                case BARCODE_QR:
                    return barcodeEncoder.encodeBitmap(code, BarcodeFormat.QR_CODE, 400, 400);
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field means
     * changing both methods together.
     */
    protected Badge(Parcel in) {
        backgroundColor = in.readString();
        holderName = in.readString();
        logoUrl = in.readString();
        backgroundImageUrl = in.readString();
        name = in.readString();
        barcodeSymbology = in.readString();
        code = in.readString();
        lastDateTimeMov = in.readString();
        lastTypeMovs = in.readString();
        // Flags travel as ints, 1 for true, so a null flag is written as 0 and comes back as
        // false, not null.
        last_fl_anomaly = in.readInt() == 1;
        nextTypeMovs = in.readString();
        anomaly = in.readInt() == 1;
        idAzie = in.readString();
        idCardType = in.readString();
        idCard = in.readString();
        idUser = in.readString();
        idContatto = in.readString();
        idRisorsa = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundColor);
        dest.writeString(holderName);
        dest.writeString(logoUrl);
        dest.writeString(backgroundImageUrl);
        dest.writeString(name);
        dest.writeString(barcodeSymbology);
        dest.writeString(code);
        dest.writeString(lastDateTimeMov);
        dest.writeString(lastTypeMovs);
        dest.writeInt(isLastAnomaly() ? 1 : 0);
        dest.writeString(nextTypeMovs);
        dest.writeInt(isAnomaly() ? 1 : 0);
        dest.writeString(idAzie);
        dest.writeString(idCardType);
        dest.writeString(idCard);
        dest.writeString(idUser);
        dest.writeString(idContatto);
        dest.writeString(idRisorsa);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Android requires this public static CREATOR field to rebuild a Badge from a Parcel, for
     * example when it is passed in Intent extras.
     */
    public static final Creator<Badge> CREATOR = new Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel in) {
            return new Badge(in);
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };
}
