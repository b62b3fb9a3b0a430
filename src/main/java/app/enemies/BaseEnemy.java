package app.enemies;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

import app.level.LevelScreen;
import app.level2.EnemyAtlas;

/**
 * Base class of the bosses. They get no atlas from the loader, so each takes the enemy atlas
 * itself. createBody runs from this constructor, and the body starts inactive until the level
 * wakes it.
 */
public abstract class BaseEnemy extends Sprite {
    public Body body;
    protected World world;
    protected LevelScreen game;
    protected TextureAtlas atlas;
    protected int health;
    protected Vector2 velocity;

    public BaseEnemy(LevelScreen game, float x, float y) {
        this.world = game.getWorld();
        this.game = game;
        this.atlas = new EnemyAtlas().getAtlas();
        setPosition(x, y);
        createBody();
        body.setActive(false);
    }

    protected abstract void createBody();

    public abstract void takeDamage();

    public abstract void setTarget(float x, float y);

    public abstract void update(float dt);
}
