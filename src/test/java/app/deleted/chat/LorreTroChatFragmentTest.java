/*
 * Robolectric tests of the deleted-messages chat list fragment, hosted in a plain
 * AppCompatActivity: its empty state and help dialog, the events its lifecycle stream emits when
 * it is removed, and the rows built from a chat list handed to its observer, including the tap
 * that opens a chat. Each test opens the chat database through ChatServiceTest before adding the
 * fragment, and the teardown clears ChatDbHelper's singleton. Loading finishes asynchronously, so
 * the tests poll the main looper under a time limit until the expected view appears.
 */
package app.deleted.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialogs.LorreTroHowItWorkDialog;
import observers.DefaultObserver;
import whatsapp.scan.whatscan.bean.ChatGroupBean;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import app.messages.ChatDbHelper;
import whatsapp.scan.whatscan.service.ChatServiceTest;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class LorreTroChatFragmentTest {

    @After
    public void tearDown() {
        // Cleared so the next test does not reuse the helper this test opened.
        ChatDbHelper.instance = null;
    }

    /** A new user: no kept chats, so the list shows its empty state, whose help opens how it works. */
    @Test
    public void emptyChatListOffersHowItWorks() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        ChatServiceTest.openChatDatabase(host);
        LorreTroChatFragment fragment = new LorreTroChatFragment();
        // commitNow attaches the fragment synchronously, so its view exists once this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Polls for up to 5 s: each round runs pending main-looper tasks and sleeps 10 ms so
        // background work can post its result, stopping as soon as the help view exists; if it
        // never does, the click below fails on null.
        long end = System.currentTimeMillis() + 5000;
        while (host.findViewById(R.id.tv_help) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // The empty view must show the no-deleted-messages text from resources.
        assertEquals(host.getString(R.string.whatscan_no_deleted_messages),
                ((TextView) host.findViewById(R.id.tv_empty)).getText().toString());
        host.findViewById(R.id.tv_help).performClick();
        // The help tap must have shown a dialog of this type, taken as the most recent one shown.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LorreTroHowItWorkDialog);
    }

    /** The list's lifecycle stream hears its views and itself go when it is removed. */
    @Test
    public void lifecycleStreamHearsTheFragmentGo() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        ChatServiceTest.openChatDatabase(host);
        LorreTroChatFragment fragment = new LorreTroChatFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final List<Object> events = new ArrayList<>();
        // Collects, in order, every event the stream delivers from here on.
        fragment.lifecycleEvents().subscribe(new DefaultObserver() {
            @Override
            public void onNext(Object event) {
                events.add(event);
            }
        });

        // A synchronous removal drives the fragment through all of its teardown before the
        // assertion runs.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        // Compared as an exact list, so a missing, extra or reordered event fails the test.
        assertEquals(Arrays.asList(FragmentEvent.PAUSE, FragmentEvent.STOP, FragmentEvent.DESTROY_VIEW,
                FragmentEvent.DESTROY, FragmentEvent.DETACH), events);
    }

    /**
     * Builds one chat whose last message time and chat time are the same instant; the unread count
     * decides whether the row's badge shows.
     */
    private static ChatGroupBean chat(String name, String last, int unread) {
        ChatGroupBean group = new ChatGroupBean();
        group.groupName = name;
        group.unReadCount = unread;
        group.lastChatMessage = new ChatMessage();
        group.lastChatMessage.senderContent = last;
        group.lastChatMessage.sendTime = System.currentTimeMillis();
        group.time = group.lastChatMessage.sendTime;
        return group;
    }

    /**
     * One row per chat with its name, last message and unread count (hidden when 0); a tap opens the chat.
     * The chat-list SQL of CallbackAdapter is hidden, so the list it would load is handed to the screen's observer.
     */
    @Test
    public void oneRowPerChatOpensTheChat() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        ChatServiceTest.openChatDatabase(host);
        LorreTroChatFragment fragment = new LorreTroChatFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        long end = System.currentTimeMillis() + 5000;
        while (host.findViewById(R.id.tv_help) == null && System.currentTimeMillis() < end) {
            // the first load (empty: its SQL is hidden) ends before the list is handed over
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<ChatGroupBean> chats = new ArrayList<>();
        chats.add(chat("Alice", "see you", 2));
        chats.add(chat("Bob", "ok", 0));
        // Delivered as if it were a finished load: the first chat has 2 unread, the second none.
        new ChatListObserver(fragment).onNext(chats);
        RecyclerView list = host.findViewById(R.id.recycler_view);
        end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s until both rows are laid out.
        while (list.getChildCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Alice", ((TextView) first.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("see you", ((TextView) first.findViewById(R.id.tv_message)).getText().toString());
        // An unread count of 2 shows as the text "2"; a count of 0 hides the badge entirely (GONE)
        // rather than leaving it empty.
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_unread_count)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_unread_count).getVisibility());

        first.performClick();
        // Robolectric records the started intent, so the test can read what the tap launched.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WhatsDeleteChatDetailActivity.class.getName(), next.getComponent().getClassName());
        // The chat's name travels as the extra under EXTRA_GROUP_NAME.
        assertEquals("Alice", next.getStringExtra(WhatsDeleteChatDetailActivity.EXTRA_GROUP_NAME));
    }
}
