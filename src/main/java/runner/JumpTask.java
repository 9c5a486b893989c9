package runner;

import app.dialogs.WebHowToUseDialog;
import binding.HowToUseBinding;

/**
 * kind 12: once the first step is laid out, the pages keep the height they were given, so that the dialog
 * does not jump when the other tab shows.
 */
public final class JumpTask implements Runnable {
    public final WebHowToUseDialog dialog;
    public final int kind;

    public JumpTask(WebHowToUseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        HowToUseBinding binding = (HowToUseBinding) dialog.binding;
        if (binding.viewPager.getHeight() > 0) {
            binding.viewPager.getLayoutParams().height = binding.viewPager.getHeight();
            binding.viewPager.requestLayout();
        }
    }
}
