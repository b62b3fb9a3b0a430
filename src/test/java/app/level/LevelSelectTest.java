/*
 * Checks the level and axe choice screens: which levels can start, where a start leads, how the
 * intro and final dialogues hand over, and how a chosen axe reaches play. Saved state is prepared
 * through a GameDatabase that is closed before the screen under test opens. The screens are then
 * driven with tap, followed by render(0) before screen changes are checked.
 */
package app.level;

import static com.ibrajam.game.Headless.field;
import static com.ibrajam.game.Headless.newGame;
import static com.ibrajam.game.Headless.play;
import static com.ibrajam.game.Headless.playUntilLeft;
import static com.ibrajam.game.Headless.setField;
import static com.ibrajam.game.Headless.tap;
import static com.ibrajam.game.Headless.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.ibrajam.game.MainGame;

import org.junit.Test;

import app.level2.AxeInfo;
import database.GameDatabase;
import game.entities.Axe;

public class LevelSelectTest {
    private static LevelSelectScreen open(MainGame game) {
        LevelSelectScreen select = new LevelSelectScreen(game);
        game.setScreen(select);
        return select;
    }

    @Test
    public void lockedLevelSaysSoAndTheFirstOpensItsIntro() {
        MainGame game = newGame();
        LevelSelectScreen select = open(game);
        Image[] arrows = field(select, "arrowButtons");
        // arrows[1] moves to index 1, which a fresh save keeps locked, so play leaves this screen
        // in place and sets the message.
        tap(arrows[1]);
        tap(field(select, "playButton"));
        select.render(0);
        assertSame(select, game.getScreen());
        assertEquals("Debes seleccionar un nivel desbloqueado", ((Label) field(select, "messageLabel")).getText().toString());

        tap(arrows[0]);
        tap(field(select, "playButton"));
        select.render(0);
        assertTrue(game.getScreen() instanceof DialogueScreen);
        assertEquals(0, LevelSelectScreen.getSelectedLevel());
    }

    @Test
    public void anOpenLaterLevelStartsAtOnceAndBackReturnsToTheMenu() {
        MainGame game = newGame();
        GameDatabase save = new GameDatabase();
        // With entry 2 marked completed, index 1, one arrow to the right, starts a LevelScreen at
        // once instead of a dialogue.
        save.markLevelCompleted(2);
        save.close();
        LevelSelectScreen select = open(game);
        tap(((Image[]) field(select, "arrowButtons"))[1]);
        tap(field(select, "playButton"));
        select.render(0);
        assertTrue(game.getScreen() instanceof LevelScreen);
        assertEquals(1, LevelSelectScreen.getSelectedLevel());

        // A second select screen is opened on the same game just to tap its back button.
        tap(field(open(game), "backButton"));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void introEndsInTheFirstLevelAndTheLastBossDialogueAtTheMenu() {
        MainGame game = newGame();
        setField(LevelSelectScreen.class, "selectedLevel", 0);
        game.setScreen(new DialogueScreen(game));
        // The three intro clips last 8.7, 11.5 and 5.5 seconds.
        assertTrue(playUntilLeft(game, 25) instanceof DialogueScreen);
        Screen intro = game.getScreen();
        // At most 120 frames rendered directly on the intro. GL calls are cleared before each one,
        // so after the loop only the frame that switched to the level remains to verify.
        for (int i = 0; i < 120 && game.getScreen() == intro; i++) {
            clearInvocations(Gdx.gl);
            intro.render(1 / 60f);
        }
        assertTrue(game.getScreen() instanceof LevelScreen);
        // The frame that ends the intro draws nothing once the intro is disposed.
        verify(Gdx.gl, never()).glClear(anyInt());

        // Index 15 opens the last boss dialogue, which must reach the menu within 45 seconds.
        setField(LevelSelectScreen.class, "selectedLevel", 15);
        game.setScreen(new DialogueScreen(game));
        assertTrue(playUntilLeft(game, 45) instanceof MenuScreen);
    }

    @Test
    public void lockedAxeShowsItsHintAndAnOpenOneIsThrownOnceChosen() {
        MainGame game = newGame();
        GameDatabase save = new GameDatabase();
        // Unlocking entry 2 leaves axe 0 locked, so tapping it shows unlockHints[0]. Tapping axe 1
        // chooses it and moves the chosen label to 60 right of that axe.
        save.markHachaUnlocked(2);
        save.close();
        WeaponSelectScreen choice = new WeaponSelectScreen(game);
        game.setScreen(choice);
        Image[] axes = field(choice, "axes");
        tap(axes[0]);
        assertEquals(AxeInfo.unlockHints[0], ((Label) field(choice, "messageLabel")).getText().toString());
        tap(axes[1]);
        Label chosen = field(choice, "chosenLabel");
        assertEquals(axes[1].getX() + 60, chosen.getX(), 0);

        Stage stage = field(choice, "stage");
        // The stage's last actor is the one that leads back to the menu.
        tap(stage.getActors().peek());
        assertTrue(game.getScreen() instanceof MenuScreen);

        setField(LevelSelectScreen.class, "selectedLevel", 0);
        LevelScreen level = new LevelScreen(game);
        game.setScreen(level);
        touch(field(field(level, "controls"), "throwButton"), 128, 128, InputEvent.Type.touchDown);
        play(game, 0.5f);
        Array<Axe> thrown = field(field(level, "player"), "axes");
        // The first axe thrown in level 0 must use the chosen axe's frames, checked by its first
        // frame name.
        assertEquals("Hacha21", ((String[]) field(thrown.first(), "frameNames"))[0]);
    }
}
