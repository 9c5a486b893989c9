package whatsapp.scan.whatscan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads3.AdManager;
import whatsapp.scan.whatscan.ui.activity.WhatScanPolicyActivity;

@RunWith(RobolectricTestRunner.class)
public class PolicyUtilsTest {

    /** Once recorded, the state is read back as such, and the native ad on screen is taken away. */
    @Test
    public void recordedStateIsReadBackAndTheShownAdIsRemoved() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        View adView = new View(activity);
        container.addView(adView);
        AdManager.getInstance().nativeAdView = adView;
        assertFalse(PolicyUtils.isPolicyAccepted(activity));

        PolicyUtils.setPolicyAccepted(activity, true);

        assertTrue(PolicyUtils.isPolicyAccepted(activity));
        assertTrue(PolicyUtils.isAdRemoved(activity));
        assertEquals(0, container.getChildCount());
    }

    /** The privacy link opens the app's policy screen (its extras' keys are hidden strings, all read as ""). */
    @Test
    public void privacyLinkOpensThePolicyScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        PolicyUtils.openPrivacyPolicy(activity);

        assertEquals(WhatScanPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
