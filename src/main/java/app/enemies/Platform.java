/*
 * A static body made of two separate 0.3 by 0.2 boxes, one left and one right of the origin at the
 * same height; it stays inactive after construction and has no behaviour, while destroy removes
 * its body.
 */
package app.enemies;

import app.level.LevelScreen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class Platform extends PhysicsSprite {
    private boolean removed = false;

    public Platform(LevelScreen game, float posX, float posY, TextureAtlas atlas) {
        super(game, posX, posY, atlas);
    }

    @Override
    protected void createBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX(), getY());
        bodyDef.type = BodyDef.BodyType.StaticBody;
        if (!super.world.isLocked()) body = super.world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // Scaled by 0.002, the first box spans x -0.4 to -0.1 and y 0.6 to 0.8.
        shape.set(new Vector2[]{new Vector2(-200, 400).scl(0.002f),
                new Vector2(-200, 300).scl(0.002f),
                new Vector2(-50, 300).scl(0.002f),
                new Vector2(-50, 400).scl(0.002f)});
        // Category 256 and mask 18, the same filter Ground uses.
        fixtureDef.filter.categoryBits = 256;
        fixtureDef.filter.maskBits = 18;
        fixtureDef.shape = shape;

        // Box2D copies the shape into the fixture, so the shape can be disposed right after and
        // the same FixtureDef reused for the second box.
        body.createFixture(fixtureDef).setUserData(this);
        shape.dispose();

        shape = new PolygonShape();
        // The second box spans x 0.5 to 0.8 at the same heights, leaving a 0.6-unit gap between
        // the two.
        shape.set(new Vector2[]{new Vector2(250, 400).scl(0.002f),
                new Vector2(250, 300).scl(0.002f),
                new Vector2(400, 300).scl(0.002f),
                new Vector2(400, 400).scl(0.002f)});
        fixtureDef.shape = shape;
        fixtureDef.filter.categoryBits = 256;
        fixtureDef.filter.maskBits = 18;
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
