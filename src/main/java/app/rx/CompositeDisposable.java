package app.rx;

import app.collections.ObjectHashSet;
import util.Preconditions2;
import disposable.DisposableContainer;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    @Override
    public boolean addDisposable(Disposable disposable) {

        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new ObjectHashSet<Disposable>();
                        disposables = set;
                    }

                    set.add(disposable);

                    return true;
                }
            }
        }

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

            ObjectHashSet<Disposable> set = disposables;

            if (set != null) {
                Object[] arr = set.table;
                int m = set.mask;
                int k = ObjectHashSet.hash(disposable.hashCode()) & m;
                boolean removed = false;
                Object c = arr[k];
                if (c == null) {
                } else if (c.equals(disposable)) {
                    ((ObjectHashSet) set).backShift(k, arr, m);
                    removed = true;
                } else {
                    for (; ; ) {
                        k = (k + 1) & m;
                        c = arr[k];
                        if (c == null) {
                            break;
                        }
                        if (c.equals(disposable)) {
                            ((ObjectHashSet) set).backShift(k, arr, m);
                            removed = true;
                            break;
                        }
                    }
                }

                if (removed) {
                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public boolean removeAndDispose(Disposable disposable) {
        if (removeDisposable(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {

        if (disposed) {
            return;
        }

        ObjectHashSet<Disposable> set;
        synchronized (this) {

            if (disposed) {
                return;
            }

            disposed = true;

            set = disposables;

            disposables = null;
        }

        if (set != null) {

            Object[] arr = set.table;

            List<Throwable> errors = null;

            for (Object o : arr) {

                if (o instanceof Disposable) {
                    try {
                        ((Disposable)o).dispose();
                    } catch (Throwable ex) {
                        Preconditions2.onError(ex);
                        if (errors == null) {
                            errors = new ArrayList<Throwable>();
                        }
                        errors.add(ex);
                    }
                }
            }

            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    public ObjectHashSet<Disposable> disposables;
    public volatile boolean disposed;
}
