/*
 * Runs one playable level. The constructor loads the selected level's tiled map, builds a Box2D
 * world with downward gravity, creates the player and, through LevelLoader, the enemies and
 * collectibles, sets up the HUD, touch controls and menus, and starts looping music. Each render
 * calls update, which reads the controls, steps physics, updates the player and every entity
 * group, then clamps the camera and player to the map and sends input to the pause menu, controls
 * or end menu. render then draws the map, the sprites and one active stage, and at the end leaves
 * the level on return-to-menu, restart or game over, disposing this screen. One world unit equals
 * 500 map pixels.
 */
package app.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Iterator;

import app.enemies.BaseEnemy;
import app.enemies.BasePhysicsSprite;
import app.enemies.CaterpillarEnemy;
import app.enemies.PhysicsSprite;
import effects.Effect;
import app.screens.GameHud;
import app.screens.LevelEndScreen;
import app.screens.PauseMenu;
import com.ibrajam.game.MainGame;
import database.GameDatabase;
import game.entities.Player;
import app.level2.CollisionListener;
import app.level2.Hud;
import app.level2.LevelConfig;
import app.level2.LevelLoader;

/**
 * Esta clase ensambla todo el nivel: crea el mundo físico de Box2D,
 * carga el mapa, instancia al jugador y a los enemigos, dibuja todo
 * cada frame y maneja las condiciones de victoria o derrota.
 *
 * Implementa la interfaz Screen de LibGDX, lo que significa que
 * el framework de LibGDX la reconoce como una "pantalla" del juego
 * y sabe cuándo llamarla para mostrarla, actualizarla y destruirla.
 */
public class LevelScreen implements Screen {
    private OrthographicCamera camera = null;
    private Viewport viewport = null;
    /**
     * This class only reads the flag. While it is true, update reads the music volume again every
     * frame.
     */
    public static boolean volumeChanged; // señal para refrescar el volumen de la música
    private Music music;
    private GameDatabase database;
    private MainGame game;
    private GameHud hud;
    public TextureAtlas atlas;
    private TiledMap map;
    private MapProperties mapProperties;
    /* Variables de tamanios propios del mapa */
    private final int tileWidth, width, height;
    private World world;
    private Box2DDebugRenderer debugRenderer;
    private OrthogonalTiledMapRenderer mapRenderer;

    private Player player; // personaje
    private LevelLoader entities;
    private Hud controls;
    private PauseMenu pauseMenu;
    private LevelEndScreen menu;
    private boolean paused;
    private boolean stopRight;
    private boolean stopLeft;
    private boolean levelEnded;
    /**
     * Makes sure saveKillCounts runs only once, on the first frame drawn after the level ends.
     */
    private boolean menuShown;
    private boolean returnToMenu;
    /**
     * Records whether the pause menu currently has input, so the input processor is swapped only
     * when paused changes.
     */
    private boolean menuInput;
    private boolean restart;
    private AssetManager assets;
    private TmxMapLoader mapLoader;
    private String mapPath;

    public LevelScreen(MainGame g) {
        game = g;
        camera = new OrthographicCamera();
        // 8.192 by 3.84 units is 4096 by 1920 pixels at 500 pixels per unit, which matches the
        // renderer scale of 1/500f.
        viewport = new FitViewport(8.192f, 3.84f, camera);
        hud = new GameHud(g.batch);
        controls = new Hud(g.batch, this);
        database = new GameDatabase();
        menu = new LevelEndScreen(g, this);
        atlas = new TextureAtlas("Personajes/hachas.pac");
        mapLoader = new TmxMapLoader();
        // The selected level indexes LevelConfig.levelMaps. mapPath is then compared by string to
        // pick the boss-map camera, the end rule and the music.
        mapPath = LevelConfig.levelMaps[LevelSelectScreen.getSelectedLevel()];
        map = mapLoader.load(mapPath);
        mapProperties = map.getProperties();
        mapRenderer = new OrthogonalTiledMapRenderer(map, 1 / 500f);
        camera.position.set(viewport.getWorldWidth() / 2, viewport.getWorldHeight() / 2, 0);
        width = mapProperties.get("width", Integer.class);
        height = mapProperties.get("height", Integer.class);
        tileWidth = mapProperties.get("tilewidth", Integer.class);
        paused = false;
        stopRight = false;
        stopLeft = false;
        levelEnded = false;
        menuInput = false;
        returnToMenu = false;
        restart = false;
        menuShown = false;
        // Gravity is 10 units per second squared downward, and bodies are allowed to sleep.
        world = new World(new Vector2(0, -10), true);
        debugRenderer = new Box2DDebugRenderer();

        player = new Player(this, hud, database);

        world.setContactListener(new CollisionListener());
        entities = new LevelLoader(this, database);
        pauseMenu = new PauseMenu(g.batch, database, this);
        assets = new AssetManager();
        assets.load("Audio/musica/musicalvl1.ogg", Music.class);
        assets.load("Audio/musica/musicalvl2.ogg", Music.class);
        // Loading has to finish before playMusic, because that method fetches the track with
        // assets.get.
        assets.finishLoading();
        playMusic();
    }

    @Override
    public void show() {
    }

    /**
     * The camera is reset to the left and bottom view edges every frame and then follows the
     * player. For example, a map 100 tiles wide with 64-pixel tiles is 12.8 units wide: the player
     * is stopped at 0.02 and at 12.38, and the camera follows at x + 1.5 once the player passes
     * 2.5.
     */
    private void updateCameraAndInput() {
        camera.position.x = 4f;
        camera.position.y = 1.92f;
        // Zeroing the x velocity stops the player at the edge, and stopLeft or stopRight blocks
        // any further push that way in handleInput.
        if (player.body.getPosition().x < .02f) {
            stopLeft = true;
            player.body.setLinearVelocity(0, player.body.getLinearVelocity().y);
        } else if (player.body.getPosition().x > (width * tileWidth) / 500f - .42f) {
            stopRight = true;
            player.body.setLinearVelocity(0, player.body.getLinearVelocity().y);
        } else {
            stopRight = false;
            stopLeft = false;
        }
        if (player.body.getPosition().x > 2.5f) {
            camera.position.x = player.body.getPosition().x + 1.5f;
            // Boss maps lock the camera on the final arena. With the 12.8-unit map, once the
            // player passes 4.6 the camera sits at 8.652 and the player is kept between 4.62 and
            // 12.38. On mapa15 the lock is released once the level has ended.
            if (mapPath.equals("Mapa1/mapa5.tmx") || mapPath.equals("Mapa1/mapa10.tmx") || (mapPath.equals("Mapa1/mapa15.tmx") && !levelEnded)) {
                if (player.body.getPosition().x >(width * tileWidth) / 500f - 8.2f) {
                    camera.position.x = (width * tileWidth) / 500f - 4.148f;
                    if (player.body.getPosition().x < (width * tileWidth) / 500f - 8.18f) {
                        stopLeft = true;
                        player.body.setLinearVelocity(0, player.body.getLinearVelocity().y);
                    } else if (player.body.getPosition().x > (width * tileWidth) / 500f - .42f) {
                        stopRight = true;
                        player.body.setLinearVelocity(0, player.body.getLinearVelocity().y);
                    } else {
                        stopRight = false;
                        stopLeft = false;
                    }
                }
            } else {
                // Other maps only stop the camera from scrolling past the right end. With the
                // 12.8-unit map it stops at 8.652 once the player passes 7.236.
                if (player.body.getPosition().x > (width * tileWidth) / 500f - 5.564f) {
                    camera.position.x = (width * tileWidth) / 500f - 4.148f;
                }
            }
        }
        // Vertical follow begins above half the view height (1.92), and the top is capped at the
        // map height minus 1.92 so the view never shows anything above the map.
        if (player.body.getPosition().y > 1.92f) {
            camera.position.y = player.body.getPosition().y;
            if (player.body.getPosition().y > (height * tileWidth / 500f) - 1.92f) {
                camera.position.y = (height * tileWidth / 500f) - 1.92f;
            }
        }
        if (paused && !menuInput) {
            Gdx.input.setInputProcessor(pauseMenu.stage);
            menuInput = true;
        } else if (!paused && menuInput) {
            Gdx.input.setInputProcessor(controls.stage);
            menuInput = false;
        } else if (levelEnded) {
            Gdx.input.setInputProcessor(menu.stage);
        }
        // Non-boss maps end at width * (tileWidth - 4) / 500: with 100 tiles of 64 pixels that is
        // x of 12.0 or more. Boss maps never end here; for them only setLevelEnded sets the flag.
        if (player.body.getPosition().x >= ((width * (tileWidth - 4)) / 500f) && !mapPath.equals("Mapa1/mapa5.tmx") && !mapPath.equals("Mapa1/mapa10.tmx") && !mapPath.equals("Mapa1/mapa15.tmx") && !levelEnded)
            levelEnded = true;
    }

    /**
     * Obtiene los movimientos de los enemigos.
     *
     * @param delta tiempo transcurrido desde el último cuadro
     */
    private void updateEntities(float delta) {
        // Each group's bodies are switched on when they come within 7 units ahead of the player or
        // 4 behind. Nothing here switches them off again, so an enemy stays awake once it has been
        // woken.
        for (BasePhysicsSprite crawler : entities.getCrawlers()) {
            crawler.update(delta);
            if (crawler.getX() < player.getX() + 7 && crawler.getX() > player.getX() - 4) crawler.body.setActive(true);
        }

        for (BasePhysicsSprite worm : entities.getWorms()) {
            worm.update(delta);
            if (worm.getX() < player.getX() + 7 && worm.getX() > player.getX() - 4) worm.body.setActive(true);
        }

        for (Iterator<CaterpillarEnemy> iterator = entities.getCaterpillars().iterator(); iterator.hasNext(); ) {
            CaterpillarEnemy c = iterator.next();
            c.update(delta);
            // The removed caterpillar leaves the array through the iterator, so the next one is still
            // updated, and it is neither woken nor asked to shoot.
            if (c.isRemoved()) {
                iterator.remove();
                continue;
            }
            if (c.getX() < player.getX() + 7 && c.getX() > player.getX() - 4) c.body.setActive(true);
            // Caterpillars shoot only within 4 units on either side, a narrower band than the one that
            // wakes them.
            if (c.getX() < player.getX() + 4 && c.getX() > player.getX() - 4) c.tryShoot(player.getX());
        }
        for (PhysicsSprite spider : entities.getSpiders()) {
            spider.update(delta);
            if (spider.getX() < player.getX() + 7 && spider.getX() > player.getX() - 4) spider.body.setActive(true);
            // Spiders get the map height in pixels here, not in world units.
            if (spider.body.isActive()) spider.think(player.getX(), player.getY(), height * tileWidth);
        }
        for (BaseEnemy mantis : entities.getMantises()) {
            mantis.update(delta);
            // The three bosses wake at only 3 units ahead, closer than the other enemies.
            if (mantis.getX() < player.getX() + 3 && mantis.getX() > player.getX() - 4) mantis.body.setActive(true);
            // Bosses aim only while awake, and each one gets the player's current position every
            // frame.
            if (mantis.body.isActive()) mantis.setTarget(player.getX(), player.getY());
        }
        for (BaseEnemy gus : entities.getGusBosses()) {
            gus.update(delta);
            if (gus.getX() < player.getX() + 3 && gus.getX() > player.getX() - 4) gus.body.setActive(true);
            if (gus.body.isActive()) gus.setTarget(player.getX(), player.getY());
        }
        for (BaseEnemy hcong : entities.getHcongEnemies()) {
            hcong.update(delta);
            if (hcong.getX() < player.getX() + 3 && hcong.getX() > player.getX() - 4) hcong.body.setActive(true);
            if (hcong.body.isActive()) hcong.setTarget(player.getX(), player.getY());
        }
        for (Effect collectible : entities.getCollectibles()) {
            collectible.update(delta);
        }

    }

    /**
     * The three boss maps play the second track and all other maps the first; either one loops at
     * the stored music volume.
     */
    private void playMusic() {
        if (mapPath.equals("Mapa1/mapa5.tmx") || mapPath.equals("Mapa1/mapa10.tmx") || mapPath.equals("Mapa1/mapa15.tmx")) music = assets.get("Audio/musica/musicalvl2.ogg");
        else music = assets.get("Audio/musica/musicalvl1.ogg");
        music.setLooping(true);
        music.setVolume(database.readMusicVolume());
        music.play();
    }

    public boolean isGameOver() {
        // True once the player has been dead for more than one second; render then leaves the
        // level.
        return player.isDead() && player.getStateTime() > 1f;
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    @Override
    public void dispose() {
        map.dispose();
        mapRenderer.dispose();
        world.dispose();
        debugRenderer.dispose();
        hud.dispose();
        controls.dispose();
        music.dispose();
        assets.dispose();
        atlas.dispose();
        pauseMenu.dispose();
        menu.stage.dispose();
        player.dispose();
        entities.dispose();
    }

    public TiledMap getMap() {
        return map;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Called from update every frame, including frames where delta is 0, so input is still read
     * while paused or after the level has ended.
     */
    public void handleInput(float delta) {
        if (controls.isPressedUp()) {
            player.jump();
        }
        // Each frame the right control is held adds an impulse of getPower() / 4.5, for example 1
        // when power is 4.5. This happens only while x speed is at most 1.5 and the right edge has
        // not stopped the player.
        if (controls.isPressedRight() && player.body.getLinearVelocity().x <= 1.5 && stopRight != true) {
            player.body.applyLinearImpulse(new Vector2(controls.getPower() / 4.5f, 0), player.body.getWorldCenter(), true);
        }

        if (controls.isPressedLeft() && player.body.getLinearVelocity().x >= -1.5 && stopLeft != true) {
            player.body.applyLinearImpulse(new Vector2(controls.getPower() / 4.5f, 0), player.body.getWorldCenter(), true);
        }
        if (controls.isThrowing()) player.throwAxe();
    }

    @Override
    public void hide() {
    }

    /**
     * These setters and requestRestart are the only ways other classes change these flags. render
     * acts on the return and restart flags at the end of the frame that follows.
     */
    public void setLevelEnded(boolean b) {
        levelEnded = b;
    }

    public void setReturnToMenu(boolean b) {
        returnToMenu = b;
    }

    public void setPaused(boolean b) {
        paused = b;
    }

    public void requestRestart() {
        restart = true;
    }

    //Actualiza el mundo fisico de Box2D modificando la cantidad de cuadros por segundos de desarrolo
    public void update(float delta) {
        handleInput(delta);
        // While running, physics moves a fixed 1/60 s per frame whatever delta is, so the
        // simulation speed follows the frame rate.
        if (!levelEnded && !paused) world.step(1 / 60f, 6, 2);
        else world.step(delta, 6, 2); // si el nivel termino o el juego se pauso, simular sin tiempo (delta de 0)
        //actualiza la animacion y las posiciones tanto del mundo, enemigos, del personajes
        player.update(delta);
        updateEntities(delta);
        updateCameraAndInput(); //actualiza la camara
        camera.update(); //Actualiza la matriz de la camara
        mapRenderer.setView(camera);
        if (volumeChanged) music.setVolume(database.readMusicVolume());
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void render(float delta) {
        // Si el nivel terminó o el juego está en pausa, la simulación se detiene
        update((levelEnded || paused) ? 0 : delta);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Drawing order is the map first, then every sprite with the world camera, then the HUD,
        // then exactly one control or menu stage on top.
        mapRenderer.render(); // Renderiza el mapa

        // draw the physics-based player sprite
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        player.draw(game.batch);
        for (BasePhysicsSprite crawler : entities.getCrawlers()) {
            crawler.draw(game.batch);
        }
        for (BasePhysicsSprite worm : entities.getWorms()) {
            worm.draw(game.batch);
        }
        for (CaterpillarEnemy caterpillar : entities.getCaterpillars()) {
            caterpillar.draw(game.batch);
        }
        for (PhysicsSprite spider : entities.getSpiders()) {
            spider.draw(game.batch);
        }
        for (Effect collectible : entities.getCollectibles()) {
            collectible.draw(game.batch);
        }
        for (BaseEnemy mantis : entities.getMantises()) {
            mantis.draw(game.batch);
        }
        for (BaseEnemy gus : entities.getGusBosses()) {
            gus.draw(game.batch);
        }
        for (BaseEnemy hcong : entities.getHcongEnemies()) {
            hcong.draw(game.batch);
        }
        game.batch.end();
        game.batch.setProjectionMatrix(hud.stage.getCamera().combined);
        hud.stage.draw();
        Stage active = null;
        // Once the level has ended, the end menu wins over the pause menu; otherwise the pause
        // menu replaces the touch controls while paused.
        if (paused && !levelEnded) {
            game.batch.setProjectionMatrix(pauseMenu.stage.getCamera().combined);
            active = pauseMenu.stage;
        } else if (!levelEnded) {
            game.batch.setProjectionMatrix(controls.stage.getCamera().combined);
            active = controls.stage;
        } else { // el nivel termino: mostrar el menu de fin en lugar de los controles del jugador
            if (!menuShown) {
                menu.saveKillCounts();
                menuShown = true;
            }
            game.batch.setProjectionMatrix(menu.stage.getCamera().combined);
            active = menu.stage;
        }
        active.draw();
        // Each exit path swaps the screen before disposing this one, and render returns after it,
        // so the level is disposed once.
        if (returnToMenu) {
            game.setScreen(new MenuScreen(game));
            dispose();
            return;
        }

        if (restart) {
            game.setScreen(new LevelScreen(game));
            dispose();
            return;
        }

        // Game over stops the player and blocks both directions before disposing. No return is
        // needed because nothing follows in render.
        if (isGameOver()) {
            game.setScreen(new MenuScreen(game));
            player.body.setLinearVelocity(0, 0);
            stopRight = true;
            stopLeft = true;
            dispose();
        }

    }

    @Override
    public void resize(int width, int height) {
        // The world size stays fixed at 8.192 by 3.84 units; only the screen mapping and any
        // letterbox bars change.
        viewport.update(width, height);
    }
}
