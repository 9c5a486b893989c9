/*
 * Container that holds disposables and disposes them all together, once. Each add and remove
 * checks the volatile flag, takes the instance lock and checks the flag again, so a dispose that
 * happens in between is still seen. After dispose, add disposes the newcomer at once and returns
 * false, and remove returns false. dispose takes the list out under the lock and disposes its
 * items outside it, collecting errors.
 */
package disposable;

import util.Preconditions2;

import app.rx.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created on the first add and set to null by dispose, so null means nothing was added yet or
     * the container is disposed.
     */
    public List<Disposable> disposables;
    public volatile boolean disposed;


    @Override
    public boolean removeAndDispose(Disposable disposable) {
        // Only disposes an item that was held here. An unknown item, or any item once the
        // container is disposed, is left alone and false is returned.
        if (removeDisposable(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }


    @Override
    public boolean addDisposable(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> list = disposables;
                    if (list == null) {
                        list = new LinkedList<>();
                        disposables = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed, so an item added late is disposed right
        // away.
        disposable.dispose();
        return false;
    }


    @Override
    public boolean removeDisposable(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            List<Disposable> set = disposables;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
            return true;
        }
    }


    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }
        if (set == null) return;
        List<Throwable> errors = null;
        // Runs outside the lock, so the lock stays free while the callbacks run. Any callback that
        // reaches back into this container sees it already disposed.
        for (Disposable disposable : set) {
            try {
                disposable.dispose();
            } catch (Throwable ex) {
                Preconditions2.throwIfFatal(ex);
                // An error that gets past throwIfFatal is collected, and the loop moves on to the
                // next item.
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            // A single error is rethrown through wrapOrThrow. Two or more go out together; for
            // example, three failing items give one CompositeException holding three errors.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
