/*
 * Builds a level-selection menu on a scene2d Stage in a 4096×1920 world: a horizontal row of level
 * buttons with name labels, lock images over levels whose saved state is 0, two arrows that slide
 * the row, a play button and a back button. The arrows call scrollLevels, which moves the whole
 * row one slot and keeps levelOffset as the index of the button sitting at the horizontal center.
 * Play checks the saved state of that index; if it is unlocked, it stores the index in the static
 * selectedLevel and raises levelChosen. render then switches screens after drawing. Other screens
 * read or advance the choice through the static accessors.
 */
package app.level;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ibrajam.game.MainGame;
import database.GameDatabase;
import app.level2.LevelConfig;

public class LevelSelectScreen implements Screen {

    /**
     * Used only to switch screens; it is cast to MainGame whenever a new screen is built.
     */
    Game game;

    /**
     * Static, so the chosen index outlives this screen and is shared with whatever reads
     * getSelectedLevel.
     */
    private static int selectedLevel;
    /**
     * Set by the play listener and consumed in render, so the screen switch happens after the
     * stage has finished drawing that frame.
     */
    private boolean levelChosen;
    /**
     * Index of the level whose button is centered; scrollLevels keeps it between 0 and 14.
     */
    private int levelOffset;

    //Internal components
    private Image playButton;
    private Image[] levelButtons;
    private Image[] lockIcons;
    private Label[] levelLabels;
    private Image[] arrowButtons;
    private Image backButton;
    private Label messageLabel;
    private BitmapFont font;

    //Assets
    private Texture buttonTexture;
    private Texture backgroundTexture;
    private Texture arrowTexture;
    private Texture lockTexture, playTexture, backTexture;

    private Viewport viewport;
    private Stage stage;

    //Database for saving player progress
    private GameDatabase saveData;

    public LevelSelectScreen(Game game) {

        this.game = game;

        //Create viewport
        viewport = new FillViewport(4096,1920,new OrthographicCamera());
        stage = new Stage(viewport);
        // Routes touches to the stage so the listeners added in setupListeners receive them.
        Gdx.input.setInputProcessor(stage);
        saveData = new GameDatabase();

        //Initialize data
        levelChosen = false;
        // Index 0 is the left (back) arrow, index 1 the right (forward) arrow.
        arrowButtons = new Image[2];
        levelOffset = 0;

        //Load assets
        buttonTexture = new Texture("Externos/BootonH.png");
        backgroundTexture = new Texture("Externos/FondoMenu.png");
        arrowTexture = new Texture("Externos/flecha2.png");
        lockTexture = new Texture("Externos/helpMenu.png");

        // All three arrays share the length of levelMaps, and levelNames is indexed with the same
        // i, so it must be at least that long.
        levelButtons = new Image[LevelConfig.levelMaps.length];
        levelLabels = new Label[LevelConfig.levelMaps.length];
        lockIcons = new Image[LevelConfig.levelMaps.length];

        // Initialize level labels
        font = new BitmapFont(Gdx.files.internal("Externos/Font.fnt"));
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.GOLD);
        Image bgImage = new Image(backgroundTexture);
        bgImage.setSize(backgroundTexture.getWidth() * 3.2f,backgroundTexture.getHeight() * 3);
        //Play button
        playTexture = new Texture("Externos/borde.png");
        playButton = new Image(playTexture);
        playButton.setSize(buttonTexture.getWidth() * 3.1f, buttonTexture.getHeight() * 3.2f);
        // 2048 is half the world width, so this centers the button horizontally.
        playButton.setPosition(2048 - playButton.getWidth() / 2, 384);

        //Set buttons
        levelButtons[0] = new Image(buttonTexture);
        levelButtons[0].setSize(buttonTexture.getWidth() * 3, buttonTexture.getHeight() * 3);
        // Button 0 starts centered; every other button is chained from its x, so this fixes the
        // initial offset of 0.
        levelButtons[0].setPosition(2048 - levelButtons[0].getWidth() / 2, 408.51065f);

        arrowButtons[0] = new Image(arrowTexture);
        arrowButtons[0].setSize(600,300);
        // 960 is half the world height, so the left arrow is vertically centered.
        arrowButtons[0].setPosition(80, 960 - (arrowButtons[0].getHeight() / 2));

        arrowButtons[1] = new Image(arrowTexture);
        // The position uses the image's natural width because setSize comes later. rotateBy(180)
        // turns the image about its origin, which defaults to the bottom-left corner, so the arrow
        // extends left and down from this point.
        arrowButtons[1].setPosition(4096 - arrowButtons[1].getWidth() / 3, 1110);
        arrowButtons[1].rotateBy(180);
        arrowButtons[1].setSize(600,300);

        //Set horizontal offset between the rest
        for (int i = 1; i < LevelConfig.levelMaps.length; i++) {
            levelButtons[i] = new Image(buttonTexture);
            levelButtons[i].setSize(buttonTexture.getWidth() * 3, buttonTexture.getHeight() * 3);
            levelButtons[i].setPosition(levelButtons[i - 1].getX() + levelButtons[0].getWidth() * 1.2f, 480);
        }

        //Set level labels
        for (int i = 0; i < LevelConfig.levelMaps.length; i++) {
            levelLabels[i] = new Label(LevelConfig.levelNames[i], labelStyle);
            levelLabels[i].setFontScale(5);
            // The label starts a quarter of the button width in and a third of its height up from
            // the button's corner.
            levelLabels[i].setPosition(levelButtons[i].getX() + levelButtons[i].getWidth() / 4, levelButtons[i].getY() + levelButtons[i].getHeight() / 3);
        }

        //Set level locks
        for (int i = 0; i < LevelConfig.levelMaps.length; i++) {
            lockIcons[i] = new Image(lockTexture);
            // Every lock takes button 0's size, so it covers a whole button.
            lockIcons[i].setSize(levelButtons[0].getWidth(),levelButtons[0].getHeight());
        }

        // Not added to the stage here; the play listener adds it only when a locked level is
        // picked.
        messageLabel = new Label("",labelStyle);
        messageLabel.setFontScale(1);
        messageLabel.setPosition(1198, 320);

        //Set back button
        backTexture = new Texture("Externos/regresar.png");
        backButton = new Image(backTexture);
        backButton.setSize(256 , 128);
        backButton.setPosition(100, 1720);

        //Setup ui
        stage.addActor(bgImage);
        stage.addActor(backButton);

        for (int i = 0; i < LevelConfig.levelMaps.length; i++) {
            stage.addActor(levelButtons[i]);
        }

        for (int i = 0; i < LevelConfig.levelMaps.length; i++) {
            stage.addActor(levelLabels[i]);
        }

        // Called after buttons and labels are added because the stage draws in insertion order, so
        // the locks cover them. The play button and arrows are added afterwards and stay on top.
        refreshLockIcons(); //Add locks to buttons that have not been unlocked
        stage.addActor(playButton);
        stage.addActor(arrowButtons[0]);
        stage.addActor(arrowButtons[1]);

        setupListeners();
    }

    //Add lock icons over levels that are still locked
    private void refreshLockIcons() {
        for (int i = 0; i < LevelConfig.levelMaps.length; i++) {
            // A saved state of 0 means locked. Only those locks are added to the stage, though
            // scrolling repositions every lock.
            if(saveData.readLevelState(i) == 0) {
                lockIcons[i].setPosition(levelButtons[i].getX(), levelButtons[i].getY() - 20);
                stage.addActor(lockIcons[i]);
            }
        }
    }

    //Scroll level buttons one step left or right
    private void scrollLevels(boolean leftScroll) {
        //true: back towards the previous level
        if (leftScroll) {
            //Move all levels
            if (levelOffset > 0 && levelOffset <= 14) {
                // Moving button 0 one slot right and rechaining the rest centers the previous
                // level. For example, offset 3→2 shifts button 0 from 2048−w/2−3·1.2w to
                // 2048−w/2−2·1.2w, which places button 2 at the center.
                levelOffset--;
                levelButtons[0].setPosition(levelButtons[0].getX() + levelButtons[0].getWidth() * 1.2f, levelButtons[0].getY());
                lockIcons[0].setPosition(levelButtons[0].getX(), levelButtons[0].getY() - 20);
                for (int i = 1; i < LevelConfig.levelMaps.length; i++) {
                    // Each button takes button 0's y, so after any scroll the whole row shares
                    // that height.
                    levelButtons[i].setPosition(levelButtons[i - 1].getX() + levelButtons[0].getWidth() * 1.2f, levelButtons[0].getY());
                    lockIcons[i].setPosition(levelButtons[i].getX(), levelButtons[i].getY() - 20);
                }
                for (int i = 0; i < LevelConfig.levelMaps.length; i++) {
                    levelLabels[i].setPosition(levelButtons[i].getX() + levelButtons[i].getWidth() / 4, levelButtons[i].getY() + levelButtons[i].getHeight() / 3);
                }
            }
            //false: forwards to the next level
        } else {
            // The upper bound of 14 is fixed here rather than taken from levelMaps.length.
            if (levelOffset >= 0 && levelOffset < 14) {
                levelOffset++;
                // Shifting button 0 one slot left brings the next level's button to the center.
                levelButtons[0].setPosition(levelButtons[0].getX() - levelButtons[0].getWidth() * 1.2f, levelButtons[0].getY());
                lockIcons[0].setPosition(levelButtons[0].getX(), levelButtons[0].getY() - 20);
                for (int i = 1; i < LevelConfig.levelMaps.length; i++) {
                    levelButtons[i].setPosition(levelButtons[i - 1].getX() + levelButtons[0].getWidth() * 1.2f, levelButtons[0].getY());
                    lockIcons[i].setPosition(levelButtons[i].getX(), levelButtons[i].getY() - 20);
                }
                for (int i = 0; i < LevelConfig.levelMaps.length; i++) {
                    levelLabels[i].setPosition(levelButtons[i].getX() + levelButtons[i].getWidth() / 4, levelButtons[i].getY() + levelButtons[i].getHeight() / 3);
                }
            }
        }
    }

    //Determine currently selected level
    public static int getSelectedLevel() {
        return selectedLevel;
    }

    /**
     * Adds one to the shared index with no bound check against the number of levels.
     */
    public static void advanceSelectedLevel() {
        selectedLevel++;
    }

    //Open corresponding screen
    private void openSelectedLevel() {
        // Offset 0 opens the intro dialogue, which then opens the level, and every other offset
        // opens the level at once; the chosen index is carried separately in selectedLevel.
        if (levelOffset == 0)
            game.setScreen(new DialogueScreen((MainGame) game));
        else
            game.setScreen(new LevelScreen((MainGame) game));
        // Runs from render after setScreen, so this screen's stage and textures are freed once the
        // new screen has taken over.
        dispose();
    }

    /**
     * Frees the stage, every texture and the font, and closes the save database. The screen cannot
     * be drawn afterwards.
     */
    @Override
    public void dispose() {
        stage.dispose();
        buttonTexture.dispose();
        backgroundTexture.dispose();
        arrowTexture.dispose();
        lockTexture.dispose();
        playTexture.dispose();
        backTexture.dispose();
        font.dispose();
        saveData.close();
    }

    @Override
    public void hide() {

    }

    //Set interactive
    public void setupListeners() {
        // Returning true marks the touch as handled, so the stage keeps routing that touch's later
        // events to this listener.
        arrowButtons[0].addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                scrollLevels(true);
                messageLabel.setText("");
                return true;
            }
        });
        arrowButtons[1].addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                scrollLevels(false);
                messageLabel.setText("");
                return true;
            }
        });

        playButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only a saved state of 1 counts as unlocked; any other value shows the message
                // instead.
                if (saveData.readLevelState(levelOffset) == 1) {
                    levelChosen = true;
                    // The centered level becomes the selection, which render acts on next frame.
                    selectedLevel = levelOffset;
                } else {
                    messageLabel.setText("Debes seleccionar un nivel desbloqueado");
                    stage.addActor(messageLabel);
                }
                return true;
            }
        });
        backButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The back button switches screens immediately inside the listener rather than
                // waiting for render.
                game.setScreen(new MenuScreen((MainGame) game));
                dispose();
                return true;
            }
        });
    }

    public void updateLevels(float dt) {
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        updateLevels(delta);

        //Clear screen
        Gdx.gl.glClearColor(2, 1, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Draw menu
        stage.draw();

        //Check if screen should change
        if (levelChosen)
            openSelectedLevel();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {

    }
}
