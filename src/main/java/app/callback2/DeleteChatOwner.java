package app.callback2;

/**
 * The screen that holds a chat's messages for the chat-detail list.
 */
public interface DeleteChatOwner {
}
