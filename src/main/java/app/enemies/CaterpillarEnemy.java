/*
 * Runs a caterpillar enemy that walks, shoots and dies on a Box2D body. Each update moves the
 * sprite to the body and picks a frame from the body's horizontal speed. It also reapplies the
 * walking speed, turns the caterpillar around at intervals and destroys the body once it is dead.
 * tryShoot is called from outside with a target x; when cooldown, range and facing allow, it
 * fires, stops the body and sets the shooting state until the shooting animation ends. onContact
 * and onStomp lower points and award score once. The caterpillar owns its projectiles: it updates
 * and draws them, and drops each one once it reports removed.
 */
package app.enemies;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import app.level.LevelScreen;
import app.screens.GameHud;
import app.screens.LevelEndScreen;
import database.GameDatabase;

public class CaterpillarEnemy extends BasePhysicsSprite {
    /**
     * chooseFrame keeps facingRight in step with the frame's flip. Damage sets dead, and the next
     * update acts on it. removed marks that the body has been destroyed.
     */
    private boolean facingRight, dead, removed;
    private Animation walkAnim, shootAnim;
    public enum State {CAMINANDO, DISPARANDO};
    public State state, previousState;
    /**
     * stateTime drives the animations and, after removal, the one-second linger. shootCooldown
     * climbs to 2, the value tryShoot needs. soundTimer counts active walking time toward the next
     * sound and turn.
     */
    private float stateTime, shootCooldown, soundTimer;
    private Sound sound;
    private Array<Projectile2> projectiles;
    private GameDatabase soundSettings;
    private AssetManager assets;

    public CaterpillarEnemy(LevelScreen game, float x, float y, AssetManager assets, GameDatabase soundSettings, TextureAtlas atlas) {
        super(game, x, y, atlas);
        this.facingRight = false;
        this.dead = false;
        this.removed = false;
        // Starting at 1 rather than 0 allows the first shot one second after spawn instead of two.
        this.shootCooldown = 1f;
        // 35 points reach zero on a single contact hit (35 each) or on the seventh stomp (5 each).
        points = 35;
        // Walks left at one unit per second. flip reverses the sign, and updateWalk reapplies this
        // vector on every update while not shooting.
        speed = new Vector2(-1, 0);
        soundTimer = 0.0f;
        this.soundSettings = soundSettings;
        this.assets = assets;

        String[] nombresFrames = {"oruga1", "oruga2", "oruga3"};
        String[] shootFrames = {"orugaL1", "orugaL2"};

        TextureRegion[] frames = new TextureRegion[nombresFrames.length];
        for (int i = 0; i < nombresFrames.length; i++) {
            frames[i] = new TextureRegion(atlas.findRegion(nombresFrames[i]));
        }
        // Three walking frames at 0.40 s make a 1.2 s loop.
        walkAnim = new Animation<TextureRegion>(0.40f, frames);

        frames = new TextureRegion[shootFrames.length];
        for (int i = 0; i < shootFrames.length; i++) {
            frames[i] = new TextureRegion(atlas.findRegion(shootFrames[i]));
        }
        // Two shooting frames at 0.40 s, so updateWalk treats a shot as over once stateTime passes
        // 0.8 s.
        shootAnim = new Animation<TextureRegion>(0.40f, frames);

        state = previousState = State.CAMINANDO;
        // The sprite is as wide as the 0.8-wide body but taller than its 0.48-high box.
        this.setBounds(this.getX(), this.getY(), 0.8F, 0.6F);
        this.setRegion((TextureRegion) walkAnim.getKeyFrame(0));

        projectiles = new Array<Projectile2>();
    }

    @Override
    protected void createBody(){
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(this.getX(), this.getY());
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bodyDef);

        FixtureDef def = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.set(new Vector2[]{
                new Vector2(0.0f, 0.0f),
                new Vector2(0.0f, 0.48f),
                new Vector2(0.8f, 0.48f),
                new Vector2(0.8f, 0.0f)
        });
        def.filter.categoryBits = 0x0040;
        // The box is in category 0x0040 and collides with the categories in mask 0x007F.
        def.filter.maskBits = 0x007F;
        def.shape = shape;

        Fixture fixture = body.createFixture(def);
        fixture.setUserData(this);
        shape.dispose();

        EdgeShape head = new EdgeShape();
        // A thin edge just above the 0.48-high box, inset 0.02 at each end, marks the top of the
        // caterpillar. Both fixtures carry this object as user data.
        head.set(new Vector2(0.02f, 0.50f), new Vector2(0.78f, 0.50f));
        def.shape = head;
        def.restitution = 0.5f;
        // The def is reused and only the category changes, so the head edge keeps mask 0x007F and
        // adds a restitution of 0.5 that the box does not have.
        def.filter.categoryBits = 0x0080;
        fixture = body.createFixture(def);
        fixture.setUserData(this);
        head.dispose();

        // Gravity acts on this body five times as strongly as on a body of scale 1.
        body.setGravityScale(5);
    }

    /**
     * Picks the frame from computeState rather than from the state field, so a stopped body shows
     * the shooting animation. Walking loops; shooting plays once and holds its last frame.
     * Unflipped frames face left: moving left, or standing while facing left, clears the flip, and
     * moving right sets it, with facingRight updated to match. stateTime restarts at 0 whenever
     * the state field has changed since the last call, as it does right after tryShoot sets
     * DISPARANDO.
     */
    private TextureRegion chooseFrame(float dt) {
        State estate = computeState();
        TextureRegion frame;

        switch (estate) {
            case CAMINANDO:
                frame = (TextureRegion)walkAnim.getKeyFrame(stateTime, true);
                break;
            case DISPARANDO:
                frame = (TextureRegion)shootAnim.getKeyFrame(stateTime);
                break;
            default:
                frame = (TextureRegion)walkAnim.getKeyFrame(stateTime);
                break;
        }
        if (((body.getLinearVelocity().x < 0 || !facingRight) && frame.isFlipX())) {
            frame.flip(true, false);
            facingRight = false;
        } else if (((body.getLinearVelocity().x > 0 || facingRight) && !frame.isFlipX())) {
            frame.flip(true, false);
            facingRight = true;
        }

        stateTime = state == previousState ? stateTime : 0.0f;
        previousState = state;
        return frame;
    }

    /**
     * Any nonzero horizontal speed counts as walking; exactly zero, as tryShoot sets, counts as
     * shooting.
     */
    private State computeState() {
        //determine the state
        if (body.getLinearVelocity().x != 0)
            return State.CAMINANDO;
        else if (body.getLinearVelocity().x == 0)
            return State.DISPARANDO;

        return State.CAMINANDO; // Default
    }

    /**
     * While not shooting, the walking speed is reapplied on every call, so the zero velocity from
     * a shot lasts only until state returns to CAMINANDO. soundTimer grows only while the body is
     * active. Past 4 s the walking sound plays and flip reverses the speed, so the caterpillar
     * paces back and forth about every 4 s of walking.
     */
    private void updateWalk(float dt) {
        if (state != State.DISPARANDO) {
            if (body.isActive())
            soundTimer += dt;
            body.setLinearVelocity(speed);
        }

        if (soundTimer > 4.0f) {
            sound = assets.get("Audio/sonidos/oruga1.ogg", Sound.class);
            sound.play(soundSettings.readSoundVolume());

            flip(true, false);
            soundTimer = 0.0f;
        }

        // After the reset, state returns to CAMINANDO once stateTime passes the 0.8 s shooting
        // animation. While already walking, this just keeps CAMINANDO.
        if (shootAnim.isAnimationFinished(stateTime))
            state = State.CAMINANDO;
    }

    public boolean isRemoved() {
        return removed;
    }

    @Override
    public void onContact() {
        // The dead check makes the 200-point award happen once, even if more hits land before the
        // next update removes the body.
        points -= 35;
        if (points <= 0 && !dead) {
            dead = true;
            GameHud.addScore(200);
        }
    }

    @Override
    public void onStomp(){
        // From 35 points, the seventh stomp brings points to 0 and awards 350.
        points -= 5;
        if (points <= 0 && !dead) {
            dead = true;
            GameHud.addScore(350);
        }
    }

    /**
     * Reverses the walking speed components. The sprite's mirroring follows the velocity in
     * chooseFrame.
     */
    @Override
    public void flip(boolean x, boolean y) {
        if (x) speed.x = -speed.x;
        if (y) speed.y = -speed.y;
    }

    @Override
    public void draw(Batch batch) {
        // After removal, update restarts stateTime at 0 and keeps adding to it, so the dead
        // caterpillar stays visible for one second. Projectiles are drawn regardless.
        if (!removed || stateTime < 1)
            super.draw(batch);

        for (Sprite projectile : projectiles) {
            projectile.draw(batch);
        }
    }

    @Override
    public void update(float dt){
        // After its death the caterpillar only counts the second that draw shows it.
        if (removed) {
            stateTime += dt;
            return;
        }
        if (body.isActive())
            this.stateTime += dt;
        // The cooldown stops climbing at 2, the threshold tryShoot checks.
        if (shootCooldown < 2)
            shootCooldown += dt;
        this.setPosition(body.getPosition().x, body.getPosition().y);

        setRegion(chooseFrame(dt));
        updateWalk(dt);

        // Projectiles are destroyed before the body, then leave the list below.
        if (dead) {
            for (Projectile2 currentProjectile: projectiles) {
                currentProjectile.destroy();
            }
            // Destroyed once here; removed makes every later update return before reaching this
            // block.
            world.destroyBody(body);
            LevelEndScreen.incrementCaterpillarKills();
            removed = true;
            // Restarting stateTime opens draw's one-second window from this moment.
            stateTime = 0;
        }

        // An explicit iterator allows finished projectiles to be dropped while walking the list.
        for (Iterator<Projectile2> iterator = projectiles.iterator(); iterator.hasNext(); ) {
            Projectile2 currentProjectile = iterator.next();
            currentProjectile.update(dt);

            if (currentProjectile.isRemoved())
                iterator.remove();
        }
    }

    /**
     * Fires when the cooldown has reached 2, the target is strictly within 3 units horizontally
     * and on the side the caterpillar faces. Example: body at x 10 facing left and target at 8. 8
     * < 13 and 7 < 8 hold, and 8 > 10 is false, which matches facingRight. A projectile then
     * spawns at the body heading left, the body stops and the cooldown returns to 0.
     */
    public void tryShoot(float xTarget) {
        // Dispara cuando esta en su rango y cooldown de disparo
        // Only a target on the side it faces is in range, so the sound always comes with a shot.
        if ( shootCooldown >= 2 && xTarget < (body.getPosition().x + 3.0f) && (body.getPosition().x - 3.0f) < xTarget && (xTarget > body.getPosition().x) == facingRight) {
            sound = assets.get("Audio/sonidos/orugaS.ogg", Sound.class);
            sound.play(soundSettings.readSoundVolume());
            if (xTarget < body.getPosition().x && !facingRight) {
                projectiles.add(new Projectile2(game, body.getPosition().x, body.getPosition().y, facingRight, assets));
                state = State.DISPARANDO;
                // With velocity zeroed, computeState reports shooting, and updateWalk leaves the
                // body still until the shooting animation ends.
                body.setLinearVelocity(0, 0);
                shootCooldown = 0;
            }
            if (xTarget > body.getPosition().x && facingRight) {
                projectiles.add(new Projectile2(game, body.getPosition().x, body.getPosition().y, facingRight, assets));
                state = State.DISPARANDO;
                body.setLinearVelocity(0, 0);
                shootCooldown = 0;
            }
        }
    }
}
