/*
 * Exercises the query pool, bind dispatch, shared statement caching and open helper delegation
 * against an in-memory framework database. The anonymous SqlOpenHelper records each delegated call
 * in calls, so tests can assert their exact order. clearPool empties the static pool before each
 * test because the pool outlives test instances.
 */
package app.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sqlitedb.SqlDatabase;
import sqlitedb.SqlOpenHelper;
import sqliteframework.CompiledStatement;
import sqliteframework.SqliteProgram;
import sqliteframework.WrappedDatabase;

@RunWith(RobolectricTestRunner.class)
public class SqliteTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * create(null) opens an in-memory database, and closeDatabase closes it after each test.
     */
    private final SQLiteDatabase db = SQLiteDatabase.create(null);

    /** The caller's open helper over a framework database. */
    private final SqlOpenHelper caller = new SqlOpenHelper() {
        public String getDatabaseName() {
            calls.add("name");
            return "app.db";
        }

        public void setWriteAheadLoggingEnabled(boolean enabled) {
            calls.add("wal " + enabled);
        }

        public void close() {
            calls.add("close");
        }

        public SqlDatabase getWritableDatabase() {
            return new WrappedDatabase(db);
        }
    };

    @Before
    public void clearPool() {
        SqliteQuery.queryPool.clear();
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void obtainReusesTheSmallestPooledQueryBigEnough() {
        SqliteQuery small = SqliteQuery.obtain(3, "a");
        SqliteQuery big = SqliteQuery.obtain(8, "b");
        small.release();
        big.release();
        SqliteQuery reused = SqliteQuery.obtain(5, "c");
        assertSame(big, reused);
        assertEquals("c", reused.getSql());
        assertEquals(5, reused.argCount);
        assertNotSame(small, SqliteQuery.obtain(9, "d"));
    }

    @Test
    public void releaseKeepsAtMostFifteenPrunedToTen() {
        // Fifteen distinct capacities fill the pool. The sixteenth release takes it past that, and
        // the pool is cut back to the ten smallest, capacities 1 to 10.
        for (int capacity = 1; capacity <= 15; capacity++) {
            new SqliteQuery(capacity).release();
        }
        assertEquals(15, SqliteQuery.queryPool.size());
        new SqliteQuery(16).release();
        assertEquals(10, SqliteQuery.queryPool.size());
        assertEquals(10, (int) SqliteQuery.queryPool.lastKey());
    }

    @Test
    public void bindHandsEachSlotsTypeToTheProgram() {
        SqliteQuery query = SqliteQuery.obtain(6, "q");
        query.bindNull(1);
        query.bindLong(2, 7);
        // The test writes codes 3 and 5 straight into the arrays and expects them to be bound as a
        // double and a blob.
        query.types[3] = 3;
        query.doubles[3] = 1.5;
        query.bindString(4, "s");
        query.types[5] = 5;
        query.blobs[5] = new byte[]{1};
        StringBuilder bound = new StringBuilder();
        // A dynamic proxy implements the program and records each call as index, method name
        // without its four-letter prefix, and value, or a blob's length.
        query.bind((SqliteProgram) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SqliteProgram.class},
                (proxy, method, args) -> bound.append(args[0]).append(method.getName().substring(4))
                        .append(args.length > 1 ? (args[1] instanceof byte[] ? ((byte[]) args[1]).length : args[1]) : "").append(' ')));
        assertEquals("1Null 2Long7 3Double1.5 4Strings 5Blob1 ", bound.toString());
    }

    @Test
    public void sharedStatementIsCompiledOnceAndFreedOnlyWhenReleased() {
        db.execSQL("CREATE TABLE t (v INTEGER)");
        DatabaseHolder holder = new DatabaseHolder(caller) {
            public void checkThread() {
                calls.add("thread");
            }

            public void checkTransaction() {
                calls.add("transaction");
            }
        };
        SharedSqliteStatement shared = new SharedSqliteStatement(holder) {
            public String createQuery() {
                return "INSERT INTO t VALUES (?)";
            }
        };
        // The first acquire compiles the statement and keeps it. While that one is out, each
        // further acquire compiles a fresh statement, and releasing a fresh one does not cache it.
        // Releasing the cached statement makes the next acquire return it again.
        CompiledStatement cached = shared.acquire();
        assertTrue(calls.contains("transaction"));
        CompiledStatement fresh = shared.acquire();
        assertNotSame(cached, fresh);
        shared.release(fresh);
        assertNotSame(cached, shared.acquire());
        shared.release(cached);
        assertSame(cached, shared.acquire());
        cached.bindLong(1, 42);
        // The wrapper is bound and run through its framework statement, which shows it was
        // compiled on the helper's database.
        cached.statement.executeInsert();
        assertEquals(42, android.database.DatabaseUtils.longForQuery(db, "SELECT v FROM t", null));
    }

    @Test
    public void openHelperHandsOnToItsDelegateAndInitializesOnce() {
        SqliteOpenHelper helper = new SqliteOpenHelper();
        helper.delegate = caller;
        assertEquals("app.db", helper.getDatabaseName());
        helper.setWriteAheadLoggingEnabled(true);
        calls.clear();
        // The first open asks the delegate for its name once, and later calls reuse the open
        // database. After close, the next call opens again and asks for the name again.
        assertSame(db, ((WrappedDatabase) helper.getWritableDatabase()).db);
        helper.getWritableDatabase();
        assertEquals(List.of("name"), calls);
        helper.close();
        helper.getWritableDatabase();
        assertEquals(List.of("name", "close", "name"), calls);
        assertThrows(IllegalStateException.class, () -> helper.copyFromFile(new File("x.db")));
    }
}
