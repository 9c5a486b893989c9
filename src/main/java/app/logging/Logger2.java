package app.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class Logger2 {
    /** List of currently planted {@link LogTree} instances. */
    public static final List<LogTree> trees = new ArrayList<>();

    /** Array containing all planted trees in order. */
    public static volatile LogTree[] forest = new LogTree[0];

    /**
     * {@link LogTree} implementation which broadcasts all log calls to every planted {@code LogTree}
     * instance.
     */
    public static final LogTree broadcaster = new LogTree() {
        @Override public void debug(String message, Object... args) {
            for (LogTree logTree : forest) {
                logTree.debug(message, args);
            }
        }

        @Override
        public void log(int priority, String tag, String message, Throwable t) {
            throw new AssertionError("Missing override for log method.");
        }

        @Override
        public void error(Throwable t) {
            for (LogTree logTree : forest) {
                logTree.error(t);
            }
        }
    };

    public static void logDebug(String message, Object... args) {
        broadcaster.debug(message, args);
    }

    public void logError(Throwable t) {
        broadcaster.error(t);
    }

    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        broadcaster.debug(message);
    }

    public void info(String message) {
        for (LogTree logTree : forest) {
            logTree.prepareLog(Log.INFO, null, message);
        }
    }

    public void error(Throwable t) {
        logError(t);
    }

    public void logException(Throwable t) {
        logError(t);
    }

    public void recordException(Throwable t) {
        logError(t);
    }

    public void logThrowable(Throwable t) {
        logError(t);
    }


    /**
     * A {@link LogTree} receives log calls and writes them out through {@link #log}.
     *
     * {@link LogTree} delegates may be planted into the chain using {@link Logger2#plant(LogTree)}.
     */
    public static abstract class LogTree {
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        /** Log a debug message with optional format args. */
        public void debug(String message, Object... args) {
            prepareLog(Log.DEBUG, null, message, args);
        }

        /** Log an error exception. */
        public void error(Throwable t) {
            prepareLog(Log.ERROR, t, null);
        }

        /**
         * Extract the stack trace from the passed {@code Throwable}.
         *
         * @return the stack trace as a string.
         */
        public final String stackTraceToString(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        /**
         * Returns the one-time tag set for the current thread, if any, and clears it.
         */
        public String nextTag() {
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
            }
            return tag;
        }


        /**
         * Builds the final message and hands it to {@link #log}.
         *
         * @param priority the logging level.
         * @param t the throwable to be logged
         * @param message the message to be logged
         * @param args string formatting arguments for the message.
         */
        public final void prepareLog(int priority, Throwable t, String message, Object... args) {
            // Consume the tag first so that it does not carry over to the next message.
            String tag = nextTag();
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return; // Swallow message if it's null and there's no throwable.
                }
                message = stackTraceToString(t);
            } else {
                if (args != null && args.length > 0) {
                    message = String.format(message, args);
                }
                if (t != null) {
                    message += "\n" + stackTraceToString(t);
                }
            }
            log(priority, tag, message, t);
        }

        public abstract void log(int priority, String tag, String message, Throwable t);
    }

    /**
     * Add a new logging tree.
     */
    public static void broadcaster(LogTree tree) {
        plant(tree);
    }

    public static void plant(LogTree tree) {
        if (tree == broadcaster) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        synchronized (trees) {
            trees.add(tree);
            forest = trees.toArray(new LogTree[trees.size()]);
        }
    }
}
