package app.messages;

/**
 * Access to the table of chat messages kept from the messenger's notifications.
 */
public interface ChatMessageDao {
}
