/*
 * An enemy that walks at 1 unit/s and reverses after every second of active time, built from two
 * fixtures. onStomp takes 5 of its 20 points and onContact 20; at zero it is marked dead, and the
 * next update destroys the body, counts the kill and shows a still frame for one second. Until
 * then update pushes speed into the body and copies its position and frame into the sprite.
 */
package app.enemies;

import app.level.LevelScreen;
import app.screens.GameHud;
import app.screens.LevelEndScreen;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class Worm extends BasePhysicsSprite {
    private TextureRegion[] wormFrames;
    private Animation wormWalk;
    private boolean dead, removed;
    private float stateTime, flipTime;

    public Worm(LevelScreen game, float posX, float posY, TextureAtlas atlas) {
        super(game, posX, posY, atlas);

        String[] wormRut = new String[]{"gusano1", "gusano2"};

        wormFrames = new TextureRegion[wormRut.length];
        for (int i = 0; i < wormFrames.length; i++) {
            wormFrames[i] = new TextureRegion(atlas.findRegion(wormRut[i]));
        }
        wormWalk = new Animation(0.2f, wormFrames);

        // building sprite and animation props
        setBounds(getX(), getY(), 0.8f, 0.52f);
        speed = new Vector2(1, 0);
        dead = false;
        removed = false;
        stateTime = 0;
        flipTime = 0;
        points = 20;
    }

    /**
     * The frames are shared TextureRegion objects flipped in place, so a flip persists and the
     * isFlipX checks keep repeated calls from undoing it; moving right shows them flipped, moving
     * left unflipped, and zero velocity leaves them as they are.
     */
    private TextureRegion getFrame(float dt) {
        TextureRegion region = (TextureRegion) wormWalk.getKeyFrame(stateTime, true);
        if (body.getLinearVelocity().x < 0 && region.isFlipX()) {
            region.flip(true, false);
        }

        if (body.getLinearVelocity().x > 0 && !region.isFlipX()) {
            region.flip(true, false);
        }
        return region;
    }

    @Override
    protected void createBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX(), getY());
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // A five-sided outline 0.8 wide and up to 0.5 tall, with the body origin at its lower-left
        // corner, which update also uses as the sprite position.
        Vector2[] vector2s = new Vector2[]{
                new Vector2(0, 0.50f),
                new Vector2(0.24f, 0.48f),
                new Vector2(0.8f, 0.16f),
                new Vector2(0.8f, 0f),
                new Vector2(0, 0)
        };

        shape.set(vector2s);
        fixtureDef.filter.categoryBits = 64;
        // Mask 127 sets bits 1 through 64, including the worm's own category.
        fixtureDef.filter.maskBits = 127;

        fixtureDef.shape = shape;
        body.createFixture(fixtureDef).setUserData(this);
        shape.dispose();

        PolygonShape curvedShape = new PolygonShape();
        // Scaled by 0.002 this is a thin sliver from about (0.02, 0.52) to (0.78, 0.18) along the
        // sloped top.
        curvedShape.set(new Vector2[]{
                new Vector2(10, 260).scl(0.002f),
                new Vector2(120, 260).scl(0.002f),
                new Vector2(390, 90).scl(0.002f),
                new Vector2(380, 70).scl(0.002f)
        });

        // The reused FixtureDef keeps mask 127 but gets category 128 and restitution 0.5, which
        // only this second fixture has, since the first was already created.
        fixtureDef.shape = curvedShape;
        fixtureDef.restitution = 0.5f;
        fixtureDef.filter.categoryBits = 128;
        body.createFixture(fixtureDef).setUserData(this);
        curvedShape.dispose();
    }

    @Override
    public void onStomp() {
        // Hits add up: one stomp leaves 15, then a contact takes it to -5 and pays the contact
        // bonus of 200.
        points -= 5;
        // Four stomps take the 20 points to zero; the dead flag makes sure the 300 bonus is paid
        // only once.
        if (points <= 0 && !dead) {
            dead = true;
            GameHud.addScore(300);
        }
    }

    @Override
    public void onContact() {
        points -= 20;
        // The dead guard pays the 200 bonus only once, however many contacts follow.
        if (points <= 0 && !dead) {
            dead = true;
            GameHud.addScore(200);
        }
    }

    @Override
    public void flip(boolean x, boolean y) {
        if (x) {
            speed.x = -speed.x;
        }
        if (y) {
            speed.y = -speed.y;
        }
    }

    @Override
    public void draw(Batch spriteBatch) {
        if (!removed || stateTime < 1) {
            super.draw(spriteBatch);
        }
    }

    @Override
    public void update(float dt) {
        // After its death the worm only counts the second that draw shows it.
        if (removed) {
            stateTime += dt;
            return;
        }
        if (body.isActive()) {
            stateTime += dt;
            flipTime += dt;
        }

        if (dead && !removed) {
            world.destroyBody(body);
            removed = true;
            // A fresh region, unflipped, as the shared frames may be left flipped.
            setRegion(new TextureRegion(atlas.findRegion("gusano1")));
            LevelEndScreen.incrementWormKills();
            stateTime = 0;
        } else if (!removed) {
            // With speed (1, 0) it walks one second right, then one second left.
            if (flipTime >= 1f) {
                flip(true, false);
                flipTime = 0;
            }
            // Setting the whole velocity each frame also sets the vertical speed to speed.y, which
            // is 0.
            body.setLinearVelocity(speed);
            setPosition(body.getPosition().x, body.getPosition().y);
            setRegion(getFrame(dt));
        }
    }
}
