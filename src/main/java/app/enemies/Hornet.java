package app.enemies;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import app.level.LevelScreen;

/**
 * The mantis's sting, never drawn: a sensor of category 256 around the mantis that hurts the player
 * while it lasts. The mantis activates it and destroys it.
 */
public class Hornet extends PhysicsSprite {

    public Hornet(LevelScreen game, float x, float y, TextureAtlas atlas) {
        super(game, x, y, atlas);
    }

    @Override
    protected void createBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX(), getY());
        // Kinematic, so gravity never moves it. Only code positions it.
        bodyDef.type = BodyDef.BodyType.KinematicBody;
        body = world.createBody(bodyDef);

        // It reaches 0.5 past either side of the 0.4 wide mantis, at its chest, and touches only
        // the player's main fixture.
        PolygonShape shape = new PolygonShape();
        // The box spans -0.5 to 0.9 across and 0.3 to 0.8 up from the body origin.
        shape.setAsBox(0.7f, 0.25f, new Vector2(0.2f, 0.55f), 0);
        FixtureDef def = new FixtureDef();
        def.shape = shape;
        // A sensor reports the touch without pushing the player.
        def.isSensor = true;
        def.filter.categoryBits = 256;
        def.filter.maskBits = 2;
        body.createFixture(def).setUserData(this);
        shape.dispose();
    }

    @Override
    public void onContact() {
    }

    @Override
    public void think(float x, float y, float mapHeight) {
    }

    @Override
    public void update(float dt) {
    }

    public void destroy() {
        // It must run outside the physics step, while the world is unlocked.
        world.destroyBody(body);
    }
}
