package events;

/** Told that an ad shown over a screen was dismissed, and whether the screen should close with it. */
public interface EventCallback {
    void onAdDismissed(boolean closed);
}
