package app.deleted.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.LorreTroHowItWorkDialog;
import app.messages.ChatDbHelper;
import whatsapp.scan.whatscan.service.ChatServiceTest;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class LorreTroChatFragmentTest {

    @After
    public void tearDown() {
        ChatDbHelper.instance = null;
    }

    /** Job 4, a new user: no kept chats, so the list shows its empty state, whose help opens how it works. */
    @Test
    public void emptyChatListOffersHowItWorks() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        ChatServiceTest.openChatDatabase(host);
        LorreTroChatFragment fragment = new LorreTroChatFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        long end = System.currentTimeMillis() + 5000;
        while (host.findViewById(R.id.tv_help) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(host.getString(R.string.whatscan_no_deleted_messages),
                ((TextView) host.findViewById(R.id.tv_empty)).getText().toString());
        host.findViewById(R.id.tv_help).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LorreTroHowItWorkDialog);
    }
}
