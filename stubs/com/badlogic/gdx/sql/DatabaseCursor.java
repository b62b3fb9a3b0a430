/*
 * Stand-in for the libGDX SQLite extension's DatabaseCursor (gdx-sqlite), which no registry here
 * serves: the rows of one query, columns counted from 0.
 */
package com.badlogic.gdx.sql;

import java.util.List;

public class DatabaseCursor {
    private final List<Object[]> rows;
    private int position = -1;

    DatabaseCursor(List<Object[]> rows) {
        this.rows = rows;
    }

    /** Moves to the next row; false once past the last one. */
    public boolean next() {
        position++;
        return position < rows.size();
    }

    public int getInt(int column) {
        Object value = rows.get(position)[column];
        return value == null ? 0 : ((Number) value).intValue();
    }

    public float getFloat(int column) {
        Object value = rows.get(position)[column];
        return value == null ? 0 : ((Number) value).floatValue();
    }

    /** Lets go of the rows. */
    public void close() {
        rows.clear();
    }
}
