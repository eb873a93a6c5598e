// Stand-in for the androidx sqlite framework database: holds the SQLiteDatabase.
package sqliteframework;

import android.database.sqlite.SQLiteDatabase;

import sqlitedb.SqlDatabase;

public final class WrappedDatabase implements SqlDatabase {
    public final SQLiteDatabase db;

    public WrappedDatabase(SQLiteDatabase db) {
        this.db = db;
    }
}
