/*
 * Builds the in-game heads-up display on its own stage: a zero-padded six-digit score with a title
 * row laid out by a top-aligned table, and three heart images placed at fixed world coordinates.
 * Score, lives, the score label and the heart array are static, so addScore works without an
 * instance but only after a GameHud has been constructed, and each new GameHud resets them for
 * every caller. loseLife lowers the count, then showLostLife draws an empty heart over the
 * matching slot.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameHud implements Disposable {
    public Stage stage;
    private Viewport viewport;

    private static Integer score;
    private static Integer lives;
    private static Label scoreLabel;

    private BitmapFont font;
    private Texture heartTexture;
    private Texture emptyHeartTexture;
    private static Image[] lifeIcons;
    private Label scoreTitleLabel;
    private Label livesTitleLabel;

    public GameHud(SpriteBatch spriteBatch){
        score = 0;
        lives = 3;
        heartTexture = new Texture("Hud/corazon.png");
        emptyHeartTexture = new Texture("Hud/coraV.png");

        // A 4096×1920 world scaled to fill the window; the heart coordinates below are in these
        // world units.
        viewport = new FillViewport(4096, 1920, new OrthographicCamera());
        stage = new Stage(viewport, spriteBatch);

        font = new BitmapFont(Gdx.files.internal("Hud/fuente.fnt"));
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);

        Table table = new Table();
        table.top();
        table.setFillParent(true);

        // %06d pads with zeros, so a score of 150 shows as 000150.
        scoreLabel = new Label(String.format("%06d", score), labelStyle);

        lifeIcons = new Image[3];

        //Colocar numero de corazones
        for (int i = 0; i < 3; i++) {
            lifeIcons[i] = new Image(heartTexture);
            lifeIcons[i].setSize(128, 128);
        }

        //Posicion de cada corazon
        lifeIcons[0].setPosition(2664, 1770);
        lifeIcons[1].setPosition(2796, 1770);
        lifeIcons[2].setPosition(2931, 1770);

        //Etiquetas
        scoreTitleLabel = new Label("Puntaje: ", labelStyle);
        livesTitleLabel = new Label("Vidas: ", labelStyle);

        //Escala de las etiquetas
        scoreLabel.setFontScale(3.0f);
        scoreTitleLabel.setFontScale(3.0f);
        livesTitleLabel.setFontScale(3.0f);

        table.add(); //Para que el puntaje comience desde la izquierda
        table.add(scoreTitleLabel).left();
        table.add(scoreLabel).pad(2).left();

        table.add().expandX(); //Para que el puntaje esté en la izquierda
        table.add(livesTitleLabel);
        table.add().expandX();

        //Añadir vidas al HUD:
        stage.addActor(lifeIcons[0]);
        stage.addActor(lifeIcons[1]);
        stage.addActor(lifeIcons[2]);

        //Añadir HUD al stage:
        stage.addActor(table);
    }

    public static void addScore(int value){
        // Relies on scoreLabel set by the constructor; a score of 40 plus 25 then displays 000065.
        score += value;
        scoreLabel.setText(String.format("%06d", score));
    }

    public void showLostLife(){
        // Only counts 0 to 2 draw anything, so with lives at 3 or below 0 nothing changes; slots
        // fill from the left, lives 2 covering the heart at 2664 and lives 0 the one at 2931.
        if(lives >= 0 && lives < 3){
            //Definir imagen
            lifeIcons[lives] = new Image(emptyHeartTexture);

            //Definir posicion respecto a las vidas (o indice)
            if(lives == 2){ lifeIcons[lives].setPosition(2664,1770);}
            else if(lives == 1){ lifeIcons[lives].setPosition(2796,1770);}
            else if(lives == 0){ lifeIcons[lives].setPosition(2931,1770);}

            // Added after the full heart in that slot, so it draws over it.
            stage.addActor(lifeIcons[lives]);
        }
    }

    public void loseLife(){
        // Decrementing first means going from 3 to 2 marks the leftmost slot.
        lives--;
        showLostLife();
    }

    @Override
    public void dispose() {
        stage.dispose();
        heartTexture.dispose();
        emptyHeartTexture.dispose();
        font.dispose();
    }

}
