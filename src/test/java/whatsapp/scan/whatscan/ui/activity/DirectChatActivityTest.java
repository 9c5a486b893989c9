package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import binding.ChatBinding;
import config.AdConfig2;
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

    private static DirectChatActivity open() {
        ActivityController<DirectChatActivity> controller =
                Robolectric.buildActivity(DirectChatActivity.class).create().start().postCreate(null);
        // onCreate's ad request stored its day (long) under the hidden key "" that onResume's reads as an int: new day
        AdConfig2.getPrefs(controller.get()).edit().remove("").commit();
        return controller.resume().visible().get();
    }
}
