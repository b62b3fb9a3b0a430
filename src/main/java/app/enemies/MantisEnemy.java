/*
 * Drives a boss mantis through a phase machine that update runs every frame. The phases are an
 * opening roar and jump; walking to the target and stabbing with a short-lived Hornet; walking
 * back to a fixed arena x and jumping; and, once health is below 250, summoning waves of
 * MosquitoEnemy that the mantis then updates and draws. timer advances only while attacking is
 * true. Steps that need a clean start set timer to 0 with attacking false, so exact timer == 0
 * checks catch their first call. The one body fixture switches between two collision filters based
 * on vertical motion and on whether the target is below. Each hit costs 10 health; the update
 * after a fatal hit destroys the body, unlocks an achievement and ends the level.
 */
package app.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

import app.level.LevelScreen;
import com.ibrajam.game.MainGame;
import database.GameDatabase;

public class MantisEnemy extends BaseEnemy{

    /**
     * The arena x the boss walks back to in phase 2. The summoned mosquitoes spawn from 3 units
     * left of it to 2 units right of it.
     */
    private final float spawnX;
    /**
     * timer times the current step, and update stops it just past 5. anchorX and anchorY hold the
     * target position passed to setTarget.
     */
    private float timer, anchorX, anchorY;
    /**
     * attacking gates the timer. flinching and enraged select the stab and summon animations in
     * chooseFrame. roared keeps the opening roar from replaying.
     */
    private boolean attacking, dead, removed, roared, flinching, enraged, facingRight;
    private Array<Fixture> fixtures;
    private Filter groundFilter, airFilter;
    private GameDatabase soundSettings;
    /**
     * Static and reassigned by every mantis constructed; the summoned mosquitoes draw from it.
     */
    public static TextureAtlas mosquitoAtlas;
    private Animation walkAnim, hurtAnim, attackAnim;
    private TextureRegion idleRegion;
    private Sound sound;
    /**
     * phase selects the case in updatePhase, and subPhase is the step within it. stepFlag makes
     * the hornet spawn and the second mosquito wave happen once per step.
     */
    private int phase, subPhase;
    private float animTime;
    private Array<Hornet> hornets;
    private Array<MosquitoEnemy> swarm;
    private AssetManager assets;
    private int stepFlag;

    public MantisEnemy(LevelScreen game, float x, float y, AssetManager assets, GameDatabase soundSettings) {
        super(game, x, y);
        spawnX = 123.392F;
        this.soundSettings = soundSettings;
        this.assets = assets;
        // At 10 per hit, 300 health lasts 30 hits. The sixth hit leaves 240, below the 250 that
        // sends phase 2 on to summoning.
        health = 300;
        dead = false;
        removed = false;
        phase = 0;
        subPhase = 0;
        roared = false;
        flinching = false;
        enraged = false;
        animTime = 0;
        stepFlag = 0;
        velocity = new Vector2(2, body.getLinearVelocity().y);
        facingRight = true;
        //Physics
        initFilters();
        mosquitoAtlas = new TextureAtlas(Gdx.files.internal("Enemigos/mosquito.pac"));
        String[] nombresFrames = {"mantisMov1", "mantisMov2", "mantisMov3"};
        // mantisA2 appears twice, so that image lasts 0.2 s of the 0.6 s sequence.
        String[] hurtFrame = {"mantisA1", "mantisA2", "mantisA2", "mantisA3", "mantisA4", "mantisA5"};
        String[] attackFrame = {"mantisF1", "mantisF2"};

        TextureRegion[] frames = new TextureRegion[nombresFrames.length];
        for (int i = 0; i < nombresFrames.length; i++) {
            frames[i] = new TextureRegion(atlas.findRegion(nombresFrames[i]));
        }
        walkAnim = new Animation<TextureRegion>(0.1f, frames);

        frames = new TextureRegion[hurtFrame.length];
        for (int i = 0; i < hurtFrame.length; i++) {
            frames[i] = new TextureRegion(atlas.findRegion(hurtFrame[i]));
        }
        hurtAnim = new Animation<TextureRegion>(0.1f, frames);

        // Animación de ataque
        frames = new TextureRegion[attackFrame.length];
        for (int i = 0; i < attackFrame.length; i++) {
            frames[i] = new TextureRegion(atlas.findRegion(attackFrame[i]));
        }
        // Two summon frames at 0.20 s, played without looping, so it holds the last frame.
        attackAnim = new Animation<TextureRegion>(0.20f, frames);

        idleRegion = new TextureRegion(atlas.findRegion("mantisStatic"));

        // A 0.8 by 1.2 sprite over a body 0.4 wide and 1.2 tall.
        this.setBounds(0, 0, 0.8F, 1.2F);
        this.setRegion(idleRegion);

        hornets = new Array<>();
        swarm = new Array<>();
    }

    /**
     * Runs one step of an attack per call, chosen by the argument: 1 is the stab and 2 the summon.
     * The stab restarts the hurt animation on its first call. A Hornet appears at the body at 0.6
     * s and is destroyed at 1.0 s. The field subPhase is then cleared and phase becomes 2. The
     * summon spawns three mosquitoes on entry and four more at 1.0 s, and from 2.0 s it drops
     * removed ones. At 4.0 s it sets subPhase to 1, which phase 3 reads as finished.
     */
    private void runAttackPattern(int subPhase) {
        // Atacar con su aguijon
        if (subPhase == 1) {
            if (timer < 0.50f) {
                // timer is exactly 0 only on the first call, because phase 1 sets it to 0 with
                // attacking false just before.
                if (timer == 0)
                    animTime = 0;
                flinching = true;
            }
        }
        if (subPhase == 1 && timer >= 0.6f && stepFlag == 0) {
            sound = assets.get("Audio/sonidos/mantisFilo.ogg", Sound.class);
            sound.play(soundSettings.readSoundVolume());

            hornets.add(new Hornet(game, body.getPosition().x, body.getPosition().y, atlas));
            // Index 0 is the hornet just added. stepFlag allows one per stab, and it is removed at
            // 1.0 s.
            hornets.get(0).body.setActive(true);
            stepFlag = 1;
        }
        if (subPhase == 1 && timer >= 1.0f) {
            hornets.get(0).destroy();
            hornets.removeIndex(0);
            phase = 2;
            // This is the field; the parameter of the same name only chooses the branch.
            this.subPhase = 0;
            attacking = false;
            timer = 0;
            flinching = false;
            stepFlag = 0;
        }

        // Invocar mosquitos
        if (subPhase == 2 && timer == 0) {
            // Phase 2 hands over with timer at 0 and attacking false, so this runs only on the
            // first call. Setting attacking starts the timer for the later waves.
            animTime = 0;
            enraged = true;
            attacking = true;

            sound = assets.get("Audio/sonidos/mantis2.ogg");
            sound.play(soundSettings.readSoundVolume());

            // The first wave sits at spawnX - 2, spawnX and spawnX + 2, at height 5.
            swarm.add(new MosquitoEnemy(game, 121.392F, 5F, assets, soundSettings, mosquitoAtlas));
            swarm.add(new MosquitoEnemy(game, 123.392F, 5F, assets, soundSettings, mosquitoAtlas));
            swarm.add(new MosquitoEnemy(game, 125.392F, 5F, assets, soundSettings, mosquitoAtlas));
        } else if (subPhase == 2 && timer >= 1.0f && stepFlag == 0) {
            // The second wave at 1.0 s spans spawnX - 3 to spawnX + 1, with two mosquitoes at the
            // same point.
            swarm.add(new MosquitoEnemy(game, 120.392F, 5F, assets, soundSettings, mosquitoAtlas));
            swarm.add(new MosquitoEnemy(game, 122.392F, 5F, assets, soundSettings, mosquitoAtlas));
            swarm.add(new MosquitoEnemy(game, 124.392F, 5F, assets, soundSettings, mosquitoAtlas));
            swarm.add(new MosquitoEnemy(game, 124.392F, 5F, assets, soundSettings, mosquitoAtlas));
            stepFlag = 1;
        } else if (subPhase == 2 && timer >= 2.0f) {
            // From 2.0 s on, mosquitoes that have destroyed their bodies leave the swarm list.
            for (MosquitoEnemy m : swarm) {
                if (m.isRemoved())
                    swarm.removeValue(m, true);
            }
        }
        if (subPhase == 2 && timer >= 4.0f) {
            // Returning subPhase 1 tells phase 3 to go back to phase 1. timer and stepFlag reset
            // for that step.
            this.subPhase = 1;
            attacking = false;
            timer = 0;
            stepFlag = 0;
            enraged = false;
        }
    }

    /**
     * The stab animation takes priority, then the summon animation, then walking while moving,
     * else the static pose. Here an unflipped frame faces right: moving left, or facing left,
     * flips it. animTime wraps to 0 at 3 s, which keeps it below 3 while the boss is alive.
     */
    private TextureRegion chooseFrame(float delta) {
        TextureRegion frame;
        if (flinching)
            frame = (TextureRegion)hurtAnim.getKeyFrame(animTime);
        else if (enraged)
            frame = (TextureRegion)attackAnim.getKeyFrame(animTime);
        else if (body.getLinearVelocity().x != 0)
            frame = (TextureRegion)walkAnim.getKeyFrame(animTime, true);
        else
            frame = idleRegion;
        if (((body.getLinearVelocity().x < 0 || !facingRight) && !frame.isFlipX())) {
            frame.flip(true, false);
            facingRight = false;
        } else if (((body.getLinearVelocity().x > 0 || facingRight) && frame.isFlipX())) {
            frame.flip(true, false);
            facingRight = true;
        }
        if (animTime >= 3)
            animTime = 0;
        return frame;
    }

    /**
     * Both filters keep category 0x0040. The air filter drops bit 0x0001 from the ground mask
     * 0x000F, so bodies of that category stop colliding with the boss while it uses the air
     * filter.
     */
    private void initFilters() {
        groundFilter = new Filter();
        airFilter = new Filter();
        groundFilter.categoryBits = 0x0040;
        groundFilter.maskBits = 0x000F;
        airFilter.categoryBits = 0x0040;
        airFilter.maskBits = 0x000E;
    }

    /**
     * With true, the filter follows vertical motion: air while rising, ground while falling,
     * unchanged at zero. With false, it forces the air filter. The fixture hands back a copy of its
     * filter, so the two are told apart by their masks.
     */
    private void setFilterState(boolean state) {
        if (state){
            if (body.getLinearVelocity().y > 0)
                if (fixtures.get(0).getFilterData().maskBits != airFilter.maskBits)
                    fixtures.get(0).setFilterData(airFilter);

            if (body.getLinearVelocity().y < 0)
                if (fixtures.get(0).getFilterData().maskBits != groundFilter.maskBits)
                    fixtures.get(0).setFilterData(groundFilter);
        }else {
            if (fixtures.get(0).getFilterData().maskBits == airFilter.maskBits)
                return;
            else
                fixtures.get(0).setFilterData(airFilter);
        }
    }

    @Override
    protected void createBody(){
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(this.getX(), this.getY());
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = world.createBody(bodyDef);

        FixtureDef def = new FixtureDef();
        // The 200 by 600 outline scaled by 0.002 gives a 0.4 by 1.2 box.
        Vector2[] vector2s = {
            new Vector2(0.0f * 0.002f, 0.0f * 0.002f),
            new Vector2(0.0f * 0.002f, 600.0f * 0.002f),
            new Vector2(200.0f * 0.002f, 600.0f * 0.002f),
            new Vector2(200.0f * 0.002f, 0.0f * 0.002f),
        };

        PolygonShape shape = new PolygonShape();
        shape.set(vector2s);

        def.filter.categoryBits = 0x0040;
        // The body starts with the same mask as groundFilter.
        def.filter.maskBits = 0x000F;
        def.shape = shape;
        def.friction = 3.0f;
        
        body.createFixture(def).setUserData(this);
        shape.dispose();

        // Index 0 is the only fixture created here, and it is the one setFilterState swaps.
        fixtures = new Array<Fixture>((body.getFixtureList()));
    }

    @Override
    public void takeDamage() {
        // dead is set only here, and the next update acts on it.
        health -= 10;

        Gdx.app.log("Esta es la vida", "vida: " + health);
        if (health <= 0 && !dead)
            dead = true;
    }

    @Override
    public void setTarget(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    @Override
    public void update(float delta) {
        animTime += delta;
        // After its death the boss keeps its last frame and only counts the time draw shows it.
        if (removed)
            return;

        // The 0.2 offset centers the 0.8-wide sprite over the 0.4-wide body.
        this.setPosition(body.getPosition().x - 0.2F, body.getPosition().y);
        this.setRegion(chooseFrame(delta));

        // The timer runs only during attack steps and stops just past 5, which leaves room for the
        // 4.0 s checks in phase 2 and in the summon.
        if (attacking && timer <= 5)
            timer += delta;

        // Phases run before the death check, so a boss killed this frame still takes one last
        // phase step.
        updatePhase();

        // Mosquitoes stay in this list after removal until the summon cleanup drops them. Once
        // removed, their own update and draw do nothing.
        for (MosquitoEnemy m : swarm)
            m.update(delta);

        // This runs once, as update returns early once removed is set. The level is ended only once.
        if (dead) {
            world.destroyBody(body);
            removed = true;
            this.setRegion(new TextureRegion(atlas.findRegion("mantisStatic")));
            animTime = 0;
            MainGame.gameServices.unlockAchievement("CgkIsPq5vKAGEAIQBg");
            game.setLevelEnded(true);
            return;
        }
        // When the target is more than 0.2 below the boss and the fixture is not on the ground
        // filter, the filter follows vertical motion, so a falling boss gets the ground mask back.
        if (((anchorY + 0.2) < body.getPosition().y) && fixtures.get(0).getFilterData().maskBits != groundFilter.maskBits)
            setFilterState(true);
    }

    @Override
    public void draw(Batch batch) {
        // The boss is shown only until it is removed; the swarm is drawn in any case.
        if (!removed && animTime < 3)
            super.draw(batch);

        for (MosquitoEnemy m : swarm)
            m.draw(batch);
    }

    /**
     * Returns at once while the body is inactive, so phase 0, with timer still at 0, waits until
     * the body is activated.
     */
    protected void updatePhase(){
        if (!this.body.isActive())
            return;

        switch (phase) {
            case 0:
            {  // Rugido de inicio
                if (!roared) {
                    sound = assets.get("Audio/sonidos/mantis1.ogg", Sound.class);
                    sound.play(soundSettings.readSoundVolume());
                    roared = true;
                }

                // The jump impulse fires once. Setting timer to 1 blocks a repeat and leaves one
                // more second, up to 2.0, before phase 1.
                if (timer == 0) {
                    body.applyLinearImpulse(new Vector2(1, 6), body.getWorldCenter(), true);
                    timer = 1;
                }
                setFilterState(true);
                roared = true;
                if(timer >= 2.0f) {
                    phase = 1;
                    timer = 0;
                }
                // With attacking set, update advances the timer from 1.
                attacking = true;
            }break;

            case 1:
            {   // Atacar al jugador con su aguijón
                // Walks toward the target at speed 2 until within 0.7 units. Example: at x 10 with
                // anchorX 8, 8.7 < 10, so it moves left; at x 8.5 neither test holds, so it stops
                // to stab. While walking, the filter follows vertical motion unless the target is
                // more than 0.2 below, which forces the air filter.
                if ((anchorX + 0.7) < body.getPosition().x && subPhase == 0) {
                    body.setLinearVelocity(-2, body.getLinearVelocity().y);
                    if (!((anchorY + 0.2) < body.getPosition().y))
                        setFilterState(true);
                    else
                        setFilterState(false);
                }else if ((anchorX - 0.7) > body.getPosition().x && subPhase == 0) {
                    body.setLinearVelocity(2, body.getLinearVelocity().y);
                    if (!((anchorY + 0.2) < body.getPosition().y))
                        setFilterState(true);
                    else
                        setFilterState(false);
                }else if(subPhase == 0) {
                    // Stopping sets timer to 0 with attacking false, so the stab below sees timer
                    // == 0 in this same call.
                    body.setLinearVelocity(0, body.getLinearVelocity().y);
                    subPhase = 1;
                    timer = 0;
                    attacking = false;
                }

                if (subPhase == 1) {
                    if (((anchorY + 0.2) < body.getPosition().y))
                        setFilterState(false);
                    else
                        setFilterState(true);
                    runAttackPattern(subPhase);
                    // This also runs on the call where the stab finishes and runAttackPattern
                    // clears attacking, so phase 2 starts with the timer running.
                    attacking = true;
                }
            }break;

            case 2:
            {   // Volver al centro del escenario y saltar
                // Walks back toward spawnX at speed 2 until within 0.1 of it. It then resets timer
                // and jumps in the same call.
                if (body.getPosition().x < spawnX - 0.1 && subPhase == 0)
                        body.setLinearVelocity(2, body.getLinearVelocity().y);
                else if (body.getPosition().x > spawnX + 0.1 && subPhase == 0)
                    body.setLinearVelocity(-2, body.getLinearVelocity().y);
                else if(subPhase == 0) {
                    body.setLinearVelocity(0, body.getLinearVelocity().y);
                    timer = 0;
                    subPhase = 1;
                }

                // The jump fires once because subPhase moves to 2. Up to 3 s the filter follows
                // vertical motion. From 4 s health decides: below 250 goes to summoning in phase
                // 3, otherwise back to phase 1. Between 3 and 4 s nothing changes.
                if (timer <= 1 && subPhase == 1) {
                    body.applyLinearImpulse(new Vector2(1, 6), body.getWorldCenter(), true);
                    setFilterState(true);
                    attacking = true;
                    subPhase = 2;
                } else if (timer <= 3)
                    setFilterState(true);
                else if (timer >= 4 && this.health < 250 && subPhase == 2){
                    phase = 3;
                    subPhase = 0;
                    // With attacking false, timer stays exactly 0, so phase 3's first
                    // runAttackPattern call fires the first wave.
                    attacking = false;
                    timer = 0;
                } else if (timer >= 4 && this.health >= 250 && subPhase == 2){
                    phase = 1;
                    subPhase = 0;
                    attacking = false;
                    timer = 0;
                }
            }break;

            case 3:
            {   // Invocar mosquitos
                if (subPhase == 0) {
                    // The summon pattern runs on every call until it hands back subPhase 1.
                    runAttackPattern(2);
                }

                if (subPhase == 1) {
                    // After a summon the boss returns to walking toward the target.
                    phase = 1;
                    subPhase = 0;
                }
            }break;
        }
    }
}
