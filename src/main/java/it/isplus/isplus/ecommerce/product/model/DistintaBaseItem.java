/*
 * Holds one bill-of-materials line read from a CXRDataBlock: integer ids and links, a quantity,
 * two flags and many descriptive strings. Missing numbers and flags get fixed defaults at
 * construction, and the object can be parcelled and rebuilt with the same values.
 */
package it.isplus.isplus.ecommerce.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class DistintaBaseItem implements Parcelable {
    /**
     * Every int field below uses -1 when the source column is absent.
     */
    private int mId;
    private int mIdAzie;
    private int mInsUser;
    private int mDistinta;
    private int mIdArt;
    private int mIdTo;
    private int mIdDistintaBase;
    private int mIdFrom;
    /**
     * Uses -1.0 when the "quant" column is absent.
     */
    private double quant;
    /**
     * Both boolean fields default to false when their column is absent.
     */
    private boolean mEnabled;
    private boolean mFlQuaFissa;
    /**
     * The string fields are copied as returned by getString, with no default.
     */
    private String mInsTs;
    private String mSection;
    private String mTipoOperazioneMagazzino;
    private String mModTs;
    private String mCodeSection;
    private String mModUser;
    private String mImgMime;
    private String mCodice;
    private String mCodInternal;
    private String mNome;
    private String mCodeCombinato;
    private String mImgUrl;
    private String mUnita;
    private String mSectionDescr;

    /**
     * Each getter is called twice, once for the null check and once for the value; for example a
     * row without "id_to" leaves mIdTo at -1.
     */
    DistintaBaseItem(CXRDataBlock block){
        mId = block.getInteger("id") != null ? block.getInteger("id") : -1;
        mIdAzie = block.getInteger("id_azie") != null ? block.getInteger("id_azie") : -1;
        mInsUser = block.getInteger("ins_user") != null ? block.getInteger("ins_user") : -1;
        mDistinta = block.getInteger("distinta") != null ? block.getInteger("distinta") : -1;
        mIdArt = block.getInteger("id_art") != null ? block.getInteger("id_art") : -1;
        mIdTo = block.getInteger("id_to") != null ? block.getInteger("id_to") : -1;
        mIdDistintaBase = block.getInteger("id_distinta_base") != null ? block.getInteger("id_distinta_base") : -1;
        mIdFrom = block.getInteger("id_from") != null ? block.getInteger("id_from") : -1;
        // The int -1 widens to -1.0 in this double ternary.
        quant = block.getDouble("quant") != null ? block.getDouble("quant") : -1;
        // A missing flag reads as false, so absent and explicit false look the same afterwards.
        mEnabled = block.getBoolean("enabled") != null ? block.getBoolean("enabled") : false;
        mFlQuaFissa = block.getBoolean("fl_qua_fissa") != null ? block.getBoolean("fl_qua_fissa") : false;
        mInsTs = block.getString("ins_ts");
        mSection = block.getString("section");
        mTipoOperazioneMagazzino = block.getString("tipo_operazione_magazzino");
        mModTs = block.getString("mod_ts");
        mCodeSection = block.getString("code_section");
        mModUser = block.getString("mod_user");
        mImgMime = block.getString("img_mime");
        mCodice = block.getString("codice");
        mCodInternal = block.getString("code_internal");
        mNome = block.getString("nome");
        mCodeCombinato = block.getString("code_combinato");
        mImgUrl = block.getString("img_url");
        mUnita = block.getString("unita");
        mSectionDescr = block.getString("section_descr");
    }

    public int getId() {
        return mId;
    }

    public int getIdAzie() {
        return mIdAzie;
    }

    public int getInsUser() {
        return mInsUser;
    }

    public int getDistinta() {
        return mDistinta;
    }

    public int getIdArt() {
        return mIdArt;
    }

    public int getIdTo() {
        return mIdTo;
    }

    public int getIdDistintaBase() {
        return mIdDistintaBase;
    }

    public int getIdFrom() {
        return mIdFrom;
    }

    public double getQuant() {
        return quant;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isFlQuaFissa() {
        return mFlQuaFissa;
    }

    public String getInsTs() {
        return mInsTs;
    }

    public String getSection() {
        return mSection;
    }

    public String getTipoOperazioneMagazzino() {
        return mTipoOperazioneMagazzino;
    }

    public String getModTs() {
        return mModTs;
    }

    public String getCodeSection() {
        return mCodeSection;
    }

    public String getModUser() {
        return mModUser;
    }

    public String getImgMime() {
        return mImgMime;
    }

    public String getCodice() {
        return mCodice;
    }

    public String getCodInternal() {
        return mCodInternal;
    }

    public String getNome() {
        return mNome;
    }

    public String getCodeCombinato() {
        return mCodeCombinato;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getUnita() {
        return mUnita;
    }

    public String getSectionDescr() {
        return mSectionDescr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the parcel layout; the Parcel constructor reads in the same
        // order.
        dest.writeInt(this.mId);
        dest.writeInt(this.mIdAzie);
        dest.writeInt(this.mInsUser);
        dest.writeInt(this.mDistinta);
        dest.writeInt(this.mIdArt);
        dest.writeInt(this.mIdTo);
        dest.writeInt(this.mIdDistintaBase);
        dest.writeInt(this.mIdFrom);
        dest.writeDouble(this.quant);
        // Booleans are stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.mEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mFlQuaFissa ? (byte) 1 : (byte) 0);
        dest.writeString(this.mInsTs);
        dest.writeString(this.mSection);
        dest.writeString(this.mTipoOperazioneMagazzino);
        dest.writeString(this.mModTs);
        dest.writeString(this.mCodeSection);
        dest.writeString(this.mModUser);
        dest.writeString(this.mImgMime);
        dest.writeString(this.mCodice);
        dest.writeString(this.mCodInternal);
        dest.writeString(this.mNome);
        dest.writeString(this.mCodeCombinato);
        dest.writeString(this.mImgUrl);
        dest.writeString(this.mUnita);
        dest.writeString(this.mSectionDescr);
    }

    /**
     * Must match writeToParcel field by field; a -1 default survives the round trip unchanged.
     */
    protected DistintaBaseItem(Parcel in) {
        this.mId = in.readInt();
        this.mIdAzie = in.readInt();
        this.mInsUser = in.readInt();
        this.mDistinta = in.readInt();
        this.mIdArt = in.readInt();
        this.mIdTo = in.readInt();
        this.mIdDistintaBase = in.readInt();
        this.mIdFrom = in.readInt();
        this.quant = in.readDouble();
        // Any non-zero byte reads as true.
        this.mEnabled = in.readByte() != 0;
        this.mFlQuaFissa = in.readByte() != 0;
        this.mInsTs = in.readString();
        this.mSection = in.readString();
        this.mTipoOperazioneMagazzino = in.readString();
        this.mModTs = in.readString();
        this.mCodeSection = in.readString();
        this.mModUser = in.readString();
        this.mImgMime = in.readString();
        this.mCodice = in.readString();
        this.mCodInternal = in.readString();
        this.mNome = in.readString();
        this.mCodeCombinato = in.readString();
        this.mImgUrl = in.readString();
        this.mUnita = in.readString();
        this.mSectionDescr = in.readString();
    }

    public static final Parcelable.Creator<DistintaBaseItem> CREATOR = new Parcelable.Creator<DistintaBaseItem>() {
        @Override
        public DistintaBaseItem createFromParcel(Parcel source) {
            return new DistintaBaseItem(source);
        }

        @Override
        public DistintaBaseItem[] newArray(int size) {
            return new DistintaBaseItem[size];
        }
    };
}
