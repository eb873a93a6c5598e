// Stand-in for the androidx sqlite open helper interface.
package sqlitedb;

public interface SqlOpenHelper {
    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    void close();

    SqlDatabase getWritableDatabase();
}
