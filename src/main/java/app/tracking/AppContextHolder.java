/*
 * Keeps the application Context taken from whatever Context is given, together with a shared log
 * tag and a static instance slot.
 */
package app.tracking;

import android.content.Context;

public class AppContextHolder {
    public static String logTag = common.Strings.decode("","");
    public static AppContextHolder instance;

    public Context appContext;

    public AppContextHolder(Context context){
        if(context != null){
            this.appContext=context.getApplicationContext();
        }
    }
}
