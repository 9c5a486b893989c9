package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import binding.ChatBinding;
import config.AdConfig2;
import observers.DefaultObserver;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Direct chat as a new user tries it: pick a country, type a number and a message, press send.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectChatActivityTest {

    /** After the (absent) interstitial the chat link opens with the full number and the text. */
    @Test
    public void sendOpensTheChatLinkWithFullNumberAndText() {
        DirectChatActivity activity = open();
        ChatBinding chat = activity.binding;
        chat.countryPicker.setCountryForNameCode("DE");
        chat.numberInput.setText("12345678");
        chat.messageInput.setText("hi there");

        chat.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://wa.me/4912345678?text=hi%20there", started.getDataString());
    }

    /** A number without a message shows the tip and opens nothing. */
    @Test
    public void emptyMessageShowsTheTipAndSendsNothing() {
        DirectChatActivity activity = open();
        ChatBinding chat = activity.binding;
        chat.numberInput.setText("12345678");

        chat.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, chat.tipContainer.getVisibility());
        assertEquals(activity.getString(R.string.imput_not_null), chat.toastView.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The screen's lifecycle stream hears it pause, stop and end, so that what is bound to it can let go. */
    @Test
    public void lifecycleStreamHearsTheScreenEnd() {
        ActivityController<DirectChatActivity> controller =
                Robolectric.buildActivity(DirectChatActivity.class).create().start().postCreate(null);
        AdConfig2.getPrefs(controller.get()).edit().remove("").commit();
        controller.resume().visible();
        final List<Object> events = new ArrayList<>();
        controller.get().lifecycleEvents().subscribe(new DefaultObserver() {
            @Override
            public void onNext(Object event) {
                events.add(event);
            }
        });

        controller.pause().stop().destroy();

        assertEquals(Arrays.asList(ActivityEvent.PAUSE, ActivityEvent.STOP, ActivityEvent.DESTROY), events);
    }

    private static DirectChatActivity open() {
        ActivityController<DirectChatActivity> controller =
                Robolectric.buildActivity(DirectChatActivity.class).create().start().postCreate(null);
        // onCreate's ad request stored its day (long) under the hidden key "" that onResume's reads as an int: new day
        AdConfig2.getPrefs(controller.get()).edit().remove("").commit();
        return controller.resume().visible().get();
    }
}
