// Stand-in for the androidx sqlite database interface.
package sqlitedb;

public interface SqlDatabase {
}
