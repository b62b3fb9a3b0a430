/*
 * An enemy with zero gravity that moves by velocities set in think, a four-state loop: drop when
 * the player is near, pause, climb above the map, then shadow the player sideways for six seconds.
 * think reads timer and timeout, which update advances by frame time while the body is active, so
 * both need calling each frame. The first contact kills it; update then destroys the body and draw
 * keeps showing it for one more second.
 */
package app.enemies;

import app.level.LevelScreen;
import app.screens.GameHud;
import app.screens.LevelEndScreen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import database.GameDatabase;

public class Spider extends PhysicsSprite {
    private Sound sound;
    private GameDatabase settings;
    private AssetManager mgr;
    private boolean dead, removed;
    private Animation spiderAnim, spiderJump;
    private float stateTime;
    private String currentAnim;
    private boolean sfx;
    private float timer, timeout;
    private boolean jump, backwards;
    private int state;

    public Spider(LevelScreen game, float x, float y,  AssetManager assets, GameDatabase settings, TextureAtlas atlas) {
        super(game, x, y, atlas);
        this.settings = settings;
        mgr = assets;
        dead = false;
        removed = false;
        timer = 0;
        // timeout starts at 6 so state 0 can react at once; later it is reset to 0 and times the
        // sideways phase.
        timeout = 6;
        jump = false;
        backwards = false;
        state = 0;
        stateTime = 0;
        currentAnim = "callendo";
        // 30 points, so a single onContact, which takes 30, is enough to kill it.
        points = 30;
        sfx = false;

        String[] spiderFrametags = new String[]{"spider1", "spider2"};
        String[] spiderJumpTag = new String[]{"spiderUp1", "spiderUp2", "spiderUp3", "spiderUp4"};

        TextureRegion[] spiderDraw = new TextureRegion[spiderFrametags.length];
        for (int i = 0; i < spiderDraw.length; i++) {
            spiderDraw[i] = new TextureRegion(atlas.findRegion(spiderFrametags[i]));
        }
        spiderAnim = new Animation(0.2f, spiderDraw);

        TextureRegion[] spiderJumpDraw = new TextureRegion[spiderJumpTag.length];
        for (int i = 0; i < spiderJumpDraw.length; i++) {
            spiderJumpDraw[i] = new TextureRegion(atlas.findRegion(spiderJumpTag[i]));
        }
        spiderJump = new Animation(0.2f, spiderJumpDraw);

        setBounds(getX(), getY(), 0.6f, 0.48f);
        setRegion((TextureRegion) spiderAnim.getKeyFrame(0));
        speed = new Vector2(0, -3);
    }

    /**
     * Both known tags loop; any other tag plays spiderAnim once and holds its last frame. Example:
     * at stateTime 0.5 the two-frame 0.2 s loop gives index 2 mod 2, frame 0.
     */
    private TextureRegion activeFrame(String animTag) {
        switch (animTag) {
            case "callendo":
                return (TextureRegion) spiderAnim.getKeyFrame(stateTime, true);
            case "subiendo":
                return (TextureRegion) spiderJump.getKeyFrame(stateTime, true);
            default:
                return (TextureRegion) spiderAnim.getKeyFrame(stateTime);
        }
    }

    @Override
    protected void createBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX(), getY());
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = super.world.createBody(bodyDef);

        FixtureDef fixtureDef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(0.26f);

        // Category 64 with mask 54, bits 2, 4, 16 and 32.
        fixtureDef.filter.categoryBits = 64;
        fixtureDef.filter.maskBits = 54;

        fixtureDef.shape = shape;
        body.createFixture(fixtureDef).setUserData(this);
        shape.dispose();
        // With gravity off it does not fall, and moves by the velocities think sets.
        body.setGravityScale(0);
    }

    @Override
    public void onContact() {
        points -= 30;
        // The dead flag stops the kill sound and the 400-point bonus from repeating on later
        // contacts.
        if (points <= 0 && !dead) {
            // The sound must already be loaded in the AssetManager, or get throws.
            sound = mgr.get("Audio/sonidos/spiderF.ogg", Sound.class);
            sound.play(settings.readSoundVolume());
            dead = true;
            GameHud.addScore(400);
        }
    }

    @Override
    public void think(float px, float py, float mapHeight) {
        // The map height in world units; the climb ends 1 unit above it.
        float ceiling = mapHeight / 500f;
        // A dead spider's body is destroyed, so it no longer steers it.
        if (removed) return;
        switch (state) {
            case 0:
                if (sfx) {
                    sound = mgr.get("Audio/sonidos/spider1.ogg", Sound.class);
                    sound.play(settings.readSoundVolume());
                }
                // It drops at speed (0, -3) only while the player's x lies within 2 units either
                // side, e.g. a spider at x 5 reacts to px between 3 and 7.
                if (body.isActive() && timeout >= 6.0f) {
                    if (px > body.getPosition().x - 2 &&
                        body.getPosition().x + 2.0f > px) {
                        body.setLinearVelocity(speed);
                        // State 1 is entered only while the spider is still more than 0.5 above
                        // the player; the downward velocity keeps it falling until state 1 stops
                        // it.
                        if (body.getPosition().y > py + 0.5f) {
                            state = 1;
                        }
                        currentAnim = "callendo";
                    }
                }
                break;
            case 1:
                // At 0.5 above the player it stops and sets jump, so update starts timer; once
                // timer reaches 2 s it moves on to the climb.
                if (body.getPosition().y <= py + 0.5 && timer <= 2.1) {
                    body.setLinearVelocity(0, 0);
                    jump = true;
                    backwards = false;
                    if (timer >= 2.0f) {
                        sfx = false;
                        state = 2;
                    }
                }
                break;
            case 2:
                // It climbs at 3 units/s until y passes 1 above the map top, then it stops and
                // starts the strafe timer through backwards.
                if (timer >= 2.0f && body.getPosition().y <= ceiling + 1.0f) {
                    currentAnim = "subiendo";
                    body.setLinearVelocity(0, 3);
                } else if (body.getPosition().y > ceiling + 1.0f) {
                    // Example: mapHeight 3000 gives a ceiling of 6, so the climb stops once y
                    // passes 7.
                    body.setLinearVelocity(0, 0);
                    timeout = 0;
                    timer = 0;
                    jump = false;
                    backwards = true;
                    state = 3;
                }
                break;
            case 3:
                if (body.isActive() && timeout < 6.1) {
                    // The target x is px + 2: right of it the spider moves left at 3, left of it
                    // right at 3, e.g. px 4 and x 7 gives velocity -3.
                    if (body.getPosition().x - 2 > px) {
                        body.setLinearVelocity(-3, 0);
                    } else if (body.getPosition().x - 2 < px) {
                        body.setLinearVelocity(3, 0);
                    } else {
                        body.setLinearVelocity(0, 0);
                    }
                    // timeout counts from 0 since state 2, so after about six seconds it stops and
                    // returns to state 0, where timeout >= 6 still holds.
                    if (timeout >= 6f) {
                        body.setLinearVelocity(0, 0);
                        backwards = false;
                        state = 0;
                    }
                }
                break;
        }
    }

    @Override
    public void update(float dt) {
        // After its death the spider stays where it died and only counts the second it is shown.
        if (removed) {
            stateTime += dt;
            return;
        }
        if (body.isActive()) {
            stateTime += dt;
            // The 6.1 and 2.0 caps stop the counters just past the thresholds think checks.
            if (backwards && timeout <= 6.1) {
                timeout += dt;
            }
            if (jump && timer <= 2.0f) {
                timer += dt;
            }
        }
        // The body is destroyed here rather than in onContact, so world changes happen outside the
        // contact callback. It runs only once, as update returns early once removed is set.
        if (dead) {
            world.destroyBody(body);
            removed = true;
            LevelEndScreen.incrementSpiderKills();
            stateTime = 0;
            return;
        }
        // Centres the 0.6 by 0.48 sprite on the body position, the circle's centre.
        setPosition(body.getPosition().x - getWidth() / 2, body.getPosition().y - getHeight() / 2);
        setRegion(activeFrame(currentAnim));
    }

    @Override
    public void draw(Batch spriteBatch) {
        // Shown while alive, and for the first second after removal, timed by the removed branch
        // of update.
        if (!removed || stateTime < 1.0f) {
            super.draw(spriteBatch);
        }
    }
}
