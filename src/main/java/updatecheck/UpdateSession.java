package updatecheck;

/**
 * One update check: hands the answer, whether an update of the app's assets is due, to its callback.
 */
public class UpdateSession {
    public final ResultCallback callback;

    private UpdateSession(ResultCallback callback) {
        this.callback = callback;
    }

    public static UpdateSession create(ResultCallback callback) {
        return new UpdateSession(callback);
    }

    public interface ResultCallback {
        void onResult(boolean hasUpdate);
    }
}
