package effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import app.level.LevelScreen;

/**
 * A fruit: a sensor of category 8 that the player picks up by touching it.
 */
public class Collectible extends Effect {
    private World world;
    private Body body;
    private boolean picked, removed;

    public Collectible(LevelScreen game, float x, float y) {
        setRegion(game.getAtlas().findRegion("fruta"));
        world = game.getWorld();
        setBounds(x, y, 0.3f, 0.3f);

        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(x, y);
        // Static, since it never moves and only has to be touched.
        bodyDef.type = BodyDef.BodyType.StaticBody;
        body = world.createBody(bodyDef);

        PolygonShape shape = new PolygonShape();
        // The box spans 0 to 0.3 from the body origin, matching the sprite bounds.
        shape.setAsBox(0.15f, 0.15f, new Vector2(0.15f, 0.15f), 0);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.isSensor = true;
        // Only the player's main fixture (2) picks it up.
        fixtureDef.filter.categoryBits = 8;
        fixtureDef.filter.maskBits = 2;
        body.createFixture(fixtureDef).setUserData(this);
        shape.dispose();
    }

    @Override
    public void destroyBody() {
        // Called inside the physics step, where the world is locked: update removes the body.
        picked = true;
    }

    @Override
    public void update(float dt) {
        // removed keeps the body from being destroyed twice.
        if (picked && !removed) {
            world.destroyBody(body);
            removed = true;
        }
    }

    @Override
    public void draw(Batch batch) {
        // It stays visible from the pick until the next update removes the body.
        if (!removed) super.draw(batch);
    }
}
