package app.dialogs;

/**
 * A dialog of the web-client screen that can be shown (the back-press menu).
 */
public interface ScanState {
    void show();
}
