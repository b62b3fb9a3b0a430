/*
 * A short-lived sensor shot. The constructor builds a gravity-free body that is already moving at
 * 3 units per second. Each update keeps the 0.2 sprite centred on the body and adds to its age.
 * Past 1.5 s, about 4.5 units of travel, update destroys the body and the shot stops drawing.
 * destroy can also be called directly and ignores repeat calls.
 */
package app.enemies;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import app.level.LevelScreen;

/**
 * The caterpillar's shot: flies straight the way the caterpillar faces for 1.5 s and hurts the
 * player it passes through (category 256). Once destroyed, update does nothing.
 */
public class Projectile2 extends Sprite {
    private World world;
    private Body body;
    private float lifeTime;
    private boolean removed;

    public Projectile2(LevelScreen game, float x, float y, boolean facingRight, AssetManager assets) {
        super(game.getAtlas().findRegion("orugaP"));
        world = game.getWorld();
        setSize(0.2f, 0.2f);

        BodyDef bodyDef = new BodyDef();
        // Leaves from the caterpillar's front, at mid height of its 0.8 by 0.48 body.
        bodyDef.position.set(facingRight ? x + 0.9f : x - 0.1f, y + 0.24f);
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // With zero gravity scale the shot keeps its height and flies level.
        bodyDef.gravityScale = 0;
        bodyDef.bullet = true;
        body = world.createBody(bodyDef);

        CircleShape shape = new CircleShape();
        shape.setRadius(0.1f);
        FixtureDef def = new FixtureDef();
        def.shape = shape;
        def.isSensor = true;
        def.filter.categoryBits = 256;
        // Mask 2 limits its contacts to fixtures of category 2.
        def.filter.maskBits = 2;
        body.createFixture(def).setUserData(this);
        shape.dispose();
        body.setLinearVelocity(facingRight ? 3 : -3, 0);
    }

    public void update(float dt) {
        // After removal the body no longer exists, so its position must not be read.
        if (removed) return;
        lifeTime += dt;
        // The body position is the circle's centre, so half the size is taken off to get the
        // corner: a body at (3, 1) puts the sprite at (2.9, 0.9).
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        if (lifeTime > 1.5f) destroy();
    }

    @Override
    public void draw(Batch batch) {
        if (!removed) super.draw(batch);
    }

    public void destroy() {
        // The flag keeps the same body from being handed to destroyBody twice.
        if (removed) return;
        world.destroyBody(body);
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
