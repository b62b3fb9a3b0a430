/*
 * Stand-in for the libGDX SQLite extension (gdx-sqlite), which no registry here serves: the one
 * factory method GameDatabase calls, handing on to org.xerial:sqlite-jdbc.
 */
package com.badlogic.gdx.sql;

public class DatabaseFactory {
    /** A database on the file dbName in the working directory; the upgrade query is not used. */
    public static Database getNewDatabase(String dbName, int dbVersion, String dbOnCreateQuery, String dbOnUpgradeQuery) {
        // dbVersion is ignored as well.
        return new Database(dbName, dbOnCreateQuery);
    }
}
