package scratchsettings;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsScratchTest {
    @Test
    public void probe() {
        ContextThemeWrapper c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.BaseLightTheme);
        LayoutInflater inf = LayoutInflater.from(c);
        int[] ids = {R.layout.activity_settings, R.layout.activity_common_web, R.layout.activity_feed_back,
                R.layout.activity_guide_noticifation, R.layout.dialog_feedbac_tanks, R.layout.dialog_invite_rate,
                R.layout.dialog_language, R.layout.item_multi_language, R.layout.dialog_theme, R.layout.dialog_choose_image,
                R.layout.dialog_star_rating, R.layout.item_feedback, R.layout.item_feedback_add, R.layout.item_feedback_img,
                R.layout.popupwindow_whatsweb_more_setting};
        for (int id : ids) {
            try {
                inf.inflate(id, new FrameLayout(c), false);
                System.out.println("PROBE ok " + c.getResources().getResourceEntryName(id));
            } catch (Throwable e) {
                System.out.println("PROBE FAIL " + c.getResources().getResourceEntryName(id) + " " + e);
            }
        }
    }
}
