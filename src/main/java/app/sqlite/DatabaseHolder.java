/*
 * Pairs a final open helper with two abstract guard hooks; subclasses choose whether each one
 * throws or does nothing.
 */
package app.sqlite;

import sqlitedb.SqlOpenHelper;

/**
 * The caller's database that SharedSqliteStatement compiles on; the caller decides its guards.
 */
public abstract class DatabaseHolder {
  public final SqlOpenHelper openHelper;

  public DatabaseHolder(SqlOpenHelper openHelper) {
    this.openHelper = openHelper;
  }

  public abstract void checkThread();

  public abstract void checkTransaction();
}
