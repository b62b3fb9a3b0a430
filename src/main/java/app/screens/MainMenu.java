/*
 * Builds the main menu stage on a 4096×1920 fill viewport: a title image, a settings icon inside
 * an ellipse, and two buttons with labels on top. Touches on the icon, a button or its label only
 * pass a screen name to MenuScreen.setNextScreen, which decides what is shown next. Positions are
 * computed from the viewport's screen size at construction, and dispose frees the stage, the four
 * textures and the font this menu loads.
 */
package app.screens;

import app.level.MenuScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MainMenu implements Disposable {
    private Texture lettersTexture;
    private Texture buttonTexture;
    private Texture settingsTexture;
    private Texture ellipseTexture;

    private Viewport viewport = new FillViewport(4096,1920,new OrthographicCamera());  //HACE QUE CUANDO SE REDIMENSIONA LA VENTANA LAS MANGITUDES SE CONSERVEN IGUAL

    /**
     * Stage(Viewport) creates its own SpriteBatch, which stage.dispose later frees along with the
     * stage.
     */
    public Stage stage = new Stage(viewport);

    private BitmapFont font = new BitmapFont(Gdx.files.internal("Externos/Font.fnt"));

    private Image ellipseImage;
    private Image settingsImage;
    private Image lettersImage;
    private Image levelsButton;
    private Image axesButton;
    private Label levelsLabel;
    private Label axesLabel;

    private  SessionScreen sessionScreen;

    public MainMenu(){
        //AGREGAR TEXTO
        Label.LabelStyle whiteFont = new Label.LabelStyle(font, Color.WHITE);

        //AGREGAR IMAGENES
        lettersTexture = new Texture("Externos/Letras.png");
        buttonTexture = new Texture("Externos/Booton.png");
        settingsTexture = new Texture("Externos/ajustes.png");
        ellipseTexture = new Texture("Externos/Elipse.png");

        //ELIPSE DE AJUSTES
        ellipseImage = new Image(ellipseTexture);
        ellipseImage.setSize(ellipseTexture.getWidth(),ellipseTexture.getHeight());
        ellipseImage.setPosition(viewport.getScreenWidth() * 1.6f, viewport.getScreenHeight() * 1.5f);

        //CENTRAR CHESPIRITO
        settingsImage = new Image(settingsTexture);
        settingsImage.setSize(128,128);
        // Offsets of 21 and 22 set the 128-square icon inside the ellipse image.
        settingsImage.setPosition(ellipseImage.getX() + 21, ellipseImage.getY() + 22);

        //CENTRA LETREROS
        lettersImage = new Image(lettersTexture);
        // Drawn at 1.5 times the texture's pixel size.
        lettersImage.setSize(lettersTexture.getWidth() * 1.5f,lettersTexture.getHeight() * 1.5f);
        lettersImage.setPosition(viewport.getScreenWidth() - lettersTexture.getWidth(), viewport.getScreenHeight() / 0.9f);

        //PONER UN BOTON para que aparezaca la opcion de niveles
        levelsButton = new Image(buttonTexture);
        levelsButton.setSize(buttonTexture.getWidth(),buttonTexture.getHeight());
        levelsButton.setPosition(viewport.getScreenWidth()/2.5f,  viewport.getScreenHeight()/3);

        //PONER UN BOTON para que aparezaca la opcion de axes
        axesButton = new Image(buttonTexture);
        axesButton.setSize(buttonTexture.getWidth(),buttonTexture.getHeight());
        axesButton.setPosition(viewport.getScreenWidth()/0.9f,  viewport.getScreenHeight()/3);

        //AGREGAR NIVELES
        levelsLabel = new Label("Niveles", whiteFont);
        levelsLabel.setFontScale(1.7f);
        // Y comes from the axes button; both buttons share the same Y, so this label sits at the
        // same height as the axes label.
        levelsLabel.setPosition(levelsButton.getX() + 70, axesButton.getY() + axesButton.getHeight()/2.5f);

        //AGREGAR AXES
        axesLabel = new Label("Hachas", whiteFont);
        axesLabel.setFontScale(1.7f);
        axesLabel.setPosition(axesButton.getX() + 70,  axesButton.getY() + axesButton.getHeight()/2.5f);

        // The listeners need the icon, both buttons and both labels created above, so this call
        // comes after them.
        attachListeners();

        //SESION
        sessionScreen = new SessionScreen();

        //ORDEN DE DIBUJO (LO PRIMERO SE DIBUJA HASTA ABAJO Y LO ULTIMO ARRIBA)
        stage.addActor(lettersImage);
        stage.addActor(ellipseImage);

        stage.addActor(settingsImage);

        stage.addActor(axesButton);
        stage.addActor(levelsButton);

        stage.addActor(levelsLabel);
        stage.addActor(axesLabel);
    }

    private void attachListeners(){
        //LISTENER DE CHESPIRITO
        settingsImage.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true gives this listener touch focus for the rest of the touch.
                MenuScreen.setNextScreen("Config");
                return true;
            }

        });

        //AGREGAR LISTENER AL BOTON DE NIVELES
        levelsButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false takes no touch focus, so this listener gets no later events for
                // the touch; the screen name is already set by then. The label on top sets the
                // same name, so a tap on either one has the same result.
                MenuScreen.setNextScreen("Niveles");
                return false;
            }
        });

        levelsLabel.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MenuScreen.setNextScreen("Niveles");
                return false;
            }
        });


        //AGREGAR LISTENER AL BOTON DE AXES
        axesButton.addListener(new InputListener(){
            // Same pattern as the levels button and label, for the Hachas screen.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MenuScreen.setNextScreen("Hachas");
                return false;
            }
        });

        axesLabel.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MenuScreen.setNextScreen("Hachas");
                return false;
            }
        });
    }

    @Override
    public  void dispose(){
       stage.dispose();
       ellipseTexture.dispose();
       settingsTexture.dispose();
       buttonTexture.dispose();
       lettersTexture.dispose();
       font.dispose();
    }

}
