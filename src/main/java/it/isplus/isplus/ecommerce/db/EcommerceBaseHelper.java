/*
 * Creates the local SQLite database "ecommerce.db" with one items table: an integer primary key
 * plus name and image-count columns declared without types. SQLiteOpenHelper runs onCreate the
 * first time the database is opened.
 */
package it.isplus.isplus.ecommerce.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@SuppressWarnings("unused")
public class EcommerceBaseHelper extends SQLiteOpenHelper {
    /**
     * Schema version handed to SQLiteOpenHelper; raising it makes the framework call onUpgrade on
     * existing databases.
     */
    private static final int VERSION = 1;

    private static final String DATABASE_NAME = "ecommerce.db";

    public EcommerceBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table items(" +
                "_id integer primary key, " +
                "name, " +
                "num_of_images)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
