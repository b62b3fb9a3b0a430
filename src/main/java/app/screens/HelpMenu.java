/*
 * Builds a settings and credits screen on a 4096×1920 stage: a background, a credits banner, a
 * back label and two slider bars whose knobs set music and sound volume. A tap on a bar, or a drag
 * of a knob, turns the pointer's X along the bar into one of eleven steps from 0 to 1, snaps the
 * knob to that step's fixed X, saves the step through GameDatabase and sets
 * MenuScreen.volumeChanged. On construction the knobs are moved to match the saved volumes. Taps
 * on the banner and the back label only pass a screen name to MenuScreen.setNextScreen.
 */
package app.screens;

import app.level.MenuScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import database.GameDatabase;

public class HelpMenu implements Disposable{
    private Texture helpTexture;
    private Texture buttonTexture;
    private Texture barTexture;
    private Texture dotTexture;
    private Texture backTexture;
    private Viewport viewport = new FillViewport(4096,1920,new OrthographicCamera());
    private BitmapFont font;
    public Stage stage;
    private Image helpImage;
    private Image[] infoBanners = new Image[2];
    private Label creditsLabel;
    private Image backImage;
    private Label backLabel;
    private Image musicBar;
    private Label musicLabel;
    private Image musicKnob;
    private Image soundBar;
    private Label soundLabel;
    private Image soundKnob;
    private GameDatabase audioSettings;
    /**
     * Knob-local X where the current touch on the knob began; drag offsets are measured from it.
     */
    private float musicDragX;
    private float soundDragX;
    /**
     * Drag bases. A touch on a knob sets its base from where the knob sits.
     */
    private float lastMusicX = 1800;
    private float lastSoundX= 1800;
    public HelpMenu(SpriteBatch batch, GameDatabase database){
        stage = new Stage(viewport,batch);
        this.audioSettings = database;

        helpTexture = new Texture("Externos/helpMenu.png");
        buttonTexture = new Texture("Externos/boton2.png");
        barTexture = new Texture("Externos/barra.png");
        dotTexture = new Texture("Externos/punto.png");
        backTexture = new Texture("Externos/regresar.png");
        font = MenuScreen.getFont();

        //ALTERNATIVE FONT
        Label.LabelStyle whiteFont = new Label.LabelStyle(font, Color.WHITE);

        //HELP
        helpImage = new Image(helpTexture);
        helpImage.setSize(3996,1920);
        helpImage.setPosition(50,0);

        //CREDITS BANNER
        infoBanners[0] = new Image(buttonTexture);
        infoBanners[0].setSize(1700,300);
        infoBanners[0].setPosition(viewport.getScreenWidth() - buttonTexture.getWidth() * 2.2f, viewport.getScreenHeight() * 1.35f);

        //CREDITS LABEL
        creditsLabel = new Label("Ayuda y creditos", whiteFont);
        creditsLabel.setFontScale(2.3f);
        // Centres the title vertically in the banner; horizontally it starts left of the banner's
        // centre by 1.15 label widths.
        creditsLabel.setPosition(infoBanners[0].getX() + ((infoBanners[0].getWidth() / 2 - (creditsLabel.getWidth() * 1.15f))),
                infoBanners[0].getY() + (((infoBanners[0].getHeight() / 2 - (creditsLabel.getHeight() / 2)))));


        //BACK BANNER
        backImage = new Image(backTexture);
        backImage.setSize(450,225);
        backImage.setPosition(200, viewport.getScreenHeight() * 1.45f);

        //BACK LABEL
        backLabel = new Label("Regresar", whiteFont);
        backLabel.setFontScale(0.9f);
        backLabel.setPosition(backImage.getX() + (backImage.getWidth() / 6),
                backImage.getY() + (backImage.getHeight() / 3.5f));

        //MUSIC BAR
        musicBar = new Image(barTexture);
        musicBar.setSize(1800, 200);
        // World units: where a 1080-pixel-high screen puts the bar, which the knob stops below assume.
        musicBar.setPosition(2304 - (musicBar.getWidth() / 1.55f), 1080 );

        //MUSIC LABEL
        musicLabel = new Label("Musica", whiteFont);
        musicLabel.setFontScale(1.2f);
        musicLabel.setPosition(musicBar.getX() + (musicBar.getWidth() / 2.45f),
                musicBar.getY() + musicBar.getHeight() * 1.2f);

        //MUSIC KNOB
        musicKnob = new Image(dotTexture);
        musicKnob.setSize(220, 220);
        // X puts the knob's centre on the bar's right end; Y centres it on the bar, so with a
        // 220-high knob on a 200-high bar its bottom sits 10 units below the bar's. The sync step
        // later replaces only X.
        musicKnob.setPosition(musicBar.getX() + (musicBar.getWidth() - musicKnob.getWidth() / 2), musicBar.getY() + (musicBar.getHeight() / 2 - musicKnob.getHeight() / 2) );

        //SOUND BAR
        soundBar = new Image(barTexture);
        soundBar.setSize(1800, 200);
        // Sound bar sits at Y 720, below the music bar, with the same X of about 1142.7 since both
        // bars are 1800 wide.
        soundBar.setPosition(2304 - (musicBar.getWidth() / 1.55f), (1080 / 1.5f) );

        //SOUND LABEL
        soundLabel = new Label("Sonido", whiteFont);
        soundLabel.setFontScale(1.2f);
        soundLabel.setPosition(soundBar.getX() + (soundBar.getWidth() / 2.45f),
                soundBar.getY() + soundBar.getHeight() * 1.2f);

        //SOUND KNOB
        soundKnob = new Image(dotTexture);
        soundKnob.setSize(220,220);
        soundKnob.setPosition(soundBar.getX() + (soundBar.getWidth() - (musicKnob.getWidth() / 2)), soundBar.getY() + (soundBar.getHeight() / 2 - (soundKnob.getHeight() / 2) ));

        attachListeners();

        // Moves each knob to the X of its saved volume step, keeping the Y set above.
        syncMusicKnob();
        syncSoundKnob();

        //AGREGAR IMAGENES ETC AL STAGE
        stage.addActor(helpImage);
        stage.addActor(infoBanners[0]);
        stage.addActor(creditsLabel);

        stage.addActor(backImage);
        stage.addActor(backLabel);

        // Each knob is added after its bar, so it draws on top and is hit first when a touch lands
        // on both.
        stage.addActor(musicLabel);
        stage.addActor(musicBar);
        stage.addActor(musicKnob);

        stage.addActor(soundLabel);
        stage.addActor(soundBar);
        stage.addActor(soundKnob);
    }

    //PARA DRAG
    private void dragMusic(float dragX, float dragY){
        if(dragX < 0 || dragX > 0){moveMusicKnob(lastMusicX + dragX, dragY);}
        lastMusicX = musicKnob.getX() - 1000;
    }

    /**
     * Same scheme as dragMusic, driving the sound knob and the saved sound volume.
     */
    private void dragSound(float dragX, float dragY){
        if(dragX < 0 || dragX > 0){moveSoundKnob(lastSoundX + dragX, dragY);}
        lastSoundX = soundKnob.getX() - 1000;
    }


    private void attachListeners(){
        infoBanners[0].addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true gives this listener touch focus for the rest of the touch.
                MenuScreen.setNextScreen("Info");
                return true;
            }
        });

        backLabel.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MenuScreen.setNextScreen("Help");
                return true;
            }
        });

        //MUSIC DRAG KNOB LISTENER
        musicKnob.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // x is relative to the knob actor; dragMusic gets how far the pointer has moved
                // from it.
                musicDragX = x;
                // Base taken from the knob's current X, as in dragMusic, so a drag starts from the
                // step already shown.
                lastMusicX = musicKnob.getX() - 1000;
                return true;
            }
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer){
                dragMusic(x - musicDragX, y);
            }

        });

        //MUSIC BAR LISTENER
        musicBar.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // x is local to the bar, so it goes straight into the band checks; a tap 900 units
                // along the bar selects 0.5 and moves the knob to 1849.
                moveMusicKnob(x,y);
                return true;
            }
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer){
                moveMusicKnob(x,y);
            }
        });

        //SOUND DRAG KNOB LISTENER
        soundKnob.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Same setup as the music knob listener.
                soundDragX = x;
                lastSoundX = soundKnob.getX() - 1000;
                return true;
            }
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer){
                dragSound(x - soundDragX, y);
            }

        });

        //SOUND BAR LISTENER
        soundBar.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                moveSoundKnob(x,y);
                return true;
            }
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer){
                moveSoundKnob(x,y);
            }
        });

    }

    /**
     * Splits the bar-local x into eleven bands of about 164 across the 1800-wide bar; each band
     * snaps the knob to a fixed world X and saves its volume step, keeping only the knob's Y.
     * Anything under 164, negatives included, means 0, while 1800 or more matches no band and
     * returns without saving or flagging a change.
     */
    private void moveMusicKnob(float x, float y){
        if(x < 164){musicKnob.setPosition(1032, musicKnob.getY());audioSettings.saveMusicVolume(0);}
        else if(x < 328 && x > 164){musicKnob.setPosition(1195,musicKnob.getY());audioSettings.saveMusicVolume(0.1f);}
        else if(x < 490 && x > 328){musicKnob.setPosition(1360,musicKnob.getY());audioSettings.saveMusicVolume(0.2f);}
        else if(x < 654 && x > 490){musicKnob.setPosition(1523,musicKnob.getY());audioSettings.saveMusicVolume(0.3f);}
        else if(x < 816 && x > 654){musicKnob.setPosition(1686,musicKnob.getY());audioSettings.saveMusicVolume(0.4f);}
        else if(x < 980 && x > 816){musicKnob.setPosition(1849,musicKnob.getY());audioSettings.saveMusicVolume(0.5f);}
        else if(x < 1143 && x > 980){musicKnob.setPosition(2019,musicKnob.getY());audioSettings.saveMusicVolume(0.6f);}
        else if(x < 1306 && x > 1143){musicKnob.setPosition(2187,musicKnob.getY());audioSettings.saveMusicVolume(0.7f);}
        else if(x < 1469 && x > 1306){musicKnob.setPosition(2360,musicKnob.getY());audioSettings.saveMusicVolume(0.8f);}
        else if(x < 1634 && x > 1469){musicKnob.setPosition(2533,musicKnob.getY());audioSettings.saveMusicVolume(0.9f);}
        else if(x < 1800 && x > 1634){musicKnob.setPosition(2800,musicKnob.getY());audioSettings.saveMusicVolume(1);}
        else{return;}

        // Reached only after a band matched, so MenuScreen learns the saved volume changed.
        MenuScreen.volumeChanged = true;
    }

    /**
     * Same bands, knob positions and early return as moveMusicKnob, saving the sound volume
     * instead.
     */
    private void moveSoundKnob(float x, float y){
        if(x < 164){soundKnob.setPosition(1032, soundKnob.getY()); audioSettings.saveSoundVolume(0);}
        else if(x < 328 && x > 164){soundKnob.setPosition(1195,soundKnob.getY());audioSettings.saveSoundVolume(0.1f);}
        else if(x < 490 && x > 328){soundKnob.setPosition(1360,soundKnob.getY());audioSettings.saveSoundVolume(0.2f);}
        else if(x < 654 && x > 490){soundKnob.setPosition(1523,soundKnob.getY());audioSettings.saveSoundVolume(0.3f);}
        else if(x < 816 && x > 654){soundKnob.setPosition(1686,soundKnob.getY());audioSettings.saveSoundVolume(0.4f);}
        else if(x < 980 && x > 816){soundKnob.setPosition(1849,soundKnob.getY());audioSettings.saveSoundVolume(0.5f);}
        else if(x < 1143 && x > 980){soundKnob.setPosition(2019,soundKnob.getY());audioSettings.saveSoundVolume(0.6f);}
        else if(x < 1306 && x > 1143){soundKnob.setPosition(2187,soundKnob.getY());audioSettings.saveSoundVolume(0.7f);}
        else if(x < 1469 && x > 1306){soundKnob.setPosition(2360,soundKnob.getY());audioSettings.saveSoundVolume(0.8f);}
        else if(x < 1634 && x > 1469){soundKnob.setPosition(2533,soundKnob.getY());audioSettings.saveSoundVolume(0.9f);}
        else if(x < 1800 && x > 1634){soundKnob.setPosition(2800,soundKnob.getY());audioSettings.saveSoundVolume(1);}
        else{return;}

        MenuScreen.volumeChanged = true;
    }

    /**
     * Moves the knob to the X of the saved music step, the same X values moveMusicKnob uses. The
     * test is exact float equality, so only the steps saved above (0, 0.1f up to 0.9f) place it
     * lower; any other value, 1 included, puts it at 2800.
     */
    private void syncMusicKnob(){
        if(audioSettings.readMusicVolume() == 0){musicKnob.setPosition(1032,musicKnob.getY());}
        else if(audioSettings.readMusicVolume() == 0.1f){musicKnob.setPosition(1195,musicKnob.getY());}
        else if(audioSettings.readMusicVolume() == 0.2f){musicKnob.setPosition(1360,musicKnob.getY());}
        else if(audioSettings.readMusicVolume() == 0.3f){musicKnob.setPosition(1523,musicKnob.getY());}
        else if(audioSettings.readMusicVolume() == 0.4f){musicKnob.setPosition(1686,musicKnob.getY());}
        else if(audioSettings.readMusicVolume() == 0.5f){musicKnob.setPosition(1849,musicKnob.getY());}
        else if(audioSettings.readMusicVolume() == 0.6f){musicKnob.setPosition(2019,musicKnob.getY());}
        else if(audioSettings.readMusicVolume() == 0.7f){musicKnob.setPosition(2187,musicKnob.getY());}
        else if(audioSettings.readMusicVolume() == 0.8f){musicKnob.setPosition(2360,musicKnob.getY());}
        else if(audioSettings.readMusicVolume() == 0.9f){musicKnob.setPosition(2533,musicKnob.getY());}
        else{musicKnob.setPosition(2800,musicKnob.getY());}
    }
    /**
     * Mirror of syncMusicKnob for the sound knob and the saved sound volume.
     */
    private void syncSoundKnob(){
        if(audioSettings.readSoundVolume() == 0){soundKnob.setPosition(1032,soundKnob.getY());}
        else if(audioSettings.readSoundVolume() == 0.1f){soundKnob.setPosition(1195,soundKnob.getY());}
        else if(audioSettings.readSoundVolume() == 0.2f){soundKnob.setPosition(1360,soundKnob.getY());}
        else if(audioSettings.readSoundVolume() == 0.3f){soundKnob.setPosition(1523,soundKnob.getY());}
        else if(audioSettings.readSoundVolume() == 0.4f){soundKnob.setPosition(1686,soundKnob.getY());}
        else if(audioSettings.readSoundVolume() == 0.5f){soundKnob.setPosition(1849,soundKnob.getY());}
        else if(audioSettings.readSoundVolume() == 0.6f){soundKnob.setPosition(2019,soundKnob.getY());}
        else if(audioSettings.readSoundVolume() == 0.7f){soundKnob.setPosition(2187,soundKnob.getY());}
        else if(audioSettings.readSoundVolume() == 0.8f){soundKnob.setPosition(2360,soundKnob.getY());}
        else if(audioSettings.readSoundVolume() == 0.9f){soundKnob.setPosition(2533,soundKnob.getY());}
        else{soundKnob.setPosition(2800,soundKnob.getY());}

    }

    @Override
    public void dispose(){
        font.dispose();
        helpTexture.dispose();
        buttonTexture.dispose();
        barTexture.dispose();
        dotTexture.dispose();
        backTexture.dispose();
        stage.dispose();
    }
}
