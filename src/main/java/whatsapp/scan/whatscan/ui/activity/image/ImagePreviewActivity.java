/*
 * Shows a swipeable full-screen preview of a list of media items passed in by Intent, and runs a
 * mode-specific action (delete, download or share) on the item on screen. start and startForResult
 * pack the start index, a mode and the list into extras. initViews reads them back, closes the
 * screen when the mode or list is missing, sets up the toolbar for the mode and attaches a
 * PreviewAdapter to the ViewPager2. The page-change callback keeps the title, the arrows and the
 * right-hand button in step with the selected item. HandlerController shows or hides the controls
 * through onShow and onHide, and its timer is restarted on scrolling and arrow taps. A non-empty
 * list saved in onSaveInstanceState replaces the Intent's list and index when the activity is
 * recreated.
 */
package whatsapp.scan.whatscan.ui.activity.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import actions.ActionItem;
import actions.ActionRunnable;
import actions.ErrorConsumer;
import actions.ResultConsumer;
import actions.ResultMapper;

import pager.PreviewAdapter;

import app.ads3.InterstitialAds;

import base.BaseActivity;

import binding.ActivityImagePreviewBinding;

import app.callback2.ReadyCallback;

import app.listener.CallbackAdapter;

import actions.SaveFileAction;

import app.dialogs.ConfirmDialog;

import app.files.SavedFileUtils;

import helpers.ViewUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import app.video.preview.PreviewVideo;

import observables.ItemSource;

import reactive.BaseObservable;

import rx.ObservableHelper;

import security.SignatureVerifier;

import app.media.model.MediaFile;

import common.Strings;

import actions.IndexedAction;

import charsets.CharsetHolder;

import verify.PackageVerifier;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.activity.audio.DeleteConfirmAction;
import whatsapp.scan.whatscan.ui.handler.HandlerController;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.StatusBarUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ImagePreviewActivity extends BaseActivity<ActivityImagePreviewBinding>  implements View.OnClickListener, ReadyCallback {

    /**
     * Extra keys for the Intent; EXTRA_INDEX is also the Bundle key under which
     * onSaveInstanceState stores the current page.
     */
    public static final String EXTRA_INDEX = Strings.decode("", "");
    public static final String EXTRA_MODE = Strings.decode("", "");
    public static final String EXTRA_MEDIA_LIST = Strings.decode("", "");
    /**
     * Null until initViews finds a non-empty list; onPageSelected and updateNavigationVisibility
     * check for that case.
     */
    public PreviewAdapter adapter;
    /**
     * Starting page, taken from the Intent or the restored Bundle and applied once by
     * setCurrentItem at the end of initViews; swiping does not update it.
     */
    public int currentIndex = 0;
    public List<PreviewVideo> mediaList;
    /**
     * Mode 101 to 104 picks what the right button and the action icon do; -1 means the extra was
     * absent and closes the activity.
     */
    public int actionType = -1;
    public HandlerController handlerController;

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra takes an ArrayList;
     * for example start(ctx, list, 2, 102) opens on the third item in mode 102.
     */
    public static void start(Context context, List<PreviewVideo> mediaList, int index, int actionType) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_MODE, actionType);
        intent.putParcelableArrayListExtra(EXTRA_MEDIA_LIST, new ArrayList<>(mediaList));
        context.startActivity(intent);
    }

    /**
     * Same extras as start, but launched with the given request code so the caller receives
     * onActivityResult.
     */
    public static void startForResult(Activity activity, List<PreviewVideo> mediaList, int index, int actionType, int result) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_MODE, actionType);
        intent.putParcelableArrayListExtra(EXTRA_MEDIA_LIST, new ArrayList<>(mediaList));
        activity.startActivityForResult(intent, result);
    }

    /**
     * Forwards to handlerController, which is only created in initViews, so this relies on
     * initViews having run first.
     */
    @Override
    public void onReady() {
        handlerController.onReady();
    }

    /**
     * Item last selected by the pager; set and broadcast in onPageSelected.
     */
    public PreviewVideo currentMedia;

    /**
     * With hide true both arrows are hidden unconditionally; otherwise each arrow shows only when
     * a neighbouring page exists. For 3 items: page 0 shows only next, page 2 only back, and a
     * single item shows neither. With no adapter or no items nothing changes.
     */
    public static void updateNavigationVisibility(ImagePreviewActivity activity, boolean hide) {
        if (hide) {
            activity.binding.ivLast.setVisibility(View.GONE);
            activity.binding.ivNext.setVisibility(View.GONE);
        } else {
            if (activity.adapter == null || activity.adapter.getItemCount() == 0) {
                return;
            }
            int current = activity.binding.viewPager.getCurrentItem();
            int total = activity.adapter.getItemCount();
            // As current lies between 0 and total-1, showBack reduces to current >= 1 and showNext
            // to current + 1 < total.
            boolean showBack = (current - 1) >= 0 && (current - 1) < total;
            boolean showNext = (current + 1) >= 0 && (current + 1) < total;
            LogHelper.logToFile(showBack + Strings.decode("", "") + showNext);
            activity.binding.ivLast.setVisibility(showBack ? View.VISIBLE : View.GONE);
            activity.binding.ivNext.setVisibility(showNext ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only modes 102 and 104 change the right button per item: 101 returns at once and 103 does
     * nothing, so the labels set in initViews stay. A true flag switches to the success icon and
     * text, a false flag restores the download ones.
     */
    public final void updateActionButton(PreviewVideo media) {
        if (actionType == 101) {
            return;
        }

        if (actionType == 102) {
            if (media instanceof MediaFile) {
                boolean isMediaDeleted = ((MediaFile) media).isDeleted;
                binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        isMediaDeleted ? R.drawable.ic_img_download_successful : R.drawable.ic_img_download, 0, 0, 0);
                binding.tvRight.setText(isMediaDeleted ? R.string.download_successfully : R.string.action_download);
                // The container is laid out again so its size follows the new text and drawable.
                binding.flRight.requestLayout();
            }
        } else if (actionType == 103) {
        } else if (actionType == 104) {
            if (media instanceof WhatsDeleteMediaBean) {
                boolean isMediaDeleted = ((WhatsDeleteMediaBean) media).downloaded;
                binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        isMediaDeleted ? R.drawable.ic_img_download_successful : R.drawable.ic_img_download, 0, 0, 0);
                binding.tvRight.setText(isMediaDeleted ? R.string.download_successfully : R.string.action_download);
                binding.flRight.requestLayout();
            }
        }
    }

    /**
     * Re-reads the item at the pager's current page and reapplies its button state; a null item
     * leaves the button as it is.
     */
    public static void refreshCurrentItem(ImagePreviewActivity activity) {
        int currentIndex = activity.binding.viewPager.getCurrentItem();
        PreviewVideo currentMedia = (PreviewVideo) activity.adapter.getItem(currentIndex);
        if (currentMedia != null) {
            activity.updateActionButton(currentMedia);
        }
    }

    /**
     * Registered in initViews before the adapter is set, and unregistered in onDestroy.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Every scroll callback restarts the controller's timer while the user swipes.
            handlerController.resetTimer();
        }

        @Override
        public void onPageSelected(int position) {
            if (adapter == null) {
                return;
            }
            PreviewVideo media = (PreviewVideo) adapter.getItem(position);

            // The selected item is stored and broadcast through Event before the views are
            // updated.
            currentMedia = media;
            Event.getInstance().sendBroadcastWithParcelable(ImagePreviewActivity.this, Strings.decode("", ""), currentMedia);
            // A null item gives an empty title rather than a crash.
            String title = media == null ? "" : media.getVideoPreviewName();
            binding.tvTitle.setText(title);
            // Called with false whether or not onHide has hidden the controls, so the arrows for
            // the new page are shown after a swipe.
            updateNavigationVisibility(ImagePreviewActivity.this, false);
            updateActionButton(media);
        }
    };

    @Override
    public ActivityImagePreviewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // ConstraintLayout.
        View view = inflater.inflate(R.layout.activity_image_preview, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id = R.id.fl_back;
        FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
        if (flBack != null) {
            id = R.id.fl_right;
            FrameLayout flRight = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_right);
            if (flRight != null) {
                id = R.id.fl_shadow_bottom;
                FrameLayout flShadowBottom = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_shadow_bottom);
                if (flShadowBottom != null) {
                    id = R.id.fl_shadow_top;
                    FrameLayout flShadowTop = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_shadow_top);
                    if (flShadowTop != null) {
                        id = R.id.fl_share;
                        FrameLayout flShare = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_share);
                        if (flShare != null) {
                            id = R.id.group;
                            Group group = (Group) ViewUtils.findChildViewById(view, R.id.group);
                            if (group != null) {
                                id = R.id.iv_action;
                                ImageView ivAction = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_action);
                                if (ivAction != null) {
                                    id = R.id.iv_back;
                                    ImageView ivBack = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_back);
                                    if (ivBack != null) {
                                        id = R.id.iv_last;
                                        ImageView ivLast = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_last);
                                        if (ivLast != null) {
                                            id = R.id.iv_next;
                                            ImageView ivNext = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_next);
                                            if (ivNext != null) {
                                                id = R.id.ll_tool_bar;
                                                LinearLayoutCompat llToolBar = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                                                        R.id.ll_tool_bar);
                                                if (llToolBar != null) {
                                                    id = R.id.tv_right;
                                                    AppCompatTextView tvRight = (AppCompatTextView) ViewUtils.findChildViewById(view,
                                                            R.id.tv_right);
                                                    if (tvRight != null) {
                                                        id = R.id.tv_title;
                                                        TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                                        if (tvTitle != null) {
                                                            id = R.id.view_pager;
                                                            ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(view,
                                                                    R.id.view_pager);
                                                            if (viewPager != null) {
                                                                ActivityImagePreviewBinding binding = new ActivityImagePreviewBinding(
                                                                        (ConstraintLayout) view, flBack, flRight, flShadowBottom,
                                                                        flShadowTop, flShare, group, ivAction, ivBack, ivLast,
                                                                        ivNext, llToolBar, tvRight, tvTitle, viewPager);
                                                                return binding;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the id left in place when a
        // lookup failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Declared outside both try blocks so the second check reuses the 2 set in the first; the
        // first block either assigns it or throws, so the second never reads it unassigned.
        long modulus;
        // Integrity check: part of the value read by PackageVerifier must match the expected bytes.
        try {
            // Takes characters 699 to 729, 31 in all; a shorter string makes substring throw, and
            // the catch below treats that as failure.
            String value = PackageVerifier.read(this).substring(699, 730);
            Charset charset = CharsetHolder.CHARSET;
            byte[] actual = value.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // The parity of the clock picks the branch: an even millisecond value runs the prefix
            // loop, an odd one the full Arrays.equals comparison.
            long currentTimeMillis = System.currentTimeMillis();
            modulus = 2;
            long remainder = currentTimeMillis % modulus;
            int index = 0;
            if (remainder == 0L) {
                // Compares only a random-length prefix
                int limit = PackageVerifier.random.nextInt(0, actual.length / 2);
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    PackageVerifier.fail();
                    // throw null raises a NullPointerException, which the catch below also
                    // catches, so fail() runs a second time before that block's throw null leaves
                    // initViews.
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                PackageVerifier.fail();
                throw null;
            }
        } catch (Exception e) {
            // Any exception here, including index or bounds errors from the comparison, ends in
            // fail() and an exception out of initViews.
            e.printStackTrace();
            PackageVerifier.fail();
            throw null;
        }
        // Same check against the value read by SignatureVerifier.
        try {
            // Characters 805 to 835 of this value are compared in the same way as above.
            String value = SignatureVerifier.read(this).substring(805, 836);
            Charset charset = CharsetHolder.CHARSET;
            byte[] actual = value.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // A fresh clock reading, so this block may take a different branch from the first.
            if (System.currentTimeMillis() % modulus == 0L) {
                int limit = SignatureVerifier.random.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    SignatureVerifier.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureVerifier.fail();
            throw null;
        }

        StatusBarUtils.applyStatusBarPadding(this, binding.llToolBar);
        StatusBarUtils.setTranslucentStatusBar(this);

        Intent intent = getIntent();
        // Without an Intent the index keeps its default 0, the mode becomes -1 and the list null.
        currentIndex = intent != null ? intent.getIntExtra(EXTRA_INDEX, currentIndex) : currentIndex;
        actionType = intent != null ? intent.getIntExtra(EXTRA_MODE, -1) : -1;
        // Unchecked cast: the elements are whatever Parcelables the caller put under the key.
        mediaList = intent != null ? (List<PreviewVideo>) (List) intent.getParcelableArrayListExtra(EXTRA_MEDIA_LIST) : null;

        // Returning here skips all listener, controller and adapter setup.
        if (actionType == -1) {
            finish();
            return;
        }

        binding.flBack.setOnClickListener(ImagePreviewActivity.this);
        binding.ivLast.setOnClickListener(ImagePreviewActivity.this);
        binding.ivNext.setOnClickListener(ImagePreviewActivity.this);
        // Right button per mode: 101 and 103 ask for delete confirmation with different callbacks,
        // while 102 and 104 save the item only when it is not yet marked as done. A null current
        // item does nothing.
        binding.flRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                int currentIndex = binding.viewPager.getCurrentItem();
                PreviewVideo currentMedia = (PreviewVideo) adapter.getItem(currentIndex);
                if (currentMedia == null) return;
                if (actionType == 101) {
                    showDeleteConfirm(new IndexedAction(ImagePreviewActivity.this, 25));
                } else if (actionType == 102) {
                    if (currentMedia instanceof MediaFile) {
                        if (!((MediaFile) currentMedia).isDeleted) {
                            // The item goes through ResultMapper behind a loading indicator, and
                            // ResultConsumer gets the outcome with the item; showMessage runs as
                            // soon as subscribe returns, not when the result arrives.
                            ObservableHelper.withLoading(BaseObservable.just((MediaFile) currentMedia).map(new ResultMapper(ImagePreviewActivity.this)), ImagePreviewActivity.this).subscribe(new ResultConsumer(ImagePreviewActivity.this, currentMedia));
                            ViewUtils.showMessage(ImagePreviewActivity.this, Strings.decode("", ""), Strings.decode("", ""));
                        }
                    }
                } else if (actionType == 103) {
                    showDeleteConfirm(new ActionRunnable(ImagePreviewActivity.this, 1));
                } else if (actionType == 104) {
                    if (currentMedia instanceof WhatsDeleteMediaBean) {
                        // The source is mapped through SaveFileAction for this bean under a
                        // loading indicator; errors go to ErrorConsumer.
                        if (!((WhatsDeleteMediaBean) currentMedia).downloaded)
                            ObservableHelper.withLoading(new ItemSource<>("").map(new SaveFileAction(ImagePreviewActivity.this, ((WhatsDeleteMediaBean) currentMedia), 26)), ImagePreviewActivity.this).subscribe(new ErrorConsumer(ImagePreviewActivity.this));
                    }
                }
            }
        });
        binding.flShare.setOnClickListener(new ImagePreviewClickListener(this) {
            @Override
            public void onSafeClick(View v) {
                // Here this is the listener, not the activity, which is why the share button uses
                // ImagePreviewClickListener.
                CallbackAdapter callbackAdapter = new CallbackAdapter(this, 2);
                int currentIndex = binding.viewPager.getCurrentItem();
                PreviewVideo currentMedia = (PreviewVideo) adapter.getItem(currentIndex);
                if (currentMedia != null) {
                    callbackAdapter.onMediaAction(currentMedia);
                }
            }
        });
        // Action icon per mode: 101 does nothing, 102 and 103 share the item when it is a
        // MediaFile, and 104 asks for delete confirmation.
        binding.ivAction.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                int currentIndex = binding.viewPager.getCurrentItem();
                PreviewVideo currentMedia = (PreviewVideo) adapter.getItem(currentIndex);
                if (currentMedia == null) return;
                if (actionType == 101) {
                } else if (actionType == 102 || actionType == 103) {
                    if (currentMedia instanceof MediaFile) {
                        SavedFileUtils.shareFile(ImagePreviewActivity.this, currentMedia);
                        ViewUtils.showMessage(ImagePreviewActivity.this, Strings.decode("", ""), Strings.decode("", ""));
                    }
                } else if (actionType == 104) {
                    showDeleteConfirm(new ActionRunnable(ImagePreviewActivity.this, 0));
                }
            }
        });

        // Tied to the activity lifecycle. onShow restores the group and right label and recomputes
        // the arrows; onHide hides them and forces both arrows to GONE.
        handlerController = new HandlerController(getLifecycle(), new HandlerController.ControllerListener() {
            @Override
            public void onShow() {
                binding.group.setVisibility(View.VISIBLE);
                binding.tvRight.setVisibility(View.VISIBLE);
                updateNavigationVisibility(ImagePreviewActivity.this, false);
            }

            @Override
            public void onHide() {
                binding.group.setVisibility(View.GONE);
                binding.tvRight.setVisibility(View.GONE);
                updateNavigationVisibility(ImagePreviewActivity.this, true);
            }
        });

        // In right-to-left layouts the two arrow drawables are swapped so that back and next point
        // in reading order.
        binding.ivLast.setImageResource(AppUtils.isRtlLayout(ImagePreviewActivity.this) ? R.drawable.ic_status_right : R.drawable.ic_status_left);
        binding.ivNext.setImageResource(AppUtils.isRtlLayout(ImagePreviewActivity.this) ? R.drawable.ic_status_left : R.drawable.ic_status_right);

        // Saved state wins only when its list is non-empty; a missing saved index (-1) keeps the
        // index from the Intent.
        if (savedInstanceState != null) {
            ArrayList<PreviewVideo> saveMediaList = savedInstanceState.getParcelableArrayList(Strings.decode("", ""));
            if (ViewUtils.isNotEmpty(saveMediaList)) {
                mediaList = saveMediaList;
                int saveIndex = savedInstanceState.getInt(EXTRA_INDEX, -1);

                currentIndex = saveIndex == -1 ? currentIndex : saveIndex;
            }
        }

        // Fixed setup per mode; 101 touches neither tvTitle nor ivAction, and its per-item updates
        // are skipped in updateActionButton.
        if (actionType == 101) {
            binding.tvRight.setText(R.string.delete);
            binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);
        } else if (actionType == 102) {
            binding.tvTitle.setVisibility(View.INVISIBLE);
            binding.tvRight.setText(R.string.action_download);
            binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_img_download, 0, 0, 0);
            binding.ivAction.setImageResource(R.drawable.ic_img_repost);
            binding.ivAction.setVisibility(View.VISIBLE);
        } else if (actionType == 103) {
            binding.tvTitle.setVisibility(View.INVISIBLE);
            binding.tvRight.setText(R.string.delete);
            binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);
            binding.ivAction.setImageResource(R.drawable.ic_img_repost);
            binding.ivAction.setVisibility(View.VISIBLE);
        } else if (actionType == 104) {
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvRight.setText(R.string.action_download);
            binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_img_download, 0, 0, 0);
            binding.ivAction.setImageResource(R.drawable.ic_delete);
            binding.ivAction.setVisibility(View.VISIBLE);
        }

        List<PreviewVideo> imageList = mediaList;
        // An empty or missing list closes the screen before an adapter is created.
        if (ViewUtils.isEmpty(imageList)) {
            finish();
        } else {

            adapter = new PreviewAdapter(ImagePreviewActivity.this, imageList, 1);
            // The callback is registered before setAdapter and setCurrentItem so the initial
            // selection can reach onPageSelected; the jump to currentIndex is not animated.
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
            binding.viewPager.setAdapter(adapter);

            handlerController.resetTimer();
            binding.viewPager.setCurrentItem(currentIndex, false);
        }
    }

    /** The share button's listener; CallbackAdapter kind 2 reads the activity from it. */
    public abstract static class ImagePreviewClickListener extends SafeClickListener {
        public final ImagePreviewActivity activity;

        public ImagePreviewClickListener(ImagePreviewActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Called with the item and its page position; instances are handed to DeleteConfirmAction by
     * showDeleteConfirm.
     */
    public interface DeleteCallback {
        void onDelete(PreviewVideo item, int position);
    }

    /**
     * Uses adapter.getPage rather than getItem and returns silently when the page or its payload
     * is null. The dialog's positive button carries the callback, the page and its index through
     * DeleteConfirmAction, so nothing is deleted until the user confirms.
     */
    public final void showDeleteConfirm(DeleteCallback callback) {
        int currentIndex = binding.viewPager.getCurrentItem();
        ActionItem currentMedia = adapter.getPage(currentIndex);
        if (currentMedia == null || currentMedia.payload == null) {
            return;
        }

        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.message = getString(R.string.whatscan_permanently_delete_hint);
        builder.negativeText = getString(R.string.action_cancel);
        String positiveText = getString(R.string.delete);
        DeleteConfirmAction action = new DeleteConfirmAction(callback, currentMedia, currentIndex, 1);
        builder.positiveText = positiveText;
        builder.listener = action;
        new ConfirmDialog(builder).show();
    }

    @Override
    public void onBackPressed() {
        // The ad for this placement is requested with no callback, and the normal back handling
        // runs straight after without waiting for it.
        InterstitialAds.showPlacementAdWithCallback(this, Strings.decode("", ""), null);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The back button goes through onBackPressed so the ad request applies to it too.
        if (v == binding.flBack) {
            onBackPressed();
        } else if (v == binding.ivLast) {
            int currentPosition = binding.viewPager.getCurrentItem();
            int pre = currentPosition - 1;
            int num = binding.viewPager.getAdapter() == null ? -1 : binding.viewPager.getAdapter().getItemCount();

            // num is -1 when the pager has no adapter; otherwise only a page at or above 0 is
            // reached, and the timer restarts only when the page changes.
            if (pre >= 0 && num != -1) {
                binding.viewPager.setCurrentItem(pre);
                handlerController.resetTimer();
            }
        } else if (v == binding.ivNext) {
            int currentPosition = binding.viewPager.getCurrentItem();
            int next = currentPosition + 1;
            int num = binding.viewPager.getAdapter() == null ? -1 : binding.viewPager.getAdapter().getItemCount();

            // For 5 items at page 4, next is 5, which is not below 5, so nothing happens.
            if (num != -1 && next < num) {
                binding.viewPager.setCurrentItem(next);
                handlerController.resetTimer();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistered after super.onDestroy, so the binding must still be usable at this point.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved for an empty list, so on recreation initViews falls back to the Intent;
        // the index saved is the pager's live page, not currentIndex.
        if (ViewUtils.isNotEmpty(mediaList)) {
            outState.putParcelableArrayList(Strings.decode("", ""), new ArrayList<>(mediaList));
            outState.putInt(EXTRA_INDEX, binding.viewPager.getCurrentItem());
        }
    }
}
