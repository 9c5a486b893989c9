package values;

import app.chat.export.DownloadResult;
import functions.ThrowingFunction;

/**
 * Maps the outcome of dropping a stale download row to "no row".
 */
public final class EmptyValues implements ThrowingFunction<Object, DownloadResult<Object>> {
    public static final EmptyValues INSTANCE = new EmptyValues();

    @Override
    public DownloadResult<Object> apply(Object value) {
        return new DownloadResult<>();
    }
}
