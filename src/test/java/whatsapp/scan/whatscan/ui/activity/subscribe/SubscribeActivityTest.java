package whatsapp.scan.whatscan.ui.activity.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import binding.DetailScreenBinding;
import subscribe.SubscribePresenter;
import whatsapp.scan.whatscan.ui.activity.WhatScanPolicyActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

    /**
     * The screen's signature check refuses it here (the process is marked killed, then it throws). Behind the check
     * the screen is driven with the plan-card presenter that initViews would have chosen for Sub_B.
     */
    private SubscribeActivity openBehindTheCheck() {
        ActivityController<SubscribeActivity> controller = Robolectric.buildActivity(SubscribeActivity.class);
        try {
            controller.create();
        } catch (NullPointerException refused) {
            // the check's "throw null"
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        SubscribeActivity activity = controller.get();
        activity.subsType = SubsAbType.Sub_B;
        activity.presenter = new SubscribePresenter(activity, activity.binding);
        activity.presenter.updateViews();
        activity.presenter.bindPrices();
        return activity;
    }

    /** The weekly plan is chosen at first with its price; a tap on the yearly card selects it; privacy opens. */
    @Test
    public void plansShowTheirPricesAndTheYearlyCardSelectsTheYearlyPlan() {
        SubscribeActivity activity = openBehindTheCheck();
        DetailScreenBinding binding = activity.binding;
        assertTrue(binding.subViewSecond.isSelected());
        assertEquals(activity.getString(R.string.money_per_week, activity.getString(R.string.whatscan_subs_b_price_week)),
                binding.textThirteen.getText().toString());
        assertEquals(activity.getString(R.string.whatscan_start_free_trial), binding.textFive.getText().toString());

        activity.onClick(binding.leftPanel);

        assertTrue(binding.subViewFirst.isSelected());
        assertFalse(binding.subViewSecond.isSelected());
        assertEquals(R.id.cl_year_subs, binding.leftPanel.getId());
        assertEquals(activity.getString(R.string.btn_continue), binding.textFive.getText().toString());

        activity.onClick(binding.textSeven);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhatScanPolicyActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Restore asks billing for purchases; the stand-in has none, so the top toast says the restore failed. */
    @Test
    public void restoreWithoutPurchasesShowsRestoreFailed() {
        SubscribeActivity activity = openBehindTheCheck();
        DetailScreenBinding binding = activity.binding;

        activity.onClick(binding.titleText);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, binding.linearBlock.getVisibility());
        assertEquals(activity.getString(R.string.whatscan_restore_failed), binding.toastText.getText().toString());
    }

    /** Buying goes through the app's billing manager; the stand-in ends the flow unpaid, and the screen says the subscription failed. */
    @Test
    public void buyingEndsUnpaidAndShowsTheFailure() {
        SubscribeActivity activity = openBehindTheCheck();
        DetailScreenBinding binding = activity.binding;

        activity.onClick(binding.textFive);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, binding.linearBlock.getVisibility());
        assertEquals(activity.getString(R.string.whatscan_subscribed_failed), binding.toastText.getText().toString());
        assertFalse(activity.isProcessing);
    }
}
