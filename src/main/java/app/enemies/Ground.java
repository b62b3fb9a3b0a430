/*
 * A static 0.4 by 0.4 square that, unlike the base default, is active from construction; it has no
 * behaviour of its own, and destroy takes its body out of the world.
 */
package app.enemies;

import app.level.LevelScreen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class Ground extends PhysicsSprite {
    private boolean removed = false;

    public Ground(LevelScreen game, float posX, float posY, TextureAtlas atlas) {
        super(game, posX, posY, atlas);
        body.setActive(true);
    }

    @Override
    protected void createBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX(), getY());
        bodyDef.type = BodyDef.BodyType.StaticBody;

        if (!super.world.isLocked()) body = super.world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Vertices are given in units of 0.002, so 200 becomes 0.4 and the square spans 0 to 0.4
        // on both axes from the body origin.
        shape.set(new Vector2[]{new Vector2(0, 0).scl(0.002f),
                                new Vector2(200, 0).scl(0.002f),
                                new Vector2(200, 200).scl(0.002f),
                                new Vector2(0, 200).scl(0.002f)});
        // Category 256 with mask 18 (bits 2 and 16); Box2D collides two fixtures only when each
        // one's category is in the other's mask.
        fixtureDef.filter.categoryBits = 256;
        fixtureDef.filter.maskBits = 18;
        fixtureDef.shape = shape;

        body.createFixture(fixtureDef).setUserData(this);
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
        world.destroyBody(body);
        removed = true;
    }
}
