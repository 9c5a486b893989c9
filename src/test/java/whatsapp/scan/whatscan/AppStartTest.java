/*
 * Starts the app the way the launcher would and follows the chain of activities each one starts,
 * printing each screen's name, whether it is finishing, its visible texts, and why the walk
 * stopped. The launcher activity is found through the package manager. Each step builds the
 * activity from the current intent, runs setup and ten seconds of main-looper time, then takes the
 * next started intent from the application's shadow. Only the application class, the single
 * launcher and the first screen are asserted; the rest is printed output.
 */
package whatsapp.scan.whatscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as Android does it: the manifest's Application, then the launcher activity, then each
 * activity that is started in turn. It prints every screen reached with its visible texts, and where and why
 * it stopped. This is also the README's start command: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Upper bound on screens visited, so activities that keep starting each other cannot loop for
     * ever.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void startRunsTheApplicationThenTheLauncherAndWalksOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MyApp.class, app.getClass());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one launcher activity is expected in the app's package.
        assertEquals(1, launchers.size());
        Intent intent = launch.setClassName(app, launchers.get(0).activityInfo.name);

        List<String> reached = new ArrayList<>();
        String why = "no further activity was started";
        // The loop ends after MAX_SCREENS passes or when no next intent exists; a null intent
        // keeps the default reason.
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            Activity activity;
            try {
                // setup runs create, start, postCreate, resume and visible; a RuntimeException
                // from any of them or from idling ends the walk with the exception as the reason.
                activity = controller.setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            } catch (RuntimeException e) {
                why = type.getName() + " threw " + e;
                e.printStackTrace();
                // A screen that threw still counts as reached, so the first-screen check holds
                // even if the launcher activity fails.
                reached.add(type.getName());
                System.out.println("SCREEN " + type.getName() + " (threw)");
                break;
            }
            reached.add(type.getName());
            System.out.println("SCREEN " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
            for (String text : visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("    text: " + text);
            }
            // A screen that kills its own process ends the walk here and records that as the
            // reason.
            if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
                why = type.getName() + " ended the process (Process.killProcess)";
                break;
            }
            // getNextStartedActivity takes each started intent off the shadow's queue, so the next
            // pass opens the activity this screen started.
            intent = shadowOf(app).getNextStartedActivity();
            // An intent without a component cannot be mapped to one of the app's activity classes,
            // so the walk stops with that intent in the reason.
            if (intent != null && intent.getComponent() == null) {
                why = type.getName() + " started an intent that no activity of the app takes: " + intent;
                break;
            }
            // On the last allowed pass the reason is replaced, even when a next intent was found.
            if (i == MAX_SCREENS - 1) {
                why = "stopped after " + MAX_SCREENS + " screens";
            }
        }
        System.out.println("STOPPED: " + why);

        assertTrue(reached.size() >= 1);
        assertEquals(launchers.get(0).activityInfo.name, reached.get(0));
    }

    /**
     * Collects the non-empty texts of visible TextViews depth-first; a view that is not VISIBLE
     * hides its whole subtree.
     */
    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
