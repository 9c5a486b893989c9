package listener;

/** A screen that shows ads and hides them when the ads are removed (or while a screen-wide ad loads). */
public interface ActivityListener {
    void updateAdVisibility(boolean load);
}
