package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FillViewport;

import app.level.DialogueScreen;
import app.level.LevelScreen;
import app.level.LevelSelectScreen;
import app.level2.AxeInfo;
import com.ibrajam.game.MainGame;
import database.GameDatabase;

/**
 * Menu shown once a level has ended: next level, retry or back to the menu. It also keeps the
 * kills of the level, which start from zero with every new level, and saves them with the
 * progress they unlock.
 */
public class LevelEndScreen {
    public Stage stage;
    /**
     * Static, so enemies count kills without a reference. The constructor resets them, so this
     * must be built before the level's first kill, and building a second one mid-level wipes the
     * counts.
     */
    private static int mouseKills, wormKills, caterpillarKills, spiderKills;
    private LevelScreen level;

    public LevelEndScreen(final MainGame game, final LevelScreen level) {
        this.level = level;
        mouseKills = 0;
        wormKills = 0;
        caterpillarKills = 0;
        spiderKills = 0;
        stage = new Stage(new FillViewport(4096, 1920, new OrthographicCamera()), game.batch);
        Label.LabelStyle labelStyle = new Label.LabelStyle(new BitmapFont(Gdx.files.internal("Externos/Font.fnt")), Color.WHITE);
        Texture buttonTexture = new Texture("Externos/boton2.png");
        String[] names = {"Siguiente", "Reintentar", "Menu"};
        Image[] buttons = new Image[names.length];
        for (int i = 0; i < names.length; i++) {
            buttons[i] = new Image(buttonTexture);
            buttons[i].setSize(1500, 300);
            // Buttons are centred on x 2048: 2048 - 750 = 1298, spanning to 2798. They sit at y
            // 1300, 800 and 300.
            buttons[i].setPosition(2048 - 750, 1300 - i * 500);
            // The label lets touches through to its button.
            Label label = new Label(names[i], labelStyle);
            label.setFontScale(2.5f);
            // The label is centred on its 1500 by 300 button by half the button size minus half
            // its own.
            label.setPosition(buttons[i].getX() + 750 - label.getPrefWidth() / 2, buttons[i].getY() + 150 - label.getPrefHeight() / 2);
            label.setTouchable(Touchable.disabled);
            stage.addActor(buttons[i]);
            stage.addActor(label);
        }

        buttons[0].addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The level is advanced first, so next is the level about to open.
                LevelSelectScreen.advanceSelectedLevel();
                int next = LevelSelectScreen.getSelectedLevel();
                // Levels 5, 10 and 15 open with the dialogue after their boss.
                if (next == 5 || next == 10 || next == 15)
                    game.setScreen(new DialogueScreen(game));
                else
                    game.setScreen(new LevelScreen(game));
                // The finished level is freed only after the new screen is set.
                level.dispose();
                return true;
            }
        });
        buttons[1].addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // This only flags the level. The level itself restarts.
                level.requestRestart();
                return true;
            }
        });
        buttons[2].addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // This only flags the level. The level returns to the menu itself.
                level.setReturnToMenu(true);
                return true;
            }
        });
    }

    public static void incrementMouseKills() {
        mouseKills++;
    }

    public static void incrementWormKills() {
        wormKills++;
    }

    public static void incrementCaterpillarKills() {
        caterpillarKills++;
    }

    public static void incrementSpiderKills() {
        spiderKills++;
    }

    /**
     * Adds this level's kills to the totals, opens the next level and unlocks each axe whose hint
     * in AxeInfo.unlockHints now holds (axe i is row i + 1 of t_hachas).
     */
    public void saveKillCounts() {
        GameDatabase database = new GameDatabase();
        // Points 0 to 3 are read in the same order the four columns are saved below.
        int mice = database.readPoint(0) + mouseKills;
        int worms = database.readPoint(1) + wormKills;
        int caterpillars = database.readPoint(2) + caterpillarKills;
        int spiders = database.readPoint(3) + spiderKills;
        database.savePoint("c_raton", mice);
        database.savePoint("c_gusano", worms);
        database.savePoint("c_oruga", caterpillars);
        database.savePoint("c_spider", spiders);

        int selected = LevelSelectScreen.getSelectedLevel();
        // The row id of level index i is i + 1, so the next level is row selected + 2.
        database.markLevelCompleted(selected + 2);

        // Thresholds apply to the totals, which include this level.
        if (spiders >= 100)
            database.markHachaUnlocked(1);
        // Axe 2 needs, on level index 0, exactly as many mouse kills in this level as map layer 6
        // holds objects.
        if (selected == 0 && mouseKills == level.getMap().getLayers().get(6).getObjects().getCount())
            database.markHachaUnlocked(2);
        if (mice >= 300)
            database.markHachaUnlocked(3);
        if (database.readLevelState(9) == 1)
            database.markHachaUnlocked(4);
        if (spiders >= 100 && caterpillars >= 100)
            database.markHachaUnlocked(5);
        // This closes the connection opened at the top of this method.
        database.close();
    }
}
