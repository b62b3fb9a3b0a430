/*
 * Stand-in for the online games and sign-in service client (leaderboards, achievements, player
 * session), which is not rebuilt here: the members SessionScreen and the levels call.
 */
package gameservices;

public interface GameServiceClient {
    enum Capability { ShowAllLeaderboardsUI }

    void setListener(SessionListener listener);

    boolean connect();

    boolean useCapability(Capability capability);

    boolean isSessionActive();

    boolean isConnecting();

    String getPlayerName();

    void unlockAchievement(String achievementId);
}
