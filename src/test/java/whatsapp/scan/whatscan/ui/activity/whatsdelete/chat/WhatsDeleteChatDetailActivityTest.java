/*
 * Stores two messages for the group "Alice" and opens the chat detail screen for that group,
 * handing it those messages as its loaded page. The list is laid out so rows exist, then a long
 * press on the first row enters select mode. The mark-deleted button updates the database and
 * shows a toast, and the test waits for that toast before querying the table. The helper's static
 * instance is shared between tests, so it is cleared after each one.
 */
package whatsapp.scan.whatscan.ui.activity.whatsdelete.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.messages.ChatDbHelper;
import storage.ChatDatabase;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.service.ChatServiceTest;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class WhatsDeleteChatDetailActivityTest {

    @After
    public void tearDown() {
        ChatDbHelper.instance = null;
    }

    /**
     * Builds a WhatsApp message whose group and sender are both "Alice", the group name the screen
     * is opened with; only the text and send time differ between the two.
     */
    private static ChatMessage message(String text, long time) {
        ChatMessage message = new ChatMessage();
        message.chatPackage = ChatSupportApp.WhatsApp.dbValue;
        message.groupName = "Alice";
        message.senderName = "Alice";
        message.senderContent = text;
        message.sendTime = time;
        return message;
    }

    /**
     * A long press selects a message, "mark deleted" stores the flag and tells the user. (The pages come
     * from hidden SQL of ChatPageLoader, so the kept messages are handed to the screen as a loaded page.)
     */
    @Test
    public void selectedMessageIsMarkedDeleted() {
        ChatServiceTest.openChatDatabase(RuntimeEnvironment.getApplication());
        ChatDatabase chatDb = (ChatDatabase) ChatDbHelper.getInstance(RuntimeEnvironment.getApplication()).getChatDao();
        ChatMessage first = message("hello", 1000L);
        ChatMessage second = message("bye", 2000L);
        chatDb.updateMessages(Arrays.asList(first, second));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhatsDeleteChatDetailActivity.class)
                .putExtra(WhatsDeleteChatDetailActivity.EXTRA_GROUP_NAME, "Alice");
        WhatsDeleteChatDetailActivity activity = Robolectric.buildActivity(WhatsDeleteChatDetailActivity.class, intent).setup().get();
        // Filled directly, then showMessages renders the list from it.
        activity.loadedMessages.addAll(Arrays.asList(first, second));
        activity.showMessages();
        // Without a measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would be null.
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1080, 1920);

        activity.binding.recyclerView.getChildAt(0).performLongClick();
        assertTrue(activity.selectMode);
        activity.binding.tvMarkDeleted.performClick();
        // Up to 20 rounds, each moving the main looper 100 ms on and sleeping 20 ms so work on
        // other threads can progress. For example, a toast that appears after the third round
        // stops the loop there.
        for (int i = 0; i < 20 && ShadowToast.getLatestToast() == null; i++) {
            // the toast is shown 100 ms after the update ends
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }

        // the app's toast has a view of its own, with the text in R.id.text
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(activity.getString(R.string.whatscan_marked_deleted), toastText.getText().toString());
        // Exactly one row carries the flag, and reading it back gives "hello", the message bound
        // to row 0.
        try (Cursor cursor = chatDb.getDatabase().query(ChatDatabase.TABLE, null, "isTagDelete = 1", null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("hello", chatDb.readMessage(cursor).senderContent);
        }
    }
}
