/*
 * File-mode counterpart of DelayedOpenFileRunnable. When run, it posts to the decor view and then
 * saves a download record for the subscriber's file, passing the message id kept in mimeType.
 */
package app.qrscan.ui;

public class OpenFileRunnable implements Runnable {
        public final DownloadSubscriber holder;

        public OpenFileRunnable(DownloadSubscriber holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            holder.bridge.activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    WebBridge.saveDownloadRecord(holder.bridge, holder.file, holder.mimeType);
                }
            });
        }
    }
