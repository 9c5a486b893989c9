// Stand-in for Firebase's com.google.firebase.concurrent.ExecutorsRegistrar (not served here): a = the
// background executor, b = the blocking executor, each made on first use (the names the app calls).
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {
    public static final Lazy<ScheduledExecutorService> a = new Lazy<>(new Callable<ScheduledExecutorService>() {
        @Override
        public ScheduledExecutorService call() {
            return Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
    });
    public static final Lazy<ScheduledExecutorService> b = new Lazy<>(new Callable<ScheduledExecutorService>() {
        @Override
        public ScheduledExecutorService call() {
            return Executors.newScheduledThreadPool(1);
        }
    });
}
