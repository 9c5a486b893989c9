package app.storage;

import android.content.Context;

import java.io.File;

import common.PathUtils;
import common.Strings;
import whatsapp.scan.whatscan.MyApp;

public class FileUtils {

    public static String getOrCreateDir(Context context, String preDir) {
        File file= new File(PathUtils.join(new StringBuilder().append(context.getFilesDir().getAbsolutePath()), File.separator,preDir, File.separator));
        if (!file.exists()) {
            file.mkdirs();
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        return file.getAbsolutePath();
    }

    public static String fileName = Strings.unpack("", "");

    public static File getSettingsFile() {
        String perFile=Strings.unpack("", "");
        File file = new File(FileUtils.getOrCreateDir(MyApp.appContext, perFile), fileName);
        return file;
    }
}
