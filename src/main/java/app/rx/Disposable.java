package app.rx;

/**
 * A resource or a running job that can be let go of.
 */
public interface Disposable {

    void dispose();

    boolean isDisposed();
}
