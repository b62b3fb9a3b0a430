/*
 * Queues twelve enemy and effect sound files into one AssetManager and blocks until all are
 * loaded, so sounds can be fetched from getAssets right away; dispose unloads them all.
 */
package app.level2;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public class SoundBank {
    private AssetManager assets;//instancia creada a partir de assetmanager

    public SoundBank() {
        assets = new AssetManager();//gestor de recursos

        // These exact paths are the keys for later lookups in the manager.
        assets.load("Audio/sonidos/raton1.ogg", Sound.class);//nombre de sonido y la clase sonido ogg
        assets.load("Audio/sonidos/ratonF.ogg", Sound.class);

        assets.load("Audio/sonidos/sonidoGus.ogg", Sound.class);

        assets.load("Audio/sonidos/oruga1.ogg", Sound.class);
        assets.load("Audio/sonidos/orugaS.ogg", Sound.class);

        assets.load("Audio/sonidos/salibaso.ogg", Sound.class);

        assets.load("Audio/sonidos/spider1.ogg", Sound.class);//audio aracnido
        assets.load("Audio/sonidos/spiderF.ogg", Sound.class);
       //mosquito
        assets.load("Audio/sonidos/mosquito.ogg", Sound.class);

        assets.load("Audio/sonidos/mantis1.ogg", Sound.class);
        assets.load("Audio/sonidos/mantisFilo.ogg", Sound.class);
        assets.load("Audio/sonidos/mantis2.ogg", Sound.class);

        // finishLoading blocks the calling thread; without it, get on the manager would fail for
        // sounds still queued.
        assets.finishLoading();
    }

    public AssetManager getAssets() {
        return assets;
    }

    public void dispose() {
        assets.dispose();
    }
}
