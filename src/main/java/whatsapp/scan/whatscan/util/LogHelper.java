package whatsapp.scan.whatscan.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import common.Strings;
import logging.Logger2;
import storage.LogFileUtils;
import whatsapp.scan.whatscan.MyApp;

public class LogHelper {
    public static boolean initialized;

    // Sets up XLog with a file printer on first use, or again when the log file is gone
    public static void ensureInitialized() {
        File settingsFile = LogFileUtils.getSettingsFile();
        if (!initialized || !settingsFile.exists()) {
            y4.a_2.a_3 configBuilder = new y4.a_2.a_3();
            configBuilder.a = Strings.text("", "");
            if (configBuilder.b == null) {
                Map defaults = a5.a_2.a;
                configBuilder.b = new d0.c_2();
            }
            if (configBuilder.c == null) {
                Map defaults = a5.a_2.a;
                configBuilder.c = new d0.c_2();
            }
            if (configBuilder.d == null) {
                Map defaults = a5.a_2.a;
                configBuilder.d = new ih.u_2(4);
            }
            if (configBuilder.e == null) {
                Map defaults = a5.a_2.a;
                configBuilder.e = new e9.e_2();
            }
            if (configBuilder.f == null) {
                Map defaults = a5.a_2.a;
                configBuilder.f = new Strings();
            }
            if (configBuilder.g == null) {
                Map defaults = a5.a_2.a;
                configBuilder.g = new ih.u_2(3);
            }
            if (configBuilder.h == null) {
                configBuilder.h = new HashMap<>(a5.a_2.a);
            }
            y4.a_2 config = new y4.a_2(configBuilder);
            d5.a_2.b_2 printerBuilder = new d5.a_2.b_2(LogFileUtils.getOrCreateDir(MyApp.appContext, Strings.text("", "")));
            printerBuilder.b = new g5.b_2() {
                @Override
                public String b(int num, long j) {
                    return LogFileUtils.fileName;
                }

                @Override
                public boolean a() {
                    return false;
                }
            };
            // 10 days
            printerBuilder.d = new Strings(864000000L);
            printerBuilder.e = new z4.b_2(Strings.text("", ""));
            if (printerBuilder.b == null) {
                Map defaults = a5.a_2.a;
                printerBuilder.b = new g5.a_2("log", 0);
            }
            if (printerBuilder.c == null) {
                Map defaults = a5.a_2.a;
                printerBuilder.c = new e5.a_2(1048576L);
            }
            if (printerBuilder.d == null) {
                Map defaults = a5.a_2.a;
                printerBuilder.d = new d0.c_2();
            }
            c5.a_2[] printers = {new d5.a_2(printerBuilder)};
            if (y4.c_2.b) {
                a5.b_2.a.b("XLog is already initialized, do not initialize again");
            }
            y4.c_2.b = true;
            ti.b_2 printerSet = new ti.b_2(printers, 5);
            y4.c_2.a_5 = new y4.b_2(config, printerSet);
        }
        initialized = true;
    }

    public static void logDebug(String msg) {
        try {
            ensureInitialized();
            Logger2.logDebug(Strings.text("", "") + Thread.currentThread().getName() + Strings.text("", "") + msg);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logError(Throwable throwable) {
        try {
            ensureInitialized();
            y4.c_2.b(throwable.getMessage(), throwable);
            Logger2.logError(throwable);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logPairToFile(String str, String str2) {
        try {
            ensureInitialized();
            String str3 = Strings.text("", "") + str + Strings.text("", "") + str2;
            y4.c_2.a(str3);
            Logger2.logDebug(str3);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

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
            y4.c_2.a(str2);
            Logger2.logDebug(str2);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logWithThread(String msg) {
        try {
            ensureInitialized();
            Logger2.logDebug(Strings.text("", "") + Thread.currentThread().getName() + Strings.text("", "") + msg);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
