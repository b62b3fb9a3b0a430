/*
 * The constructor builds the whole stage on a 4096 by 1920 fill viewport and sends input to it at
 * once. Because of this, show stays empty and render only clears and draws. Each axe's locked
 * state is read from the save data once, when the screen is built. Touching an unlocked axe writes
 * the choice and moves the gold label under it. The back button opens the menu and then frees this
 * screen's textures, atlas, font and stage, and closes its database.
 */
package app.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.level2.AxeInfo;
import com.ibrajam.game.MainGame;
import database.GameDatabase;

/**
 * Axe choice: the five axes that have an unlock hint. An unlocked one is chosen by touching it
 * and thrown from then on; a locked one shows its hint instead. The chosen axe is marked.
 */
public class WeaponSelectScreen implements Screen {
    private MainGame game;
    private Viewport viewport;
    private Stage stage;
    private GameDatabase saveData;
    private TextureAtlas atlas;
    private Texture backgroundTexture;
    private Texture lockTexture;
    private Texture backTexture;
    private BitmapFont font;
    private Image[] axes;
    private Label chosenLabel;
    private Label messageLabel;

    public WeaponSelectScreen(MainGame game) {
        this.game = game;
        viewport = new FillViewport(4096, 1920, new OrthographicCamera());
        stage = new Stage(viewport);
        // Input goes to this stage from construction on, not from show.
        Gdx.input.setInputProcessor(stage);
        saveData = new GameDatabase();

        atlas = new TextureAtlas("Personajes/hachas.pac");
        backgroundTexture = new Texture("Externos/FondoMenu.png");
        lockTexture = new Texture("Externos/helpMenu.png");
        backTexture = new Texture("Externos/regresar.png");
        font = new BitmapFont(Gdx.files.internal("Externos/Font.fnt"));
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.GOLD);

        Image background = new Image(backgroundTexture);
        background.setSize(4096, 1920);
        stage.addActor(background);

        messageLabel = new Label("", labelStyle);
        messageLabel.setFontScale(2.5f);
        messageLabel.setPosition(600, 400);
        chosenLabel = new Label("Elegida", labelStyle);
        chosenLabel.setFontScale(3);

        // unlockHints has five entries, so only the first five axe names are offered.
        axes = new Image[AxeInfo.unlockHints.length];
        for (int i = 0; i < axes.length; i++) {
            final int index = i;
            axes[i] = new Image(atlas.findRegion(AxeInfo.axeNames[i]));
            axes[i].setSize(400, 400);
            // Axes sit 700 apart from x 448: axe 0 at 448 and axe 4 at 3248, whose right edge at
            // 3648 stays inside the 4096 width.
            axes[i].setPosition(448 + i * 700, 760);
            stage.addActor(axes[i]);
            // Only a stored state of exactly 1 counts as unlocked; any other value puts the lock
            // over the axe.
            final boolean unlocked = saveData.readHachaState(i) == 1;
            if (!unlocked) {
                Image lock = new Image(lockTexture);
                lock.setBounds(axes[i].getX(), axes[i].getY(), 400, 400);
                lock.getColor().a = 0.6f;
                // The lock covers the axe at 60% opacity and ignores touches, so a touch falls
                // through to the axe's listener, which shows the hint.
                lock.setTouchable(Touchable.disabled);
                stage.addActor(lock);
            }
            axes[i].addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // This flag was captured when the screen was built, so it does not follow
                    // later changes to the save data.
                    if (unlocked) {
                        saveData.saveSelectedAxe(index);
                        markChosen(index);
                        messageLabel.setText("");
                    } else {
                        messageLabel.setText(AxeInfo.unlockHints[index]);
                    }
                    // Returning true keeps the touch on this actor.
                    return true;
                }
            });
        }
        // Places the label before it is added, so it appears under the saved axe from the first
        // frame.
        markChosen(saveData.readSelectedAxe());
        stage.addActor(chosenLabel);
        stage.addActor(messageLabel);

        Image backButton = new Image(backTexture);
        backButton.setSize(256, 128);
        backButton.setPosition(400, 1720);
        backButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The menu is set first; dispose then frees the stage and atlas these images draw
                // from, so this screen must not render again.
                game.setScreen(new MenuScreen(game));
                dispose();
                return true;
            }
        });
        stage.addActor(backButton);
    }

    private void markChosen(int index) {
        // A choice outside the five offered axes is left unmarked.
        chosenLabel.setVisible(index < axes.length);
        // The label sits 60 right of and 200 below the axe's corner: under axe 1 that is (1208,
        // 560).
        if (index < axes.length)
            chosenLabel.setPosition(axes[index].getX() + 60, axes[index].getY() - 200);
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The viewport scales the 4096 by 1920 space to fill the window and crops what doesn't fit
        // the window's shape.
        viewport.update(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Frees everything the constructor created and closes the save data the listeners write
        // to.
        stage.dispose();
        atlas.dispose();
        backgroundTexture.dispose();
        lockTexture.dispose();
        backTexture.dispose();
        font.dispose();
        saveData.close();
    }
}
