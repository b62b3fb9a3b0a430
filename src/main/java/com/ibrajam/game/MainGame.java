package com.ibrajam.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import app.level.MenuScreen;
import gameservices.GameServiceClient;
import gameservices.NoOpGameServiceClient;

/**
 * Entry point shared by every platform: owns the batch all screens draw with and opens the menu.
 */
public class MainGame extends Game {
    public SpriteBatch batch;
    // Client a platform hands in; null where none does, and SessionScreen then uses the no-op one.
    public static GameServiceClient gameClient;
    // Achievement entry used by the levels; a no-op client unless a platform gives one.
    public static GameServiceClient gameServices = new NoOpGameServiceClient();

    @Override
    public void create() {
        // The batch must exist before the first screen, which draws with it.
        batch = new SpriteBatch();
        setScreen(new MenuScreen(this));
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen first, while the batch it draws with still exists.
        super.dispose();
        batch.dispose();
    }
}
