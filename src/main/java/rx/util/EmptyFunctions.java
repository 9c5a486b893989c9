package rx.util;

import functions.Action;
import functions.ThrowingConsumer;

/** Utility class to hold precreated Functions. */
public final class EmptyFunctions {

    /**
     * A singleton Runnable that does nothing when run.
     */
    public static final Runnable EMPTY_RUNNABLE = new EmptyRunnable();

    /**
     * A singleton Action that does nothing when called.
     */
    public static final Action EMPTY_ACTION = new EmptyAction();

    /**
     * A singleton consumer that does nothing.
     */
    public static final ThrowingConsumer<Object> EMPTY_CONSUMER = new EmptyConsumer();

    /** Runnable that does nothing. */
    public static final class EmptyRunnable implements Runnable {
        @Override
        public void run() { }

        @Override
        public String toString() {
            return "EmptyRunnable";
        }
    }

    /** Action that does nothing. */
    public static final class EmptyAction implements Action {
        @Override
        public void run() { }

        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    /** Consumer that ignores every value. */
    public static final class EmptyConsumer implements ThrowingConsumer<Object> {
        @Override
        public void accept(Object v) { }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }
}
