package functions;

import java.util.List;

import app.messages.ChatDbHelper;
import storage.ChatDatabase;
import whatsapp.scan.whatscan.MyApp;

/**
 * {@link #listMapper} stores a list of chat messages in the chat database; its result tells whether all were written.
 */
public final class EmptyValues implements ThrowingFunction<List, Boolean> {
    public static final EmptyValues listMapper = new EmptyValues();

    @Override
    public Boolean apply(List messages) {
        return ((ChatDatabase) ChatDbHelper.getInstance(MyApp.instance).getChatDao()).updateMessages(messages);
    }
}
