package app.deleted.chat;

import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

public class IgnoreResultObserver extends android.support.v4.media.b_2 {

    public IgnoreResultObserver(WhatsDeleteChatDetailActivity activity) {
    }

    @Override
    public void onNext(Object o) {
        Boolean removed = (Boolean) o;
    }
}
