package app.enemies;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import app.level.LevelScreen;
import database.GameDatabase;

/**
 * Boss of mapa15: once awake it walks toward the target, hurting the player on touch. Twenty axe
 * hits kill it and end the level.
 */
public class HcongEnemy extends BaseEnemy {
    private boolean dead, removed;
    private float anchorX, animTime;
    private Animation<TextureRegion> walkAnim;

    public HcongEnemy(LevelScreen game, float x, float y, GameDatabase soundSettings) {
        super(game, x, y);
        // At 10 per hit, 200 takes twenty hits.
        health = 200;
        velocity = new Vector2(1.5f, 0);
        walkAnim = new Animation<>(0.2f, new TextureRegion(atlas.findRegion("hcong1")), new TextureRegion(atlas.findRegion("hcong2")));
        setBounds(x, y, 0.9f, 1.3f);
        setRegion(walkAnim.getKeyFrame(0));
    }

    @Override
    protected void createBody() {
        createBoxBody(0.5f, 1.2f);
    }

    @Override
    public void takeDamage() {
        health -= 10;
        if (health <= 0)
            dead = true;
    }

    @Override
    public void setTarget(float anchorX, float anchorY) {
        this.anchorX = anchorX;
    }

    @Override
    public void update(float delta) {
        if (removed)
            return;
        animTime += delta;
        if (body.isActive()) {
            // Walks until it stands within 0.3 of the target.
            float x = body.getPosition().x;
            // The 0.3 dead zone each side keeps it from jittering over the target. With the target
            // at 5.0, a body at 5.2 stands still and one at 5.4 walks left.
            float vx = anchorX + 0.3f < x ? -velocity.x : anchorX - 0.3f > x ? velocity.x : 0;
            // The vertical speed is kept, so gravity and falls still act.
            body.setLinearVelocity(vx, body.getLinearVelocity().y);
        }
        // The 0.9 wide sprite is centred on the 0.5 wide body: (0.9 - 0.5) / 2 = 0.2.
        setPosition(body.getPosition().x - 0.2f, body.getPosition().y);
        TextureRegion frame = walkAnim.getKeyFrame(animTime, true);
        // The frames face left; it turns to face a target on its right.
        if ((anchorX > body.getPosition().x) != frame.isFlipX())
            frame.flip(true, false);
        setRegion(frame);

        // The body leaves the world here, outside the physics step, and the level ends once.
        if (dead) {
            world.destroyBody(body);
            removed = true;
            game.setLevelEnded(true);
        }
    }

    @Override
    public void draw(Batch batch) {
        if (!removed)
            super.draw(batch);
    }
}
