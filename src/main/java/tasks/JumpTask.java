package tasks;

import android.app.Activity;
import android.view.View;

import app.lorretro.ui.LorreTroPermissionFragment;
import app.ui.feedback.SplashRunnable;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.StatusSaverHomeActivity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;

/**
 * Deferred steps of the screens; {@code kind} picks the step.
 */
public final class JumpTask implements Runnable {
    public final Object target;
    public final int kind;

    public JumpTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // the splash, once the engine is attached: show the splash ad
                new SplashRunnable((SplashActivity) target, 0).run();
                break;
            case 4:
                // the notification-access guide closes itself
                ((Activity) target).finish();
                break;
            case 5:
                // the status saver's top message hides again
                ((StatusSaverHomeActivity) target).binding.topToast.setVisibility(View.GONE);
                break;
            case 6:
                // the video preview after the feedback prompt: leave it
                VideoPreviewActivity.callSuperBackPressed((VideoPreviewActivity) target);
                break;
            case 8:
                // the deleted-messages permission page: its top message hides again
                ((LorreTroPermissionFragment) target).binding.topToast.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
