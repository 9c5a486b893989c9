package videoplayer;

/**
 * The video player's settings: the player engine class the app's players use.
 */
public class AdHelper {
    public static Class<?> playerManager;
}
