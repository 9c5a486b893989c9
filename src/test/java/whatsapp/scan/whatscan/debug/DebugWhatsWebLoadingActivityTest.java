/*
 * Opens DebugWhatsWebLoadingActivity and checks its first state through the activity's view
 * binding: the progress container and its loading view are shown, while the error view and the two
 * toolbar icons are hidden. It then advances the main looper to see the progress value move, and
 * clicks the back view to see the activity finish.
 */
package whatsapp.scan.whatscan.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import binding.ActivityDebugWhatsWebLoadingBinding;
import binding.ErrorViewBinding;
import binding.ProgressSwitchBinding;

@RunWith(RobolectricTestRunner.class)
public class DebugWhatsWebLoadingActivityTest {

    /** The preview shows the ad-loading view with a moving progress bar and no toolbar actions; back closes it. */
    @Test
    public void showsTheLoadingViewAndBackCloses() {
        // the animation asset names are hidden and the project has no assets: the animations are left unloaded
        LottieTask.EXECUTOR = task -> { };
        DebugWhatsWebLoadingActivity activity = Robolectric.setupActivity(DebugWhatsWebLoadingActivity.class);
        ActivityDebugWhatsWebLoadingBinding screen = activity.binding;
        // firstView holds the loading layout and secondView the error layout; each cast matches
        // the binding class used there.
        ProgressSwitchBinding loading = (ProgressSwitchBinding) screen.progress.firstView;

        assertEquals(View.VISIBLE, ((LinearLayout) screen.progress.rootGroup).getVisibility());
        assertEquals(View.VISIBLE, ((NestedScrollView) loading.rootGroup).getVisibility());
        assertEquals(View.GONE, ((FrameLayout) ((ErrorViewBinding) screen.progress.secondView).container).getVisibility());
        assertEquals(View.GONE, screen.ivRefresh.getVisibility());
        assertEquals(View.GONE, screen.ivSavedFiles.getVisibility());

        // 400 ms of looper time lets posted progress steps run; only a lower bound of 5 is
        // checked, not an exact value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.progress >= 5);

        screen.flBack.performClick();
        // isFinishing being true shows that the back click finished the activity.
        assertTrue(activity.isFinishing());
    }
}
