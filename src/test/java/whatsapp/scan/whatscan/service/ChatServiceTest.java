package whatsapp.scan.whatscan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.messages.ChatDbHelper;
import storage.ChatDatabase;
import whatsapp.scan.whatscan.db.entity.ChatMessage;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private ChatService service;

    /**
     * The chat database's file name and its two CREATE statements are hidden strings of the given code (they
     * read as ""): no context opens such a name and SQLite refuses the empty statements. The test hands the helper
     * a context that keeps the unnamed database in a file of its own, made at version 1 so that the helper's
     * onCreate does not run; the message table is then the one ChatDatabase makes.
     */
    public static void openChatDatabase(Context context) {
        final File file = new File(context.getCacheDir(), "chat-test.db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.setVersion(1);
        db.close();
        ChatDbHelper.instance = new ChatDbHelper(new ContextWrapper(context) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public File getDatabasePath(String name) {
                return name.isEmpty() ? file : super.getDatabasePath(name);
            }
        });
    }

    @Before
    public void setUp() {
        service = Robolectric.buildService(ChatService.class).create().get();
        openChatDatabase(service);
    }

    @After
    public void tearDown() {
        ChatDbHelper.instance = null;
    }

    private StatusBarNotification post(String pkg, long... times) {
        NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(new Person.Builder().setName("Me").build());
        Person alice = new Person.Builder().setName("Alice").build();
        for (long time : times) {
            style.addMessage("message " + time, time, alice);
        }
        Notification notification = new NotificationCompat.Builder(service, "messages")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Alice")
                .setContentText("message " + times[times.length - 1])
                .setStyle(style)
                .build();
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, 7, "chat", Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis());
        service.onNotificationPosted(sbn);
        return sbn;
    }

    private List<ChatMessage> rows() {
        ChatDatabase chatDb = (ChatDatabase) ChatDbHelper.getInstance(service).getChatDao();
        List<ChatMessage> rows = new ArrayList<>();
        try (Cursor cursor = chatDb.getDatabase().query(ChatDatabase.TABLE, null, null, null, null, null, "sendTime")) {
            while (cursor.moveToNext()) {
                rows.add(chatDb.readMessage(cursor));
            }
        }
        return rows;
    }

    /** A messenger notification ends as unread rows of its chat; a repost adds no copies; other apps are ignored. */
    @Test
    public void messengerNotificationIsKeptOnce() {
        post("com.whatsapp", 1000L, 2000L);
        post("com.whatsapp", 1000L, 2000L);
        post("com.example.other", 3000L);

        List<ChatMessage> rows = rows();
        assertEquals(2, rows.size());
        assertEquals("Alice", rows.get(0).groupName);
        assertEquals("message 1000", rows.get(0).senderContent);
        assertFalse(rows.get(0).isRead);
        assertFalse(rows.get(1).isTagDelete);
    }

    /** A message that a repost no longer shows, with no newer one arriving, was withdrawn: it is marked deleted. */
    @Test
    public void withdrawnMessageIsMarkedDeleted() {
        post("com.whatsapp", 1000L, 2000L);
        post("com.whatsapp", 2000L);

        List<ChatMessage> rows = rows();
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).isTagDelete);
        assertFalse(rows.get(1).isTagDelete);
    }
}
