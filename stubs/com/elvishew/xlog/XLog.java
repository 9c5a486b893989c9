// Stand-in for the xlog logging library (com.elvishew:xlog, not served here): hands each message to the
// printers given at init, with the configuration's tag.
package com.elvishew.xlog;

import android.util.Log;

import com.elvishew.xlog.printer.Printer;

public class XLog {
    private static LogConfiguration configuration;
    private static Printer[] printers = new Printer[0];

    private XLog() {
    }

    public static boolean isInitialized() {
        return configuration != null;
    }

    public static void init(LogConfiguration logConfiguration, Printer... logPrinters) {
        if (configuration != null) {
            Log.w("XLog", "XLog is already initialized, do not initialize again");
        }
        configuration = logConfiguration;
        printers = logPrinters;
    }

    public static void i(String msg) {
        print(Log.INFO, msg);
    }

    public static void e(String msg, Throwable tr) {
        print(Log.ERROR, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
    }

    /**
     * Unlike xlog, which drops lines below the configuration's log level, this stub passes every
     * line to every printer.
     */
    private static void print(int level, String msg) {
        if (configuration == null) {
            throw new IllegalStateException("XLog is not initialized");
        }
        for (Printer printer : printers) {
            printer.println(level, configuration.tag, msg);
        }
    }
}
