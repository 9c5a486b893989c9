package adapter;

import androidx.fragment.app.Fragment;

import java.util.List;

import actions.ActionHolder;
import app.dialogs.WebHowToUseDialog;
import app.ui.feedback.LinkedDevicesGuideFragment;
import app.ui.feedback.WebHowToUseFragment;
import pager.PagerAdapterBase;

/**
 * The pages of the how-to dialog's first step: page 0 the Android tips, page 1 the linked-devices (iOS) tips.
 * Each page gets the holder that leads back to the dialog.
 */
public class OnFeedbackListener extends PagerAdapterBase {
    public final ActionHolder holder;

    public OnFeedbackListener(WebHowToUseDialog dialog, List pages, ActionHolder holder) {
        super(dialog, pages);
        this.holder = holder;
    }

    @Override
    public Fragment createItemFragment(Object item, int position) {
        if (position == 0) {
            WebHowToUseFragment fragment = new WebHowToUseFragment();
            fragment.listener = holder;
            return fragment;
        }
        LinkedDevicesGuideFragment fragment = new LinkedDevicesGuideFragment();
        fragment.listener = holder;
        return fragment;
    }
}
