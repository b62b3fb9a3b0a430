package com.ibrajam.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;

/**
 * Runs the game without a window: a headless application, a GL that accepts every shader, an
 * empty save file per game, and touches fired at the actor a user would touch.
 */
public final class Headless {
    static {
        // Built once per class load, so all tests in the JVM share one application.
        new HeadlessApplication(new ApplicationAdapter() {
        });
        GL20 gl = mock(GL20.class);
        // Nonzero, since GL reports a failed create as 0.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Puts 1 in the status buffer; left at 0, compile and link would read as failed.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        // Set after the application is built, so nothing it sets replaces this mock.
        Gdx.gl = gl;
        Gdx.gl20 = gl;
    }

    private Headless() {
    }

    /** A game as the launcher starts it, on an empty save file. */
    public static MainGame newGame() {
        // Each game starts as a first start; a missing file is fine.
        new File("interno.bd").delete();
        MainGame game = new MainGame();
        game.create();
        return game;
    }

    /** Renders the current screen for the given seconds of 60 frames each. */
    public static void play(MainGame game, float seconds) {
        // For example 0.5 s gives 30 frames; the screen is fetched each frame, so a switch mid-run
        // renders the new one.
        for (int i = 0; i < seconds * 60; i++) game.getScreen().render(1 / 60f);
    }

    /** Renders frames until the game shows another screen, for at most the given seconds. */
    public static Screen playUntilLeft(MainGame game, float seconds) {
        Screen start = game.getScreen();
        // Stops as soon as the screen changes; if time runs out, the starting screen itself is
        // returned.
        for (int i = 0; i < seconds * 60 && game.getScreen() == start; i++) start.render(1 / 60f);
        return game.getScreen();
    }

    /**
     * Fires straight at target, skipping the stage's hit test, so actors covering it don't
     * intercept.
     */
    public static void touch(Actor target, float localX, float localY, InputEvent.Type type) {
        Vector2 at = target.localToStageCoordinates(new Vector2(localX, localY));
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStage(target.getStage());
        event.setStageX(at.x);
        event.setStageY(at.y);
        target.fire(event);
    }

    /** Touches the middle of the actor and lets go. */
    public static void tap(Actor target) {
        touch(target, target.getWidth() / 2, target.getHeight() / 2, InputEvent.Type.touchDown);
        touch(target, target.getWidth() / 2, target.getHeight() / 2, InputEvent.Type.touchUp);
    }

    /** A private field of an object, or a static one of a class. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            return (T) access(owner, name).get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void setField(Object owner, String name, Object value) {
        try {
            access(owner, name).set(owner instanceof Class ? null : owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field access(Object owner, String name) throws NoSuchFieldException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        // Finds only fields declared on that class, not inherited ones.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
