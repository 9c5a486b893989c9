package app.chat.export;

/**
 * Holds a row that may be absent, so that "no row" can travel through an observable.
 */
public class DownloadResult<T> {
    public T value;
}
