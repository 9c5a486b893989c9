package predicates;

import app.chat.export.DownloadResult;
import functions.ThrowingFunction;

/**
 * Maps the outcome of dropping a stale download row to "no row".
 */
public final class AcceptAllPredicate implements ThrowingFunction<Object, DownloadResult<Object>> {
    public static final AcceptAllPredicate INSTANCE = new AcceptAllPredicate();

    @Override
    public DownloadResult<Object> apply(Object value) {
        return new DownloadResult<>();
    }
}
