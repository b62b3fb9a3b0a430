/*
 * Plays a timed, voiced cutscene before a level. The constructor loads every voice clip
 * synchronously and picks three full-screen images for the level chosen in LevelSelectScreen.
 * After that, each render call runs a small per-level state machine: update adds frame time to
 * stepTime once the first clip has started, and advance compares it with per-step thresholds,
 * layering in images and starting the next clip. The last step hands over to LevelScreen, or to
 * MenuScreen for level 15, and then disposes this screen; render stops drawing once it is no
 * longer the current screen.
 */
package app.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import com.ibrajam.game.MainGame;
import database.GameDatabase;

public class DialogueScreen implements Screen{
    private OrthographicCamera camera = null;
    private Viewport viewport = null;
    private Stage stage;
    private Music voice;
    int level;
    private float clipTime;
    /**
     * Position in the current level's script. advance moves it up by one on each transition and,
     * after leaving the screen, sets it past the last branch so that no later call matches
     * anything.
     */
    private int step;
    /**
     * Seconds since the current clip started. Each transition after the first sets it back to 0;
     * the first one finds it still at 0 because playing was false.
     */
    private float stepTime;
    /**
     * Stays false until the first clip starts, so time only counts from that moment.
     */
    private boolean playing;
    private GameDatabase settings;
    MainGame game;
    private Image[] images;
    private Texture backdrop;
    private Texture villain;
    private Texture sidekick;
    private AssetManager assets;

    public DialogueScreen(MainGame g) {
        game = g;
        camera = new OrthographicCamera();
        // The world is 4096 by 1920 and every image is sized to fill it. FillViewport keeps the
        // aspect ratio and crops the overflow instead of letterboxing.
        viewport = new FillViewport(4096,1920,camera);
        stage = new Stage(viewport);

        clipTime = 0;
        step = 0;
        stepTime = 0;
        playing = false;
        settings = new GameDatabase();

        assets= new AssetManager();
        assets.load("Audio/voses/voz1.ogg", Music.class);
        assets.load("Audio/voses/voz2.ogg", Music.class);
        assets.load("Audio/voses/voz3.ogg", Music.class);
        assets.load("Audio/voses/voz4.ogg", Music.class);
        assets.load("Audio/voses/voz5.ogg", Music.class);
        assets.load("Audio/voses/voz6.ogg", Music.class);
        assets.load("Audio/voses/voz7.ogg", Music.class);
        assets.load("Audio/voses/mantis3.ogg", Music.class);
        assets.load("Audio/voses/mantis4.ogg", Music.class);
        assets.load("Audio/voses/gus1.ogg", Music.class);
        assets.load("Audio/voses/gus2.ogg", Music.class);
        assets.load("Audio/voses/hcong1.ogg", Music.class);
        assets.load("Audio/voses/hcong2.ogg", Music.class);
        // Blocks until every clip is loaded, so advance can call assets.get straight away without
        // checking.
        assets.finishLoading();

        // Cargar imágenes específicas por nivel.
        level = LevelSelectScreen.getSelectedLevel();
        // These four levels are the only ones that get textures, and they are the same four cases
        // advance scripts.
        if(level == 0) {
            backdrop = new Texture("Externos/01Casa.png");
            villain = new Texture("Externos/02Villano.png");
            sidekick = new Texture("Externos/03Castor.png");
        } else if(level == 5) {
            backdrop = new Texture("Externos/mantis.png");
            villain = new Texture("Externos/personaje.png");
            sidekick = new Texture("Externos/mantis.png");
        } else if(level == 10) {
            backdrop = new Texture("Externos/gus.png");
            villain = new Texture("Externos/personaje.png");
            sidekick = new Texture("Externos/gus.png");
        } else if(level == 15) {
            backdrop = new Texture("Externos/hcong.png");
            villain = new Texture("Externos/personaje.png");
            sidekick = new Texture("Externos/hcong.png");
        }
        // All three images share the same full-world bounds, so each one added later covers the
        // earlier ones. Only the backdrop is on the stage at first; advance adds the others as the
        // dialogue goes on.
        images = new Image[3];
        images[0] = new Image(backdrop);
        images[0].setBounds(0, 0, 4096, 1920);
        images[0].setPosition(0, 0);
        images[1] = new Image(villain);
        images[1].setBounds(0, 0, 4096, 1920);
        images[1].setPosition(0, 0);
        images[2] = new Image(sidekick);
        images[2].setBounds(0, 0, 4096, 1920);
        images[2].setPosition(0, 0);

        stage.addActor(images[0]);
    }

    @Override
    public void show() {
    }

    /**
     * Each call runs at most one branch. Step 0 fires on the first frame, and every later step
     * waits until stepTime goes past its threshold, which is counted from the start of the
     * previous clip. For example, in level 0 with stepTime 8.7 nothing happens; on the first frame
     * where it passes 8.7, the villain image appears and the second clip starts.
     */
    private void advance() {
        switch (level) {
            case 0:
                if(step == 0) {
                    voice = assets.get("Audio/voses/voz1.ogg");
                    voice.play();
                    // The volume is read from settings each time a clip starts, so a change takes
                    // effect from the next clip onward.
                    voice.setVolume(settings.readSoundVolume());
                    step = 1;
                    playing = true;
                } else if(step == 1 && stepTime > 8.7) {
                    stage.addActor(images[1]);
                    voice = assets.get("Audio/voses/voz2.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 2;
                    stepTime = 0;
                } else if(step == 2 && stepTime > 11.5) {
                    stage.addActor(images[2]);
                    voice = assets.get("Audio/voses/voz3.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 3;
                    stepTime = 0;
                } else if(step == 3 && stepTime > 5.5) {
                    // Only the level 0 dialogue unlocks an achievement, through the static
                    // gameServices on MainGame.
                    MainGame.gameServices.unlockAchievement("CgkIsPq5vKAGEAIQAQ");
                    voice.stop();
                    // The next screen is set before disposing, so render sees that this screen is
                    // no longer current and returns without drawing anything disposed. Setting
                    // step to 4 afterwards leaves no branch that can match.
                    game.setScreen(new LevelScreen(game));
                    dispose();
                    step = 4;
                }
                break;
            case 5:
                if(step == 0) {
                    voice = assets.get("Audio/voses/mantis3.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 1;
                    playing = true;
                } else if(step == 1 && stepTime > 4.5) {
                    stage.addActor(images[1]);
                    voice = assets.get("Audio/voses/voz4.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 2;
                    stepTime = 0;
                } else if(step == 2 && stepTime > 4.0f) {
                    stage.addActor(images[2]);
                    voice = assets.get("Audio/voses/mantis4.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 3;
                    stepTime = 0;
                } else if(step == 3 && stepTime > 4.5) {
                    voice.stop();
                    game.setScreen(new LevelScreen(game));
                    dispose();
                    step = 4;
                }
                break;
            case 10:
                if(step == 0) {
                    voice = assets.get("Audio/voses/gus1.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 1;
                    playing = true;
                } else if(step == 1 && stepTime > 5.5) {
                    stage.addActor(images[1]);
                    voice = assets.get("Audio/voses/voz5.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 2;
                    stepTime = 0;
                } else if(step == 2 && stepTime > 4.5) {
                    stage.addActor(images[0]);
                    voice = assets.get("Audio/voses/gus2.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 3;
                    stepTime = 0;
                } else if(step == 3 && stepTime > 15.5) {
                    voice.stop();
                    game.setScreen(new LevelScreen(game));
                    dispose();
                    step = 4;
                }
                break;
            case 15:
                if(step == 0) {
                    voice = assets.get("Audio/voses/hcong1.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 1;
                    playing = true;
                } else if(step == 1 && stepTime > 6.5) {
                    stage.addActor(images[1]);
                    voice = assets.get("Audio/voses/voz6.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 2;
                    stepTime = 0;
                } else if(step == 2 && stepTime > 4.2) {
                    stage.addActor(images[2]);
                    voice = assets.get("Audio/voses/hcong2.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 3;
                    stepTime = 0;
                } else if(step == 3 && stepTime > 10.5) {
                    // Level 15 has one more step than the others: images[2] is added again and a
                    // fifth clip plays.
                    stage.addActor(images[2]);
                    voice = assets.get("Audio/voses/voz7.ogg");
                    voice.play();
                    voice.setVolume(settings.readSoundVolume());
                    step = 4;
                    stepTime = 0;
                } else if(step == 4 && stepTime > 20.2) {
                    voice.stop();
                    // Level 15's dialogue ends at the main menu instead of starting gameplay.
                    game.setScreen(new MenuScreen(game));
                    dispose();
                    step = 5;
                }
                break;
        }
    }

    /**
     * Time is only added while playing, and advance runs afterwards, so the threshold checks use
     * the time that includes this frame.
     */
    public void update(float delta) {
        if (playing)
            stepTime += delta;

        advance();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void render(float delta) {
        update(delta);
        // The last step switches screens and disposes this one, so that frame draws nothing.
        if (game.getScreen() != this) return;
        Gdx.gl.glClearColor( 2, 1, 0, 1 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Only the viewport is updated; the stage shares it, so the images scale along with it.
        viewport.update(width,height);
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // voice.dispose releases the clip that played last, and the AssetManager all the others.
        backdrop.dispose();
        villain.dispose();
        sidekick.dispose();
        voice.dispose();
        assets.dispose();
        stage.dispose();
    }

}
