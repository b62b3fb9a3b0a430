/*
 * Controls the player character: a Box2D body with a torso box and a foot strip, an animation
 * state machine, jumping, axe throwing and damage. computeState derives the state from flags and
 * velocity. updateAnimation turns that state into a possibly mirrored frame and, while throwing,
 * spawns an Axe after a short wind-up. Jumping and hits switch a fixture's collision category to 0
 * so it touches nothing, and update restores it later. Sounds live in the player's own
 * AssetManager, which is also handed to each axe, so dispose must come after the axes are gone.
 */
package game.entities;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import app.screens.GameHud;

import app.level.LevelScreen;

import database.GameDatabase;

public class Player extends Sprite {

    /**
     * applyFilterMode rebuilds both filters on every call, and callers apply only the one that
     * mode filled in.
     */
    Filter footFilter, hurtFilter;
    private Sound sound;
    private GameDatabase settings;
    //<--==== OPERATING VARIABLE<->PLAYER ====--<
    public Body body;
    private World world;
    LevelScreen game;
    TextureAtlas atlas;
    public PlayerState state, previousState;
    private float stateTime;
    private boolean facingRight, dead, throwing, hurt;
    private int lives;
    /**
     * throwTimer counts time since the last throw and stops growing near 2; throwDelay counts the
     * wind-up, and the axe leaves once it reaches 0.3 s.
     */
    float throwTimer, throwDelay;
    /**
     * Grows only while hurt; torso collisions return once it passes 2 s.
     */
    private float hurtTime;
    /**
     * Set by throwAxe and cleared when the axe spawns; while it is set, computeState reports
     * LANAZANDO.
     */
    boolean throwRequested;
    //<==== HUD VARIABLE ====>
    private GameHud hud;
    //<==== ANIMATION ====>
    private Animation<TextureRegion> runAnimation, jumpAnimation, fallAnimation, launchAnimation;
    TextureRegion idleRegion, deadRegion;
    private Array<Axe> axes;
    /**
     * bodyFixtures holds only the torso at index 0; footFixtures holds torso then foot, so index 1
     * is the foot.
     */
    private Array<Fixture> bodyFixtures, footFixtures;
    private AssetManager assets;

    public Player(LevelScreen game, GameHud hud, GameDatabase settings) {
        this.world = game.getWorld();
        this.game = game;
        this.settings = settings;
        atlas = new TextureAtlas("Personajes/personaje.pac");
        previousState = state = PlayerState.STATICO;
        stateTime = 0;
        facingRight = true;
        dead = false;
        lives = 3;
        // Starting at 1 means the first update pushes it past 1, allowing a throw almost at once.
        throwTimer = 1;
        throwDelay = 0;
        throwing = false;
        throwRequested = false;
        hurtTime = 0;
        hurt = false;
        this.hud = hud;

        String[] movFrames = {"p_1mov", "p_2mov", "p_3mov", "p_4mov", "p_5mov", "p_6mov"};
        String[] jumpFrames = {"p_salto", "p_salto2"};
        String[] fallFrames = {"p_callendo1", "p_callendo2"};
        String[] launchFrames = {"pL1", "pL2", "pL3", "pL4"};

        // RUN ANIMATION
        TextureRegion[] frames = new TextureRegion[movFrames.length];
        for (int i = 0; i < movFrames.length; i++)
            frames[i] = new TextureRegion(atlas.findRegion(movFrames[i]));
        runAnimation = new Animation<>(0.1f, frames);

        // JUMP ANIMATION
        frames = new TextureRegion[jumpFrames.length];
        for (int i = 0; i < jumpFrames.length; i++)
            frames[i] = new TextureRegion(atlas.findRegion(jumpFrames[i]));
        jumpAnimation = new Animation<>(0.1f, frames);

        // FALL ANIMATION
        frames = new TextureRegion[fallFrames.length];
        for (int i = 0; i < fallFrames.length; i++)
            frames[i] = new TextureRegion(atlas.findRegion(fallFrames[i]));
        fallAnimation = new Animation<>(0.1f, frames);

        // DIE ANIMATION
        deadRegion = new TextureRegion(atlas.findRegion("p_Ded"));

        // LAUNCH ANIMATION
        frames = new TextureRegion[launchFrames.length];
        for (int i = 0; i < launchFrames.length; i++)
            frames[i] = new TextureRegion(atlas.findRegion(launchFrames[i]));
        launchAnimation = new Animation<>(0.08f, frames);

        // DEFAULT STATE
        idleRegion = new TextureRegion(atlas.findRegion("pers_estatic"));
        // 6.4/16 = 0.4 wide by 0.892 tall, matching the fixtures' 200/500 width and 446/500
        // height.
        setBounds(0, 0, 6.4f / 16, 0.892f);
        setRegion(idleRegion);

        //<==== BODY AND AXES ====>
        createBody();
        axes = new Array<>();

        // Copies the same two-fixture list createBody already stored; index 1 stays the foot.
        footFixtures = new Array<>(body.getFixtureList());

        //cargar sonidos
        assets = new AssetManager();
        assets.load("Audio/sonidos/pJump.ogg", Sound.class);
        assets.load("Audio/sonidos/pHit.ogg", Sound.class);
        assets.load("Audio/sonidos/pLanz.ogg", Sound.class);
        assets.load("Audio/sonidos/hacha.ogg", Sound.class);
        assets.load("Audio/sonidos/comerfruta.ogg", Sound.class);
        assets.finishLoading();
    }

    private void restoreFootFilter() {
        applyFilterMode(1);
        footFixtures.get(1).setFilterData(footFilter);
    }

    private void applyFilterMode(int kind) {
        // kind: 0=jump, 1=normal, 2=invincible-body, 3=restore-body
        footFilter = new Filter();
        hurtFilter = new Filter();
        // Box2D lets two fixtures collide only when each one's category bits overlap the other's
        // mask, so a category of 0 touches nothing. Mode 0 lets the foot pass through objects
        // while rising.
        if (kind == 0) footFilter.categoryBits = 0;
        else if (kind == 1) {
            footFilter.categoryBits = 16;
            // Same mask as the foot fixture has in createBody.
            footFilter.maskBits = 393;
        } else if (kind == 2) hurtFilter.categoryBits = 0;
        else if (kind == 3) {
            hurtFilter.categoryBits = 2;
            // Same category and mask the torso gets in createBody (328 = 8+64+256).
            hurtFilter.maskBits = 328;
        }
    }//end of applyFilterMode method

    public void playPickupSound() {
        sound = assets.get("Audio/sonidos/comerfruta.ogg", Sound.class);
        sound.play(settings.readSoundVolume());
    }//end of playPickupSound method

    /*
        This method create box2d body for player
    */
    public void createBody() {
        //body User Definition
        BodyDef bdef = new BodyDef();
        bdef.position.set(0.6f, 0.6f); //x,y
        bdef.type = BodyDef.BodyType.DynamicBody;

        body = world.createBody(bdef);

        //body Fixture for body and shapes
        FixtureDef fdef = new FixtureDef();

        // The torso spans 0.4 × 0.772 units, from 0.12 to 0.892 above the body origin, sitting on
        // top of the foot strip.
        Vector2[] vertices = {
                new Vector2(0, 60).scl(1 / 500f),
                new Vector2(0, 446).scl(1 / 500f),
                new Vector2(200, 446).scl(1 / 500f),
                new Vector2(200, 60).scl(1 / 500f)
        };
        PolygonShape shape = new PolygonShape();
        shape.set(vertices);
        fdef.filter.categoryBits = 2;
        fdef.filter.maskBits = 328;
        fdef.shape = shape;
        body.createFixture(fdef).setUserData(this);
        shape.dispose();
        // Captured after only the torso exists, so this list has one fixture.
        bodyFixtures = new Array<>(body.getFixtureList());

        // The foot is a 0.4 × 0.12 strip under the torso.
        vertices = new Vector2[]{
                new Vector2(0, 0).scl(1 / 500f),
                new Vector2(0, 60).scl(1 / 500f),
                new Vector2(200, 60).scl(1 / 500f),
                new Vector2(200, 0).scl(1 / 500f)
        };
        shape = new PolygonShape();
        shape.set(vertices);
        fdef.shape = shape;
        fdef.filter.categoryBits = 16;
        // Mask 393 = 1+8+128+256, so the foot meets category 1, which the torso's mask lacks.
        fdef.filter.maskBits = 393;
        // fdef is reused, so only the foot gets friction 1; the torso kept FixtureDef's default.
        fdef.friction = 1;
        body.createFixture(fdef).setUserData(this);
        shape.dispose();
        footFixtures = new Array<>(body.getFixtureList());
    }//end of createBody method

    public float getStateTime() {
        return stateTime;
    }

    /**
     * This method is overriding method of general class
     *
     * @see Sprite for draw player and axes
     */
    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        // Axes are drawn after the player so they appear on top.
        for (Axe a : axes)
            a.draw(batch);
    }//end of draw method

    /*
        This method update player animation with
        multiple states
    */
    public TextureRegion updateAnimation(float delta) {
        TextureRegion region;
        state = computeState();
        switch (state) {
            case CORRIENDO:
                region = runAnimation.getKeyFrame(stateTime, true);
                break;
            case SALTANDO:
                // Jump, fall and launch do not loop; each holds its last frame until the state
                // changes and stateTime resets.
                region = jumpAnimation.getKeyFrame(stateTime);
                break;
            case CALLENDO:
                region = fallAnimation.getKeyFrame(stateTime);
                break;
            case DED:
                region = deadRegion;
                break;
            case LANAZANDO:
                region = launchAnimation.getKeyFrame(stateTime);
                // Marking throwing makes update accumulate throwDelay. The launch clip runs 4 ×
                // 0.08 = 0.32 s, so the axe leaves at 0.3 s, near its end.
                throwing = true;
                if (throwDelay >= 0.3) {
                    sound = assets.get("Audio/sonidos/pLanz.ogg", Sound.class);
                    sound.play(settings.readSoundVolume());
                    axes.add(new Axe(game, body.getPosition().x, body.getPosition().y, facingRight, assets, settings));
                    throwRequested = false;
                    throwing = false;
                    throwDelay = 0;
                }
                break;
            case STATICO:
            default:
                region = idleRegion;
        }//end of switch method
        // Regions are shared objects whose flip persists, so isFlipX guards against flipping
        // twice. Moving left, or already facing left, mirrors the frame. Moving right while the
        // frame is mirrored turns it back. With zero x velocity the previous facing is kept.
        if ((body.getLinearVelocity().x < 0 || !facingRight) && !region.isFlipX()) {
            region.flip(true, false);
            facingRight = false;
        } else if ((body.getLinearVelocity().x > 0 || facingRight) && region.isFlipX()) {
            region.flip(true, false);
            facingRight = true;
        }//end of if method
        // A state change resets stateTime to 0 so the new animation starts from its first frame.
        stateTime = state == previousState ? stateTime + delta : 0;
        previousState = state;
        return region;
    }//end of updateAnimation method

    /*
        This metod return state of player
    */
    public PlayerState computeState() {
        // A pending throw outranks death, and death outranks movement.
        if (throwRequested) return PlayerState.LANAZANDO;
        if (dead) return PlayerState.DED;
        // Vertical motion wins over horizontal: rising while running reports SALTANDO, and only
        // exact zero on both axes gives STATICO.
        return body.getLinearVelocity().y > 0 ? PlayerState.SALTANDO :
                body.getLinearVelocity().y < 0 ? PlayerState.CALLENDO :
                        body.getLinearVelocity().x != 0 ? PlayerState.CORRIENDO : PlayerState.STATICO;
    }//end of computeState method

    /*
        This method check if player is dead
    */
    public boolean isDead() {
        return dead;
    }

    /*
        This method jump action player to world
    */
    public void jump() {
        // Blocks jumping while rising, or when the previous frame was falling or throwing, which
        // serves as an airborne test.
        if (state != PlayerState.SALTANDO
                && previousState != PlayerState.CALLENDO
                && previousState != PlayerState.LANAZANDO) {
            sound = assets.get("Audio/sonidos/pJump.ogg", Sound.class);
            sound.play(settings.readSoundVolume());
            body.applyLinearImpulse(new Vector2(0, 6f), body.getWorldCenter(), true);
            state = PlayerState.SALTANDO;
            // The foot stops colliding during the jump; update restores it once the state is no
            // longer SALTANDO.
            applyFilterMode(0);
            footFixtures.get(1).setFilterData(footFilter);
        }
    }//end of jump method

    /*
        This method throw axe player to world
    */
    public void throwAxe() {
        // Allows at most one throw per second of throwTimer; the request is served later by
        // updateAnimation.
        if (throwTimer > 1) {
            throwRequested = true;
            throwTimer = 0;
        }
    }//end of throwAxe method

    /*
        This method check if player receive damage
    */
    public void takeHit() {
        hud.loseLife();
        lives--;
        sound = assets.get("Audio/sonidos/pHit.ogg", Sound.class);
        sound.play(settings.readSoundVolume());
        // Tested for exact equality, so with 3 starting lives the third hit sets dead; later hits
        // drive lives negative while dead stays true.
        if (lives == 0)
            dead = true;
        // Knockback pushes away from the facing side and slightly up.
        body.applyLinearImpulse(facingRight ?
                        new Vector2(-3f, 2f) : new Vector2(3f, 2f),
                body.getWorldCenter(), true);
        // Torso category 0 makes the player untouchable until update restores it after more than 2
        // s.
        applyFilterMode(2);
        bodyFixtures.get(0).setFilterData(hurtFilter);
        hurt = true;
    }//end of takeHit method

    /*
        This method update position, animation, and axe for player
        set to game world.
    */
    public void update(float delta) {
        // Stops growing near 2, which is enough to keep passing throwAxe's check.
        if (throwTimer < 2) throwTimer += delta;
        if (throwing) throwDelay += delta;
        if (hurt) hurtTime += delta;
        // The sprite corner sits at the body origin because both fixtures start at local (0,0),
        // unlike Axe, which centres on its body.
        setPosition(body.getPosition().x, body.getPosition().y);
        setRegion(updateAnimation(delta));
        // A foot category of 0 marks that a jump began; it is restored once the state leaves
        // SALTANDO, whether falling or landed.
        if (footFixtures.get(1).getFilterData().categoryBits == 0
                && state != PlayerState.SALTANDO)
            restoreFootFilter();

        // Category 0 on the torso marks invincibility after a hit; mode 3 restores category 2 and
        // mask 328 after more than 2 s.
        if (bodyFixtures.get(0).getFilterData().categoryBits == 0 && hurtTime > 2) {
            applyFilterMode(3);
            bodyFixtures.get(0).setFilterData(hurtFilter);
            hurtTime = 0;
            hurt = false;
        }//end of if method
        // A destroyed axe is taken out through the iterator after its last update, so the next
        // axe is still updated.
        for (Iterator<Axe> iterator = axes.iterator(); iterator.hasNext(); ) {
            Axe axe = iterator.next();
            axe.update(delta);
            if (axe.isDestroyed())
                iterator.remove();
        }//end of for method
    }//end of update method

    /*
        This method releases the player's atlas and sounds
    */
    public void dispose() {
        // Disposing assets also releases the sounds the axes use from this manager.
        atlas.dispose();
        assets.dispose();
    }//end of dispose method

    /*
        This enum count of state player
    */
    public enum PlayerState {
        CALLENDO,
        SALTANDO,
        STATICO,
        CORRIENDO,
        DED,
        LANAZANDO
    }//end of PlayerState enum
}//end of Player class
