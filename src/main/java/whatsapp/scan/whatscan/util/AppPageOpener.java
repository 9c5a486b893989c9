/*
 * Launches an activity for this app's own page: the intent action and a URI prefix come from
 * decoded strings, and the package name is appended to the prefix. One instance is created lazily
 * and shared through a static field.
 */
package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.logging.Logger2;
import common.Strings;

public class AppPageOpener {

        public static AppPageOpener instance;

        public static AppPageOpener getInstance() {
                if (instance == null) {
                        instance = new AppPageOpener();
                }
                return instance;
        }

        /**
         * Starts the page addressed by this app's package name; failures are only logged.
         */
        public void openAppPage(Context context) {
                try {
                        String pkgName = context.getPackageName();
                        Intent intent = new Intent(Strings.decode("", ""));
                        // The package name is appended straight after the decoded prefix, with no
                        // separator added here.
                        intent.setData(Uri.parse(Strings.decode("", "") + pkgName));
                        context.startActivity(intent);
                } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.getInstance().logException(e);
                } catch (Error err) {
                        err.printStackTrace();
                        Logger2.getInstance().logException(err);
                }
        }

}
