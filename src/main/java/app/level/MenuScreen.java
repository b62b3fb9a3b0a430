/*
 * Runs the main menu: three UI objects, each with its own stage, share one screen, and the static
 * nextScreen string, set from elsewhere through setNextScreen, decides which extra UI is drawn and
 * which stage gets input. Each frame, updateMusic applies any saved volume change flagged through
 * volumeChanged, then calls show to route input. render draws the background with its own camera,
 * then the main menu stage, then either the settings or credits stage on top, or it replaces
 * itself with the level or weapon selection screen and disposes.
 */
package app.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ibrajam.game.MainGame;
import database.GameDatabase;
import app.screens.CreditsScreen;
import app.screens.HelpMenu;
import app.screens.MainMenu;
import app.screens.SessionScreen;

public class MenuScreen implements Screen{

    private MainGame game;
    private OrthographicCamera camera;
    private Viewport viewport;
    private TextureAtlas atlas;
    private Texture background;
    /**
     * Public static flag; other code sets it after storing a new volume, and updateMusic rereads
     * the volume and clears it.
     */
    public static boolean volumeChanged;
    /**
     * Static and reassigned by each constructor, so getFont returns null until the first
     * MenuScreen is built.
     */
    private static BitmapFont font = null;

    private MainMenu mainUi;
    private HelpMenu settingsUi;
    private CreditsScreen infoUi;

    /**
     * Static and reset to "Default" in the constructor, so a new menu always starts on the main
     * UI.
     */
    private static String nextScreen;
    private GameDatabase saveData;

    private Music music;
    private SessionScreen overlay;
    private AssetManager assets;



    public MenuScreen(MainGame game) {
        this.game = game;

        // Create and configure world camera (maintain aspect ratio)
        camera = new OrthographicCamera();
        viewport = new FillViewport(4096, 1920, camera);
        atlas = new TextureAtlas("Personajes/hachas.pac");
        nextScreen = "Default";
        font = new BitmapFont(Gdx.files.internal("Externos/Font.fnt"));
        background = new Texture("Externos/FondoMenu.png");
        saveData = new GameDatabase();
        // Runs before HelpMenu receives saveData and before the music volume is read from it.
        saveData.initializeSchema();
        overlay=new SessionScreen();
        assets = new AssetManager();
        assets.load("Audio/musica/fondo.ogg", Music.class);
        // Blocks until the music is loaded, so the get call below cannot fail for an unloaded
        // asset.
        assets.finishLoading();
        mainUi = new MainMenu();
        settingsUi = new HelpMenu(game.batch,saveData);
        infoUi = new CreditsScreen(game.batch);
        // Centering the camera on the world makes the world rectangle from (0,0) to (4096,1920)
        // fill the view.
        camera.position.set(viewport.getWorldWidth() / 2, viewport.getWorldHeight() / 2, 0);

        //Load and play background tunes
        music = assets.get("Audio/musica/fondo.ogg", Music.class);
        music.setLooping(true);
        music.play();
        music.setVolume(saveData.readMusicVolume());
    }

    public static BitmapFont getFont() {
        return font;
    }

    public static void setNextScreen(String to) {
        nextScreen = to;
    }


    public void updateMusic(float dt) {
        if(volumeChanged) {
            music.setVolume(saveData.readMusicVolume());
            volumeChanged = false;
        }
        // Called every frame, so the input processor follows nextScreen as soon as it changes.
        show();
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {
        // Screen names are compared by reference
        if (nextScreen == "Config") {
            Gdx.input.setInputProcessor(settingsUi.stage);
        } else if (nextScreen == "Info") {
            Gdx.input.setInputProcessor(infoUi.stage);
        } else {
            Gdx.input.setInputProcessor(mainUi.stage);
        }

    }

    @Override
    public void render(float delta) {

        updateMusic(delta);

        //Clear screen
        Gdx.gl.glClearColor(1, 1, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        // Draw background texture
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        // The background stretches over the whole world area, whatever the texture's own size.
        game.batch.draw(background, 0, 0, viewport.getWorldWidth(), viewport.getWorldHeight());
        game.batch.end();

        // Draw main menu
        game.batch.setProjectionMatrix(mainUi.stage.getCamera().combined);
        // The main menu is always drawn first, so the settings or credits stage appears over it.
        mainUi.stage.draw();

        // switch 2nd user interfaces
        if (nextScreen == "Config") {
            game.batch.setProjectionMatrix(settingsUi.stage.getCamera().combined);
            settingsUi.stage.draw();
        } else if (nextScreen == "Niveles") {
            // LevelSelectScreen's constructor takes over the input processor; this screen is then
            // disposed and not drawn again.
            game.setScreen(new LevelSelectScreen(game));
            dispose();
        } else if (nextScreen == "Hachas") {
            game.setScreen(new WeaponSelectScreen(game));
            dispose();
        } else if (nextScreen == "Info") {
            game.batch.setProjectionMatrix(infoUi.stage.getCamera().combined);
            infoUi.stage.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Only the background viewport is updated; the UI stages keep their own viewports.
        viewport.update(width,height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        background.dispose();
        background.dispose();
        settingsUi.dispose();
        mainUi.dispose();
        atlas.dispose();
        music.dispose();
        assets.dispose();
        saveData.close();
    }
}
