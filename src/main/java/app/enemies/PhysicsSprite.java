/*
 * Abstract base for sprites driven by a Box2D body: the constructor stores the level and its
 * world, places the sprite, calls the subclass's createBody and then deactivates the body, while
 * think takes a position and the map height.
 */
package app.enemies;

import app.level.LevelScreen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public abstract class PhysicsSprite extends Sprite {
    public Body body;
    protected Vector2 speed;
    protected LevelScreen game;
    protected World world;
    protected int points;
    protected TextureAtlas atlas;

    public PhysicsSprite(LevelScreen game, float posX, float posY, TextureAtlas atlas) {
        this.game = game;
        // world must be set before createBody below, which reads it.
        world = game.getWorld();
        this.atlas = atlas;
        setPosition(posX, posY);
        createBody();
        body.setActive(false);
    }

    protected abstract void createBody();

    public abstract void onContact();

    public abstract void think(float x, float y, float mapHeight);

    public abstract void update(float dt);
}
