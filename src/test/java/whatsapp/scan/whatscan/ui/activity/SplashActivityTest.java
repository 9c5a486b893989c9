package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import common.Strings;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The splash as Android recreates it with its saved state (the animation already over) moves on as its code
     * decides: the tutorial switch is remote config whose default is a hidden string, so it is off, and a user who
     * has not paid is offered the subscription.
     */
    @Test
    public void recreatedSplashMovesOnToTheSubscribeOffer() {
        Bundle saved = new Bundle();
        saved.putBoolean(Strings.decode("", ""), true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class)
                .create(saved).start().postCreate(saved).resume();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
