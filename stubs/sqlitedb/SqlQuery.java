// Stand-in for the androidx sqlite query interface.
package sqlitedb;

import sqliteframework.SqliteProgram;

public interface SqlQuery {
    void bind(SqliteProgram program);

    String getSql();
}
