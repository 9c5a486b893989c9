package eventlog;

/**
 * Holds the listener that hears of the app's log events (one instance).
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public LogListener listener;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public interface LogListener {
    }
}
