package listeners;

/**
 * Told when a locked feature becomes unlocked (or locked again).
 */
public interface UnlockStateListener {
    void onUnlockStateChanged(boolean unlocked);
}
