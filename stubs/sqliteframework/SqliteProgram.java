// Stand-in for the androidx sqlite program: binds a statement's arguments, 1-based.
package sqliteframework;

public interface SqliteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
