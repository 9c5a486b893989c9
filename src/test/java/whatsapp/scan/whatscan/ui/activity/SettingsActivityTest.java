package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The screen's integrity check refuses it here (the process is marked killed, then it throws). Behind the
     * check, with the rows it laid out: the privacy policy row opens the policy screen.
     */
    @Test
    public void privacyPolicyRowOpensThePolicyScreen() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        try {
            controller.create();
        } catch (NullPointerException refused) {
            // the check's "throw null"
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        SettingsActivity activity = controller.get();

        activity.onClick(activity.findViewById(R.id.settings_privacy_policy));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatScanPolicyActivity.class.getName(), next.getComponent().getClassName());
    }
}
