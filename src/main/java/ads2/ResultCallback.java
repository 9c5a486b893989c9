/*
 * Receives whether Mobile Ads initialization succeeded, or false when the callback is evicted from
 * the queue.
 */
package ads2;

public interface ResultCallback {
    void onResult(boolean initialized);
}
