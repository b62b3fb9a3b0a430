/*
 * Turns a thrown axe into a spinning sprite that rides a Box2D dynamic circle body. The
 * constructor reads the selected axe from settings and picks its eight atlas frames. It then
 * builds a looping animation, sizes the sprite and launches the body diagonally in the facing
 * direction. Each update centres the sprite on the body and advances the spin. Once horizontal
 * velocity reads exactly zero, update plays the hit sound and destroys the body in the same call.
 * After that, draw skips the axe, and Player drops it from its list because isDestroyed is true.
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
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import app.level.LevelScreen;

import app.level2.AxeInfo;

import database.GameDatabase;

public class Axe extends Sprite {
    // Body
    Body body;
    // Boolean
    boolean facingRight = true;
    /**
     * playSound sets triggered and update then sets destroyed, so the pair limits destroyBody to
     * one call per axe.
     */
    boolean triggered, destroyed;
    //  Objects
    LevelScreen game;
    World world;
    private TextureAtlas atlas;
    private AssetManager assets;
    private GameDatabase settings;
    // Animations
    private Animation<TextureRegion> animation;
    /**
     * selectFrames sets this from the axe name; only the nine names it lists assign it, each to
     * eight region names.
     */
    private String[] frameNames;
    // Elements
    float stateTime;
    private Sound axeSound;

    /**
     * Bounds are set before createBody because the body's start point is computed from getX/getY.
     * With eight frames at 0.03 s each, one spin loops every 0.24 s.
     */
    public Axe(LevelScreen game, float x, float y, boolean forward, AssetManager assets, GameDatabase settings) {
        this.game = game;
        this.world = game.getWorld();
        facingRight = forward;
        atlas = game.getAtlas();
        this.assets = assets;
        this.settings = settings;
        selectFrames(AxeInfo.axeNames[settings.readSelectedAxe()]);
        stateTime = 0;
        TextureRegion[] frames = new TextureRegion[frameNames.length];
        for (int i = 0; i < frameNames.length; i++) {
            frames[i] = new TextureRegion(atlas.findRegion(frameNames[i]));
        }
        animation = new Animation<TextureRegion>(0.03f, frames);
        setBounds(x, y, 0.512f, 0.512f);
        triggered = false;
        destroyed = false;
        createBody();
    }

    private void selectFrames(String config) {
        switch (config) {
            case "Hacha11":
                frameNames = new String[]{"Hacha11", "Hacha12", "Hacha13", "Hacha14", "Hacha15", "Hacha16", "Hacha17", "Hacha18",};
                break;
            case "Hacha21":
                frameNames = new String[]{"Hacha21", "Hacha22", "Hacha23", "Hacha24", "Hacha25", "Hacha26", "Hacha27", "Hacha28",};
                break;
            case "Hacha31":
                frameNames = new String[]{"Hacha31", "Hacha32", "Hacha33", "Hacha34", "Hacha35", "Hacha36", "Hacha37", "Hacha38",};
                break;
            case "Hacha41":
                frameNames = new String[]{"Hacha41", "Hacha42", "Hacha43", "Hacha44", "Hacha45", "Hacha46", "Hacha47", "Hacha48",};
                break;
            case "Hacha51":
                frameNames = new String[]{"Hacha51", "Hacha52", "Hacha53", "Hacha54", "Hacha55", "Hacha56", "Hacha57", "Hacha58",};
                break;
            case "Hacha61":
                frameNames = new String[]{"Hacha61", "Hacha62", "Hacha63", "Hacha64", "Hacha65", "Hacha66", "Hacha67", "Hacha68",};
                break;
            case "Hacha71":
                frameNames = new String[]{"Hacha71", "Hacha72", "Hacha73", "Hacha74", "Hacha75", "Hacha76", "Hacha77", "Hacha78",};
                break;
            case "Hacha81":
                frameNames = new String[]{"Hacha81", "Hacha82", "Hacha83", "Hacha84", "Hacha85", "Hacha86", "Hacha87", "Hacha88",};
                break;
            case "Hacha91":
                frameNames = new String[]{"Hacha91", "Hacha92", "Hacha93", "Hacha94", "Hacha95", "Hacha96", "Hacha97", "Hacha98",};
                break;
        }
    }

    public void createBody() {
        //body Definition
        BodyDef bdef = new BodyDef();
        // The start point is offset from the sprite corner: 0.42 right when facing right, 0.02
        // left otherwise, and 0.8 up in both cases; x=1, y=1 facing right gives (1.42, 1.8).
        bdef.position.set(facingRight ? getX() + 0.42f : getX() - 0.02f, getY() + 0.8f);
        bdef.type = BodyDef.BodyType.DynamicBody;
        // Box2D refuses to create bodies while the world is mid-step, so creation is skipped when
        // it is locked.
        if (!world.isLocked())
            body = world.createBody(bdef);
        //body Fixture
        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.16f);
        fdef.filter.categoryBits = 4;
        // Category 4 with mask 73 = 1+8+64 means the axe only meets categories 1, 8 and 64. The
        // player's torso (2) and foot (16) are outside that mask, and their masks 328 and 393 lack
        // bit 4, so the axe passes through its thrower.
        fdef.filter.maskBits = 73;
        fdef.shape = shape;
        // Zero restitution stops the axe from bouncing off whatever it hits.
        fdef.restitution = 0;
        fdef.friction = 5;
        body.createFixture(fdef).setUserData(this);
        shape.dispose();
        // Launches at 4 units/s horizontally toward the facing side and 2.5 units/s upward.
        body.setLinearVelocity(new Vector2(facingRight ? 4 : -4, 2.5f));
    }

    public TextureRegion getCurrentFrame(float delta) {
        TextureRegion region;
        stateTime += delta;
        // The region is shared by the animation, so a flip stays for later calls too; a
        // left-facing axe flips each frame only the first time it comes up.
        region = animation.getKeyFrame(stateTime, true);
        if (!facingRight && !region.isFlipX())
            region.flip(true, false);
        return region;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /*
        Draws the axe while it has not been destroyed
     */
    @Override
    public void draw(Batch batch) {
        if (!destroyed)
            super.draw(batch);
    }

    /*
        This method plays sound for axe
     */
    public void playSound() {
        // The sound comes from the manager the thrower passed in; Player loads hacha.ogg into it
        // before any axe exists.
        axeSound = assets.get("Audio/sonidos/hacha.ogg", Sound.class);
        axeSound.play(settings.readSoundVolume());
        triggered = true;
    }

    /*
        This method update body position, frame and sounds for axe
        set to game world.
     */
    public void update(float delta) {
        // The body origin is the circle centre, so half the 0.512 size (0.256) is subtracted on
        // each axis to centre the sprite.
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        setRegion(getCurrentFrame(delta));
        // At launch x velocity is ±4, so this fires only after the axe has been stopped. The same
        // call then destroys the body, and Player removes the axe right after, so this update does
        // not run again on the destroyed body.
        if (body.getLinearVelocity().x == 0) playSound();
        if (triggered && !destroyed) {
            world.destroyBody(body);
            destroyed = true;
        }
    }
}
