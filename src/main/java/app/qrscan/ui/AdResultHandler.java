package app.qrscan.ui;

import observers.DefaultObserver;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebHowToActivity;

/**
 * End of the wait for the native ad of the how-to screen: the wait is over, the first page shows.
 */
public final class AdResultHandler extends DefaultObserver {
    public final WhatsWebHowToActivity activity;

    public AdResultHandler(WhatsWebHowToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object value) {
        activity.onComplete();
        activity.showFragmentForTag(activity.introTag);
    }
}
