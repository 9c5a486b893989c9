package whatsapp.scan.whatscan.bean;

import whatsapp.scan.whatscan.db.entity.ChatMessage;

/**
 * One row of the chat list: a conversation with its last message and the count of unread ones.
 */
public class ChatGroupBean {
    public String groupName;
    public String icon;
    public int unReadCount;
    public long time;
    public ChatMessage lastChatMessage;
}
