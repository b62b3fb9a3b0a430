/*
 * Stand-in for the online games service where no platform gives one: it never connects, has no
 * session, no player and no capability; an unlocked achievement is only logged.
 */
package gameservices;

import com.badlogic.gdx.Gdx;

public class NoOpGameServiceClient implements GameServiceClient {
    @Override
    public void setListener(SessionListener listener) {
    }

    @Override
    public boolean connect() {
        return false;
    }

    @Override
    public boolean useCapability(Capability capability) {
        return false;
    }

    @Override
    public boolean isSessionActive() {
        return false;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public String getPlayerName() {
        return null;
    }

    @Override
    public void unlockAchievement(String achievementId) {
        Gdx.app.log("GameServices", "achievement " + achievementId + " (no games service)");
    }
}
