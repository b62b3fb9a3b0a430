/*
 * Walks at a fixed horizontal speed, starting leftward at 1.2, while physics keeps control of its
 * vertical velocity. onStomp takes 10 of its 20 points and onContact takes all 20; the call that
 * brings points to zero marks it dead and adds its score. On the next update it plays the death
 * sound, destroys the body and counts the kill. The sprite then stays drawn for one more second.
 */
package enemies;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import app.enemies.BasePhysicsSprite;
import app.level.LevelScreen;
import app.screens.GameHud;
import app.screens.LevelEndScreen;
import database.GameDatabase;

/**
 * The mouse: walks, squeaks and turns around every 3 s of walking or when flipped. An axe kills
 * it at once, a stomp takes two.
 */
public class Crawler extends BasePhysicsSprite {
    private Animation<TextureRegion> walkAnim;
    private boolean dead, removed;
    /**
     * stateTime drives the walk frames while alive and is reset at death to time the last second
     * of drawing; turnTime counts active time since the last turn.
     */
    private float stateTime, turnTime;
    private AssetManager assets;
    private GameDatabase soundSettings;

    public Crawler(LevelScreen game, float x, float y, AssetManager assets, GameDatabase soundSettings, TextureAtlas atlas) {
        super(game, x, y, atlas);
        this.assets = assets;
        this.soundSettings = soundSettings;
        walkAnim = new Animation<>(0.15f, new TextureRegion(atlas.findRegion("raton1")), new TextureRegion(atlas.findRegion("raton2")));
        setBounds(getX(), getY(), 0.6f, 0.32f);
        setRegion(walkAnim.getKeyFrame(0));
        speed = new Vector2(-1.2f, 0);
        points = 20;
    }

    @Override
    protected void createBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX(), getY());
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bodyDef);

        // A 0.6 by 0.3 box of category 64, as the other enemies, with a category 128 edge on top
        // for stomps.
        FixtureDef def = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // The box is offset by its half sizes, so the body position is its bottom-left corner, the
        // same point the sprite is placed at.
        shape.setAsBox(0.3f, 0.15f, new Vector2(0.3f, 0.15f), 0);
        def.filter.categoryBits = 64;
        // Mask 127 covers categories 1 through 64, so the box also meets other enemies.
        def.filter.maskBits = 127;
        def.shape = shape;
        body.createFixture(def).setUserData(this);
        shape.dispose();

        EdgeShape head = new EdgeShape();
        // The edge lies at height 0.32, just above the box's 0.3 top and 0.02 in from each side.
        head.set(new Vector2(0.02f, 0.32f), new Vector2(0.58f, 0.32f));
        def.shape = head;
        // def is reused, so the edge keeps mask 127; only the shape, restitution and category
        // change.
        def.restitution = 0.5f;
        def.filter.categoryBits = 128;
        body.createFixture(def).setUserData(this);
        head.dispose();
    }

    @Override
    public void onStomp() {
        points -= 10;
        // The dead check scores only once, even if a stomp and a hit land in the same step.
        if (points <= 0 && !dead) {
            dead = true;
            GameHud.addScore(250);
        }
    }

    @Override
    public void onContact() {
        points -= 20;
        if (points <= 0 && !dead) {
            dead = true;
            GameHud.addScore(150);
        }
    }

    @Override
    public void flip(boolean x, boolean y) {
        // Overrides Sprite.flip to reverse the walk rather than mirror the texture; update mirrors
        // the frame to match the speed.
        if (x) speed.x = -speed.x;
        if (y) speed.y = -speed.y;
    }

    @Override
    public void update(float dt) {
        // Only stateTime moves after removal, timing the final second in draw.
        if (removed) {
            stateTime += dt;
            return;
        }
        if (dead) {
            // The body leaves the world here, outside the physics step.
            assets.get("Audio/sonidos/ratonF.ogg", Sound.class).play(soundSettings.readSoundVolume());
            world.destroyBody(body);
            removed = true;
            LevelEndScreen.incrementMouseKills();
            // Restarts the clock so the dead mouse is drawn for one second from now.
            stateTime = 0;
            return;
        }
        if (body.isActive()) {
            stateTime += dt;
            turnTime += dt;
        }
        // turnTime only grows while the body is active, so a sleeping mouse never turns.
        if (turnTime >= 3f) {
            assets.get("Audio/sonidos/raton1.ogg", Sound.class).play(soundSettings.readSoundVolume());
            flip(true, false);
            turnTime = 0;
        }
        // The horizontal speed is set again each update so contacts can't slow the walk; the
        // vertical part is left as physics made it.
        body.setLinearVelocity(speed.x, body.getLinearVelocity().y);
        setPosition(body.getPosition().x, body.getPosition().y);
        TextureRegion frame = walkAnim.getKeyFrame(stateTime, true);
        // The frames face left; a mouse walking right shows them mirrored.
        if ((speed.x > 0) != frame.isFlipX()) frame.flip(true, false);
        setRegion(frame);
    }

    @Override
    public void draw(Batch batch) {
        // A dead mouse stays one second where it fell.
        if (!removed || stateTime < 1) super.draw(batch);
    }
}
