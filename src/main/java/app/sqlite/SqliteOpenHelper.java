/*
 * Wraps another SqlOpenHelper and forwards the name, the WAL setting, close and the writable
 * database to it. The delegate must be set before any call. The first getWritableDatabase after
 * construction or after close runs initialize once. Both methods are synchronized, which guards
 * the initialized flag.
 */
package app.sqlite;

import java.io.File;

import sqlitedb.SqlDatabase;
import sqlitedb.SqlOpenHelper;

public final class SqliteOpenHelper implements SqlOpenHelper {

  public SqlOpenHelper delegate;
  public boolean initialized;

  @Override
  public final String getDatabaseName() {
    return delegate.getDatabaseName();
  }

  @Override
  public final void setWriteAheadLoggingEnabled(boolean enabled) {
    delegate.setWriteAheadLoggingEnabled(enabled);
  }

  public final void copyFromFile(File file) {
    throw new IllegalStateException("copyFromAssetPath and copyFromFile == null!");
  }

  public final void initialize() {
    getDatabaseName();
  }

  @Override
  public final synchronized void close() {
    delegate.close();
    // Clearing the flag makes the next getWritableDatabase run initialize again.
    initialized = false;
  }

  @Override
  public final synchronized SqlDatabase getWritableDatabase() {
    if (!initialized) {
      initialize();
      initialized = true;
    }
    return delegate.getWritableDatabase();
  }
}
