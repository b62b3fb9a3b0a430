/*
 * Keeps the game's saved state in a libGDX SQLite database: level states, axe unlock states,
 * settings (music volume, sound volume, selected axe) and point counters. The constructor opens or
 * creates the database, but its creation statement only makes t_lvls. initializeSchema creates and
 * seeds the other tables, so it has to run before any read of t_conf, t_hachas or t_points. Reads
 * run SELECT *, step a cursor to a row and read a column by its position, which follows the column
 * order in initializeSchema. Writes build UPDATE statements by string concatenation, and most SQL
 * failures are rethrown as RuntimeException.
 */
package database;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.DatabaseFactory;
import com.badlogic.gdx.sql.SQLiteGdxException;

public class GameDatabase {
    /**
     * Shared by every method and set to null by close, so any call after close throws
     * NullPointerException.
     */
    Database database;

    public GameDatabase() {
        database = DatabaseFactory.getNewDatabase("interno.bd", 1, "create table if not exists t_lvls(id INTEGER PRIMARY KEY AUTOINCREMENT, c_estado BOOLEAN);", null);
        // setupDatabase has to come before openOrCreateDatabase, and initializeSchema repeats the
        // pair in the same order.
        database.setupDatabase();
        try {
            database.openOrCreateDatabase();
        } catch (SQLiteGdxException e) {
            // A failure to open aborts construction, so a GameDatabase that exists always had an
            // open handle.
            throw new RuntimeException(e);
        }
    }

    // Cierra la base de datos.
    public void close() {
        try {
            database.closeDatabase();
        } catch (SQLiteGdxException e) {
            // A close failure is only printed, and the handle is dropped anyway.
            e.printStackTrace();
        }
        database = null;
    }

    // Column 3 of t_conf is c_axselect.
    public int readSelectedAxe() {
        DatabaseCursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM t_conf");
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }

        // Only the first row is read; initializeSchema seeds exactly one t_conf row, with id 1.
        cursor.next();
        int value = cursor.getInt(3);
        cursor.close();
        return value;
    }

    public int readHachaState(int idx) {
        DatabaseCursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM t_hachas");
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }

        // Steps idx + 1 rows forward, so idx is a zero-based row index: idx 0 reads the first row.
        for (int i = 0; i <= idx; i++) {
            cursor.next();
        }
        // Column 1 is c_estado. The seeded rows hold c_hachas 1 to 5, so this method takes a
        // zero-based row position while markHachaUnlocked takes the one-based c_hachas value.
        int value = cursor.getInt(1);
        cursor.close();
        return value;
    }

    public int readLevelState(int lvl) {
        DatabaseCursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM t_lvls");
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }

        // lvl is a zero-based row position, counted like idx in readHachaState. markLevelCompleted
        // matches the AUTOINCREMENT id, which starts at 1, so markLevelCompleted(2) changes the
        // row that readLevelState(1) reads.
        for (int i = 0; i <= lvl; i++) {
            cursor.next();
        }
        int value = cursor.getInt(1);
        cursor.close();
        return value;
    }

    public float readMusicVolume() {
        DatabaseCursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM t_conf");
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }

        cursor.next();
        // Column 1 is c_musica, seeded as 1.
        float value = cursor.getFloat(1);
        cursor.close();
        return value;
    }

    public int readPoint(int idx) {
        DatabaseCursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM t_points");
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }

        cursor.next();
        // idx is a column position in the single seeded row: 0 is c_raton, 1 c_gusano, 2 c_oruga,
        // 3 c_spider. savePoint names the column instead.
        int value = cursor.getInt(idx);
        cursor.close();
        return value;
    }

    public float readSoundVolume() {
        DatabaseCursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM t_conf");
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }

        cursor.next();
        // Column 2 is c_sonido, seeded as 1.
        float value = cursor.getFloat(2);
        cursor.close();
        return value;
    }

    // Creates and fills the tables only when t_conf cannot be queried.
    public void initializeSchema() {
        DatabaseCursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM t_conf");
        } catch (SQLiteGdxException e) {
            // A failed query is taken to mean the tables are missing, and cursor stays null.
            e.printStackTrace();
        }

        if (cursor == null) {
            try {
                database.setupDatabase();
                database.openOrCreateDatabase();

                // t_lvls usually exists already from the constructor; "if not exists" keeps this
                // statement from failing.
                database.execSQL(
                        "create table if not exists t_lvls(id INTEGER PRIMARY KEY AUTOINCREMENT, c_estado BOOLEAN);");
                database.execSQL(
                        "create table if not exists t_hachas(c_hachas INTEGER, c_estado BOOLEAN);");
                database.execSQL(
                        "create table if not exists t_conf(id INTEGER, c_musica REAL, c_sonido REAL, c_axselect INTEGER);");
                database.execSQL(
                        "create table if not exists t_points(c_raton INTEGER, c_gusano INTEGER, c_oruga INTEGER, c_spider INTEGER);");

            } catch (SQLiteGdxException e) {
                e.printStackTrace();
            }

            try {
                // Seeds 15 level rows, and only the first starts with c_estado 1. It then adds one
                // settings row (id 1, both volumes 1, axe 0), five axe rows with c_hachas 1 to 5
                // and state 0, and one all-zero points row.
                for (int i = 0; i < 15; i++) {
                    if (i == 0) {
                        database.execSQL("INSERT INTO t_lvls ('c_estado') VALUES (1)");
                    } else {
                        database.execSQL("INSERT INTO t_lvls ('c_estado') VALUES (0)");
                    }
                }
                database.execSQL("INSERT INTO t_conf ('id','c_musica','c_sonido','c_axselect') VALUES (1,1,1,0)");

                for (int i = 0; i < 5; i++) {
                    database.execSQL("INSERT INTO t_hachas ('c_hachas', 'c_estado') VALUES (" + (i + 1) + ",0)");
                }

                database.execSQL("INSERT INTO t_points ('c_raton','c_gusano','c_oruga','c_spider') VALUES (0,0,0,0)");
            } catch (
                    SQLiteGdxException e) {
                e.printStackTrace();
            }
        } else {
            // The tables already exist, so nothing is seeded again; the probe cursor is only
            // closed.
            cursor.close();
        }
    }

    public void saveSelectedAxe(int choose) {
        try {
            // Changes only the id=1 row, which is the one row seeded in t_conf.
            database.execSQL("UPDATE t_conf SET c_axselect=" + choose + " WHERE id=1");
        } catch (SQLiteGdxException e) {
            Gdx.app.log("Fallo", "rn nuetro codigo");
            throw new RuntimeException(e);
        }
    }

    public void markHachaUnlocked(int idx) {
        // Logs the statement text before running it.
        Gdx.app.log("Obtengo esto:", "UPDATE t_hachas SET c_estado=1 WHERE c_hachas=" + idx);
        try {
            database.execSQL("UPDATE t_hachas SET c_estado = 1 WHERE c_hachas = " + idx);
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }
    }

    public void markLevelCompleted(int idx) {
        try {
            // idx is the AUTOINCREMENT id, which starts at 1 for the first seeded level.
            database.execSQL("UPDATE t_lvls SET c_estado = 1 WHERE id = " + idx);
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }
    }

    public void saveMusicVolume(float vol) {
        try {
            // The float is concatenated with Float.toString, so 0.5f gives "c_musica=0.5".
            database.execSQL("UPDATE t_conf SET c_musica=" + vol + " WHERE id = 1");
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }
    }

    public void saveSoundVolume(float vol) {
        try {
            database.execSQL("UPDATE t_conf SET c_sonido=" + vol + " WHERE id=1");
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * There is no WHERE clause, so every t_points row changes; initializeSchema seeds only one.
     * For example, savePoint("c_raton", 10) runs UPDATE t_points SET "c_raton" = 10.
     */
    public void savePoint(String column, int point) {
        try {
            // The column name is quoted as an SQL identifier.
            database.execSQL("UPDATE t_points SET \"" + String.valueOf(column).replace("\"", "\"\"") + "\" = " + point);
        } catch (SQLiteGdxException e) {
            throw new RuntimeException(e);
        }
    }
}
