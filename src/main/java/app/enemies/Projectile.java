/*
 * A dynamic 0.3 by 0.3 box that plays a four-frame looping animation; update copies the body's
 * position into the sprite each frame. delete only sets a flag, and the next update destroys the
 * body and stops all later updates. The body stays inactive as the base leaves it, and contact and
 * think do nothing.
 */
package app.enemies;

import app.level.LevelScreen;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class Projectile extends PhysicsSprite {
    private Animation attackAnim;
    private boolean delete, removed;
    private float stateTime;

    public Projectile(LevelScreen game, float posX, float posY, TextureAtlas atlas) {
        super(game, posX, posY, atlas);
        stateTime = 0;
        delete = false;
        // The first tag is repeated, so the cycle is four frames of 0.1 s, 0.4 s in all.
        String[] attackTag = new String[]{"Ataquegus1", "Ataquegus2", "Ataquegus3", "Ataquegus1"};
        TextureRegion[] draw = new TextureRegion[attackTag.length];
        for (int i = 0; i < draw.length; i++) {
            draw[i] = new TextureRegion(atlas.findRegion(attackTag[i]));
        }

        attackAnim = new Animation(.1f, draw);
        setRegion((TextureRegion) attackAnim.getKeyFrame(stateTime));

        // setBounds also moves the sprite to 0,0; update puts it back on the body each frame.
        setBounds(0, 0, 0.3f, 0.3f);
    }

    @Override
    protected void createBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX(), getY());
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        if (!super.world.isLocked()) body = super.world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape shape = new PolygonShape();
        // 150 times 0.002 gives 0.3, so the fixture matches the sprite size, with the body origin
        // at its lower-left corner.
        shape.set(new Vector2[]{new Vector2(0, 0).scl(0.002f),
                new Vector2(0, 150).scl(0.002f),
                new Vector2(150, 150).scl(0.002f),
                new Vector2(150, 0).scl(0.002f)});
        fixtureDef.filter.categoryBits = 256;
        // Mask 19 sets bits 1, 2 and 16, one more bit than the 18 used by Ground and Platform.
        fixtureDef.filter.maskBits = 19;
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
        if (removed) return;
        stateTime += dt;

        // stateTime wraps back to 0 at 3 seconds so it stays bounded; the looped keyframe lookup
        // accepts any value.
        if (stateTime >= 3) {
            stateTime = 0;
        }
        setPosition(body.getPosition().x, body.getPosition().y);
        setRegion((TextureRegion) attackAnim.getKeyFrame(stateTime, true));
        // removed stops every later update, so the body is destroyed only once.
        if (delete) {
            world.destroyBody(body);
            removed = true;
        }
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
    }

    public void delete() {
        delete = true;
    }
}
