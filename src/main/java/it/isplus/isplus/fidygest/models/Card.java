/*
 * Models a card: its code and barcode symbology, display data such as colours, logo and background
 * image, and an optional nested card type. It is filled from a CXRDataBlock or restored from a
 * Parcel. getBarcode turns the code and symbology into a bitmap with the ZXing-based
 * BarcodeEncoder and returns null whenever it cannot. writeToParcel and the Parcel constructor
 * must keep the same field order, and both nullable Integer fields are written behind a presence
 * byte. CardType is built from the nested "cardtype" block and parceled inside Card.
 */
package it.isplus.isplus.fidygest.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class Card implements Parcelable {
    public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
    /**
     * getBarcode compares barcodeSymbology against these symbology keys; any other value produces
     * no barcode.
     */
    public static final String BARCODE_128 = "code128";
    public static final String BARCODE_39 = "code39";
    public static final String BARCODE_EAN13 = "ean13";
    public static final String BARCODE_EAN8 = "ean8";
    public static final String BARCODE_QR = "qrcode";
    private int id;
    private String code;
    private String barcodeSymbology;
    private String name;
    /**
     * This is a nullable Integer, unlike id, so a missing logo id can be stored and parceled as
     * absent.
     */
    private Integer id_logo;
    private String url_logo;
    private String cardholderName;
    private Integer idCardType;
    private CardType cardType;
    private String statusCode;
    private String regulationText;
    private String beginDate;
    private String endDate;
    private String backgroundColor;
    private String backgroundImageUrl;
    private boolean fl_multilevel;

    private Card() {
    }

    /**
     * Reads each field by its server key. dataBlock is used straight away, so it must not be null.
     * If the nested "cardtype" block is missing, cardType stays null through
     * CardType.fromCXRDataBlock.
     */
    public static Card fromCXRDataBlock(CXRDataBlock dataBlock) {
        Card card = new Card();

        card.id = dataBlock.getInteger("id");
        card.code = dataBlock.getString("code");
        card.barcodeSymbology = dataBlock.getString("barcode_symbology");
        card.name = dataBlock.getString("name");
        card.id_logo = dataBlock.getInteger("id_logo");
        card.url_logo = dataBlock.getString("logo_url");
        card.cardholderName = dataBlock.getString("cardholder_name");
        card.idCardType = dataBlock.getInteger("id_cardtype");
        card.cardType = CardType.fromCXRDataBlock(dataBlock.getCXRDataBlock("cardtype"));
        card.statusCode = dataBlock.getString("status_code");
        card.regulationText = dataBlock.getString("regulation_text");
        card.beginDate = dataBlock.getString("valid_begin_date");
        card.endDate = dataBlock.getString("valid_end_date");
        card.backgroundColor = dataBlock.getString("background_color");
        card.backgroundImageUrl = dataBlock.getString("background_image_url");
        // getBoolean is called only after get finds the key, so a card without "fl_multilevel" is
        // treated as not multilevel.
        card.fl_multilevel = dataBlock.get("fl_multilevel") != null ? dataBlock.getBoolean("fl_multilevel") : false;

        return card;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getBarcodeSymbology() {
        return barcodeSymbology;
    }

    public String getName() {
        return name;
    }

    public Integer getId_logo() {
        return id_logo;
    }

    public String getUrl_logo() {
        return url_logo;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getStatusCode() {
        return statusCode;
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

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public boolean getFlMultilevel() {
        return fl_multilevel;
    }

    /**
     * Picks the ZXing format from the card's own barcodeSymbology, not the card type's. QR codes
     * are encoded as a 400x400 square and every linear format as 600x200. Returns null when the
     * code or symbology is empty, when the symbology matches no case, or when encoding throws, for
     * example for a code that EAN-13 or EAN-8 cannot hold.
     */
    public Bitmap getBarcode() {
        Bitmap barcodeBitmap = null;

        // The emptiness check also keeps a null symbology out of the String switch, where it would
        // throw.
        if (!TextUtils.isEmpty(getCode()) && !TextUtils.isEmpty(getBarcodeSymbology())) {
            try {
                BarcodeEncoder encoder = new BarcodeEncoder();
                switch (getBarcodeSymbology()) {
                    case Card.BARCODE_QR:
                        barcodeBitmap = encoder.encodeBitmap(code, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400);
                        break;
                    case Card.BARCODE_128:
                        barcodeBitmap = encoder.encodeBitmap(code, com.google.zxing.BarcodeFormat.CODE_128, 600, 200);
                        break;
                    case Card.BARCODE_39:
                        barcodeBitmap = encoder.encodeBitmap(code, com.google.zxing.BarcodeFormat.CODE_39, 600, 200);
                        break;
                    case Card.BARCODE_EAN13:
                        barcodeBitmap = encoder.encodeBitmap(code, com.google.zxing.BarcodeFormat.EAN_13, 600, 200);
                        break;
                    case Card.BARCODE_EAN8:
                        barcodeBitmap = encoder.encodeBitmap(code, com.google.zxing.BarcodeFormat.EAN_8, 600, 200);
                        break;
                }
            } catch (Exception ignored) {
            }
        }

        return barcodeBitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must mirror Card(Parcel) exactly. A new field has to be added at the same
        // position in both methods.
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.barcodeSymbology);
        dest.writeString(this.name);
        // A presence byte frames the nullable Integer. For example, id_logo = 5 writes 1 and then
        // 5, while null writes only 0, and the reader checks that byte before calling readInt.
        if (this.id_logo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id_logo);
        }
        dest.writeString(this.url_logo);
        dest.writeString(this.cardholderName);
        if (this.idCardType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.idCardType);
        }
        // writeParcelable stores a null marker or the object's class name, so a null cardType
        // survives the round trip.
        dest.writeParcelable(this.cardType, flags);
        dest.writeString(this.statusCode);
        dest.writeString(this.regulationText);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.backgroundImageUrl);
        // The boolean takes one byte and is read back as true only when that byte equals 1.
        dest.writeByte(this.fl_multilevel ? (byte) 1 : (byte) 0);
    }

    protected Card(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.barcodeSymbology = in.readString();
        this.name = in.readString();
        // A presence byte of 0 means writeToParcel saw null and no int follows.
        if (in.readByte() == 0) {
            this.id_logo = null;
        } else {
            this.id_logo = in.readInt();
        }
        this.url_logo = in.readString();
        this.cardholderName = in.readString();
        if (in.readByte() == 0) {
            this.idCardType = null;
        } else {
            this.idCardType = in.readInt();
        }
        // CardType's class loader lets the Parcel find the CREATOR of the nested class.
        this.cardType = in.readParcelable(CardType.class.getClassLoader());
        this.statusCode = in.readString();
        this.regulationText = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.backgroundColor = in.readString();
        this.backgroundImageUrl = in.readString();
        this.fl_multilevel = in.readByte() == 1;
    }

    /**
     * Holds the nested card type record. Its id is a String here, while Card keeps idCardType as
     * an Integer read from a separate key.
     */
    public static class CardType implements Parcelable {
        public static final Parcelable.Creator<CardType> CREATOR = new Parcelable.Creator<CardType>() {
            @Override
            public CardType createFromParcel(Parcel in) {
                return new CardType(in);
            }

            @Override
            public CardType[] newArray(int size) {
                return new CardType[size];
            }
        };
        private String id;
        private String name;
        private String backgroundColor;
        private String barcodeSymbology;
        private String codeRegexp;

        private CardType() {
        }

        /**
         * Returns null for a null block, which is how a Card without a "cardtype" block ends up
         * with a null cardType.
         */
        public static CardType fromCXRDataBlock(CXRDataBlock dataBlock) {
            CardType cardtype = null;

            if (dataBlock != null) {
                cardtype = new CardType();

                cardtype.id = dataBlock.getString("id");
                cardtype.name = dataBlock.getString("name");
                cardtype.backgroundColor = dataBlock.getString("background_color");
                cardtype.barcodeSymbology = dataBlock.getString("barcode_symbology");
                cardtype.codeRegexp = dataBlock.getString("code_regexp");
            }

            return cardtype;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBarcodeSymbology() {
            return barcodeSymbology;
        }

        public String getCodeRegexp() {
            return codeRegexp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes five strings, which CardType(Parcel) reads back in the same order.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.backgroundColor);
            dest.writeString(this.barcodeSymbology);
            dest.writeString(this.codeRegexp);
        }

        protected CardType(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.backgroundColor = in.readString();
            this.barcodeSymbology = in.readString();
            this.codeRegexp = in.readString();
        }
    }
}
