/*
 * Checks what ending a level does: kills added to saved totals, the next level opened, axes
 * unlocked once their conditions hold, and the next, retry and menu buttons. Kills are counted
 * with LevelEndScreen's static increment methods before end is called. end flags the level as
 * ended, renders one frame and returns the end screen from the level's menu field. Save contents
 * are read with a fresh GameDatabase each time.
 */
package app.screens;

import static com.ibrajam.game.Headless.field;
import static com.ibrajam.game.Headless.newGame;
import static com.ibrajam.game.Headless.play;
import static com.ibrajam.game.Headless.setField;
import static com.ibrajam.game.Headless.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ibrajam.game.MainGame;

import org.junit.Test;

import app.level.DialogueScreen;
import app.level.LevelScreen;
import app.level.LevelSelectScreen;
import app.level.MenuScreen;
import app.level2.SoundBank;
import database.GameDatabase;

public class LevelEndTest {
    private static LevelScreen start(MainGame game, int index) {
        setField(LevelSelectScreen.class, "selectedLevel", index);
        LevelScreen level = new LevelScreen(game);
        game.setScreen(level);
        return level;
    }

    private static LevelEndScreen end(LevelScreen level) {
        level.setLevelEnded(true);
        level.render(1 / 60f);
        return field(level, "menu");
    }

    /**
     * Reads axe states 0 to 4 so all five can be compared as one array string.
     */
    private static int[] axes(GameDatabase save) {
        int[] states = new int[5];
        for (int i = 0; i < 5; i++) states[i] = save.readHachaState(i);
        return states;
    }

    @Test
    public void killsAddToTheTotalsAndOpenTheNextLevelOnce() {
        MainGame game = newGame();
        LevelScreen level = start(game, 2);
        LevelEndScreen.incrementMouseKills();
        LevelEndScreen.incrementWormKills();
        LevelEndScreen.incrementWormKills();
        LevelEndScreen.incrementCaterpillarKills();
        LevelEndScreen.incrementSpiderKills();
        // Points 0 to 3 receive the mouse, worm, caterpillar and spider kills in that order: 1, 2,
        // 1 and 1. The extra render checks they are added only once. Ending index 2 opens save
        // entry 3 but not 4.
        end(level);
        level.render(1 / 60f);
        GameDatabase save = new GameDatabase();
        assertEquals(1, save.readPoint(0));
        assertEquals(2, save.readPoint(1));
        assertEquals(1, save.readPoint(2));
        assertEquals(1, save.readPoint(3));
        assertEquals(1, save.readLevelState(3));
        assertEquals(0, save.readLevelState(4));
        save.close();

        // A new level counts from zero again.
        end(start(game, 2));
        save = new GameDatabase();
        // Still 2, because the new level ended with no kills.
        assertEquals(2, save.readPoint(1));
        save.close();
    }

    @Test
    public void axesUnlockWhenTheirHintsHold() {
        MainGame game = newGame();
        LevelScreen level = start(game, 0);
        // Two of the three mice of level 1 are not enough.
        LevelEndScreen.incrementMouseKills();
        LevelEndScreen.incrementMouseKills();
        end(level);
        GameDatabase save = new GameDatabase();
        assertEquals("[0, 0, 0, 0, 0]", java.util.Arrays.toString(axes(save)));

        // With these seeded totals, three more mice and one spider at the next end unlock axes 0
        // to 2.
        save.savePoint("c_spider", 99);
        save.savePoint("c_oruga", 99);
        save.savePoint("c_raton", 299);
        save.close();
        level = start(game, 0);
        for (int i = 0; i < 3; i++) LevelEndScreen.incrementMouseKills();
        LevelEndScreen.incrementSpiderKills();
        end(level);
        save = new GameDatabase();
        assertEquals("[1, 1, 1, 0, 0]", java.util.Arrays.toString(axes(save)));
        // Then, with the spider total at 50 and entry 10 marked completed, one caterpillar kill in
        // index 3 unlocks axe 3.
        save.savePoint("c_spider", 50);
        save.markLevelCompleted(10);
        save.close();

        level = start(game, 3);
        LevelEndScreen.incrementCaterpillarKills();
        end(level);
        save = new GameDatabase();
        assertEquals("[1, 1, 1, 1, 0]", java.util.Arrays.toString(axes(save)));
        // With the spider total back at 99, one spider kill unlocks the last axe.
        save.savePoint("c_spider", 99);
        save.close();
        level = start(game, 3);
        LevelEndScreen.incrementSpiderKills();
        end(level);
        save = new GameDatabase();
        assertEquals("[1, 1, 1, 1, 1]", java.util.Arrays.toString(axes(save)));
        save.close();
    }

    @Test
    public void nextRetryAndMenuLeaveTheEndedLevel() {
        MainGame game = newGame();
        LevelScreen level = start(game, 0);
        // The hit at (2048, 1450) finds the next button, which takes index 0 on to index 1 as a
        // level.
        tap(end(level).stage.hit(2048, 1450, true));
        assertTrue(game.getScreen() instanceof LevelScreen);
        assertEquals(1, LevelSelectScreen.getSelectedLevel());

        // After the mantis of level 5 comes its dialogue.
        level = start(game, 4);
        tap(end(level).stage.hit(2048, 1450, true));
        assertTrue(game.getScreen() instanceof DialogueScreen);

        level = start(game, 0);
        // Height 950 is retry: 0.05 s later, a new LevelScreen for the same index has replaced the
        // old one.
        tap(end(level).stage.hit(2048, 950, true));
        play(game, 0.05f);
        assertTrue(game.getScreen() instanceof LevelScreen);
        assertNotSame(level, game.getScreen());
        assertEquals(0, LevelSelectScreen.getSelectedLevel());
        // The left level let go of its textures, menus and sounds.
        assertEquals(0, level.atlas.getTextures().size);
        assertEquals(0, ((PauseMenu) field(level, "pauseMenu")).stage.getActors().size);
        assertEquals(0, ((LevelEndScreen) field(level, "menu")).stage.getActors().size);
        assertEquals(0, ((SoundBank) field(field(level, "entities"), "soundBank")).getAssets().getLoadedAssets());

        level = (LevelScreen) game.getScreen();
        // Height 450 is the menu button.
        tap(end(level).stage.hit(2048, 450, true));
        play(game, 0.05f);
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
