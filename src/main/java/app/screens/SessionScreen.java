/*
 * Shows the game-service session state and the player name as two text labels, drawn in a font
 * loaded from the app's internal files. The constructor takes the client held by MainGame, or a
 * no-op client when that is null. It then registers this screen as the session listener, requests
 * the all-leaderboards capability and connects. refreshLabels sets the label text, first at the
 * end of construction and again whenever the client reports a session change; that callback hands
 * the refresh to the render thread.
 */
package app.screens;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.ibrajam.game.MainGame;

import gameservices.GameServiceClient;
import gameservices.NoOpGameServiceClient;
import gameservices.SessionListener;

public class SessionScreen extends ApplicationAdapter implements SessionListener {

    /**
     * FillViewport keeps an 8.192 by 3.84 world and scales it to cover the whole screen, cropping
     * whatever overflows.
     */
    private Viewport viewport = new FillViewport(8.192f, 3.84f, new OrthographicCamera());
    private Stage stage = new Stage(viewport);

    Label.LabelStyle labelStyle;

    Label sessionLabel;
    Label playerLabel;

    public GameServiceClient gameClient;

    public SessionScreen() {

        BitmapFont font = new BitmapFont(Gdx.files.internal("Externos/Font.fnt"));
        labelStyle = new Label.LabelStyle(font, Color.WHITE);

        if (gameClient == null) {
            GameServiceClient client = MainGame.gameClient;
            if (client == null) {
                gameClient = new NoOpGameServiceClient();
            } else {
                gameClient = client;
                gameClient.setListener(this);
                gameClient.connect();
            }
        }

        sessionLabel = new Label("", labelStyle);
        playerLabel = new Label("", labelStyle);

        gameClient.setListener(this);
        gameClient.useCapability(GameServiceClient.Capability.ShowAllLeaderboardsUI);

        gameClient.connect();

        refreshLabels();
    }

    private void refreshLabels() {

        // An active session takes priority over a connecting one; when neither holds, the text
        // stays "NO SESSION".
        String session = "NO SESSION";
        if (gameClient.isSessionActive()) {
            session = "SESSION ACTIVE";
        } else if (gameClient.isConnecting()) {
            session = "CONNECTING SESSION...";
        }
        sessionLabel.setText(session);

        String name = gameClient.getPlayerName();
        // A null name is shown as "(none)", so the label never receives null text.
        if (name == null) name = "(none)";
        playerLabel.setText(name);

    }


    @Override
    public void onSessionChanged() {
        // The callback is not assumed to arrive on the render thread; postRunnable runs the label
        // update there on a later frame.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                refreshLabels();
            }
        });
    }
}
