package appbase;

import android.app.Application;
import android.content.Context;

/**
 * The application base: keeps the application context where the app's classes read it.
 */
public class BaseApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
