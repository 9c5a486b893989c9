/*
 * Serializable chat message record holding group and sender details, read and delete flags, a send
 * time and spare extension fields. getItemType returns 0, so a multi-type list adapter treats
 * every message as the same item type. isSelect is transient, so it resets to false after
 * deserialization.
 */
package whatsapp.scan.whatscan.db.entity;

import common.Strings;

import android.provider.BaseColumns;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ChatMessage implements BaseColumns, Serializable, MultiItemEntity {

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -2872051677543077735L;

    /**
     * 消息id
     */
    public long id;

    /**
     * 所属群名称
     */
    public String groupName;

    /**
     * 发送人 名称
     */
    public String senderName;

    /**
     * 发送人 内容
     */
    public String senderContent;

    public long lastRowId;

    /**
     * 是否是群消息
     */
    public boolean isGroup;

    /**
     * 消息读取状态  是否已读
     */
    public boolean isRead;

    // Starts at -1 rather than 0 until a send time is assigned.
    public long sendTime = -1L;

    /**
     * 发送人头像路径
     */
    public String senderIconPath;

    /**
     * 是否删除
     */
    public boolean isTagDelete;

    // Starts at -1 until it is set.
    public int chatPackage = -1;

    /**
     * 扩展1
     */
    public String extend1;

    /**
     * 扩展2
     */
    public String extend2;

    /**
     * 扩展3
     */
    public String extend3;

    /**
     * 扩展字段
     */
    public int extendInt1;

    public int extendInt2;

    public int extendInt3;

    public String extendJson;

    /**
     * 是否选择
     */
    public transient boolean isSelect = false;

    // Joins labels from Strings.get with field values; id, isSelect and all the extension fields
    // are left out.
    @Override
    public String toString() {
        return Strings.get("", "") +
                groupName + '\'' +
                Strings.get("", "") + senderName + '\'' +
                Strings.get("", "") + senderContent + '\'' +
                Strings.get("", "") + lastRowId +
                Strings.get("", "") + isGroup +
                Strings.get("", "") + sendTime +
                Strings.get("", "") + senderIconPath + '\'' +
                Strings.get("", "") + chatPackage + '\'' +
                Strings.get("", "") + isTagDelete +
                Strings.get("", "") + isRead + '}';
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
