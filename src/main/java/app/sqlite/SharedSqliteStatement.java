/*
 * Shares one compiled statement per subclass query among its callers. An atomic flag decides who
 * gets it: the first acquire wins the cached statement, which is compiled lazily, and any later
 * caller gets a freshly compiled statement for as long as the flag is held. release clears the
 * flag only when given the cached statement. Callers are expected to pair each acquire with a
 * release.
 */
package app.sqlite;

import java.util.concurrent.atomic.AtomicBoolean;

import sqliteframework.CompiledStatement;
import sqliteframework.WrappedDatabase;

public abstract class SharedSqliteStatement {
  public final DatabaseHolder database;
  public final AtomicBoolean inUse = new AtomicBoolean(false);
  public volatile CompiledStatement statement;

  public SharedSqliteStatement(DatabaseHolder db) {
    this.database = db;
  }

  public abstract String createQuery();

  // Reuses the cached statement when it is free, otherwise compiles a new one
  public final CompiledStatement acquire() {
    this.database.checkThread();
    // compareAndSet lets only one caller at a time take the cached statement. A concurrent acquire
    // falls through to the one-off compile below.
    if (this.inUse.compareAndSet(false, true)) {
      if (this.statement == null) {
        String query = createQuery();
        DatabaseHolder databaseHolder = this.database;
        // The thread and transaction checks run before the writable database is opened, on both
        // compile paths.
        databaseHolder.checkThread();
        databaseHolder.checkTransaction();
        WrappedDatabase wrappedDatabase = (WrappedDatabase) databaseHolder.openHelper.getWritableDatabase();
        this.statement = new CompiledStatement(wrappedDatabase.db.compileStatement(query));
      }
      return this.statement;
    }
    String query = createQuery();
    DatabaseHolder databaseHolder = this.database;
    databaseHolder.checkThread();
    databaseHolder.checkTransaction();
    WrappedDatabase wrappedDatabase = (WrappedDatabase) databaseHolder.openHelper.getWritableDatabase();
    return new CompiledStatement(wrappedDatabase.db.compileStatement(query));
  }

  public final void release(CompiledStatement statement2) {
    // A statement compiled on the busy path never matches the cache, so releasing it leaves the
    // flag as it was.
    if (statement2 == this.statement) {
      this.inUse.set(false);
    }
  }
}
