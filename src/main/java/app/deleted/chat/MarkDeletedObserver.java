/*
 * Handles the result of marking selected messages as deleted or undeleted. On success it shows a
 * toast matching the deleted flag; on failure it writes the tagDelete value back onto each
 * message's isTagDelete. In both cases, when the activity's filter check is on and the messages
 * were marked undeleted, they are deselected and taken out of the adapter, and select mode is then
 * switched off.
 */
package app.deleted.chat;

import android.content.Context;


import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class MarkDeletedObserver extends observers.DefaultObserver {

    public final WhatsDeleteChatDetailActivity activity;
    public final boolean deleted;
    public final List messages;
    /**
     * Value written onto each message's isTagDelete when the update reports false.
     */
    public final boolean tagDelete;

    public MarkDeletedObserver(
            WhatsDeleteChatDetailActivity activity,
            boolean deleted,
            List messages,
            boolean tagDelete
    ) {
        this.activity = activity;
        this.deleted = deleted;
        this.messages = messages;
        this.tagDelete = tagDelete;
    }

    @Override
    public void onNext(Object o) {
        Boolean updated = (Boolean) o;
        if (updated) {
            Context context = activity;
            Objects.requireNonNull(context);
            ToastUtils.showToastMessage(
                    context,
                    context.getString(deleted ? R.string.whatscan_marked_deleted : R.string.whatscan_marked_undeleted),
                    false
            );
        } else {
            Iterator<ChatMessage> iterator = messages.iterator();
            while (iterator.hasNext()) {
                ChatMessage entity = iterator.next();
                entity.isTagDelete = tagDelete;
            }
        }

        if (activity.binding.filterCheck.isChecked() && !deleted) {
            Iterator<ChatMessage> iterator = messages.iterator();
            while (iterator.hasNext()) {
                ChatMessage temp = iterator.next();
                temp.isSelect = false;

                // Each message is found with indexOf, which relies on ChatMessage equality; a
                // message absent from the adapter gives -1 and is skipped.
                int position = activity.adapter.getData().indexOf(temp);
                if (position != -1) {
                    activity.adapter.remove(position);
                }
            }
        }

        activity.setSelectMode(false);
    }
}
