/*
 * Lets an activity draw under a transparent status bar and then makes room for the bar.
 * setTranslucentStatusBar changes window flags through reflection on names looked up at runtime
 * and ignores any failure. applyStatusBarPadding reuses or adds a transparent spacer in the
 * content view and moves a given view down by the bar height once. getStatusBarHeight reads the
 * platform dimension both rely on.
 */
package whatsapp.scan.whatscan.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;

import common.Strings;

public class StatusBarUtils {
    /**
     * Set once per process when the class loads; the first generated id is thrown away and the
     * second is used.
     */
    public static final int STATUS_BAR_VIEW_ID;

    static {
        ViewCompat.generateViewId();
        STATUS_BAR_VIEW_ID = ViewCompat.generateViewId();
    }

    /**
     * Looks up a dimension by name, type and package; if the lookup returns 0,
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        return context.getResources().getDimensionPixelSize(context.getResources().getIdentifier(Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", "")));
    }

    @TargetApi(23)
    public static void setTranslucentStatusBar(Activity activity) {
        // Calls a two-int method on the window's own class with 0 and a constant read from a class
        // found by name; any failure is swallowed, so windows without that method are left as they
        // are.
        Class<?> cls = activity.getWindow().getClass();
        try {
            Class<?> cls2 = Class.forName(Strings.decode("", ""));
            int i10 = cls2.getField(Strings.decode("", "")).getInt(cls2);
            Class[] clsArr = new Class[2];
            clsArr[0] = Integer.TYPE;
            clsArr[1] = Integer.TYPE;
            cls.getMethod(Strings.decode("", ""), clsArr).invoke(activity.getWindow(), new Object[]{0, Integer.valueOf(i10)});
        } catch (Exception unused) {
        }
        try {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            Field declaredField = WindowManager.LayoutParams.class.getDeclaredField(Strings.decode("", ""));
            Field declaredField2 = WindowManager.LayoutParams.class.getDeclaredField(Strings.decode("", ""));
            declaredField.setAccessible(true);
            declaredField2.setAccessible(true);
            int i11 = declaredField.getInt(null);
            int i12 = declaredField2.getInt(attributes);
            // Clears the mask bits from the current flags: mask 0x4 and flags 0x6 give 0x2.
            declaredField2.setInt(attributes, (~i11) & i12);
            activity.getWindow().setAttributes(attributes);
        } catch (Exception unused2) {
        }
        // 1024 is SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, which lets content extend under the status
        // bar.
        activity.getWindow().getDecorView().setSystemUiVisibility(1024);
    }

    public static void applyStatusBarPadding(Activity activity, View view) {
        activity.getWindow().setStatusBarColor(0);
        // 1280 is 1024 | 256, layout-fullscreen plus layout-stable, with the bar colour set fully
        // transparent.
        activity.getWindow().getDecorView().setSystemUiVisibility(1280);
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        // The spacer is found again by its fixed id, so repeated calls reuse it instead of adding
        // another.
        View findViewById = viewGroup.findViewById(STATUS_BAR_VIEW_ID);
        if (findViewById != null) {
            if (findViewById.getVisibility() == View.GONE) {
                findViewById.setVisibility(View.VISIBLE);
            }
            findViewById.setBackgroundColor(Color.argb(0,0,0,0));
        } else {
            View view2 = new View(activity);
            // -1 is MATCH_PARENT, and the height is the status bar height.
            view2.setLayoutParams(new LinearLayout.LayoutParams(-1, getStatusBarHeight(activity)));
            view2.setBackgroundColor(Color.argb(0,0,0,0));
            view2.setId(STATUS_BAR_VIEW_ID);
            viewGroup.addView(view2);
        }
        // The tag marks a view whose top margin was already extended
        if (view != null) {
            // Each call would otherwise add another bar height: a top margin of 16 px with a 24 px
            // bar becomes 40 px once. The view's layout params must support margins for the cast
            // to work.
            Object tag = view.getTag(-123);
            if (tag == null || !((Boolean) tag).booleanValue()) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int i10 = marginLayoutParams.leftMargin;
                int i11 = marginLayoutParams.topMargin;
                marginLayoutParams.setMargins(i10, getStatusBarHeight(activity) + i11, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                view.setTag(-123, Boolean.TRUE);
            }
        }
    }
}
