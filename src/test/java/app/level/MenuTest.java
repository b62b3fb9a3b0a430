/*
 * Checks the main menu: its start state with the no-op games client, the settings sliders and the
 * volumes they save, the credits banner, and the buttons that open other screens. MenuScreen's
 * static nextScreen string holds values such as Config or Info after the taps that open those
 * menus. It is read by reflection after each tap.
 */
package app.level;

import static com.ibrajam.game.Headless.field;
import static com.ibrajam.game.Headless.newGame;
import static com.ibrajam.game.Headless.tap;
import static com.ibrajam.game.Headless.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ibrajam.game.MainGame;

import org.junit.Test;

import app.screens.CreditsScreen;
import app.screens.HelpMenu;
import app.screens.MainMenu;
import app.screens.SessionScreen;
import database.GameDatabase;
import gameservices.NoOpGameServiceClient;

public class MenuTest {
    private static String nextScreen() {
        return field(MenuScreen.class, "nextScreen");
    }

    @Test
    public void startShowsTheMenuWithTheNoOpGamesClient() {
        MainGame game = newGame();
        assertTrue(game.getScreen() instanceof MenuScreen);
        SessionScreen session = field(game.getScreen(), "overlay");
        // The first screen's overlay holds the game client and two labels, filled here for a game
        // with no session.
        assertTrue(session.gameClient instanceof NoOpGameServiceClient);
        assertEquals("NO SESSION", ((Label) field(session, "sessionLabel")).getText().toString());
        assertEquals("(none)", ((Label) field(session, "playerLabel")).getText().toString());
    }

    @Test
    public void slidersSaveVolumesThatComeBackOnTheNextStart() {
        MenuScreen menu = (MenuScreen) newGame().getScreen();
        tap(field(field(menu, "mainUi"), "settingsImage"));
        assertEquals("Config", nextScreen());
        HelpMenu settings = field(menu, "settingsUi");
        // Music is touched at x 500 and sound at x 1000; the saved sound volume checked below is
        // 0.6.
        touch(field(settings, "musicBar"), 500, 100, InputEvent.Type.touchDown);
        touch(field(settings, "soundBar"), 1000, 100, InputEvent.Type.touchDown);
        // A touch past the bar's end matches no step and changes nothing.
        touch(field(settings, "soundBar"), 1900, 100, InputEvent.Type.touchDown);
        assertTrue(MenuScreen.volumeChanged);
        // The menu is disposed and a second MainGame is built by calling create directly, so the
        // knob places checked below come from what the first game saved.
        menu.dispose();

        MainGame again = new MainGame();
        again.create();
        HelpMenu reopened = field(again.getScreen(), "settingsUi");
        // 1523 and 2019 are the x values the reopened sliders give the saved music and sound
        // volumes.
        assertEquals(1523, ((Image) field(reopened, "musicKnob")).getX(), 0);
        assertEquals(2019, ((Image) field(reopened, "soundKnob")).getX(), 0);
        GameDatabase saved = new GameDatabase();
        assertEquals(0.6f, saved.readSoundVolume(), 0);
        saved.close();
    }

    @Test
    public void knobsSitOnTheirBarsAndFollowADragToTheLeft() {
        HelpMenu settings = field(newGame().getScreen(), "settingsUi");
        // The headless screen is 0x0, not the 1080-high one the knob stops assume.
        for (String name : new String[]{"music", "sound"}) {
            Image bar = field(settings, name + "Bar");
            // A knob's centre is taken as its x plus 110 and must fall strictly inside its bar,
            // for both sliders.
            float centre = ((Image) field(settings, name + "Knob")).getX() + 110;
            assertTrue(centre > bar.getX() && centre < bar.getX() + bar.getWidth());
        }
        Image knob = field(settings, "musicKnob");
        // The touch at 500 first puts the music knob on a step; the drag below then moves it to x
        // 1360 and saves 0.2.
        touch(field(settings, "musicBar"), 500, 100, InputEvent.Type.touchDown);
        // Held right of its centre and dragged 40 left, staying on it: one step down.
        touch(knob, 200, 110, InputEvent.Type.touchDown);
        touch(knob, 180, 110, InputEvent.Type.touchDragged);
        touch(knob, 160, 110, InputEvent.Type.touchDragged);
        assertEquals(1360, knob.getX(), 0);
        GameDatabase saved = new GameDatabase();
        assertEquals(0.2f, saved.readMusicVolume(), 0);
        saved.close();
    }

    @Test
    public void creditsOpenFromTheBannerAndGoBackToSettings() {
        MenuScreen menu = (MenuScreen) newGame().getScreen();
        tap(field(field(menu, "mainUi"), "settingsImage"));
        Image[] banners = field(field(menu, "settingsUi"), "infoBanners");
        tap(banners[0]);
        assertEquals("Info", nextScreen());
        CreditsScreen credits = field(menu, "infoUi");
        // A render(0) runs before the tap on the credits actor at index 1, which leads back to
        // settings.
        menu.render(0);
        tap(credits.stage.getActors().get(1));
        assertEquals("Config", nextScreen());
    }

    @Test
    public void menuButtonsOpenLevelSelectAndAxeChoice() {
        MainGame game = newGame();
        MainMenu main = field(game.getScreen(), "mainUi");
        tap(field(main, "levelsButton"));
        // Each tap is followed by render(0) before the screen type is checked. A fresh MenuScreen
        // is set between the checks, so the second tap starts from the main menu.
        game.getScreen().render(0);
        assertTrue(game.getScreen() instanceof LevelSelectScreen);

        game.setScreen(new MenuScreen(game));
        tap(field(field(game.getScreen(), "mainUi"), "axesLabel"));
        game.getScreen().render(0);
        assertTrue(game.getScreen() instanceof WeaponSelectScreen);
    }
}
