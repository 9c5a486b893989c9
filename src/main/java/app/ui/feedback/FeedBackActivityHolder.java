package app.ui.feedback;

import app.dialogs.DialogContract;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

public class FeedBackActivityHolder implements DialogContract.Action {
    public final FeedBackActivity activity;

    public FeedBackActivityHolder(FeedBackActivity activity){
        this.activity=activity;
    }
}
