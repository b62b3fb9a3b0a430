package com.ibrajam.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // Scaled by 1080/1920, the 4096 wide screens are 2304 px wide, so FillViewport crops 144
        // px across.
        config.setWindowedMode(2160, 1080);
        // The levels step their physics 1/60 s per frame, so frames are held to 60 where vsync is missing.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new MainGame(), config);
    }
}
