package listeners;

/**
 * What a page of the how-to dialog holds to reach the dialog (the holder is an actions.ActionHolder).
 */
public interface OnFeedbackListener {
    interface FeedbackAction {
    }
}
