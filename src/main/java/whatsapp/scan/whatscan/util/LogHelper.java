/*
 * Static logging front end that writes messages through XLog to a single app log file and also
 * passes them to Logger2. ensureInitialized configures XLog lazily, and again whenever the
 * settings file from LogFileUtils is missing. The methods differ in whether they initialize XLog,
 * whether they write through XLog, and whether they prefix the thread name. Every one of them
 * catches any Exception or Error and only prints its stack trace.
 */
package whatsapp.scan.whatscan.util;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.PatternFlattener;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.io.File;

import common.Strings;
import app.logging.Logger2;
import storage.LogFileUtils;
import whatsapp.scan.whatscan.MyApp;

public class LogHelper {
    /**
     * Set after the first setup and never reset here, so later setups depend only on the file
     * check.
     */
    public static boolean initialized;

    // Sets up XLog with a file printer on first use, or again when the log file is gone
    public static void ensureInitialized() {
        File settingsFile = LogFileUtils.getSettingsFile();
        // While the settings file is missing, every logging call that passes through here runs
        // XLog.init again.
        if (!initialized || !settingsFile.exists()) {
            LogConfiguration config = new LogConfiguration.Builder().tag(Strings.text("", "")).build();
            FilePrinter printer = new FilePrinter.Builder(LogFileUtils.getOrCreateDir(MyApp.appContext, Strings.text("", "")))
                    .fileNameGenerator(new FileNameGenerator() {
                        @Override
                        public String generateFileName(int num, long j) {
                            // Returns one fixed name whatever the log level or timestamp, and
                            // isFileNameChangeable is false, so all entries go into that single
                            // file.
                            return LogFileUtils.fileName;
                        }

                        @Override
                        public boolean isFileNameChangeable() {
                            return false;
                        }
                    })
                    // 10 days
                    .cleanStrategy(new FileLastModifiedCleanStrategy(864000000L))
                    .flattener(new PatternFlattener(Strings.text("", "")))
                    .backupStrategy(new FileSizeBackupStrategy(1048576L))
                    .build();
            XLog.init(config, printer);
        }
        initialized = true;
    }

    /**
     * Initializes XLog but writes only to Logger2, prefixed with the thread name.
     */
    public static void logDebug(String msg) {
        try {
            ensureInitialized();
            Logger2.logDebug(Strings.text("", "") + Thread.currentThread().getName() + Strings.text("", "") + msg);
        } catch (Exception | Error e) {
            // Logging failures, including Errors, never reach the caller.
            e.printStackTrace();
        }
    }

    /**
     * A null throwable throws at getMessage; that is caught, so nothing is logged.
     */
    public static void logError(Throwable throwable) {
        try {
            ensureInitialized();
            // XLog.e writes the message and the stack trace to the file; Logger2 then records the
            // same throwable.
            XLog.e(throwable.getMessage(), throwable);
            Logger2.getInstance().logError(throwable);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logPairToFile(String str, String str2) {
        try {
            ensureInitialized();
            String str3 = Strings.text("", "") + str + Strings.text("", "") + str2;
            XLog.i(str3);
            Logger2.logDebug(str3);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Neither initializes XLog nor writes to the file; only Logger2 receives the message.
     */
    public static void logPlain(String msg) {
        try {
            Logger2.logDebug(Strings.text("", "") + Thread.currentThread().getName() + Strings.text("", "") + msg);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logPlainPair(String str, String str2) {
        try {
            Logger2.logDebug(Strings.text("", "") + str + Strings.text("", "") + str2);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logToFile(String str) {
        try {
            ensureInitialized();
            String str2 = Strings.text("", "") + Thread.currentThread().getName() + Strings.text("", "") + str;
            XLog.i(str2);
            Logger2.logDebug(str2);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Same output as logDebug: XLog is initialized, but only Logger2 receives the message.
     */
    public static void logWithThread(String msg) {
        try {
            ensureInitialized();
            Logger2.logDebug(Strings.text("", "") + Thread.currentThread().getName() + Strings.text("", "") + msg);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the methods below, an alias that forwards its arguments unchanged.
     */
    public static void log(String msg) {
        logToFile(msg);
    }

    public static void log(String tag, String msg) {
        logPairToFile(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        logPairToFile(tag, msg);
    }

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void trace(String msg) {
        logWithThread(msg);
    }

    public static void logException(Throwable throwable) {
        logError(throwable);
    }
}
