/*
 * Builds, in its constructor, a stage on a 4096 by 1920 fill viewport that draws with the batch
 * passed in. The class sets no input processor and draws nothing itself, so whoever holds the
 * public stage must draw it and feed it input.
 */
package app.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FillViewport;

import app.level.MenuScreen;

/**
 * The "Info" overlay of the menu: the credits picture and a back control to the settings overlay.
 */
public class CreditsScreen {
    public Stage stage;

    public CreditsScreen(SpriteBatch batch) {
        stage = new Stage(new FillViewport(4096, 1920, new OrthographicCamera()), batch);

        Image credits = new Image(new Texture("Externos/creditos.png"));
        // The 3996 wide picture starts at x 50, which leaves a 50 margin on each side of the 4096
        // width.
        credits.setSize(3996, 1920);
        credits.setPosition(50, 0);

        Image back = new Image(new Texture("Externos/regresar.png"));
        back.setSize(450, 225);
        back.setPosition(200, 1600);
        back.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MenuScreen.setNextScreen("Config");
                return true;
            }
        });

        stage.addActor(credits);
        stage.addActor(back);
    }
}
