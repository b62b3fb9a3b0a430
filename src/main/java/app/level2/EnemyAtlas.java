/*
 * Loads the enemy texture atlas once on construction and hands it out; callers dispose it.
 */
package app.level2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class EnemyAtlas {
    private TextureAtlas atlas;

    public EnemyAtlas(){
        atlas = new TextureAtlas("Enemigos/enemigos.pac");
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }
}
