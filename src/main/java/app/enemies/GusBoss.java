package app.enemies;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import app.level.LevelScreen;
import database.GameDatabase;

/**
 * Boss of mapa10: stands in its arena and, once awake, spits a Projectile toward the target every
 * 3 s; each spit is deleted when the next one comes. Ten axe hits kill it and end the level.
 */
public class GusBoss extends BaseEnemy {
    private boolean dead, removed, roared;
    private float anchorX, animTime, spitTimer;
    private Animation<TextureRegion> idleAnim;
    private Array<Projectile> spit;
    private AssetManager assets;
    private GameDatabase soundSettings;

    public GusBoss(LevelScreen game, float x, float y, GameDatabase soundSettings) {
        super(game, x, y);
        this.soundSettings = soundSettings;
        health = 100;
        // Each boss loads its two sounds into its own manager and blocks until they are ready, so
        // playSound never waits.
        assets = new AssetManager();
        assets.load("Audio/sonidos/sonidoGus.ogg", Sound.class);
        assets.load("Audio/sonidos/salibaso.ogg", Sound.class);
        assets.finishLoading();
        idleAnim = new Animation<>(0.3f, new TextureRegion(atlas.findRegion("gus1")), new TextureRegion(atlas.findRegion("gus2")));
        setBounds(x, y, 1.0f, 1.2f);
        setRegion(idleAnim.getKeyFrame(0));
        spit = new Array<>();
    }

    @Override
    protected void createBody() {
        createBoxBody(0.8f, 1.1f);
    }

    @Override
    public void takeDamage() {
        health -= 10;
        if (health <= 0)
            dead = true;
    }

    @Override
    public void setTarget(float anchorX, float anchorY) {
        this.anchorX = anchorX;
    }

    private void playSound(String path) {
        assets.get(path, Sound.class).play(soundSettings.readSoundVolume());
    }

    @Override
    public void update(float delta) {
        // Once removed, nothing touches the destroyed body again.
        if (removed)
            return;
        animTime += delta;
        // The 1.0 wide sprite is centred on the 0.8 wide body: (1.0 - 0.8) / 2 = 0.1.
        setPosition(body.getPosition().x - 0.1f, body.getPosition().y);
        TextureRegion frame = idleAnim.getKeyFrame(animTime, true);
        // The frames face left; it turns to face a target on its right.
        if ((anchorX > body.getPosition().x) != frame.isFlipX())
            frame.flip(true, false);
        setRegion(frame);

        // A sleeping boss neither roars nor counts toward a spit. The roar plays on its first
        // active update only.
        if (body.isActive()) {
            if (!roared) {
                playSound("Audio/sonidos/sonidoGus.ogg");
                roared = true;
            }
            spitTimer += delta;
        }
        // Projectile destroys its body on the update after delete(), so each gets exactly one.
        if (spitTimer >= 3 || dead) {
            for (Projectile p : spit) {
                p.delete();
                p.update(0);
            }
            spit.clear();
        }
        // The new spit is made only after the old one is cleared, so at most one is alive.
        if (spitTimer >= 3 && !dead) {
            boolean right = anchorX > body.getPosition().x;
            // The spit starts 0.9 right of the body origin, 0.1 past the 0.8 wide body, or 0.4
            // left of it, and 0.7 up.
            Projectile p = new Projectile(game, body.getPosition().x + (right ? 0.9f : -0.4f), body.getPosition().y + 0.7f, atlas);
            p.body.setActive(true);
            // Thrown upward at 3 and toward the target at 1.5.
            p.body.setLinearVelocity(right ? 1.5f : -1.5f, 3);
            spit.add(p);
            playSound("Audio/sonidos/salibaso.ogg");
            // Reset rather than reduced by 3, so time past 3 s is dropped.
            spitTimer = 0;
        }
        for (Projectile p : spit)
            p.update(delta);

        // The body leaves the world here, outside the physics step, and the level ends once.
        if (dead) {
            world.destroyBody(body);
            removed = true;
            game.setLevelEnded(true);
        }
    }

    @Override
    public void draw(Batch batch) {
        if (!removed)
            super.draw(batch);
        for (Projectile p : spit)
            p.draw(batch);
    }
}
