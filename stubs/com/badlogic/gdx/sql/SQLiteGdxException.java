/*
 * Stand-in for the libGDX SQLite extension's SQLiteGdxException (gdx-sqlite): every SQL failure
 * of the stand-in database comes out as this.
 */
package com.badlogic.gdx.sql;

public class SQLiteGdxException extends Exception {
    public SQLiteGdxException(Throwable cause) {
        super(cause);
    }
}
