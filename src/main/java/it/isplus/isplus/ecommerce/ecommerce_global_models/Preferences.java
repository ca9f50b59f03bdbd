/*
 * Preferences is an immutable holder for three string settings. They are set through chained
 * Builder calls and copied once by build(). Parcelling writes the three strings in a fixed order,
 * and Preferences(Parcel) reads them back in that order. A setter that is never called leaves its
 * value null.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.os.Parcel;
import android.os.Parcelable;

public class Preferences implements Parcelable{

    private String mCodeListinoPrezzo;
    private String mIdContattoPrezzo;
    private String mVisuaPrezziEcommerce;

    /**
     * Copies the builder's three strings as they stand, including nulls for setters that were not
     * called.
     */
    private Preferences(Builder builder) {
        mCodeListinoPrezzo = builder.codeListinoPrezzo;
        mIdContattoPrezzo = builder.idContattoPrezzo;
        mVisuaPrezziEcommerce = builder.visuaPrezziEcommerce;
    }

    public String getCodeListinoPrezzo() {
        return mCodeListinoPrezzo;
    }

    public String getIdContattoPrezzo() {
        return mIdContattoPrezzo;
    }

    public String getVisuaPrezziEcommerce() {
        return mVisuaPrezziEcommerce;
    }

    /**
     * Reads the strings in the same order writeToParcel writes them. Changing one order without
     * the other would swap values between fields.
     */
    protected Preferences(Parcel in) {
        mCodeListinoPrezzo = in.readString();
        mIdContattoPrezzo = in.readString();
        mVisuaPrezziEcommerce = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCodeListinoPrezzo);
        dest.writeString(mIdContattoPrezzo);
        dest.writeString(mVisuaPrezziEcommerce);
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds Preferences objects from a
     * Parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Preferences> CREATOR = new Parcelable.Creator<Preferences>() {
        @Override
        public Preferences createFromParcel(Parcel in) {
            return new Preferences(in);
        }

        @Override
        public Preferences[] newArray(int size) {
            return new Preferences[size];
        }
    };

    /**
     * Each setter stores its argument and returns this for chaining. No value is checked or
     * required before build().
     */
    public static class Builder {

        private String codeListinoPrezzo;
        private String idContattoPrezzo;
        private String visuaPrezziEcommerce;

        public Builder codeListinoPrezzo(String codeListinoPrezzo) {
            this.codeListinoPrezzo = codeListinoPrezzo;
            return this;
        }

        public Builder idContattoPrezzo(String idContattoPrezzo) {
            this.idContattoPrezzo = idContattoPrezzo;
            return this;
        }

        public Builder visuaPrezziEcommerce(String visuaPrezziEcommerce) {
            this.visuaPrezziEcommerce = visuaPrezziEcommerce;
            return this;
        }

        /**
         * Every call makes a new Preferences, so later setter calls do not affect instances that
         * were already built.
         */
        public Preferences build() {
            return new Preferences(this);
        }
    }

}
