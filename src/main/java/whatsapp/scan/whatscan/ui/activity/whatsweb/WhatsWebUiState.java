package whatsapp.scan.whatscan.ui.activity.whatsweb;

/**
 * What the web-client screen shows: the page, the plain loading view, the loading view with an ad, or the error view.
 */
public enum WhatsWebUiState {
    Success,
    Loading,
    Loading_Ad,
    Error
}
