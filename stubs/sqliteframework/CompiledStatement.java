// Stand-in for the androidx sqlite framework statement: binds through SQLiteStatement.
package sqliteframework;

import android.database.sqlite.SQLiteStatement;

/**
 * Forwards each bind, index unchanged, to the wrapped SQLiteStatement; this stub has no execute
 * methods.
 */
public final class CompiledStatement implements SqliteProgram {
    public final SQLiteStatement statement;

    public CompiledStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }
}
