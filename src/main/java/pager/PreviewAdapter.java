package pager;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import actions.ActionItem;
import app.lorretro.ui.LorreTroHowToFragment;
import app.lorretro.ui.LorreTroPermissionFragment;
import app.video.preview.VideoPreviewFragment;
import common.Strings;
import whatsapp.scan.whatscan.ui.activity.audio.AudioPreviewFragment;

/** The preview pagers: mode 1 image pages, 2 voice-note pages, 3 video pages; mode 4 the permission pages of the deleted-messages screen. */
public class PreviewAdapter extends PagerAdapterBase {

    public final int mode;

    public PreviewAdapter(FragmentActivity activity, List items, int mode) {
        super(activity, items);
        this.mode = mode;
    }

    @Override
    public Fragment createItemFragment(Object item, int position) {
        Fragment fragment;
        switch (mode) {
            case 1:
                fragment = new ActionItem();
                break;
            case 2:
                fragment = new AudioPreviewFragment();
                break;
            case 3:
                fragment = new VideoPreviewFragment();
                break;
            case 4:
                // the permission panel of the deleted-messages screen: how-to page, then the permission page
                return ((Integer) item) == 0 ? new LorreTroHowToFragment() : new LorreTroPermissionFragment();
            default:
                throw new IllegalArgumentException("unknown preview mode " + mode);
        }
        // the page reads its item and position under the keys it names itself
        Bundle args = new Bundle();
        args.putInt(Strings.decode("", ""), position);
        args.putParcelable(Strings.decode("", ""), (Parcelable) item);
        fragment.setArguments(args);
        return fragment;
    }

    public ActionItem getPage(int position) {
        return (ActionItem) getFragment(position);
    }
}
