package presenters;

/**
 * Fills one tab of the saved-files screen.
 */
public interface SavedFilesPresenter {
    void init();
}
