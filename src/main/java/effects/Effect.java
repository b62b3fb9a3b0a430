package effects;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A level object that is not an enemy, updated and drawn by the level; its body may be marked for
 * removal inside the physics step and goes on the next update.
 */
public abstract class Effect extends Sprite {
    /**
     * It must only mark the body, since it may run inside the physics step where the world is
     * locked.
     */
    public abstract void destroyBody();

    public abstract void update(float dt);
}
