/*
 * Static helpers for durations, video length, WebView and network checks, layout direction,
 * launching or resolving other apps' activities, integer parsing with a fallback, and saving a
 * bitmap as a JPEG. The helpers share no state and do not depend on each other. Several of them
 * catch their own failures, log them, and return a default instead of throwing.
 */
package whatsapp.scan.whatscan.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import text.StringBuilders;
import common.Strings;

/**
 * General helpers for media, network, packages and files.
 */
public class AppUtils {

        public static final String LABEL = Strings.decode("", "");

        /**
         * Takes milliseconds, and zero or a negative value returns a fixed decoded text. Otherwise
         * the whole seconds are split into minutes and a remainder, each part under 10 gets a
         * decoded prefix, and a decoded separator joins the two. Example: 125000 gives 125
         * seconds, so minutes is 2 and seconds is 5, and both get the prefix. Minutes are not
         * capped, so 3600000 gives 60 and 0.
         */
        public static String formatDuration(int duration) {
                if (duration <= 0) {
                        return Strings.decode("", "");
                }

                // Integer division drops leftover milliseconds, so 999 passes the check above but
                // still formats as zero minutes and zero seconds.
                duration /= 1000;
                int minutes = duration / 60;
                int seconds = duration - minutes * 60;

                String minutesString;
                String secondsString;

                if (minutes < 10) {
                        minutesString = Strings.decode("", "") + minutes;
                } else {
                        minutesString = String.valueOf(minutes);
                }

                // With a positive duration the remainder is always 0 to 59, so the lower bound
                // here always holds.
                if (seconds >= 0 && seconds < 10) {
                        secondsString = Strings.decode("", "") + seconds;
                } else {
                        secondsString = String.valueOf(seconds);
                }

                return StringBuilders.newBuilder(minutesString).append(Strings.decode("", "")).append(secondsString).toString();
        }

        /**
         * Returns the duration in milliseconds as the media reports it. It returns 0 when the path
         * can't be read, when the key is missing (parseInt throws on null) or when the value is
         * not an integer.
         */
        public static int getVideoDuration(String path) {
                int duration = 0;
                try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(path);
                        duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception ex) {
                        LogHelper.logError(ex);
                }
                return duration;
        }

        public static int getScreenWidth(Context context) {
                return context.getResources().getDisplayMetrics().widthPixels;
        }

        public static int getWebViewState(Context context) {
                /*
                 * Result:
                 * 1: CookieManager could be created
                 * 0: CookieManager failed, the system feature is present (or no PackageManager)
                 * -1: CookieManager failed and the system feature is missing
                 */
                int wvState = 1;
                int wvPackageStatus;
                PackageManager pm = context.getPackageManager();
                if (pm != null && !pm.hasSystemFeature(Strings.decode("", ""))) {
                        wvPackageStatus = -1;
                } else {
                        wvPackageStatus = 1;
                }

                // Only a CookieManager failure can lower the result. If it succeeds the state
                // stays 1, even when the feature check above reported the feature missing.
                try {
                        CookieManager.getInstance();
                } catch (Exception ex) {
                        LogHelper.logError(ex);
                        if (wvPackageStatus == 1) {
                                wvState = 0;
                        } else {
                                wvState = wvPackageStatus;
                        }
                }

                return wvState;
        }

        /**
         * Returns true at the first network whose state is CONNECTED. A null manager, a null array
         * or an empty array gives false.
         */
        public static boolean isNetworkConnected(Context mContext) {
                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Strings.decode("", ""));
                if (cm != null) {
                        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                        if (netInfo != null) {
                                for (int i = 0; i < netInfo.length; i++) {
                                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                                return true;
                                        }
                                }
                        }
                }
                return false;
        }

        public static boolean isRtlLayout(Context act) {
                int layoutDir = act.getResources().getConfiguration().getLayoutDirection();
                // A configuration layout direction of 1 is right-to-left; 0 is left-to-right.
                boolean rtl = layoutDir == 1;
                return rtl;
        }

        /**
         * Does nothing when the name is null or empty, or when the package has no launch activity.
         * An exception from startActivity is not caught here.
         */
        public static void launchApp(Context context, String pkgName) {
                PackageManager pm = context.getPackageManager();
                if (pm != null && !TextUtils.isEmpty(pkgName)) {
                        Intent appLaunchIntent = pm.getLaunchIntentForPackage(pkgName);
                        if (appLaunchIntent != null) {
                                context.startActivity(appLaunchIntent);
                        }
                }
        }

        /**
         * Null or empty input returns defaultValue unchanged. Unparseable text is logged and also
         * falls back: "12" gives 12, while "1x" gives the default.
         */
        public static int parseIntOrDefault(String num, int defaultValue) {
                try {
                        if (!TextUtils.isEmpty(num)) {
                                defaultValue = Integer.parseInt(num);
                        }
                } catch (Exception ex) {
                        LogHelper.logError(ex);
                }
                return defaultValue;
        }

        /**
         * True when some activity can handle the intent, which lets callers check before
         * startActivity instead of catching ActivityNotFoundException.
         */
        public static boolean isIntentResolvable(Context context, final Intent intent) {
                ComponentName component = intent.resolveActivity(context.getPackageManager());
                if (component != null) {
                        return true;
                }
                return false;
        }

        public static void saveBitmap(Bitmap bitmap, String dest, String title) {
                String state = Environment.getExternalStorageState();
                // The file is written only when the external storage state equals the decoded
                // value; otherwise the call does nothing.
                if (state.equals(Strings.decode("", ""))) {
                        // The path is dest, then a file separator, then title, so title is used as
                        // the file name exactly as given.
                        String path = StringBuilders.appendAndBuild(StringBuilders.newBuilder(dest), File.separator, title);
                        File file = new File(path);
                        try {
                                // Missing parent folders are created first. If the file already
                                // exists, createNewFile leaves it in place and the stream below
                                // overwrites its contents.
                                file.getParentFile().mkdirs();
                                file.createNewFile();
                                FileOutputStream fos = new FileOutputStream(file);
                                // Always writes JPEG at quality 100, whatever extension the title
                                // carries.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                fos.flush();
                                fos.close();
                        } catch (IOException e) {
                                // An IOException is only printed, so the caller gets no signal
                                // that the save did not happen.
                                e.printStackTrace();
                        }
                }
        }

}
