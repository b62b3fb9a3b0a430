package app.enemies;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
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
        // createBody must assign body, since it is used right here. It runs from this constructor
        // before any subclass field initializer or constructor body, so it can rely only on world
        // and the position set above.
        body.setActive(false);
    }

    protected abstract void createBody();

    /** A dynamic box on its bottom-left corner, an enemy (0x0040) that meets the ground, the player and the axes. */
    protected void createBoxBody(float width, float height) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX(), getY());
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bodyDef);

        PolygonShape shape = new PolygonShape();
        // Offsetting the box by half its size puts the body origin on its bottom-left corner, like
        // the sprite. An 0.8 by 1.1 box spans 0 to 0.8 and 0 to 1.1.
        shape.setAsBox(width / 2, height / 2, new Vector2(width / 2, height / 2), 0);
        FixtureDef def = new FixtureDef();
        def.shape = shape;
        def.friction = 3.0f;
        def.filter.categoryBits = 0x0040;
        // 0x0040 is outside 0x000F, so two bosses never collide with each other.
        def.filter.maskBits = 0x000F;
        body.createFixture(def).setUserData(this);
        // The fixture keeps its own copy of the shape, so the shape can be freed at once.
        shape.dispose();
    }

    public abstract void takeDamage();

    public abstract void setTarget(float x, float y);

    public abstract void update(float dt);
}
