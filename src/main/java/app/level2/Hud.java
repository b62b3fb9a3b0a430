package app.level2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.level.LevelScreen;

/**
 * On screen touch controls: a pad setting direction flags and power, a throw button and a pause
 * button.
 */
public class Hud implements Disposable{
    boolean pressedLeft;
    boolean pressedRight;
    boolean pressedUp;
   float power;

    OrthographicCamera camera;//usa la camara ortogonal
     Viewport viewport;
    public Stage stage;
    boolean throwing;

    LevelScreen game;

    Image pad;
    Image knob;

    private Image throwButton;
    private Image pauseBackground;
    private Image pauseButton;

    public Hud(SpriteBatch batch, final LevelScreen levelScreen){
        camera = new OrthographicCamera();//instancia clase
        // Virtual size 4096x1920 stretched to fit the screen; every position below is in these
        // units.
        viewport = new FitViewport(512*8, 240*8, camera);//tamaño que se quiere ajuste acorde a pixeles
        stage = new Stage(viewport, batch);

        // Replaces any previous input processor, so only this stage receives input after creation.
        Gdx.input.setInputProcessor(stage);//el stage recibe la entrada
        throwing = false;//arma lanzada
        game = levelScreen;//el nivel hara la pausa

        pad = new Image(new Texture("Hud/Tpad.png"));
        pad.setSize(64*8, 64*8);//tamaño

       knob = new Image(new Texture("Hud/Tpoint.png"));
        knob.setSize(762/3, 762/3);//tamaño de toda la imagen

        throwButton = new Image(new Texture("Hud/lanzHacha.png"));
        throwButton.setSize(256, 256);//tamaño

        // 3413.3333 is 4096 minus one sixth of it, so the button sits in the right sixth of the
        // screen.
        throwButton.setPosition(3413.3333f, 360+10);//meter elemento en un determinado lugar con sus tamaños

        pauseBackground = new Image(new Texture("Externos/Elipse.png"));//inmagen elipse
        pauseBackground.setSize(150, 150);//tamaño

        // 3846 + 150 = 3996 and 1720 + 150 = 1870, keeping the ellipse inside the 4096x1920 view.
        pauseBackground.setPosition(3846, 1720);//esquina superior derecha

        pauseButton = new Image(new Texture("Externos/pausar.png"));//idem a otros
        pauseButton.setSize(100, 100);
        // Centres the 100 px icon in the 150 px ellipse by moving it 25 px in on each axis.
        pauseButton.setPosition(
                pauseBackground.getX() + (pauseBackground.getWidth()/2 - pauseButton.getWidth()/2),
                pauseBackground.getY() + (pauseBackground.getHeight()/2 - pauseButton.getHeight()/2));//centrado en la elipse

        // Resting knob spot; touchUp restores these same coordinates.
        knob.setPosition(166*2, 190*2);
        pad.setPosition(100*2, 128*2);
        stage.addActor(pauseBackground);
        stage.addActor(pauseButton);
        stage.addActor(throwButton);//insertar boton al stage
       // Actors added later are drawn on top and get touches first, so the pad lies over the knob.
       stage.addActor(knob);
       stage.addActor(pad);

        registerListeners();
    }
//procesos del jugador
    private void registerListeners() {
        // x and y in these callbacks are relative to the pad, in the range 0 to 512.
        pad.addListener(new InputListener(){//se agrega un objeto de tipo inputlistener
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                knob.setPosition(40*2 + x, 60*2 + y);//coloca el knob en el punto tocado
                updateDirection(x, y);

                // Returning true makes the pad receive the drag and release for this touch.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                moveKnob(x, y);
                updateDirection(x, y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Letting go clears all direction flags; power keeps its last value.
                knob.setPosition(166*2, 190*2);//VUELVE A LA POS ORIGINAL
                pressedUp = false;
                pressedRight = false;
                pressedLeft = false;
            }
        });

        // throwing stays true only while the button is held.
        throwButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                throwing = true;

                return true;
            }
//levanta dedo o raton de pantalla
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                throwing = false;
            }
        });

     // Both the ellipse and its icon pause, so a touch on the rim also counts.
     pauseBackground.addListener(new InputListener() {
         @Override
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
          game.setPaused(true);
             return true;
         }
     });

        pauseButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               game.setPaused(true);
                return true;
            }
        });
    }

    public float getPower() {
        return power;
    }

    public boolean isPressedUp() {
        return pressedUp;
    }

    public boolean isPressedRight() {
        return pressedRight;
    }

    public boolean isThrowing() {
        return throwing;
    }

    @Override
    public void dispose() {
   stage.dispose();
        // The stage does not own the five textures made in the constructor.
        for (Image image : new Image[]{pad, knob, throwButton, pauseBackground, pauseButton})
            ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
    }

    public boolean isPressedLeft() {
        return pressedLeft;
    }

    /**
     * Knob follows the finger inside the pad and is clamped to the nearest edge outside it.
     */
    public void moveKnob(float x, float y) {//pocision movil
    // Offsets +80 and +120 turn pad coordinates into stage ones; the pad sits at (200, 256).
    if(x < 10 || x > 490 || y < 30 || y > 480){  //fuera del pad se queda en el borde
         if (y > 480){//quedar arriba
             if ( x > 490 ){
 knob.setPosition(570, 600);//derecha superior
             } else if ( x < 10 ){//izquierda superior
  knob.setPosition(90, 600);
          } else{//centro alto
                 knob.setPosition(x + 80, 600);
             }
          }else if(y < 30){//abajo
   if(x > 490){//derecha
                 knob.setPosition(570, 150);
             } else if(x < 10){//izquierda
                 knob.setPosition(90, 150);
               } else{//centro bajo
                 knob.setPosition(x + 80, 130);
             }
          } else if(x > 490){//derecha
                if(y > 480){
                     knob.setPosition(570, 600);
                 }else if(y < 30){
                   knob.setPosition(90, 600);
                 }else{//centro al lado derecho
                   knob.setPosition(570, y + 120);
             }
           } else if(x < 10){//izquierda
                 if(y > 490){//izquierda arriba
                      knob.setPosition(90, 610);
                }else if(y < 30){//izquierda abajo
                   knob.setPosition(90, 150);
                 }else{//centro al lado izquierdo
                   knob.setPosition(90, y + 120);//altura de obtejo
                 }
          }
    } else{//dentro del pad
       knob.setPosition(x + 80, y + 120);//distancia de objeto a centro de punto tamaño
   }
    }

    /**
     * Splits the pad into columns: right above 360, left below 160, centre between; above 360 in y
     * means jump.
     */
    public void updateDirection(float x, float y) {//direccion segun la zona tocada del pad
        if(x > 360 && x < 490){//derecha
            pressedRight = true;
           // Right power runs from 0 at x=360 to 5 at x=490; 130/5 is integer division giving 26.
           power = (x - 360) / (130 / 5);
           pressedLeft = false;
            if(y > 360){//derecha arriba
              pressedUp = true;
            } else {
              pressedUp = false;
            }
      }else if(x < 160 && x > 10){//izquierda
            pressedLeft = true;
            // Left power is negative, from 0 at x=160 to about -5 near x=10; 150/5 gives 30.
            power = (x - 160) / (150 / 5);
            pressedRight = false;
            if(y > 360){//se quiere mover a la izq a la vez que salta
                pressedUp = true;
            } else {
                pressedUp = false;
            }
        }else{//centro (pad ) 
            if(y > 360) {//arriba
                pressedUp = true;
                if(x > 160 && x < 360){//arriba al centro: solo salta
                    pressedRight = false;
                    pressedLeft = false;
                }
            } else if(x > 160 && x < 360){//centro en la misma altura
                pressedRight = false;
                pressedLeft = false;
           } else if(y < 360)//abajo
                pressedUp = false;
        }
    }

}
