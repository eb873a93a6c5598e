/*
 * Holds a SQL string and its typed arguments, and pools these holders in a static TreeMap keyed by
 * capacity. obtain reuses a pooled query that has at least the requested capacity, or creates a
 * new one. The bind setters record a type code and a value for each 1-based index.
 * bind(SqliteProgram) pushes those values out. release returns the query to the pool and trims the
 * pool when it grows large. Access to the pool is serialized by locking on it.
 */
package app.sqlite;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sqlitedb.SqlQuery;
import sqliteframework.SqliteProgram;

public final class SqliteQuery implements SqlQuery, Closeable {
  // Released queries kept for reuse, keyed by capacity
  public static final TreeMap<Integer, SqliteQuery> queryPool = new TreeMap<>();

  public volatile String query;

  public int argCount;

  public final int capacity;

  public final int[] types;

  public final long[] longs;

  public final double[] doubles;

  public final String[] strings;

  public final byte[][] blobs;

  public static SqliteQuery obtain(int i, String sql) {
    synchronized (queryPool) {
      // ceilingEntry picks the smallest capacity that is at least i. For example, with capacities
      // 2 and 8 pooled, a request for 3 gets the 8-slot query, and argCount becomes 3 so bind
      // reads only slots 1 to 3.
      Map.Entry<Integer, SqliteQuery> queryEntry = queryPool.ceilingEntry(i);
      if (queryEntry != null) {
        queryPool.remove(queryEntry.getKey());
        SqliteQuery sqliteQuery = queryEntry.getValue();
        sqliteQuery.query = sql;
        sqliteQuery.argCount = i;
        return sqliteQuery;
      }
    }
    // The new query is built outside the lock, and its capacity equals i exactly.
    SqliteQuery newQuery = new SqliteQuery(i);
    newQuery.query = sql;
    newQuery.argCount = i;
    return newQuery;
  }

  public final void release() {
    synchronized (queryPool) {
      // A query already pooled with the same capacity is replaced, so the pool holds at most one
      // query per capacity.
      queryPool.put(this.capacity, this);
      // Once the pool grows past 15 entries, drop the largest ones down to 10
      if (queryPool.size() > 15) {
        // For example, 16 entries give i = 6, and the loop below removes the six largest
        // capacities, leaving 10.
        int i = queryPool.size() - 10;
        Iterator<Integer> iter = queryPool.descendingKeySet().iterator();
        while (true) {
          int next = i - 1;
          if (i <= 0) {
            break;
          }
          iter.next();
          iter.remove();
          i = next;
        }
      }
    }
  }

  public SqliteQuery(int i) {
    this.capacity = i;
    // Arguments are 1-based, so index 0 is unused
    int size = i + 1;
    this.types = new int[size];
    this.longs = new long[size];
    this.doubles = new double[size];
    this.strings = new String[size];
    this.blobs = new byte[size][];
  }

  @Override
  public final void bind(SqliteProgram program) {
    // Type codes: 1 null, 2 long, 3 double, 4 string, 5 blob
    for (int i = 1; i <= this.argCount; i++) {
      // A slot whose code is outside 1 to 5, such as the default 0 in a new array, binds nothing.
      int type = this.types[i];
      if (type == 1) {
        program.bindNull(i);
      } else if (type == 2) {
        program.bindLong(i, this.longs[i]);
      } else if (type == 3) {
        program.bindDouble(i, this.doubles[i]);
      } else if (type == 4) {
        program.bindString(i, this.strings[i]);
      } else if (type == 5) {
        program.bindBlob(i, this.blobs[i]);
      }
    }
  }

  @Override
  public final String getSql() {
    return this.query;
  }

  @Override
  public final void close() {}

  public final void bindLong(int i, long value) {
    // The index must be between 1 and capacity. An index of 0 is stored but never read by bind,
    // and a larger index throws ArrayIndexOutOfBoundsException.
    this.types[i] = 2;
    this.longs[i] = value;
  }

  public final void bindNull(int i) {
    // Only the type code changes. An older value left in the arrays is ignored, because bind
    // checks the code first.
    this.types[i] = 1;
  }

  public final void bindString(int i, String str) {
    this.types[i] = 4;
    this.strings[i] = str;
  }
}
