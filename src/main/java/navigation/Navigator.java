package navigation;

/**
 * Back-press and keyboard handling of the web-client screen.
 */
public interface Navigator {
    boolean handleBack();

    void setKeyboardEnabled(boolean enabled);

    void prepare();
}
