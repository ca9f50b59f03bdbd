/*
 * Item holds one catalog entry read from a CXRDataBlock row. The caller creates a Builder with the
 * row, calls the reader methods it needs (id(), name(), price() and so on), optionally calls
 * quantity, idCli or codeListino, and then calls build(). The private constructor copies the
 * builder's values into the Item. Parcelling writes eight fields in a fixed order, and
 * Item(Parcel) reads them back in that same order. Only quantity can change after build, through
 * incrementQuantity.
 */
package it.isplus.isplus.ecommerce.ecommerce_global_models;

import android.os.Parcel;
import android.os.Parcelable;

import com.britevo.xmlrpc.data.CXRDataBlock;

public class Item implements Parcelable{

    // Fields
    // String
    private String mName;
    private String mBrand;

    // Boolean

    private boolean mSubcategories;
    private boolean mArticles;

    // Integer
    private int mId;
    private int mQuantity;
    private int mNumberOfImages;
    private int mIdCli;
    private int mCodeListino;
    
    // Double
    private double mPrice;

    // Others
    private CXRDataBlock mRow;

    /**
     * Copies the builder's values as they stand. A reader method that was never called leaves its
     * field at the Java default (0, false or null); quantity is the exception, because the Builder
     * starts it at 1.
     */
    private Item(Builder builder) {
        mId = builder.id;
        mName = builder.name;
        mNumberOfImages = builder.numOfImages;
        mSubcategories = builder.subcategories;
        mArticles = builder.articles;
        mPrice = builder.price;
        mBrand = builder.brand;
        mQuantity = builder.quantity;
        mIdCli = builder.idCli;
        mCodeListino = builder.codeListino;
    }

    // Product Methods

    public int getProductId() {
        return mId;
    }

    /**
     * Gives the same mId as getProductId, as decimal text; for example, 42 becomes "42".
     */
    public String getCategoryId() {
        return String.valueOf(mId);
    }

    public int getNumberOfImages() {
        return mNumberOfImages;
    }

    public boolean hasSubcategories() {
        return mSubcategories;
    }

    public boolean hasArticles() {
        return mArticles;
    }

    public String getName() {
        return mName;
    }

    /**
     * Boxes the primitive field, so the result is never null; a missing row price has already
     * become 0.
     */
    public Double getPrice() {
        return mPrice;
    }

    /**
     * True for any positive image count, so a row whose has_image was 0 or missing reports no
     * image.
     */
    public boolean hasImage() {
        return mNumberOfImages > 0;
    }

    public String getBrand() {
        return mBrand;
    }

    public int getQuantity() {
        return mQuantity;
    }

    /**
     * Adds one unit with no upper bound; for example, a quantity of 1 becomes 2.
     */
    public void incrementQuantity() {
        mQuantity += 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeInt(mNumberOfImages);
        dest.writeByte((byte) (mSubcategories ? 1 : 0));
        dest.writeByte((byte) (mArticles ? 1 : 0));
        dest.writeDouble(mPrice);
        dest.writeString(mBrand);
        dest.writeInt(mQuantity);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Items and Item arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel wrote them. Any nonzero byte reads back as true.
     */
    private Item(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        mNumberOfImages = in.readInt();
        mSubcategories = in.readByte() != 0;
        mArticles = in.readByte() != 0;
        mPrice = in.readDouble();
        mBrand = in.readString();
        mQuantity = in.readInt();
    }

    @Override
    public String toString() {
        // Builds a multi-line debug text with one field per line under a header made from the
        // name.
        return "### " + getName() + " ###\n" +
                "id: " + mId + "\n" +
                "Name: " + mName + "\n" +
                "Num of Images: " + mNumberOfImages + "\n" +
                "Subcategories: " + mSubcategories + "\n" +
                "Articles: " + mArticles + "\n" +
                "Price: " + mPrice + "\n" +
                "Quantity: " + mQuantity + "\n" +
                "Brand: " + mBrand + "\n" +
                "";
    }

    /**
     * Each reader method pulls one key from the row given to the constructor and returns this, so
     * calls chain. Fields whose method is skipped keep their defaults.
     */
    public static class Builder {
        // Fields
        // String
        private String name;
        private String brand;

        // Boolean
        private boolean subcategories;
        private boolean articles;

        // Integer
        private int id;
        private int quantity;
        private int idCli;
        private int codeListino;
        private int numOfImages;

        // Double
        private double price;

        // Others
        private CXRDataBlock row;

        // Constructor
        public Builder(CXRDataBlock _row) {
            // Keeps the row for the reader methods and starts quantity at 1, so an item built
            // without quantity(...) counts as one unit.
            row = _row;
            quantity = 1;
        }

        // Methods
        public Builder id() {
            // A missing "id" value (null) becomes 0 instead of failing on unboxing. The row is
            // queried twice, once to test and once to read.
            id = row.getInteger("id") == null ? 0 : row.getInteger("id");
            return this;
        }

        public Builder name() {
            name = row.getString("nome");
            return this;
        }

        public Builder numOfImages() {
            // Treats has_image as an image count, with null becoming 0. hasImage() later tests
            // this count for > 0.
            numOfImages = row.getInteger("has_image") == null ? 0 : row.getInteger("has_image");
            return this;
        }

        public Builder subcategories() {
            subcategories = row.getBoolean("has_sottocategorie");
            return this;
        }

        public Builder articles() {
            articles = row.getBoolean("has_sottoarticoli");
            return this;
        }

        public Builder price() {
            // A null "prezzo_calcolato" becomes 0, so the price is always a number.
            price = row.getDouble("prezzo_calcolato") == null ? 0 : row.getDouble("prezzo_calcolato");
            return this;
        }

        public Builder brand() {
            brand = row.getString("marca");
            return this;
        }

        /**
         * Replaces the default of 1 with no range check, so 0 or a negative value is kept as
         * given.
         */
        public Builder quantity(final int quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder idCli(final int id_cli) {
            this.idCli = id_cli;
            return this;
        }

        public Builder codeListino(final int code_listino) {
            this.codeListino = code_listino;
            return this;
        }

        /**
         * Each call makes a new Item from the builder's current values, so a builder can be reused
         * after changing some fields.
         */
        public Item build() {
            return new Item(this);
        }

    }

}
