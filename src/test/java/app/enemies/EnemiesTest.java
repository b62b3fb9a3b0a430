/*
 * Plays levels frame by frame to check how enemies, bosses and fruit react to the hero. Each test
 * calls start with a level index and places the hero next to one enemy by setting its body's
 * transform. It then holds the throw button or lets the bodies touch. Private state such as
 * removed flags, projectile lists and lives is read by name through Headless.field. Time advances
 * with play, or with 1/60 s render calls in loops that stop once the awaited state appears.
 */
package app.enemies;

import static com.ibrajam.game.Headless.field;
import static com.ibrajam.game.Headless.newGame;
import static com.ibrajam.game.Headless.play;
import static com.ibrajam.game.Headless.setField;
import static com.ibrajam.game.Headless.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.ibrajam.game.MainGame;

import org.junit.Test;

import app.level.LevelScreen;
import app.level.LevelSelectScreen;
import app.level2.LevelLoader;
import app.screens.GameHud;
import app.screens.LevelEndScreen;
import effects.Collectible;
import enemies.Crawler;
import game.entities.Axe;
import game.entities.Player;

public class EnemiesTest {
    private MainGame game;
    private LevelScreen level;
    private Player hero;
    private LevelLoader loaded;

    /**
     * The index goes into LevelSelectScreen's static selectedLevel before the LevelScreen is
     * built, which is how each test picks its map and enemies. The hero and loaded entities are
     * then taken from the screen's private fields for the helpers below.
     */
    private void start(int index) {
        game = newGame();
        setField(LevelSelectScreen.class, "selectedLevel", index);
        level = new LevelScreen(game);
        game.setScreen(level);
        hero = field(level, "player");
        loaded = field(level, "entities");
    }

    /**
     * Sends a touchDown at (128, 128) with no touchUp, so the button stays held and later frames
     * can keep throwing.
     */
    private void holdThrow() {
        touch(field(field(level, "controls"), "throwButton"), 128, 128, InputEvent.Type.touchDown);
    }

    /**
     * Reads the static GameHud label; the assertions expect six zero-padded digits, such as
     * 000150.
     */
    private static String score() {
        return ((Label) field(GameHud.class, "scoreLabel")).getText().toString();
    }

    private int lives() {
        return field(hero, "lives");
    }

    @Test
    public void anAxeKillsTheMouseWhichScoresAndCounts() {
        start(0);
        Crawler mouse = loaded.getCrawlers().first();
        // The hero stands 4.2 units left of the first mouse with the throw held. Two seconds must
        // remove it, score 150 and count one mouse kill.
        hero.body.setTransform(mouse.body.getPosition().x - 4.2f, 0.3f, 0);
        holdThrow();
        play(game, 2);
        assertTrue(field(mouse, "removed"));
        assertEquals("000150", score());
        assertEquals(1, (int) field(LevelEndScreen.class, "mouseKills"));
    }

    @Test
    public void twoStompsKillTheMouseAndATouchHurtsTheHero() {
        start(0);
        Crawler mouse = loaded.getCrawlers().first();
        // Activated so the physics world simulates the mouse from the first frame.
        mouse.body.setActive(true);
        hero.body.setTransform(mouse.body.getPosition().x + 0.1f, 1.0f, 0);
        // At most 180 frames, three seconds at 1/60 s each, ending on the frame the mouse is
        // removed. The hero starts 0.1 to its right at height 1.0, so it falls onto it.
        for (int i = 0; i < 180 && !(boolean) field(mouse, "removed"); i++) {
            // Keeps the hero over the mouse so it lands on its head again after the bounce.
            hero.body.setTransform(mouse.body.getPosition().x + 0.1f, hero.body.getPosition().y, 0);
            level.render(1 / 60f);
        }
        assertTrue(field(mouse, "removed"));
        // 250 points with all three lives left: stomping costs the hero nothing.
        assertEquals("000250", score());
        assertEquals(3, lives());

        Worm worm = loaded.getWorms().first();
        // Half a unit left of the first worm, one second of contact takes lives from 3 to 2.
        hero.body.setTransform(worm.body.getPosition().x - 0.5f, 0.3f, 0);
        play(game, 1);
        assertEquals(2, lives());
    }

    @Test
    public void theCaterpillarShootsTheHeroInFrontOfIt() {
        // The headless backend puts in its own audio when it first starts, so it starts first.
        newGame();
        // Kept so the finally block restores the real audio even if building the level throws.
        Audio audio = Gdx.audio;
        // The level's sounds count their plays.
        Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
        try {
            start(0);
        } finally {
            Gdx.audio = audio;
        }
        CaterpillarEnemy caterpillar = loaded.getCaterpillars().first();
        // The mock audio returns mocks, so this sound is a mock whose play(float) calls the verify
        // lines count.
        Sound shotSound = ((AssetManager) field(caterpillar, "assets")).get("Audio/sonidos/orugaS.ogg", Sound.class);
        // The mice, the worm and the spider are moved out of the way, so only the shot can hurt.
        for (Crawler mouse : loaded.getCrawlers()) mouse.body.setTransform(40, 0.3f, 0);
        for (Worm worm : loaded.getWorms()) worm.body.setTransform(40, 0.3f, 0);
        for (Spider spider : loaded.getSpiders()) spider.body.setTransform(40, 3, 0);
        // Behind it, the hero is neither shot at nor hears a shot.
        hero.body.setTransform(caterpillar.body.getPosition().x + 1.2f, 0.3f, 0);
        play(game, 1.5f);
        assertEquals(0, ((Array<?>) field(caterpillar, "projectiles")).size);
        verify(shotSound, never()).play(anyFloat());

        // 2.5 units to the left is in front. Up to 90 frames run until a life is lost, and shots
        // keeps the largest projectile count seen in any one frame, so only one shot may be out at
        // a time.
        hero.body.setTransform(caterpillar.body.getPosition().x - 2.5f, 0.3f, 0);
        int shots = 0;
        for (int i = 0; i < 90 && lives() == 3; i++) {
            level.render(1 / 60f);
            shots = Math.max(shots, ((Array<?>) field(caterpillar, "projectiles")).size);
        }
        assertEquals(1, shots);
        verify(shotSound).play(anyFloat());
        assertEquals(2, lives());
    }

    @Test
    public void axesThrownAfterTheSpiderDiesStillFly() {
        start(0);
        Spider spider = loaded.getSpiders().first();
        hero.body.setTransform(spider.body.getPosition().x - 1.5f, 0.3f, 0);
        holdThrow();
        for (int i = 0; i < 6 * 60 && !(boolean) field(spider, "removed"); i++) level.render(1 / 60f);
        assertTrue(field(spider, "removed"));
        Array<Axe> axes = field(hero, "axes");
        // A copy of the axe list taken when the spider dies. The loop below looks, by identity,
        // for an axe not in it within three more seconds.
        Array<Axe> before = new Array<>(axes);
        Axe next = null;
        for (int i = 0; i < 3 * 60 && next == null; i++) {
            level.render(1 / 60f);
            for (Axe axe : axes) if (!before.contains(axe, true)) next = axe;
        }
        // A tenth of a second later, that axe must exist and move right at 4 units per second,
        // within 0.01.
        play(game, 0.1f);
        assertFalse(next.isDestroyed());
        assertEquals(4, ((Body) field(next, "body")).getLinearVelocity().x, 0.01f);
    }

    @Test
    public void fruitVanishesWhenTheHeroTouchesIt() {
        start(0);
        Collectible fruit = loaded.getCollectibles().first();
        hero.body.setTransform(fruit.getX() - 0.5f, 0.3f, 0);
        hero.body.setLinearVelocity(1.5f, 0);
        play(game, 1);
        assertTrue(field(fruit, "removed"));
    }

    @Test
    public void axesKillGusWhoSpitsAndEndsTheLevel() {
        start(9);
        GusBoss gus = loaded.getGusBosses().first();
        // Level index 9 holds Gus, with the hero 2.6 units left and the throw held. Up to 15
        // seconds run until the level ends; spat latches true on any frame with spit, as the list
        // may be empty again by the end.
        hero.body.setTransform(gus.body.getPosition().x - 2.6f, 0.3f, 0);
        holdThrow();
        boolean spat = false;
        for (int i = 0; i < 15 * 60 && !(boolean) field(level, "levelEnded"); i++) {
            level.render(1 / 60f);
            spat |= ((Array<?>) field(gus, "spit")).size > 0;
        }
        assertTrue(spat);
        assertTrue(field(gus, "removed"));
        assertTrue(field(level, "levelEnded"));
        assertEquals(3, lives());
    }

    @Test
    public void hcongWalksToTheHeroAndItsDeathEndsTheLevel() {
        start(14);
        HcongEnemy hcong = loaded.getHcongEnemies().first();
        // Index 14 holds Hcong, and its starting x is kept. With the hero 2.8 to its left, half a
        // second must carry it more than 0.3 further left.
        float x = hcong.body.getPosition().x;
        hero.body.setTransform(x - 2.8f, 0.3f, 0);
        play(game, 0.5f);
        assertTrue(hcong.body.getPosition().x < x - 0.3f);
        // Nineteen hits leave the level running and the twentieth ends it, so exactly 20
        // takeDamage calls kill it.
        for (int i = 0; i < 19; i++) hcong.takeDamage();
        play(game, 0.1f);
        assertFalse(field(level, "levelEnded"));
        hcong.takeDamage();
        play(game, 0.1f);
        assertTrue(field(level, "levelEnded"));
    }

    @Test
    public void theMantisWalksUpAndStings() {
        start(4);
        MantisEnemy mantis = loaded.getMantises().first();
        hero.body.setTransform(mantis.body.getPosition().x - 2.5f, 0.3f, 0);
        // Index 4 holds the mantis. Up to eight seconds run until a life is lost, by which time it
        // must be left of x 123.2.
        for (int i = 0; i < 8 * 60 && lives() == 3; i++) level.render(1 / 60f);
        assertEquals(2, lives());
        assertTrue(mantis.body.getPosition().x < 123.2f);
        // Thirty axe hits kill it, which ends the level.
        for (int i = 0; i < 30; i++) mantis.takeDamage();
        play(game, 0.1f);
        assertTrue(field(level, "levelEnded"));
    }
}
