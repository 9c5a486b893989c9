// Stand-in for Firebase's com.google.firebase.components.Lazy: a value made on the first get().
package com.google.firebase.components;

import java.util.concurrent.Callable;

public class Lazy<T> {
    private final Callable<T> provider;
    private volatile T instance;

    public Lazy(Callable<T> provider) {
        this.provider = provider;
    }

    public synchronized T get() {
        if (instance == null) {
            try {
                // A null result is not kept, so each get() calls the provider again, whereas
                // Firebase's Lazy calls it once.
                instance = provider.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }
}
