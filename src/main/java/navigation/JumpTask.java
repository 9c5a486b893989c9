package navigation;

import app.qrscan.ui.WebBridge;

/**
 * The page jumped into a chat: the screen switches to its in-chat keyboard handling.
 */
public final class JumpTask implements Runnable {
    public final WebBridge bridge;
    public final int kind;

    public JumpTask(WebBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        bridge.host.setProgressVisible(true);
    }
}
