/*
 * Reacts to Box2D contacts by OR-ing the two fixtures' category bits into one number and switching
 * on it, so each case stands for a pair of categories no matter which fixture is A or B. Each case
 * casts fixture user data to the game type for that category and calls its reaction: destroying a
 * pickup, flipping enemies, hurting the player, damaging or notifying an enemy, or stomping. Only
 * beginContact does any work, and combinations with no case are ignored.
 */
package app.level2;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import app.enemies.BaseEnemy;
import app.enemies.BasePhysicsSprite;
import app.enemies.GusBoss;
import app.enemies.HcongEnemy;
import app.enemies.MantisEnemy;
import app.enemies.MosquitoEnemy;
import app.enemies.PhysicsSprite;
import app.enemies.Spider;
import effects.Effect;
import game.entities.Axe;
import game.entities.Player;

public class CollisionListener implements ContactListener {
    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }

    @Override
    public void beginContact(Contact contact) {
        // Box2D gives no order between A and B, so later code tests each fixture's bits to find
        // which is which.
        Fixture f1 = contact.getFixtureA();
        Fixture f2 = contact.getFixtureB();
        //combinacion de las categorias de ambos
        int cdef = f1.getFilterData().categoryBits | f2.getFilterData().categoryBits;
        Effect e;
        Player p;
        BasePhysicsSprite b;
        BaseEnemy en;
        Axe ax;
        PhysicsSprite ps;
        switch (cdef){
            case 10://choque a recolectar
                //toma el fixture de categoria 8
                e = (Effect) ( (f1.getFilterData().categoryBits == 8 ) ? f1.getUserData(): f2.getUserData());
                e.destroyBody();
                p = (Player) (f1.getFilterData().categoryBits == 2 ? f1.getUserData(): f2.getUserData());
                p.playPickupSound();
                break;
            case 64://enemigos chocan entre si
                // Both enemies turn around, so each fixture's sprite is flipped horizontally.
                b = (BasePhysicsSprite) f1.getUserData();
                b.flip(true, false);
                b = (BasePhysicsSprite) f2.getUserData();
                b.flip(true, false);
                break;
            // Player (2) against enemy (64); either fixture may be A, so the player is picked by its
            // bits.
            case 66:
                p = (Player) (f1.getFilterData().categoryBits == 2 ? f1.getUserData(): f2.getUserData());
                p.takeHit();
                break;
            case 68://el hacha golpea a un enemigo
            // Axe (4) hit an enemy (64). Exact-class checks run in this fixed order: Spider A,
            // GusBoss A and B, HcongEnemy A and B, Spider B, MantisEnemy A and B. Only the first
            // match reacts, and subclasses do not match getClass(). Spiders get onContact, the
            // others takeDamage, and any other enemy falls to the generic onContact below.
            if(f1.getFilterData().categoryBits == 64 && f1.getUserData().getClass() == Spider.class){
                ps = (PhysicsSprite) f1.getUserData();
                ps.onContact();
            }else if (f1.getFilterData().categoryBits == 64 && f1.getUserData().getClass() == GusBoss.class) {
                en = (BaseEnemy) f1.getUserData();
                en.takeDamage();
            } else
            if(f2.getFilterData().categoryBits == 64 && f2.getUserData().getClass() == GusBoss.class){
                en = (BaseEnemy) f2.getUserData();
                en.takeDamage();
            } else if(f1.getFilterData().categoryBits == 64 && f1.getUserData().getClass() == HcongEnemy.class) {
                en = (BaseEnemy) f1.getUserData();
                en.takeDamage();
            }else if(f2.getFilterData().categoryBits == 64 && f2.getUserData().getClass() == HcongEnemy.class) {
                en = (BaseEnemy) f2.getUserData();
                en.takeDamage();
            }else if(f2.getFilterData().categoryBits == 64 && f2.getUserData().getClass() == Spider.class) {
                ps = (PhysicsSprite) f2.getUserData();
                ps.onContact();
            } else if(f1.getFilterData().categoryBits == 64 && f1.getUserData().getClass() == MantisEnemy.class) {
                en = (BaseEnemy) f1.getUserData();
                en.takeDamage();
            }else if(f2.getFilterData().categoryBits == 64 && f2.getUserData().getClass() == MantisEnemy.class) {
                en = (BaseEnemy) f2.getUserData();
                en.takeDamage();
            }else if(f1.getFilterData().categoryBits == 64){
                    b = (BasePhysicsSprite) f1.getUserData();
                    b.onContact();

           }else if(f2.getFilterData().categoryBits == 64){
                b = (BasePhysicsSprite) f2.getUserData();
                b.onContact();
            }
           // Runs after the enemy branch whichever one matched, so the axe's sound plays on every
           // axe-enemy contact.
           if(f1.getFilterData().categoryBits == 4){//hacha
               ax = (Axe) f1.getUserData();
               ax.playSound();
           }else if(f2.getFilterData().categoryBits == 4){
               ax = (Axe) f2.getUserData();
               ax.playSound();
           }
            break;
            // 144 is 128 with 16; the fixture carrying 128 receives onStomp, otherwise fixture B
            // is taken.
            case 144:
            if(f1.getFilterData().categoryBits == 128){
                b = (BasePhysicsSprite) f1.getUserData();
            }else{
                b = (BasePhysicsSprite) f2.getUserData();
            }
            b.onStomp();
            break;
            case 192://reversa
                // Only fixture A's sprite is flipped here; 192 is 128 combined with 64.
                b = (BasePhysicsSprite) f1.getUserData();
                b.flip(true, false);
                break;
            // 258 is player (2) plus mosquito (256); the player, picked by its bits, is hurt after
            // the mosquito reacts.
            case 258:
         //choque con mosquito
         if(f1.getFilterData().categoryBits == 256 && f1.getUserData().getClass() == MosquitoEnemy.class){
             ps = (PhysicsSprite) f1.getUserData();
             ps.onContact();
         }else  if(f2.getFilterData().categoryBits == 256 && f2.getUserData().getClass() == MosquitoEnemy.class){
             ps = (PhysicsSprite) f2.getUserData();
             ps.onContact();
         }
                p = (Player) (f1.getFilterData().categoryBits == 2 ? f1.getUserData(): f2.getUserData());
                p.takeHit();
                break;
        }
    }
    @Override
    public void endContact(Contact contact) {

    }
}
