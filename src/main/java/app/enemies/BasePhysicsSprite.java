/*
 * Abstract base for sprites tied to a Box2D body, adding stomp and flip hooks; the constructor
 * positions the sprite, has the subclass build its body, then leaves that body inactive.
 */
package app.enemies;

import app.level.LevelScreen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public abstract class BasePhysicsSprite extends Sprite {
    public Body body;
    protected Vector2 speed;
    protected World world;
    protected LevelScreen game;
    protected int points;
    protected TextureAtlas atlas;

    /**
     * createBody runs inside this constructor, before subclass field initializers, so it may rely
     * only on world, atlas and the position set just above.
     */
    public BasePhysicsSprite(LevelScreen game, float posX, float posY, TextureAtlas atlas) {
        this.world = game.getWorld();
        this.game = game;
        this.atlas = atlas;
        setPosition(posX, posY);
        createBody();
        body.setActive(false);
    }

    protected abstract void createBody();

    public abstract void onStomp();

    public abstract void onContact();

    public abstract void update(float dt);

    public abstract void flip(boolean x, boolean y);
}
