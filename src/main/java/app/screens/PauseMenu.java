/*
 * Builds a pause overlay on its own scene2d stage in a 4096 by 1920 world: a help picture, resume
 * and menu buttons with text labels, and two stepped sliders for music and sound volume. Touches
 * on a button or its label only set a flag on the LevelScreen passed in, clearing the pause or
 * asking to return to the menu. Bar touches and knob drags both end in setMusicFromTouch or
 * setSoundFromTouch, which snap the knob, save the volume in GameDatabase and raise the static
 * LevelScreen.volumeChanged flag. The constructor places the knobs from stored volumes before it
 * wires listeners, and dispose frees what it loaded.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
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
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import app.level.LevelScreen;
import database.GameDatabase;

/**
 * Owns its stage, its font and every texture it loads, and dispose releases them all together.
 */
public class PauseMenu implements Disposable {
    public Viewport viewport;
    public Stage stage;
    /**
     * Receives the resume and return-to-menu requests from the button and label listeners.
     */
    LevelScreen navigator;
    private GameDatabase settings;
    /**
     * musicX and soundX are drag bases, kept as knob x minus 1000. musicDragX and soundDragX hold
     * where inside the knob the pointer first touched, in knob-local units.
     */
    private float musicX, soundX, musicDragX, soundDragX;
    private BitmapFont  font;
    private Texture     helpTexture;
    private Texture buttonTexture;
    private Image[]     buttons;
    private Image helpImage, musicBar, musicKnob, soundBar, soundKnob;
    private Label resumeLabel, musicLabel, menuLabel, soundLabel;

    public PauseMenu(SpriteBatch batch, GameDatabase settings, LevelScreen navigator) {
        // FillViewport keeps the world's aspect ratio and scales it to cover the whole screen, so
        // the fixed world coordinates used below hold at any window size, though edges may be
        // cropped.
        this.viewport = new FillViewport(4096, 1920,new OrthographicCamera());
        this.stage    = new Stage(this.viewport, batch);

        this.settings  = settings;
        this.navigator = navigator;
        // Starting drag bases for the two knobs. A touch on a knob replaces its base with where the
        // knob sits.
        musicX=1800f;
        soundX = 1800f;
        font = new BitmapFont(Gdx.files.internal("Externos/Font.fnt"));
        Label.LabelStyle      labelStyle;
        labelStyle = new Label.LabelStyle(this.font, Color.WHITE);
        helpTexture  = new Texture("Externos/helpMenu.png");
        buttonTexture  = new Texture("Externos/boton2.png");
        buttons = new Image[4];
        //Ajuste de la imagen de ayuda
        helpImage = new Image(helpTexture);
        helpImage.setSize(this.viewport.getScreenWidth() * 1.74f, this.viewport.getScreenHeight() * 1.76f);
        helpImage.setPosition(50, 0);

        buttons[0] = new Image(buttonTexture);
        buttons[0].setSize(1500, 300);
        // Centred horizontally; y = 1920 / 1.3, about 1477, puts the button in the upper part of
        // the world.
        buttons[0].setPosition((this.viewport.getWorldWidth() / 2) - (buttons[0].getWidth() / 2),
                this.viewport.getWorldHeight() / 1.3f );

        resumeLabel = new Label("Resumen", labelStyle);
        resumeLabel.setFontScale(2.5f);
        resumeLabel.setPosition(buttons[0].getX() + (buttons[0].getWidth() / 2 - resumeLabel.getWidth()),
                buttons[0].getY() + (buttons[0].getHeight() / 2 - resumeLabel.getHeight() / 2));

        this.musicBar = new Image(new Texture("Externos/barra.png"));
        this.musicBar.setSize(1800, 200);
        // World units: where a 1080-pixel-high screen puts the bar, which the knob stops below assume.
        this.musicBar.setPosition(2304 - this.musicBar.getWidth() / 1.55f, 1080);

        this.musicLabel = new Label("Musica", labelStyle);
        this.musicLabel.setFontScale(1.2f);
        this.musicLabel.setPosition(this.musicBar.getX() + this.musicBar.getWidth()  / 2.45f,
                this.musicBar.getY() + this.musicBar.getHeight() * 1.2f);

        this.musicKnob = new Image(new Texture("Externos/punto.png"));
        this.musicKnob.setSize(220, 220);
        // This x puts the knob's centre on the bar's right end, but only the y lasts:
        // syncMusicKnob replaces x, and every later move keeps the y set here.
        this.musicKnob.setPosition(this.musicBar.getX() + (this.musicBar.getWidth()- this.musicKnob.getWidth()/2),
                this.musicBar.getY() + (this.musicBar.getHeight()/2 - this.musicKnob.getHeight()/2));

        this.soundBar = new Image(new Texture("Externos/barra.png"));
        this.soundBar.setSize(1800, 200);
        // Same x as the music bar; y = 1080 / 1.5 = 720, so it sits 360 units below the music bar.
        this.soundBar.setPosition(2304 - this.musicBar.getWidth() / 1.55f, 1080 / 1.5f);

        this.soundLabel = new Label("Sonido", labelStyle);
        this.soundLabel.setFontScale(1.2f);
        this.soundLabel.setPosition(this.soundBar.getX() + this.soundBar.getWidth()  / 2.45f,
                this.soundBar.getY() + this.soundBar.getHeight() * 1.2f);

        this.soundKnob = new Image(new Texture("Externos/punto.png"));
        this.soundKnob.setSize(220, 220);
        this.soundKnob.setPosition(this.soundBar.getX() + (this.soundBar.getWidth()- this.musicKnob.getWidth()/2),
                this.soundBar.getY() + (this.soundBar.getHeight()/2 - this.soundKnob.getHeight()/2));

        //Botón para menú
        buttons[1] = new Image(buttonTexture);
        buttons[1].setSize(1500, 300);
        // Uses the resume button's x so both buttons line up, at y = 1920 / 5 = 384.
        buttons[1].setPosition((this.viewport.getWorldWidth() / 2) - (buttons[0].getWidth() / 2),
                this.viewport.getWorldHeight() / 5);

        menuLabel = new Label("Menu", labelStyle);
        menuLabel.setFontScale(2.5f);
        menuLabel.setPosition(buttons[1].getX() + (buttons[1].getWidth() / 2 - menuLabel.getWidth()),
                buttons[1].getY() + (buttons[1].getHeight() / 2 - menuLabel.getHeight() / 2));

        //ajuste volumén inicial
        syncMusicKnob();
        syncSoundKnob();

        // Actors draw in the order they are added, so the help picture is at the back. Each knob
        // is added after its bar, so it draws on top and takes touches before the bar beneath it.
        this.stage.addActor(helpImage);
        this.stage.addActor(buttons[0]);
        this.stage.addActor(resumeLabel);
        this.stage.addActor(buttons[1]);
        this.stage.addActor(menuLabel);
        this.stage.addActor(musicLabel);
        this.stage.addActor(musicBar);
        this.stage.addActor(musicKnob);
        this.stage.addActor(soundLabel);
        this.stage.addActor(soundBar);
        this.stage.addActor(soundKnob);

        // Runs last because it calls addListener on every actor, so each one must already exist.
        addListeners();
    }

    /**
     * Knob listeners pass how far the pointer has moved since it touched the knob, so musicX is
     * added to turn that offset into a bar-local x before it is banded. Example: knob at 1849 gives
     * musicX = 849, and a drag 100 to the right gives 949, which falls in the 0.5 band.
     */
    private void dragMusic(float dragX, float y){

        if(dragX < 0){
            setMusicFromTouch(musicX+dragX, y);
        }else if(dragX > 0){
            setMusicFromTouch(musicX + dragX, y);
        }
        // The base is re-read from the knob after every drag, so the next drag starts from
        // wherever the knob snapped. A drag with x exactly 0 changes nothing but still refreshes
        // the base. A touch on the knob sets the base too, so a first drag starts from the knob.
        musicX = musicKnob.getX() - 1000;
    }
    /**
     * Same as dragMusic, with soundX as the base and the sound knob re-read afterward.
     */
    private void dragSound(float dragX, float y){

        if(dragX < 0){
            setSoundFromTouch(soundX + dragX, y);
        }else if(dragX > 0){
            setSoundFromTouch(soundX + dragX, y);
        }
        soundX = soundKnob.getX() - 1000;
    }

    private void addListeners(){
        // Returning true claims the touch, so scene2d sends the rest of that gesture to this
        // listener.
        buttons[0].addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                navigator.setPaused(false);
                return true;
            }
        });

        // A touch on the label hits the label, not the sibling button under it, so the label
        // repeats the button's action.
        resumeLabel.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                navigator.setPaused(false);
                return true;
            }
        });

        buttons[1].addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               // Only sets the flag on navigator; nothing here hides the menu.
               navigator.setReturnToMenu(true);
                return true;
            }
        });

        menuLabel.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                navigator.setReturnToMenu(true);
                return true;
            }
        });

        this.musicKnob.addListener(new InputListener(){
            // Records the touch offset and the drag base only. The volume changes on drag, not on
            // the initial touch.
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                musicDragX = x;
                musicX = musicKnob.getX() - 1000;
                return true;
            }
            // Both x and musicX follow the knob: x is measured from where the knob sits now, and
            // musicX is re-read from that spot after each drag. Their sum in dragMusic works out
            // to the pointer's world x minus the grab offset minus 1000, so the knob keeps
            // tracking the pointer after each snap.
            public void touchDragged (InputEvent event, float x, float y, int pointer) {
                dragMusic(x - musicDragX, y);
            }
        });

        // x arrives in bar-local units, from 0 at the bar's left edge to 1800 at its right, the
        // same range the bands in setMusicFromTouch cover.
        this.musicBar.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setMusicFromTouch(x, y);

                return true;
            }

            // Fires only because touchDown returned true. Dragging past the left end keeps volume
            // 0, and dragging to 1800 or beyond leaves the knob where it was.
            public void touchDragged (InputEvent event, float x, float y, int pointer) {
                setMusicFromTouch(x, y);
            }
        });

        this.soundKnob.addListener(new InputListener(){
            // Records the touch offset and the drag base only, as on the music knob.
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                soundDragX = x;
                soundX = soundKnob.getX() - 1000;
                return true;
            }
            public void touchDragged (InputEvent event, float x, float y, int pointer) {
                dragSound(x - soundDragX, y);
            }
        });

        this.soundBar.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Sound bar touches work like music bar touches, in the same bar-local x.
                setSoundFromTouch(x, y);

                return true;
            }

            public void touchDragged (InputEvent event, float x, float y, int pointer) {
                setSoundFromTouch(x, y);
            }
        });
    }

    // Snaps the knob to one of eleven steps along the bar and stores the matching volume
    private void setMusicFromTouch(float x, float y){
        // Bands are about 163 wide and use strict bounds. An x exactly on a boundary such as 164
        // or 328, or any x of 1800 and above, matches no branch and changes nothing, while any x
        // below 164, negatives included, gives 0. Example: x = 500 lies between 490 and 654, so
        // the knob moves to world x 1523 and 0.3 is saved.
        if(x < 164){
            // Knob stops are world x values, so the knob's position does not depend on the
            // bar-local x that chose the band.
            this.musicKnob.setPosition(1032, this.musicKnob.getY());
            this.settings.saveMusicVolume(0f);
            // volumeChanged is static, so it is raised on LevelScreen as a class, not on navigator
            // alone.
            LevelScreen.volumeChanged = true;
        }else if(x < 328 && x > 164){
            this.musicKnob.setPosition(1195, this.musicKnob.getY());
            this.settings.saveMusicVolume(0.1f);
            LevelScreen.volumeChanged = true;
        }else if(x < 490 && x > 328){
            this.musicKnob.setPosition(1360, this.musicKnob.getY());
            this.settings.saveMusicVolume(0.2f);
            LevelScreen.volumeChanged = true;
        }else if(x < 654 && x > 490){
            this.musicKnob.setPosition(1523, this.musicKnob.getY());
            this.settings.saveMusicVolume(0.3f);
            LevelScreen.volumeChanged = true;
        }else if(x < 816 && x > 654){
            this.musicKnob.setPosition(1686, this.musicKnob.getY());
            this.settings.saveMusicVolume(0.4f);
            LevelScreen.volumeChanged = true;
        }else if(x < 980 && x > 816){
            this.musicKnob.setPosition(1849, this.musicKnob.getY());
            this.settings.saveMusicVolume(0.5f);
            LevelScreen.volumeChanged = true;
        }else if(x < 1143 && x > 980){
            this.musicKnob.setPosition(2019, this.musicKnob.getY());
            this.settings.saveMusicVolume(0.6f);
            LevelScreen.volumeChanged = true;
        }else if(x < 1306 && x > 1143){
            this.musicKnob.setPosition(2187, this.musicKnob.getY());
            this.settings.saveMusicVolume(0.7f);
            LevelScreen.volumeChanged = true;
        }else if(x < 1469 && x > 1306){
            this.musicKnob.setPosition(2360, this.musicKnob.getY());
            this.settings.saveMusicVolume(0.8f);
            LevelScreen.volumeChanged = true;
        }else if(x < 1634 && x > 1469){
            this.musicKnob.setPosition(2533, this.musicKnob.getY());
            this.settings.saveMusicVolume(0.9f);
            LevelScreen.volumeChanged = true;
        }else if(x < 1800 && x > 1634){
            this.musicKnob.setPosition(2800, this.musicKnob.getY());
            this.settings.saveMusicVolume(1f);
            LevelScreen.volumeChanged = true;
        }
    }

    /**
     * Mirrors setMusicFromTouch band for band, moving the sound knob and saving the sound volume,
     * and it raises the same volumeChanged flag.
     */
    private void setSoundFromTouch(float x, float y){
        if(x < 164){
            this.soundKnob.setPosition(1032, this.soundKnob.getY());
            this.settings.saveSoundVolume(0f);
            LevelScreen.volumeChanged = true;
        }else if(x < 328 && x > 164){
            this.soundKnob.setPosition(1195, this.soundKnob.getY());
            this.settings.saveSoundVolume(0.1f);
            LevelScreen.volumeChanged = true;
        }else if(x < 490 && x > 328){
            this.soundKnob.setPosition(1360, this.soundKnob.getY());
            this.settings.saveSoundVolume(0.2f);
            LevelScreen.volumeChanged = true;
        }else if(x < 654 && x > 490){
            this.soundKnob.setPosition(1523, this.soundKnob.getY());
            this.settings.saveSoundVolume(0.3f);
            LevelScreen.volumeChanged = true;
        }else if(x < 816 && x > 654){
            this.soundKnob.setPosition(1686, this.soundKnob.getY());
            this.settings.saveSoundVolume(0.4f);
            LevelScreen.volumeChanged = true;
        }else if(x < 980 && x > 816){
            this.soundKnob.setPosition(1849, this.soundKnob.getY());
            this.settings.saveSoundVolume(0.5f);
            LevelScreen.volumeChanged = true;
        }else if(x < 1143 && x > 980){
            this.soundKnob.setPosition(2019, this.soundKnob.getY());
            this.settings.saveSoundVolume(0.6f);
            LevelScreen.volumeChanged = true;
        }else if(x < 1306 && x > 1143){
            this.soundKnob.setPosition(2187, this.soundKnob.getY());
            this.settings.saveSoundVolume(0.7f);
            LevelScreen.volumeChanged = true;
        }else if(x < 1469 && x > 1306){
            this.soundKnob.setPosition(2360, this.soundKnob.getY());
            this.settings.saveSoundVolume(0.8f);
            LevelScreen.volumeChanged = true;
        }else if(x < 1634 && x > 1469){
            this.soundKnob.setPosition(2533, this.soundKnob.getY());
            this.settings.saveSoundVolume(0.9f);
            LevelScreen.volumeChanged = true;
        }else if(x < 1800 && x > 1634){
            this.soundKnob.setPosition(2800, this.soundKnob.getY());
            this.settings.saveSoundVolume(1f);
            LevelScreen.volumeChanged = true;
        }
    }

    /**
     * Maps the stored volume back to the stops setMusicFromTouch uses. The tests are exact float
     * equality, so only values equal to the literals 0f through 0.9f pick a lower stop; any other
     * value, 1f included, puts the knob at 2800.
     */
    private void syncMusicKnob(){
        // readMusicVolume is called again in each test, up to ten times in one sync.
        if(this.settings.readMusicVolume() == 0f)
            this.musicKnob.setPosition(1032, this.musicKnob.getY());
        else if(this.settings.readMusicVolume() == 0.1f)
            this.musicKnob.setPosition(1195, this.musicKnob.getY());
        else if(this.settings.readMusicVolume() == 0.2f)
            this.musicKnob.setPosition(1360, this.musicKnob.getY());
        else if(this.settings.readMusicVolume() == 0.3f)
            this.musicKnob.setPosition(1523, this.musicKnob.getY());
        else if(this.settings.readMusicVolume() == 0.4f)
            this.musicKnob.setPosition(1686, this.musicKnob.getY());
        else if(this.settings.readMusicVolume() == 0.5f)
            this.musicKnob.setPosition(1849, this.musicKnob.getY());
        else if(this.settings.readMusicVolume() == 0.6f)
            this.musicKnob.setPosition(2019, this.musicKnob.getY());
        else if(this.settings.readMusicVolume() == 0.7f)
            this.musicKnob.setPosition(2187, this.musicKnob.getY());
        else if(this.settings.readMusicVolume() == 0.8f)
            this.musicKnob.setPosition(2360, this.musicKnob.getY());
        else if(this.settings.readMusicVolume() == 0.9f)
            this.musicKnob.setPosition(2533, this.musicKnob.getY());
        else
            this.musicKnob.setPosition(2800, this.musicKnob.getY());
    }

    /**
     * Same mapping as syncMusicKnob, applied to the stored sound volume and the sound knob.
     */
    private void syncSoundKnob(){
        if(this.settings.readSoundVolume() == 0f)
            this.soundKnob.setPosition(1032, this.soundKnob.getY());
        else if(this.settings.readSoundVolume() == 0.1f)
            this.soundKnob.setPosition(1195, this.soundKnob.getY());
        else if(this.settings.readSoundVolume() == 0.2f)
            this.soundKnob.setPosition(1360, this.soundKnob.getY());
        else if(this.settings.readSoundVolume() == 0.3f)
            this.soundKnob.setPosition(1523, this.soundKnob.getY());
        else if(this.settings.readSoundVolume() == 0.4f)
            this.soundKnob.setPosition(1686, this.soundKnob.getY());
        else if(this.settings.readSoundVolume() == 0.5f)
            this.soundKnob.setPosition(1849, this.soundKnob.getY());
        else if(this.settings.readSoundVolume() == 0.6f)
            this.soundKnob.setPosition(2019, this.soundKnob.getY());
        else if(this.settings.readSoundVolume() == 0.7f)
            this.soundKnob.setPosition(2187, this.soundKnob.getY());
        else if(this.settings.readSoundVolume() == 0.8f)
            this.soundKnob.setPosition(2360, this.soundKnob.getY());
        else if(this.settings.readSoundVolume() == 0.9f)
            this.soundKnob.setPosition(2533, this.soundKnob.getY());
        else
            this.soundKnob.setPosition(2800, this.soundKnob.getY());
    }

    @Override
    public void dispose(){
        // The labels draw with this font, so the menu must not be drawn after dispose.
        this.font.dispose();
        this.buttonTexture.dispose();
        this.helpTexture.dispose();
        // These four textures were created inline and kept in no field, so each is reached through
        // its Image's drawable. An Image built from a Texture wraps it in a TextureRegionDrawable,
        // which is why the cast holds.
        for (Image image : new Image[]{musicBar, musicKnob, soundBar, soundKnob})
            ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
        // Stage goes last. It was handed the caller's SpriteBatch, so disposing it leaves that
        // batch for the caller to free.
        this.stage.dispose();
    }
}
