/*
 * Runs a startup update check from an activity. It rewrites several request settings in shared
 * preferences, then starts DownloadService when the post interval has passed or a stored version
 * code was just cleared. It then uses a saved later-count and a cached JSON blob to decide whether
 * to show UpdateDialog. The static fields hold process-wide state, and isVoiceMuted caches its
 * answer in voiceMuteState after the first call.
 */
package app.update;

import common.Strings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import app.tool360.common.core.service.DownloadService;

import app.dialog2.UpdateDialog;

import config.AdConfig2;
import updatecheck.UpdateSession;

import app.logging.Logger2;

import org.json.JSONObject;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AppUpdateChecker {

  public static UpdateSession updateSession;
  /**
   * -1 means not yet computed. Once isVoiceMuted stores 1 or 0, later preference changes are not
   * seen until this field is set back to -1.
   */
  public static int voiceMuteState = -1;

  public static boolean checkFlag;
  public static boolean dialogFlag;
  public static boolean updateInProgress;

  public static class UpdateConfig
  {
    public String serverUrl;
  }


  /**
   * 升级检测
   */
  public static void checkForUpdate(
      final Activity activity,
      UpdateConfig updateConfig) {

    final Context context = activity.getApplicationContext();
    checkFlag = false;
    UpdateSession session = updateSession;

    // A server URL is saved only when a non-empty one is given. updateConfig and its serverUrl
    // must be non-null, or the equals call throws.
    if (!updateConfig.serverUrl.equals("")) {
      AdConfig2.getPrefs(context)
          .edit()
          .putString(
              "server_url",
              updateConfig.serverUrl)
          .apply();
    }

    AdConfig2.getPrefs(context)
        .edit()
        .putInt(
            "request_version",
            2)
        .apply();

    AdConfig2.getPrefs(context)
        .edit()
        .putString(
            "extends_request_data",
            null)
        .apply();

    dialogFlag = false;

    // Set when a non-zero app_version_code was found and reset to 0, which forces the service
    // start below even inside the interval.
    boolean versionCodeReset = false;

    try {
      int appVersionCode = AdConfig2.getPrefs(context).getInt("app_version_code", 0);
      if (appVersionCode != 0) {
        AdConfig2.getPrefs(context)
            .edit()
            .putInt(
                "app_version_code",
                0)
            .apply();

        versionCodeReset = true;
      }

    } catch (Throwable e) {
      e.printStackTrace();
    }

    try {
      long now =
          System.currentTimeMillis();

      long lastPostTime =
          AdConfig2.getPrefs(context)
              .getLong(
                  "last_post_time",
                  0L);

      // update_interval is in days, with a default of 5. The int is widened to long before
      // multiplying, so 5 days gives 432000000 ms with no int overflow.
      long interval =
          (long) AdConfig2.getPrefs(context)
                  .getInt(
                      "update_interval",
                      5)
              * 86400000L;

      // Example: with no saved post time and the default interval, now minus 432000000 is positive
      // for any real clock, so the service starts.
      if (now - (lastPostTime + interval) > 0 || versionCodeReset) {
        Intent serviceIntent =
            new Intent(
                context,
                DownloadService.class);
        context.startService(serviceIntent);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    // A build_time resource of 0 ends the check with an IllegalArgumentException, after the
    // preference writes and service start above have already happened.
    if (context.getResources().getInteger(
        R.integer.build_time)
        == 0)
      throw new IllegalArgumentException(
          Strings.decode("", ""));

    UpdateDialog updateDialog = new UpdateDialog();

    boolean flag = dialogFlag;

    int update_later_count =
        AdConfig2.getPrefs(activity)
            .getInt(
                "update_later_count",
                0);
    // update_later_count counts deferrals. Any value other than 0 or 6 that is below 7 is
    // incremented and the dialog is skipped, so 5 becomes 6 and the next call reaches the update
    // info. Values of 7 and above are left unchanged.
    if (update_later_count != 0 && update_later_count != 6) {
      if (update_later_count < 7)
        AdConfig2.saveUpdateLaterCount(activity, update_later_count + 1);
    } else {
      String updateinfoCode =
          AdConfig2.getPrefs(activity)
              .getString(
                  "updateinfoCode",
                  "");

      if (updateinfoCode != null && !updateinfoCode.equals(""))
        try {
          JSONObject jsonObject = new JSONObject(updateinfoCode);

          // Below Android 11 only: if the package named in the JSON is installed, the method
          // returns with no dialog. A failed lookup counts as not installed and is logged.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            String checkTarget = jsonObject.getString(Strings.decode("", ""));

            String pack_name = Strings.decode("", "");

            boolean status;

            PackageInfo packageInfo;

            int flags = 8192;

            try {
              packageInfo = activity.getPackageManager().getPackageInfo(checkTarget, flags);
            } catch (Throwable ignored) {
              packageInfo = null;
            }

            if (packageInfo == null) {
              Log.e(pack_name, Strings.decode("", "") + checkTarget);
              status = false;
            } else {
              status = true;
            }

            if (status) return;
          }

          int updateMode = jsonObject.getInt(Strings.decode("", ""));
          // Only update modes 1 and 3 can show the dialog, and only for a version newer than the
          // saved update_version. The text fields use optString, so a missing one does not throw.
          if (updateMode == 1 || updateMode == 3) {
            int newVersion = jsonObject.getInt(Strings.decode("", ""));

            if (newVersion > AdConfig2.getPrefs(activity)
                .getInt(
                    "update_version",
                    0)) {
              String note = jsonObject.optString(Strings.decode("", ""));
              String runNateOn = jsonObject.optString(Strings.decode("", ""));
              String downloadUrl = jsonObject.optString(Strings.decode("", ""));
              updateDialog.showUpdateDialog(activity, downloadUrl, note, runNateOn, newVersion, flag);
            }
          }
        } catch (Throwable e) {
          // Malformed JSON or a missing required key lands here and is logged, so the check ends
          // without a dialog or an exception.
          Logger2.getInstance().logException(e);
        }
    }
  }

  /**
   * Reports muted when mute_voice is true or isMuted is 1. The answer is computed once and cached
   * in voiceMuteState.
   */
  public static boolean isVoiceMuted(Context context) {
    if (voiceMuteState == -1) {
      boolean muteVoice = AdConfig2.getPrefs(context).getBoolean("mute_voice", false);
      boolean isMuted = AdConfig2.getIntPref(context, "isMuted", 0) == 1;
      voiceMuteState = muteVoice || isMuted ? 1 : 0;
    }

    return voiceMuteState == 1;
  }

}
