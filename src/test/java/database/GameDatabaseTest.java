/*
 * Checks the save database on a new file. Each test first runs Headless.newGame, which deletes
 * interno.bd and calls create, and then opens its own GameDatabase. One test reads the first-start
 * values and runs initializeSchema a second time. The other writes values, closes the connection,
 * and reads them back through a second GameDatabase.
 */
package database;

import static org.junit.Assert.assertEquals;

import com.ibrajam.game.Headless;

import org.junit.Before;
import org.junit.Test;

import java.io.File;

public class GameDatabaseTest {
    private GameDatabase save;

    @Before
    public void firstStart() {
        // newGame deletes interno.bd before create runs, so whatever an earlier test saved is gone
        // before the reads below.
        Headless.newGame();
        save = new GameDatabase();
    }

    @Test
    public void firstStartFillsTheTablesAndASecondStartKeepsTheProgress() {
        assertEquals(1, save.readLevelState(0));
        assertEquals(0, save.readLevelState(14));
        assertEquals(0, save.readHachaState(4));
        assertEquals(0, save.readSelectedAxe());
        assertEquals(1f, save.readMusicVolume(), 0);
        assertEquals(0, save.readPoint(3));
        // The second initializeSchema stands for a later start; the assert below expects it to
        // keep the row markLevelCompleted wrote rather than reset it.
        save.markLevelCompleted(2);
        save.initializeSchema();
        assertEquals(1, save.readLevelState(1));
    }

    @Test
    public void savedValuesAreReadBackByAnotherConnection() {
        save.saveMusicVolume(0.4f);
        save.saveSoundVolume(0f);
        save.saveSelectedAxe(3);
        save.savePoint("c_gusano", 7);
        save.markHachaUnlocked(5);
        // Closing first means the reads below go through a new connection instead of the one that
        // wrote them.
        save.close();
        GameDatabase again = new GameDatabase();
        assertEquals(0.4f, again.readMusicVolume(), 0);
        assertEquals(0f, again.readSoundVolume(), 0);
        assertEquals(3, again.readSelectedAxe());
        // Values are written by one key or number and read back by another, so these asserts fix
        // how the two match up.
        assertEquals(7, again.readPoint(1));
        assertEquals(1, again.readHachaState(4));
        again.close();
        new File("interno.bd").delete();
    }
}
