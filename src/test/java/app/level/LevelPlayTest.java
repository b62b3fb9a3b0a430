/*
 * Drives whole levels through their own controls: the on-screen pad, the pause menu with its music
 * slider, and ending by reaching the map edge or by dying. Tests build a game with newGame, open a
 * level with start, read the screen's private objects by name and advance time with play. Saved
 * progress and volume are checked through a GameDatabase that is closed afterwards.
 */
package app.level;

import static com.ibrajam.game.Headless.field;
import static com.ibrajam.game.Headless.newGame;
import static com.ibrajam.game.Headless.play;
import static com.ibrajam.game.Headless.setField;
import static com.ibrajam.game.Headless.tap;
import static com.ibrajam.game.Headless.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ibrajam.game.MainGame;

import org.junit.Test;

import app.level2.Hud;
import app.screens.PauseMenu;
import database.GameDatabase;
import game.entities.Player;

public class LevelPlayTest {
    /**
     * Static, with the game passed in, so one game can open several levels in turn; selectedLevel
     * is written before the screen is built.
     */
    static LevelScreen start(MainGame game, int level) {
        setField(LevelSelectScreen.class, "selectedLevel", level);
        LevelScreen screen = new LevelScreen(game);
        game.setScreen(screen);
        return screen;
    }

    @Test
    public void everyLevelLoadsItsMapEnemiesAndAssets() {
        MainGame game = newGame();
        // Indices 0 to 14, fifteen levels, each rendered for one 1/60 s frame and disposed before
        // the next opens; the test passes if none throws.
        for (int i = 0; i < 15; i++) {
            start(game, i).render(1 / 60f);
            game.getScreen().dispose();
        }
    }

    @Test
    public void padWalksTheHeroToTheMapEndWhichEndsTheLevel() {
        MainGame game = newGame();
        LevelScreen level = start(game, 0);
        Player hero = field(level, "player");
        Hud controls = field(level, "controls");
        // The upper centre of the pad jumps; once landed, the feet collide as they did at the start.
        touch(field(controls, "pad"), 250, 450, InputEvent.Type.touchDown);
        play(game, 0.1f);
        touch(field(controls, "pad"), 250, 450, InputEvent.Type.touchUp);
        assertTrue(hero.body.getPosition().y > 0.7f);
        play(game, 1.5f);
        assertEquals(16, hero.body.getFixtureList().get(1).getFilterData().categoryBits);
        assertEquals(393, hero.body.getFixtureList().get(1).getFilterData().maskBits);
        // Placed at x 13.2 so two seconds of walking right reach the map's end.
        hero.body.setTransform(13.2f, 0.3f, 0);
        // The right part of the pad walks right.
        touch(field(controls, "pad"), 450, 200, InputEvent.Type.touchDown);
        assertTrue(controls.isPressedRight());
        play(game, 2);
        assertTrue(field(level, "levelEnded"));
        // The camera stops where the view's right edge meets the map's (120 tiles of 64 pixels).
        assertEquals(120 * 64 / 500f - 4.148f, ((OrthographicCamera) field(level, "camera")).position.x, 0.001f);
        GameDatabase save = new GameDatabase();
        // Ending level index 0 leaves state 1 under save entry 1.
        assertEquals(1, save.readLevelState(1));
        save.close();
    }

    @Test
    public void pauseStopsTheLevelSetsTheMusicAndResumesOrLeaves() {
        MainGame game = newGame();
        LevelScreen level = start(game, 0);
        play(game, 0.5f);
        tap(field(field(level, "controls"), "pauseButton"));
        Player hero = field(level, "player");
        // The velocity is set while paused. With a delta of 0, x after a second of play must be
        // exactly the same, so paused frames do not move the hero.
        hero.body.setLinearVelocity(2, 0);
        float x = hero.body.getPosition().x;
        play(game, 1);
        assertEquals(x, hero.body.getPosition().x, 0);

        PauseMenu pause = field(level, "pauseMenu");
        // A touch at x 1000 on the music bar saves 0.6 and raises the static volumeChanged flag.
        touch(field(pause, "musicBar"), 1000, 100, InputEvent.Type.touchDown);
        assertTrue(LevelScreen.volumeChanged);
        GameDatabase save = new GameDatabase();
        assertEquals(0.6f, save.readMusicVolume(), 0);
        // The first drag, 40 left on the knob, takes the volume one step down; the knob stays on its bar.
        Image knob = field(pause, "musicKnob"), bar = field(pause, "musicBar");
        touch(knob, 200, 110, InputEvent.Type.touchDown);
        touch(knob, 180, 110, InputEvent.Type.touchDragged);
        touch(knob, 160, 110, InputEvent.Type.touchDragged);
        assertEquals(0.5f, save.readMusicVolume(), 0);
        assertTrue(knob.getX() + 110 > bar.getX() && knob.getX() + 110 < bar.getX() + bar.getWidth());
        save.close();

        Image[] buttons = field(pause, "buttons");
        // buttons[0] resumes, so the velocity set while paused carries the hero past x. Later,
        // buttons[1] leaves, and the menu is showing 0.1 s on.
        tap(buttons[0]);
        play(game, 0.5f);
        assertTrue(hero.body.getPosition().x > x);
        assertSame(level, game.getScreen());

        tap(field(field(level, "controls"), "pauseButton"));
        tap(buttons[1]);
        play(game, 0.1f);
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void threeHitsKillTheHeroAndTheGameGoesBackToTheMenu() {
        MainGame game = newGame();
        LevelScreen level = start(game, 0);
        Player hero = field(level, "player");
        hero.takeHit();
        hero.takeHit();
        assertFalse(hero.isDead());
        hero.takeHit();
        assertTrue(hero.isDead());
        // The level is still showing 0.5 s after the third hit and the menu by 1.5 s, so the
        // switch comes after a delay between those times.
        play(game, 0.5f);
        assertSame(level, game.getScreen());
        play(game, 1);
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
