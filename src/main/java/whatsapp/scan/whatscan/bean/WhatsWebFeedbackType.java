package whatsapp.scan.whatscan.bean;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The reasons a user can give when leaving the web client for the first time, with the event logged for each.
 */
public enum WhatsWebFeedbackType {
    CANNOT_SCAN(R.string.whats_web_feedback_cannot_scan, "web_feedback_cannot_scan"),
    NOT_LOADING(R.string.whats_web_feedback_not_loading, "web_feedback_not_loading"),
    HOW_TO_USE(R.string.whats_web_feedback_how_to_use, "web_feedback_how_to_use"),
    OTHER(R.string.whats_web_feedback_other, "web_feedback_other");

    public final int title;
    public final String event;

    WhatsWebFeedbackType(int title, String event) {
        this.title = title;
        this.event = event;
    }
}
