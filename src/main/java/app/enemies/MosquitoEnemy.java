/*
 * Runs a summoned mosquito on its own Box2D body. It flies straight down at a fixed speed, loops a
 * four-frame wing animation and plays a buzz on its first update. A contact, or reaching y 0,
 * marks it killed. The next update destroys the body and sets removed; after that, update and draw
 * do nothing, and isRemoved lets its owner drop it.
 */
package app.enemies;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import app.level.LevelScreen;
import database.GameDatabase;

public class MosquitoEnemy extends PhysicsSprite {
    //Graficos
    private Animation flyAnim;
    private boolean buzzDue;
    private Sound sound;
    private boolean killed, removed;
    private float stateTime;
    private GameDatabase soundSettings;
    private AssetManager assets;

    public MosquitoEnemy(LevelScreen game, float x, float y, AssetManager assets, GameDatabase soundSettings, TextureAtlas atlas) {
        super(game, x, y, atlas);
        this.soundSettings = soundSettings;
        this.assets = assets;
        // Reapplied on every update until killed, so it falls at a steady 2 units per second
        // instead of gathering speed under gravity.
        speed = new Vector2(0, -2f);
        killed = false;
        removed = false;
        body.setActive(true);
        // The buzz plays once, on the first update.
        buzzDue = true;

        String[] nombresFrames = {"mosquito1", "mosquito2", "mosquito3", "mosquito4"};
        TextureRegion[] frames = new TextureRegion[nombresFrames.length];
        for (int i = 0; i < nombresFrames.length; i++) {
            frames[i] = new TextureRegion(atlas.findRegion(nombresFrames[i]));
        }

        // Four frames at 0.20 s make a 0.8 s wing loop.
        flyAnim = new Animation<TextureRegion>(0.20f, frames);
        this.setRegion((TextureRegion) flyAnim.getKeyFrame(0));
        // 0.3 by 0.3 is the same size as the body box, 150 × 0.002.
        this.setBounds(0, 0, 0.3F, 0.3F);
    }


    @Override
    protected void createBody(){
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(this.getX(), this.getY());
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        if (!world.isLocked())
            body = world.createBody(bodyDef);


        FixtureDef def = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        shape.set(new Vector2[]{
                new Vector2(0.0f * 0.002f, 0.0f * 0.002f),
                new Vector2(0.0f * 0.002f, 150.0f * 0.002f),
                new Vector2(150.0f * 0.002f, 150.0f * 0.002f),
                new Vector2(150.0f * 0.002f, 0.0f * 0.002f)
        });
        def.filter.categoryBits = 0x0100;
        // Category 0x0100 with mask 0x0012. The mask leaves out 0x0040, the category of the
        // caterpillar box and the mantis, so mosquitoes pass through them.
        def.filter.maskBits = 0x0012;
        def.shape = shape;

        Fixture fixture = body.createFixture(def);
        fixture.setUserData(this);
        shape.dispose();
    }

    @Override
    public void think(float x, float y, float mapHeight) {

    }

    @Override
    public void onContact() {
        killed = true;
    }

    @Override
    public void update(float dt) {
        // Once its body is destroyed the mosquito is neither drawn nor moved again.
        if (removed)
            return;
        this.setPosition(body.getPosition().x, body.getPosition().y);

        // The wings loop on the time the mosquito has flown.
        stateTime += dt;
        this.setRegion((TextureRegion) flyAnim.getKeyFrame(stateTime, true));

        if (buzzDue) {
            sound = assets.get("Audio/sonidos/mosquito.ogg", Sound.class);
            sound.play(soundSettings.readSoundVolume());
            buzzDue = false;
        }

        if (!killed)
            body.setLinearVelocity(speed);

        // The body is destroyed on the next update after killed is set, never inside contact
        // handling. update returns early once removed is set, so this runs once.
        if (killed) {
            world.destroyBody(body);
            removed = true;
            return;
        }

        // Reaching y 0 or below counts as a kill, so the body is destroyed on the next update even
        // without a contact.
        if (body.getPosition().y <= 0)
            killed = true;

    }

    @Override
    public void draw(Batch batch) {
        if (!removed)
            super.draw(batch);
    }

    /**
     * The mantis checks this to prune the mosquito from its swarm.
     */
    public boolean isRemoved() {
        return removed;
    }

}
