/*
 * Shows a list of videos as swipeable full-screen pages, and gives each page a right-hand button
 * and an action icon whose meaning depends on an integer mode (101 to 104): delete, download or
 * save, share, or delete again. start() packs the list, starting page and mode into an Intent.
 * initViews runs two signature checks, reads the extras (or a saved list), wires the buttons and
 * builds the pager. The page-change callback then keeps the title, arrows and button label in step
 * with the selected item and starts playback in that page's fragment. HandlerController shows and
 * hides the controls, and the lifecycle methods pause, resume and release the shared
 * GSYVideoManager player.
 */
package whatsapp.scan.whatscan.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import actions.SaveFileAction;

import app.ads3.InterstitialAds;

import base.BaseActivity;

import binding.PreviewBinding2;

import app.listener.CallbackAdapter;

import integrity.IntegrityChecker;

import common.Strings;

import app.dialogs.ConfirmDialog;
import app.dialogs.InviteRateDialog;

import app.files.SavedFileUtils;

import helpers.ViewUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.media.model.MediaFile;

import pager.PagerAdapterBase;
import pager.PreviewAdapter;

import app.video.preview.DownloadFileSubscriber;
import app.video.preview.DownloadResultSubscriber;
import app.video.preview.ItemListMapper;
import app.video.preview.PreviewVideo;
import app.video.preview.VideoActionListener;
import app.video.preview.VideoPreviewFragment;

import rx.ObservableHelper;

import tasks.JumpTask;

import security.SignatureVerifier;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.activity.audio.DeleteConfirmAction;
import whatsapp.scan.whatscan.ui.handler.HandlerController;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.RatePrompt;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.StatusBarUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Serves as its own click listener for the back, previous and next views, and as the
 * InviteRateListener for the rate prompt that onBackPressed may show.
 */
public class VideoPreviewActivity extends BaseActivity<PreviewBinding2> implements View.OnClickListener, InviteRateDialog.InviteRateListener {

    /**
     * Key for the starting page; onSaveInstanceState and initViews also use it as the key for the
     * saved page.
     */
    public static final String EXTRA_POSITION = Strings.decode("", "");
    public static final String EXTRA_MODE = Strings.decode("", "");
    public static final String EXTRA_LIST = Strings.decode("", "");

    /**
     * Created in initViews only when mode is not -1; onClick calls restartTimer on it after each
     * arrow tap.
     */
    public HandlerController handlerController;

    /**
     * Assigned in initViews only when the media list is non-empty, so it stays null for an empty
     * list; updateNavButtons, onResume and the page callback check for that.
     */
    public PreviewAdapter adapter;

    /**
     * Comes from the Intent extra first and is replaced by the saved-state list when that list is
     * non-empty.
     */
    public List<PreviewVideo> mediaList;

    /**
     * Set on each new page selection and sent as the parcelable of a broadcast through Event.
     */
    public PreviewVideo currentItem;

    /**
     * Page to open first; keeps 0 when the Intent lacks the extra, and a saved position other than
     * -1 overrides it.
     */
    public int position = 0;
    /**
     * -1 means no mode was supplied; initViews then finishes the activity without wiring anything.
     */
    public int mode = -1;
    /**
     * Last page handled by pageChangeCallback; it starts at -1, so the first selection of any page
     * index (0 or more) is always handled.
     */
    public int selectedPosition = -1;

    /**
     * Lets other classes run the default back handling and skip this class's rate prompt and ad in
     * onBackPressed.
     */
    public static void callSuperBackPressed(VideoPreviewActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * With hide true, both arrows are hidden. Otherwise each arrow shows only if its neighbour
     * index lies in [0, itemCount): with 3 items on page 0, prev is -1 and hidden, next is 1 and
     * shown. With a null or empty adapter, the arrows are left as they are.
     */
    public static void updateNavButtons(VideoPreviewActivity activity, boolean hide) {
        if (hide) {
            activity.binding.ivLast.setVisibility(View.GONE);
            activity.binding.ivNext.setVisibility(View.GONE);
        } else {
            int currentItem = activity.binding.viewPager.getCurrentItem();
            int itemCount = activity.adapter == null ? -1 : activity.adapter.getItemCount();
            if (activity.adapter != null && activity.adapter.getItemCount() != 0) {
                boolean hasPrev = currentItem - 1 >= 0 && currentItem - 1 < itemCount;
                boolean hasNext = currentItem + 1 >= 0 && currentItem + 1 < itemCount;
                activity.binding.ivLast.setVisibility(hasPrev ? View.VISIBLE : View.GONE);
                activity.binding.ivNext.setVisibility(hasNext ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Re-reads the item on the current page and refreshes the right-hand label, so the label
     * follows that item's isDeleted or downloaded flag.
     */
    public static void refreshCurrentItem(VideoPreviewActivity activity) {
        int currentItem = activity.binding.viewPager.getCurrentItem();
        PreviewVideo item = (PreviewVideo) activity.adapter.getItem(currentItem);
        if (item != null) {
            activity.updateActionLabel(item);
        }
    }

    /**
     * Pauses the AudioPlayer singleton before launching, so audio does not play under the video.
     * The list is copied into an ArrayList because putParcelableArrayListExtra only accepts that
     * type.
     */
    public static void start(Context context, List<PreviewVideo> list, int position, int mode) {
        AudioPlayer.getInstance().pause();
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putParcelableArrayListExtra(EXTRA_LIST, new ArrayList<>(list));
        context.startActivity(intent);
    }

    /**
     * Called when the rate dialog closes; it goes straight to the default back handling, so the
     * prompt and the ad in onBackPressed are not triggered again.
     */
    @Override
    public void onDismissed() {
        super.onBackPressed();
    }

    /**
     * Looks up each required view in a fixed order. id always holds the view being looked up, so
     * when a lookup returns null the exception names that resource; if iv_next is missing, for
     * example, id is R.id.iv_next when the throw runs.
     */
    @Override
    public PreviewBinding2 createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_video_preview, null, false);
        int id = R.id.fl_back;
        FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
        if (flBack != null) {
            id = R.id.fl_bottom;
            ConstraintLayout flBottom = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.fl_bottom);
            if (flBottom != null) {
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
                                                        TextView tvRight = (TextView) ViewUtils.findChildViewById(view, R.id.tv_right);
                                                        if (tvRight != null) {
                                                            id = R.id.tv_title;
                                                            TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                                            if (tvTitle != null) {
                                                                id = R.id.view_pager;
                                                                ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(view,
                                                                        R.id.view_pager);
                                                                if (viewPager != null) {
                                                                    return new PreviewBinding2((ConstraintLayout) view, flBack,
                                                                            flBottom, flRight, flShadowBottom, flShadowTop, flShare,
                                                                            group, ivAction, ivBack, ivLast, ivNext, llToolBar,
                                                                            tvRight, tvTitle, viewPager);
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
        }
        // Reached only when one of the lookups above found no view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Integrity check: a slice of the verifier's string must match the expected bytes,
        // either fully or up to a random index depending on the current time.
        long divisor;
        try {
            // Takes a fixed 31-character slice (2155 to 2186) of the verifier's string. Any
            // exception, including a string too short for that range, ends in the catch block and
            // counts as a failure.
            String signature = SignatureVerifier.getSignatureString(this).substring(2155, 2186);
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            long currentTimeMillis = System.currentTimeMillis();
            // divisor is kept outside the try block because the second check reuses it for its own
            // parity test.
            divisor = 2;
            long remainder = currentTimeMillis % divisor;
            int i = 0;
            // On an even millisecond, only bytes 0 through nextInt are compared, where nextInt is
            // drawn from [0, bytes.length / 2). On an odd millisecond, the whole arrays must be
            // equal.
            if (remainder == 0L) {
                int nextInt = SignatureVerifier.random.nextInt(0, bytes.length / 2);
                int result;
                while (true) {
                    if (i > nextInt) {
                        // 134217728 equals 0x8000000, so the XOR below gives zero only when the
                        // loop ran past nextInt with no mismatch; 16 marks a mismatch.
                        result = 134217728;
                        break;
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
                if ((result ^ 0x8000000) != 0) {
                    SignatureVerifier.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureVerifier.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureVerifier.fail();
            throw null;
        }
        // Runs the same scheme against IntegrityChecker's string at offset 2275 to 2306, with its
        // own random source.
        try {
            String signature = IntegrityChecker.getSignatureString(this).substring(2275, 2306);
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % divisor == 0L) {
                int nextInt = IntegrityChecker.random.nextInt(0, bytes.length / 2);
                int i = 0;
                int result;
                while (true) {
                    if (i > nextInt) {
                        result = 134217728;
                        break;
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
                if ((result ^ 0x8000000) != 0) {
                    IntegrityChecker.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.fail();
            throw null;
        }
        // Pads the toolbar by the status bar height before making the status bar translucent, so
        // the toolbar is not drawn under it.
        StatusBarUtils.applyStatusBarPadding(this, binding.llToolBar);
        StatusBarUtils.setTranslucentStatusBar(this);
        Intent intent = getIntent();
        this.position = intent != null ? intent.getIntExtra(EXTRA_POSITION, this.position) : this.position;
        this.mode = intent != null ? intent.getIntExtra(EXTRA_MODE, -1) : -1;
        this.mediaList = intent != null ? intent.getParcelableArrayListExtra(EXTRA_LIST) : null;
        // A missing mode aborts here, before any listener, adapter or HandlerController exists.
        if (this.mode == -1) {
            finish();
        } else {
            binding.flBack.setOnClickListener(this);
            binding.ivLast.setOnClickListener(this);
            binding.ivNext.setOnClickListener(this);

            // The right-hand button acts by mode: 101 asks to delete, through CallbackAdapter kind
            // 7. 102 downloads a MediaFile only while its isDeleted is false, and logs an event.
            // 103 asks to delete, through VideoActionListener kind 1. 104 saves a
            // WhatsDeleteMediaBean only if it is not yet downloaded.
            binding.flRight.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    int currentItem = binding.viewPager.getCurrentItem();
                    PreviewVideo item = (PreviewVideo) adapter.getItem(currentItem);
                    if (item != null) {
                        if (mode == 101) {
                            showDeleteDialog(new CallbackAdapter(VideoPreviewActivity.this, 7));
                        } else if (mode == 102) {
                            if (item instanceof MediaFile st) {
                                if (!st.isDeleted) {
                                    // Maps the item through ItemListMapper inside the chain that
                                    // ObservableHelper.schedule prepares, and
                                    // DownloadFileSubscriber receives the outcome together with
                                    // the page item.
                                    ObservableHelper.schedule(reactive.BaseObservable.just(st).map(new ItemListMapper(VideoPreviewActivity.this)), VideoPreviewActivity.this).subscribe(new DownloadFileSubscriber(VideoPreviewActivity.this, item));
                                    ViewUtils.logEvent(VideoPreviewActivity.this, Strings.decode("", ""), Strings.decode("", ""));
                                }
                            }
                        } else if (mode == 103) {
                            showDeleteDialog(new VideoActionListener(VideoPreviewActivity.this, 1));
                        } else if (mode == 104) {
                            if (item instanceof WhatsDeleteMediaBean) {
                                WhatsDeleteMediaBean bean = (WhatsDeleteMediaBean) item;
                                if (!bean.downloaded) {
                                    // SaveFileAction, kind 26, does the work for this bean inside
                                    // the scheduled chain, and DownloadResultSubscriber receives
                                    // the result.
                                    ObservableHelper.schedule(new observables.ItemSource<>("").map(new SaveFileAction(VideoPreviewActivity.this, bean, 26)), VideoPreviewActivity.this).subscribe(new DownloadResultSubscriber(VideoPreviewActivity.this));
                                }
                            }
                        }

                    }
                }
            });

            // Inside onSafeClick, this is the listener itself and not the activity;
            // CallbackAdapter kind 8 gets the activity through the listener's activity field.
            binding.flShare.setOnClickListener(new VideoPreviewClickListener(this) {
                @Override
                public void onSafeClick(View v) {
                    CallbackAdapter callback = new CallbackAdapter(this, 8);
                    int currentItem = binding.viewPager.getCurrentItem();
                    PreviewVideo item = (PreviewVideo) adapter.getItem(currentItem);
                    if (item != null) {
                        callback.onMediaAction(item);
                    }
                }
            });

            // The action icon does nothing in mode 101. In modes 102 and 103 it shares a MediaFile
            // and logs an event, and in mode 104 it asks to delete, through VideoActionListener
            // kind 0.
            binding.ivAction.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    int currentItem = binding.viewPager.getCurrentItem();
                    PreviewVideo item = (PreviewVideo) adapter.getItem(currentItem);
                    if (item != null) {
                        switch (mode) {
                            case 101: {
                                break;
                            }
                            case 102:
                            case 103: {
                                if (item instanceof MediaFile) {
                                    SavedFileUtils.shareFile(VideoPreviewActivity.this, item);
                                    ViewUtils.logEvent(VideoPreviewActivity.this, Strings.decode("", ""), Strings.decode("", ""));
                                }
                                break;
                            }
                            case 104: {
                                showDeleteDialog(new VideoActionListener(VideoPreviewActivity.this, 0));
                                break;
                            }
                        }
                    }
                }
            });

            // The controller is tied to the activity lifecycle. Showing the controls also
            // re-evaluates the arrows, and hiding them hides both arrows. Each call is forwarded
            // to the current page's fragment only when its binding and control view exist.
            HandlerController controller = new HandlerController(this.getLifecycle(), new HandlerController.ControllerListener() {
                @Override
                public void showControls() {
                    binding.group.setVisibility(View.VISIBLE);
                    updateNavButtons(VideoPreviewActivity.this, false);
                    VideoPreviewFragment fragment = (VideoPreviewFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
                    if (fragment != null && fragment.binding != null && fragment.binding.controlView != null) {
                        fragment.showControls();
                    }

                }

                @Override
                public void hideControls() {
                    binding.group.setVisibility(View.GONE);
                    updateNavButtons(VideoPreviewActivity.this, true);
                    VideoPreviewFragment fragment = (VideoPreviewFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
                    if (fragment != null && fragment.binding != null && fragment.binding.controlView != null) {
                        fragment.hideControls();
                    }

                }
            });
            this.handlerController = controller;
            // The left and right icons are swapped in right-to-left layouts, so each arrow points
            // in the reading direction of its neighbour.
            binding.ivLast.setImageResource(AppUtils.isRtlLayout(this) ? R.drawable.ic_status_right : R.drawable.ic_status_left);
            binding.ivNext.setImageResource(AppUtils.isRtlLayout(this) ? R.drawable.ic_status_left : R.drawable.ic_status_right);
            // On re-creation, the saved list wins only when it is non-empty, and the saved page
            // wins only when it is not -1; otherwise the Intent values stay.
            if (savedInstanceState != null) {
                List<PreviewVideo> savedList = savedInstanceState.getParcelableArrayList(Strings.decode("", ""));
                if (ViewUtils.isNotEmpty(savedList)) {
                    this.mediaList = savedList;
                    int savedPos = savedInstanceState.getInt(EXTRA_POSITION, -1);
                    if (savedPos != -1) {
                        this.position = savedPos;
                    }
                }
            }

            // Sets the toolbar for the mode. Mode 101 changes only the right-hand label, so the
            // title and action icon keep their layout defaults.
            if (mode == 101) {
                binding.tvRight.setText(R.string.delete);
                binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);
            } else if (mode == 102) {
                binding.tvTitle.setVisibility(View.INVISIBLE);
                binding.tvRight.setText(R.string.action_download);
                binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_img_download, 0, 0, 0);
                binding.ivAction.setImageResource(R.drawable.ic_img_repost);
                binding.ivAction.setVisibility(View.VISIBLE);
            } else if (mode == 103) {
                binding.tvTitle.setVisibility(View.INVISIBLE);
                binding.tvRight.setText(R.string.delete);
                binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);
                binding.ivAction.setImageResource(R.drawable.ic_img_repost);
                binding.ivAction.setVisibility(View.VISIBLE);
            } else if (mode == 104) {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvRight.setText(R.string.action_download);
                binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_img_download, 0, 0, 0);
                binding.ivAction.setImageResource(R.drawable.ic_delete);
                binding.ivAction.setVisibility(View.VISIBLE);
            }

            // The pager is built only for a non-empty list, and the callback is registered before
            // the jump to position. The jump uses smoothScroll false, so it happens without a
            // scroll animation.
            List<PreviewVideo> items = this.mediaList;
            if (!ViewUtils.isEmpty(items)) {
                this.adapter = new PreviewAdapter(this, items, 3);
                binding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                binding.viewPager.setAdapter(this.adapter);
                // ViewPager2 keeps up to 10 pages on each side of the current one alive, so their
                // fragments stay available to adapter.getFragment.
                binding.viewPager.setOffscreenPageLimit(10);
                binding.viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
                binding.viewPager.setCurrentItem(this.position, false);
            }
        }
    }

    /**
     * Selecting the same index again only logs. A new index updates selectedPosition and
     * currentItem, sends the broadcast, sets the title (empty for a null item), refreshes the
     * arrows, starts playback and updates the right-hand label.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                GSYVideoManager.instance().getPlayTag().equals(Strings.decode("", ""));
            }

            PagerAdapterBase adapter = VideoPreviewActivity.this.adapter;
            if (adapter != null) {
                if (selectedPosition == position) {
                    LogHelper.logToFile(Strings.decode("", ""));
                } else {
                    VideoPreviewActivity.this.selectedPosition = position;
                    PreviewVideo item = (PreviewVideo) adapter.getItem(position);
                    currentItem = item;
                    Event.getInstance().sendBroadcastWithParcelable(VideoPreviewActivity.this, Strings.decode("", ""), currentItem);
                    String title = "";
                    if (item != null) {
                        title = item.getVideoPreviewName();
                    }
                    binding.tvTitle.setText(title);
                    VideoPreviewActivity.updateNavButtons(VideoPreviewActivity.this, false);
                    // Posting to the root view delays playback until after the current layout
                    // pass, when the adapter's fragment for this page can be looked up; a null
                    // fragment or binding skips it.
                    binding.rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            VideoPreviewFragment fragment = (VideoPreviewFragment) VideoPreviewActivity.this.adapter.getFragment(position);
                            if (fragment != null && fragment.binding != null) {
                                fragment.binding.videoPlayer.startPlayLogic();
                            }

                        }
                    });
                    VideoPreviewActivity.this.updateActionLabel(item);
                }
            }
        }
    };

    /**
     * Sets the right-hand label and icon from the item's flag. In mode 102 an isDeleted of false
     * shows "download", and true shows the success state. In mode 104 the downloaded flag plays
     * the same role. Modes 101 and 103 change nothing.
     */
    public final void updateActionLabel(PreviewVideo item) {
        if (mode == 101) {
            // 不需要更新
            return;
        }

        if (mode == 102) {
            if (item instanceof MediaFile) {
                MediaFile st = (MediaFile) item;
                binding.tvRight.setText(!st.isDeleted ? R.string.action_download : R.string.download_successfully);
                binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(!st.isDeleted ? R.drawable.ic_img_download : R.drawable.ic_img_download_successful, 0, 0, 0);
            }
        } else if (mode == 103) {

        } else if (mode == 104) {
            if (item instanceof WhatsDeleteMediaBean) {
                WhatsDeleteMediaBean bean = (WhatsDeleteMediaBean) item;
                binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(!bean.downloaded ? R.drawable.ic_img_download : R.drawable.ic_img_download_successful, 0, 0, 0);
                binding.tvRight.setText(!bean.downloaded ? R.string.action_download : R.string.download_successfully);
                // The label text changes width, so the enclosing button is laid out again.
                binding.flRight.requestLayout();
            }
        }
    }

    /**
     * Does nothing when the current page has no item. Otherwise the positive button wraps the
     * given listener in DeleteConfirmAction, kind 2, together with the item and its page index,
     * and the current video is paused while the dialog is up.
     */
    public final void showDeleteDialog(ActionListener listener) {
        int currentItem = binding.viewPager.getCurrentItem();
        PreviewVideo item = (PreviewVideo) adapter.getItem(currentItem);
        if (item != null) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.message = getString(R.string.whatscan_permanently_delete_hint);
            builder.negativeText = getString(R.string.action_cancel);
            String positiveText = getString(R.string.delete);
            DeleteConfirmAction listenerProxy = new DeleteConfirmAction(listener, item, currentItem, 2);
            builder.positiveText = positiveText;
            builder.positiveListener = listenerProxy;
            new ConfirmDialog(builder).show();
            VideoPreviewFragment fragment = (VideoPreviewFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.binding.videoPlayer.onVideoPause();
            }
        }
    }

    /**
     * The positive answer to the rate dialog opens FeedBackActivity and closes this screen.
     */
    @Override
    public void onGood() {
        startActivity(new Intent(this, FeedBackActivity.class));
        finish();
    }

    @Override
    public void onNotReally() {
        // The negative answer shows a feedback prompt that carries JumpTask kind 6.
        RatePrompt.showFeedbackPrompt(this, new JumpTask(this, 6), 1);
    }

    /**
     * Back first leaves the player's full-window state if it is in it. Otherwise, if the rate
     * prompt is shown, leaving is left to onDismissed. Only when no prompt appears does the
     * placement ad run before the default back.
     */
    @Override
    public void onBackPressed() {
        if (!GSYVideoManager.backFromWindowFull(this)) {
            if (!RatePrompt.showRatePromptWithCallback(this, this)) {
                InterstitialAds.showPlacementAdWithCallback(this, Strings.decode("", ""), null);
                super.onBackPressed();
            }
        }
    }

    /**
     * Each arrow moves one page only when the target index is in range and the pager has an
     * adapter, then restarts the controller's timer. On page 0, for example, prev is -1 and the
     * tap is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.flBack) {
            onBackPressed();
        } else if (v == binding.ivLast) {
            int prev = binding.viewPager.getCurrentItem() - 1;
            int itemCount = binding.viewPager.getAdapter() == null ? -1 : binding.viewPager.getAdapter().getItemCount();
            if (prev >= 0 && itemCount != -1) {
                binding.viewPager.setCurrentItem(prev);
                handlerController.restartTimer();
            }
        } else if (v == binding.ivNext) {

            int next = binding.viewPager.getCurrentItem() + 1;
            int itemCount = binding.viewPager.getAdapter() == null ? -1 : binding.viewPager.getAdapter().getItemCount();
            if (itemCount != -1 && next < itemCount) {
                binding.viewPager.setCurrentItem(next);
                handlerController.restartTimer();
            }
        }

    }

    /**
     * The callback is unregistered before the shared player releases all videos, so no page events
     * reach this activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Pauses whatever video the shared player's current listener holds.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onVideoPause();
        }
    }

    /**
     * Resumes only when the current page's fragment exists and its pendingPlay is false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            VideoPreviewFragment fragment = (VideoPreviewFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragment != null && !fragment.pendingPlay && GSYVideoManager.instance().listener() != null) {
                GSYVideoManager.instance().listener().onVideoResume(false);
            }
        }
    }

    /**
     * Saves a copy of the list, and the current page under EXTRA_POSITION, only when the list is
     * non-empty; initViews reads both back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ViewUtils.isNotEmpty(this.mediaList)) {
            outState.putParcelableArrayList(Strings.decode("", ""), new ArrayList<>(this.mediaList));
            outState.putInt(EXTRA_POSITION, binding.viewPager.getCurrentItem());
        }
    }

    /** The share button's listener; CallbackAdapter kind 8 reads the activity from it. */
    public abstract static class VideoPreviewClickListener extends SafeClickListener {
        public final VideoPreviewActivity activity;

        public VideoPreviewClickListener(VideoPreviewActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Receives the item and its page index once a delete is confirmed. CallbackAdapter and
     * VideoActionListener are passed to showDeleteDialog as implementations.
     */
    public interface ActionListener {
        void onItemAction(PreviewVideo item, int position);
    }

    // Lets other classes run the default back handling without this activity's override.
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
