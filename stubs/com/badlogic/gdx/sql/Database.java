/*
 * Stand-in for the libGDX SQLite extension's Database (gdx-sqlite), which no registry here
 * serves: the members GameDatabase calls, over one org.xerial:sqlite-jdbc connection.
 */
package com.badlogic.gdx.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class Database {
    private final String name;
    private final String createQuery;
    private Connection connection;

    Database(String name, String createQuery) {
        this.name = name;
        this.createQuery = createQuery;
    }

    /**
     * Empty here; the real one prepares the driver or helper before opening.
     */
    public void setupDatabase() {
    }

    /** Opens the file (once) and runs the create query. */
    public void openOrCreateDatabase() throws SQLiteGdxException {
        try {
            if (connection == null) connection = DriverManager.getConnection("jdbc:sqlite:" + name);
        } catch (SQLException e) {
            throw new SQLiteGdxException(e);
        }
        if (createQuery != null) execSQL(createQuery);
    }

    public void closeDatabase() throws SQLiteGdxException {
        try {
            if (connection != null) connection.close();
            connection = null;
        } catch (SQLException e) {
            throw new SQLiteGdxException(e);
        }
    }

    public void execSQL(String sql) throws SQLiteGdxException {
        try (Statement statement = connection.createStatement()) {
            statement.execute(sql);
        } catch (SQLException e) {
            throw new SQLiteGdxException(e);
        }
    }

    /** Reads every row at once, so no statement stays open to lock the file for other connections. */
    public DatabaseCursor rawQuery(String sql) throws SQLiteGdxException {
        List<Object[]> rows = new ArrayList<>();
        try (Statement statement = connection.createStatement(); ResultSet result = statement.executeQuery(sql)) {
            int columns = result.getMetaData().getColumnCount();
            while (result.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) row[i] = result.getObject(i + 1);
                rows.add(row);
            }
        } catch (SQLException e) {
            throw new SQLiteGdxException(e);
        }
        return new DatabaseCursor(rows);
    }
}
