/*
 * Wraps one named private SQLite database of an Android app. Each public operation opens the
 * database through the stored Context, runs one statement or query, and closes it again.
 * setContext must be called before any other method, because the constructor does not set the
 * context. createTable first runs a check that deletes a database whose cxrresponsecache table has
 * no id_azie column, guarded by a static flag shared by all instances. Reads return the first row
 * as a cached string, a list of column values or a CXRDataBlock. Many errors are logged rather
 * than thrown.
 */
package com.britevo.xmlrpc.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.britevo.xmlrpc.data.CXRDataBlock;

import java.io.Serializable;
import java.util.ArrayList;

public class SQLiteHelper implements Serializable{
    /**
     * File name given to openOrCreateDatabase, fixed at construction.
     */
    private final String DB_NAME;

    /**
     * Transient, so it is not serialized, and setContext must be called again after
     * deserialization.
     */
    private transient Context context;

    private static final String TAG = "SQLiteHelper";
    /**
     * Static, so it is shared by every instance in the process. It is cleared only after an old
     * database is deleted, so until then the check runs on every createTable call.
     */
    private static boolean IS_FIRST_INSTALLATION_CALL = true;


    public SQLiteHelper(String dbName){
        DB_NAME = dbName;
    }

    public void setContext(Context context){
        this.context = context;
    }

    public void createTable(String query){

        // The upgrade check runs before the CREATE statement, so a dropped stale database gets
        // rebuilt with the current schema.
        updateDbOnUpgrade();

        // An empty query skips creation, but the upgrade check above has already run.
        if(!SM.isEmpty(query)) {
            SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, context.MODE_PRIVATE, null);
            db.execSQL(query);
            db.close();
        }

    }

    private void updateDbOnUpgrade(){
        if(IS_FIRST_INSTALLATION_CALL){
            if(dbExists()){
                if(isOld()){
                    context.deleteDatabase(DB_NAME);
                    IS_FIRST_INSTALLATION_CALL = false;
                }
            }
        }
    }

    // The database is considered old when the cache table lacks the id_azie column
    private boolean isOld(){
        try {
            SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, context.MODE_PRIVATE, null);
            // SQLException means the table or the column is missing, and either case marks the
            // database as old.
            Cursor c = db.rawQuery("SELECT id_azie from cxrresponsecache", null);
            c.moveToFirst();
            c.close();
            db.close();
        } catch (SQLException e) {
            return true;
        }

        return false;
    }

    private  boolean dbExists() {
        SQLiteDatabase checkDB = null;

        try{
            String dbPath = context.getDatabasePath(DB_NAME).getPath();

            Log.d(TAG, "db path: " + dbPath);

            // The database is opened by path and read-only, so a missing file is not created,
            // unlike with openOrCreateDatabase.
            checkDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            checkDB.close();
        }catch (SQLiteException e){
        }

        // checkDB stays null only when opening threw.
        return checkDB != null;
    }

    /**
     * keyTag is a WHERE clause with "?" placeholders, and value supplies their arguments.
     */
    public void deleteInDB(String table_name, String keyTag, String value[]){
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, context.MODE_PRIVATE, null);
        // Without both a where clause and arguments nothing is deleted.
        if(!SM.isEmpty(keyTag) && value != null){
            db.delete(table_name, keyTag, value);
        }
        db.close();
    }

    /**
     * nullKey is passed to insert as its nullColumnHack.
     */
    public void insertInDB(String table_name, String nullKey, ContentValues newValues){


        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, context.MODE_PRIVATE, null);
        if(newValues==null){
            Log.e("ContentValues", "ContentValues newValues NULL");
        }else{
            try {
                // insert returns -1 on error, and that case is only logged. The database is closed
                // either way.
                if (db.insert(table_name, nullKey, newValues) < 0) {
                    Log.e("SQLite INSERT", "Error");
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        db.close();
    }

    /**
     * keyTag and value are the WHERE clause and its arguments. A null clause matches every row.
     */
    public void updateInDB(String table_name, ContentValues newValues, String keyTag, String value[]){
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, context.MODE_PRIVATE, null);
        if(newValues==null){
            Log.e("ContentValues", "ContentValues newValues NULL");
        }else{
            try {
                if (db.update(table_name, newValues, keyTag, value) < 0) {
                    Log.e("SQLite UPDATE", "Error");
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        db.close();
    }

    /**
     * Replaces rows: rows matching keyTag/value are deleted, then newValues is inserted. The two
     * run as separate statements, so if the insert fails the matched rows stay deleted.
     */
    public void saveInDB(ContentValues newValues, String table, String keyTag, String value[]){
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, context.MODE_PRIVATE, null);
        if(!SM.isEmpty(keyTag) && value != null){
            db.delete(table, keyTag, value);
        }
        if(newValues==null){
            Log.e("ContentValues", "ContentValues newValues NULL");
        }else{
            try {
                if (db.insert(table, null, newValues) < 0) {
                    Log.e("SQLite INSERT", "Error");
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            Log.d("Saving data", "Data Saved in DB successfully.");
        }
        db.close();
    }


    /**
     * Reads a cached response. Only the first row is examined, since both branches below break,
     * and its response is returned only while now, in epoch seconds, is before expired_ts. For
     * example, now 1000 with expired_ts 1200 returns the response, and expired_ts 900 returns
     * null.
     */
    public String getStringFromDB(String table, String columns[], String selection, String[] selectionArgs, String groupBy, String having, String orderBy){
        String res = null;
        try {
            SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, context.MODE_PRIVATE, null);
            Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                c.moveToNext();
            }
            // The cursor is put back on the first row before any column is read.
            c.moveToFirst();
            if (c.getCount() > 0) {
                for (int i = 0; i < c.getCount(); i++) {

            /*preso dalla cache solo se la data di oggi è prima di quella di scadenza*/
                    Long now = System.currentTimeMillis() / 1000;
                    // expired_ts is read with getInt and compared against seconds, not
                    // milliseconds.
                    Integer expired_ts = c.getInt(c.getColumnIndexOrThrow("expired_ts"));
                    if (now < expired_ts) {
                        String response = c.getString(c.getColumnIndexOrThrow("response"));
                        res = response;
                        c.close();
                        db.close();
                        break;
                    } else {
                        c.close();
                        db.close();
                        break;
                    }

                }

            } else {
                c.close();
                db.close();
            }
        }catch (Exception e){
            // Any exception, such as a missing expired_ts or response column, leaves the result
            // null.
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns the first row's values as strings, in the order of columns, or null when there are
     * no rows or columns is null. A missing column throws from getColumnIndexOrThrow.
     */
    public ArrayList<String> getArrayStringFromDB(String table, String columns[], String selection, String[] selectionArgs, String groupBy, String having, String orderBy){
        ArrayList<String> res = null;
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, context.MODE_PRIVATE, null);
        Cursor c =db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        c.moveToFirst();
        while ( !c.isAfterLast() ) {
            c.moveToNext();
        }
        c.moveToFirst();
        if(c.getCount()>0 && columns!=null) {
            res=new ArrayList<String>();
            for (String column : columns) {
                res.add(c.getString(c.getColumnIndexOrThrow(column)));
            }
        }
        c.close();
        db.close();
        return res;
    }

    /**
     * Copies the first row into a new CXRDataBlock through set(column, value). It returns null
     * when there are no rows or columns is null.
     */
    public CXRDataBlock getCXRDataBlockFromDB(String table,  String columns[], String selection, String[] selectionArgs, String groupBy, String having, String orderBy){
        CXRDataBlock cxrDataBlock  = null;
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, context.MODE_PRIVATE, null);
        Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            c.moveToNext();
        }
        c.moveToFirst();
        if (c.getCount() > 0 && columns!=null) {

            cxrDataBlock = new CXRDataBlock();

            for (String column : columns) {
                try {
                    // A failure for one column is printed and skipped, so the block can be
                    // returned with some columns unset.
                    cxrDataBlock.set(column, c.getString(c.getColumnIndexOrThrow(column)));
                }catch (Exception e){

                    e.printStackTrace();
                }

            }
        }
        c.close();
        db.close();
        return cxrDataBlock;
    }
}
