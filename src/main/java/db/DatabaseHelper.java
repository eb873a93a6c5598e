/*
 * Opens contacts.db at version 1 and creates the one contacts table on first open. The constructor
 * opens the writable database at once and keeps it in db for callers.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved contacts, one dbtable row each: id, name, number, image path and video path.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        super(context, "contacts.db", null, 1);
        this.db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE dbtable (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT, image TEXT, video TEXT)");
    }

    /**
     * With the version fixed at 1, nothing calls this, and an empty body would leave an existing
     * table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
