/*
 * Binds a mixed list of recovered media items (images, videos, voice clips, GIFs, stickers and
 * other files) to RecyclerView rows, choosing one of six row layouts by an integer type code.
 * createBindingViewHolder inflates each layout and wires its child views into a binding. convert
 * then loads thumbnails with Glide or sets up voice playback, and hands every row to
 * bindCommonViews for the share, download, select and date behaviour. The public selectMode flag,
 * changed through onToggled, decides whether a tap marks an item into selectedMedia or opens a
 * preview screen. Voice rows register a progress listener with the shared AudioPlayer under the
 * item's path, and onViewRecycled removes it.
 */
package whatsapp.scan.whatscan.ui.adapter;

import common.Strings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import base.HolderFragment;

import androidx.viewbinding.ViewBinding;

import host.ActivityHolder;

import observables.ItemSource;

import binding.DeleteMediaFileItemBinding;
import binding.GifItemBinding;
import binding.ImageItemBinding;
import binding.StickerItemBinding;
import binding.VideoItemBinding;
import binding.VoiceItemBinding;

import tips.ScanTipsFragment;

import compat.ColorResolver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import helpers.ViewUtils;

import mk.DownloadResultListener;
import mk.GifClickListener;
import mk.GifLoadListener;
import mk.LongClickListener;
import mk.PlayClickListener;
import mk.SeekBarChangeListener;
import mk.SeekBarTouchListener;
import mk.SelectClickListener;
import mk.VoiceProgressListener;

import actions.SaveFileAction;

import app.callback2.ScanResult;
import app.callback2.ToggleCallback;

import rx.ObservableHelper;

import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.activity.audio.AudioPreviewActivity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.ShareHelper;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * WhatsApp删除媒体列表适配器
 */
public class LorreTroMediaListAdapter extends BaseMultiItemAdapter<WhatsDeleteMediaBean> implements ToggleCallback {

    /**
     * These codes are compared with viewType in createBindingViewHolder and with bean.type in
     * onItemClick and getMediaByType, so they have to match the type values the items carry.
     */
    private static final int DELETE_TYPE_IMAGE = 0;
    private static final int DELETE_TYPE_VIDEO = 1;
    private static final int DELETE_TYPE_AUDIO = 2;
    private static final int DELETE_TYPE_GIF = 3;
    private static final int DELETE_TYPE_STICKER = 4;
    private static final int DELETE_TYPE_FILE = 5;

    /**
     * selectMode is read on every bind to choose between selection icons and share/download
     * buttons, and between selecting and previewing on tap. Change it through onToggled so that
     * all rows are rebound.
     */
    public boolean selectMode = false, hasSelectAll = false;
    /**
     * Holds the items the user has marked. addSelectedMedia keeps it free of duplicates, and
     * onToggled empties it when select mode is switched off.
     */
    public List<WhatsDeleteMediaBean> selectedMedia = new ArrayList<>();
    /**
     * Cast to ScanTipsFragment when the selection changes and to HolderFragment when a preview
     * opens, so it must be an instance of both types before rows are tapped.
     */
    public ScanResult listener;

    /**
     * Creates an empty adapter. Items arrive later through the base adapter's data list.
     */
    public LorreTroMediaListAdapter() {

    }

    /**
     * Returns at once when the requested mode is already active, which avoids a needless full
     * rebind. Only leaving select mode clears the per-item selected flags and the selectedMedia
     * list. Entering keeps any flags that are already set. notifyDataSetChanged makes every
     * visible row rebind, so icons, shadows and click handlers follow the new mode.
     */
    @Override
    public void onToggled(boolean enable) {
        if (enable == selectMode) {
            return;
        }
        selectMode = enable;
        List<WhatsDeleteMediaBean> datas = getData();
        // The reset runs only when select mode is being turned off, and only when there is data to
        // walk.
        if (ViewUtils.isNotEmpty(datas) && !selectMode) {
            for (WhatsDeleteMediaBean bean :
                    datas) {
                bean.selected = false;
            }
            selectedMedia.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Builds the row binding for a viewType. Each layout is inflated with attachToRoot false and
     * added to the parent by hand only when requested. Every child view is then looked up by id,
     * and the binding is created from those views. An unknown viewType falls back to the file row.
     */
    @Override
    public ViewBinding createBindingViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, int viewType) {
        View rootView;
        // Image rows need a download button, a thumbnail, a select icon, a shadow overlay, a share
        // button and a date text.
        if (viewType == DELETE_TYPE_IMAGE) {
            rootView = inflater.inflate(R.layout.item_whats_delete_media_img, parent, false);
            if (attachToRoot) {
                parent.addView(rootView);
            }
            // A null lookup aborts with a NullPointerException whose message ends with the
            // resource name of the missing id. A layout that lacks a view therefore fails when the
            // row is created, not later during binding.
            AppCompatImageView ivDownload = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_download);
            if (ivDownload == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_download)));
            }
            RoundRectImageView ivImg = (RoundRectImageView) ViewUtils.findView(rootView, R.id.iv_img);
            if (ivImg == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_img)));
            }
            AppCompatImageView ivSelect = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_select);
            if (ivSelect == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_select)));
            }
            RoundRectImageView ivShadow = (RoundRectImageView) ViewUtils.findView(rootView, R.id.iv_shadow);
            if (ivShadow == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_shadow)));
            }
            AppCompatImageView ivShare = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_share);
            if (ivShare == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_share)));
            }
            AppCompatTextView tvDate = (AppCompatTextView) ViewUtils.findView(rootView, R.id.tv_date);
            if (tvDate == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.tv_date)));
            }
            // The cast requires the layout's root element to be a ConstraintLayout.
            return new ImageItemBinding((ConstraintLayout) rootView, ivDownload, ivImg, ivSelect, ivShadow, ivShare, tvDate);
        } else if (viewType == DELETE_TYPE_VIDEO) {
            // Video rows use the image set of views plus a play icon.
            rootView = inflater.inflate(R.layout.item_whats_delete_media_video, parent, false);
            if (attachToRoot) {
                parent.addView(rootView);
            }
            AppCompatImageView ivDownload = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_download);
            if (ivDownload == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_download)));
            }
            RoundRectImageView ivImg = (RoundRectImageView) ViewUtils.findView(rootView, R.id.iv_img);
            if (ivImg == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_img)));
            }
            AppCompatImageView ivPlay = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_play);
            if (ivPlay == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_play)));
            }
            AppCompatImageView ivSelect = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_select);
            if (ivSelect == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_select)));
            }
            RoundRectImageView ivShadow = (RoundRectImageView) ViewUtils.findView(rootView, R.id.iv_shadow);
            if (ivShadow == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_shadow)));
            }
            AppCompatImageView ivShare = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_share);
            if (ivShare == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_share)));
            }
            AppCompatTextView tvDate = (AppCompatTextView) ViewUtils.findView(rootView, R.id.tv_date);
            if (tvDate == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.tv_date)));
            }
            // The argument order must match the VideoItemBinding constructor. ivPlay sits between
            // ivImg and ivSelect.
            return new VideoItemBinding((ConstraintLayout) rootView, ivDownload, ivImg, ivPlay, ivSelect, ivShadow, ivShare, tvDate);
        } else if (viewType == DELETE_TYPE_AUDIO) {
            // Voice rows carry no thumbnail. They need playback controls instead: play/pause, a
            // seek bar, current and total progress texts and a content container.
            rootView = inflater.inflate(R.layout.item_whats_delete_media_voice, parent, false);
            if (attachToRoot) {
                parent.addView(rootView);
            }
            AppCompatImageView ivDownload = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_download);
            if (ivDownload == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_download)));
            }
            AppCompatImageView ivIconEnd = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_icon_end);
            if (ivIconEnd == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_icon_end)));
            }
            AppCompatImageView ivPlayOrPause = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_play_or_pause);
            if (ivPlayOrPause == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_play_or_pause)));
            }
            AppCompatImageView ivSelect = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_select);
            if (ivSelect == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_select)));
            }
            RoundRectImageView ivShadow = (RoundRectImageView) ViewUtils.findView(rootView, R.id.iv_shadow);
            if (ivShadow == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_shadow)));
            }
            AppCompatImageView ivShare = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_share);
            if (ivShare == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_share)));
            }
            ConstraintLayout llContent = (ConstraintLayout) ViewUtils.findView(rootView, R.id.ll_content);
            if (llContent == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.ll_content)));
            }
            AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewUtils.findView(rootView, R.id.seekbar);
            if (seekBar == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.seekbar)));
            }
            AppCompatTextView tvCurrentProgress = (AppCompatTextView) ViewUtils.findView(rootView, R.id.tv_current_progress);
            if (tvCurrentProgress == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.tv_current_progress)));
            }
            AppCompatTextView tvDate = (AppCompatTextView) ViewUtils.findView(rootView, R.id.tv_date);
            if (tvDate == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.tv_date)));
            }
            AppCompatTextView tvTotalProgress = (AppCompatTextView) ViewUtils.findView(rootView, R.id.tv_total_progress);
            if (tvTotalProgress == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.tv_total_progress)));
            }
            // The twelve views are passed in the order the VoiceItemBinding constructor expects.
            return new VoiceItemBinding((ConstraintLayout) rootView,
                    ivDownload,
                    ivIconEnd,
                    ivPlayOrPause,
                    ivSelect,
                    ivShadow,
                    ivShare,
                    llContent,
                    seekBar,
                    tvCurrentProgress,
                    tvDate,
                    tvTotalProgress);
        } else if (viewType == DELETE_TYPE_FILE) {
            // File rows are inflated through the binding's own inflate method rather than with
            // per-view lookups.
            return DeleteMediaFileItemBinding.inflate(inflater, parent, attachToRoot);
        } else if (viewType == DELETE_TYPE_GIF) {
            // GIF rows add a frame that holds the play control over the thumbnail.
            rootView = inflater.inflate(R.layout.item_whats_delete_media_gif, parent, false);
            if (attachToRoot) {
                parent.addView(rootView);
            }
            FrameLayout flGifPlay = (FrameLayout) ViewUtils.findView(rootView, R.id.fl_gif_play);
            if (flGifPlay == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.fl_gif_play)));
            }
            AppCompatImageView ivDownload = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_download);
            if (ivDownload == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_download)));
            }
            RoundRectImageView ivImg = (RoundRectImageView) ViewUtils.findView(rootView, R.id.iv_img);
            if (ivImg == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_img)));
            }
            AppCompatImageView ivSelect = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_select);
            if (ivSelect == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_select)));
            }
            RoundRectImageView ivShadow = (RoundRectImageView) ViewUtils.findView(rootView, R.id.iv_shadow);
            if (ivShadow == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_shadow)));
            }
            AppCompatImageView ivShare = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_share);
            if (ivShare == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_share)));
            }
            AppCompatTextView tvDate = (AppCompatTextView) ViewUtils.findView(rootView, R.id.tv_date);
            if (tvDate == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.tv_date)));
            }
            return new GifItemBinding((ConstraintLayout) rootView, flGifPlay, ivDownload, ivImg, ivSelect, ivShadow, ivShare, tvDate);
        } else if (viewType == DELETE_TYPE_STICKER) {
            // Sticker rows use the same set of views as image rows, inflated from their own
            // layout.
            rootView = inflater.inflate(R.layout.item_whats_delete_media_stick, parent, false);
            if (attachToRoot) {
                parent.addView(rootView);
            }
            AppCompatImageView ivDownload = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_download);
            if (ivDownload == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_download)));
            }
            RoundRectImageView ivImg = (RoundRectImageView) ViewUtils.findView(rootView, R.id.iv_img);
            if (ivImg == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_img)));
            }
            AppCompatImageView ivSelect = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_select);
            if (ivSelect == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_select)));
            }
            RoundRectImageView ivShadow = (RoundRectImageView) ViewUtils.findView(rootView, R.id.iv_shadow);
            if (ivShadow == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_shadow)));
            }
            AppCompatImageView ivShare = (AppCompatImageView) ViewUtils.findView(rootView, R.id.iv_share);
            if (ivShare == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.iv_share)));
            }
            AppCompatTextView tvDate = (AppCompatTextView) ViewUtils.findView(rootView, R.id.tv_date);
            if (tvDate == null) {
                throw new NullPointerException(Strings.concat("", "").concat(rootView.getResources().getResourceName(R.id.tv_date)));
            }
            return new StickerItemBinding((ConstraintLayout) rootView, ivDownload, ivImg, ivSelect, ivShadow, ivShare, tvDate);

        } else {
            // Any viewType outside the six codes gets a file row.
            return DeleteMediaFileItemBinding.inflate(inflater, parent, attachToRoot);
        }
    }

    /**
     * Chooses its branch by the binding's class, which was fixed by viewType in
     * createBindingViewHolder, not by the item's type field. Each branch fills the type-specific
     * views and then calls bindCommonViews. Every row finally gets a long-click listener.
     */
    @Override
    public void convert(BaseBindingViewHolder helper, ViewBinding binding, MultiItemEntity bean) {
        WhatsDeleteMediaBean data = (WhatsDeleteMediaBean) bean;
        // 根据WhatsDeleteMediaBean状态更改设置
        if (binding instanceof ImageItemBinding) {
            ImageItemBinding cur_binding = (ImageItemBinding) binding;
            // Glide loads the item's file straight from its path into the thumbnail view, with the
            // request scoped to mContext.
            RequestManager requestManager = Glide.with(mContext);
            requestManager.asDrawable().load(new File(data.file.filePath))
                    .into(cur_binding.ivImg);
            bindCommonViews(helper,
                    cur_binding.ivShare,
                    cur_binding.ivDownload,
                    cur_binding.ivSelect,
                    cur_binding.tvDate,
                    cur_binding.ivShadow,
                    data);
        } else if (binding instanceof VideoItemBinding) {
            VideoItemBinding cur_binding = (VideoItemBinding) binding;
            RequestManager requestManager = Glide.with(mContext);
            requestManager.asDrawable().load(new File(data.file.filePath))
                    .into(cur_binding.ivImg);
            // In select mode the play icon is removed from the layout so it does not cover the
            // selection marker.
            cur_binding.ivPlay.setVisibility(selectMode ? View.GONE : View.VISIBLE);
            bindCommonViews(helper,
                    cur_binding.ivShare,
                    cur_binding.ivDownload,
                    cur_binding.ivSelect,
                    cur_binding.tvDate,
                    cur_binding.ivShadow,
                    data);
        } else if (binding instanceof VoiceItemBinding) {
            VoiceItemBinding cur_binding = (VoiceItemBinding) binding;
            // In a right-to-left layout the seek bar is mirrored with scaleX -1, so progress fills
            // from right to left. A scale of 1 restores a recycled row.
            boolean isRtl = AppUtils.isRtlLayout(mContext);
            cur_binding.seekBar.setOnTouchListener(new SeekBarTouchListener(this));
            cur_binding.seekBar.setScaleX(isRtl ? -1.f : 1.f);
            // The trailing icon is hidden but keeps its space in select mode, so the row layout
            // does not shift.
            cur_binding.ivIconEnd.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
            // The duration read from the file becomes the seek bar's maximum and is also given to
            // VoiceProgressListener, so playback progress and the bar use the same scale.
            int totalTime = AppUtils.getVideoDuration(data.file.filePath);
            cur_binding.seekBar.setMax(totalTime);
            cur_binding.seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, data));
            bindCommonViews(helper,
                    cur_binding.ivShare,
                    cur_binding.ivDownload,
                    cur_binding.ivSelect,
                    cur_binding.tvDate,
                    cur_binding.ivShadow,
                    data);
            // Play/pause is routed through PlayClickListener with this adapter and the row's item.
            cur_binding.ivPlayOrPause.setOnClickListener(new PlayClickListener(this, data));
            VoiceProgressListener playerListener = new VoiceProgressListener(this, cur_binding, totalTime);
            // The bean and the listener are stored as tags on the row's root. This lets
            // onViewRecycled find and unregister exactly this listener when the row is reused.
            cur_binding.rootView.setTag(R.id.tag_key_media_item, data);
            cur_binding.rootView.setTag(R.id.tag_key_listener, playerListener);
            // The listener is registered under data.path, the same key onViewRecycled uses to
            // remove it.
            AudioPlayer.getInstance().addListener(data.path, playerListener);
        } else if (binding instanceof DeleteMediaFileItemBinding) {
            DeleteMediaFileItemBinding cur_binding = (DeleteMediaFileItemBinding) binding;
            // File rows show the item's path as their title instead of a thumbnail.
            cur_binding.tvTitle.setText(data.path);
            bindCommonViews(helper,
                    cur_binding.ivShare,
                    cur_binding.ivDownload,
                    cur_binding.ivSelect,
                    cur_binding.tvDate,
                    cur_binding.ivShadow,
                    data);
        } else if (binding instanceof GifItemBinding) {

            GifItemBinding cur_binding = (GifItemBinding) binding;
            RequestManager requestManager = Glide.with(mContext);
            // GifLoadListener receives Glide's load callbacks for this row's binding.
            requestManager.asDrawable().load(new File(data.file.filePath))
                    .listener(new GifLoadListener(this, cur_binding))
                    .into(cur_binding.ivImg);
            bindCommonViews(helper,
                    cur_binding.ivShare,
                    cur_binding.ivDownload,
                    cur_binding.ivSelect,
                    cur_binding.tvDate,
                    cur_binding.ivShadow,
                    data);
            // A tap on the play frame is handled by GifClickListener, which gets the whole
            // binding.
            cur_binding.flGifPlay.setOnClickListener(new GifClickListener(this, cur_binding));
        } else if (binding instanceof StickerItemBinding) {

            StickerItemBinding cur_binding = (StickerItemBinding) binding;
            RequestManager requestManager = Glide.with(mContext);
            requestManager.asDrawable().load(new File(data.file.filePath))
                    .into(cur_binding.ivImg);
            bindCommonViews(helper,
                    cur_binding.ivShare,
                    cur_binding.ivDownload,
                    cur_binding.ivSelect,
                    cur_binding.tvDate,
                    cur_binding.ivShadow,
                    data);
        }
        // Every row type gets a long-click handler tied to its item. It is set again on each bind,
        // so a reused row never keeps the previous item.
        binding.getRoot().setOnLongClickListener(new LongClickListener(this, data, 2));
    }

    /**
     * 添加WhatsDeleteMediaBean到列表
     *
     * @param deleteMediaInfo WhatsDeleteMediaBean
     */
    public void addSelectedMedia(WhatsDeleteMediaBean deleteMediaInfo) {
        // contains relies on the bean's equals. A duplicate add returns early and skips the tips
        // refresh.
        if (selectedMedia.contains(deleteMediaInfo)) {
            return;
        }
        selectedMedia.add(deleteMediaInfo);
        ((ScanTipsFragment) listener).refreshTips();
    }

    /**
     * Walks the full data list in order and copies the items whose type equals the argument into a
     * new list. Example: data [image A, video B, image C] and type 0 give [A, C]. The result is
     * empty when nothing matches, and changing it does not alter the adapter's data.
     */
    public List<WhatsDeleteMediaBean> getMediaByType(int type) {
        List<WhatsDeleteMediaBean> deleteMedias = getData();
        List<WhatsDeleteMediaBean> targetMediaList = new ArrayList<>();
        // getData must not return null here, because isEmpty is called on it directly.
        if (deleteMedias.isEmpty()) {
            return targetMediaList;
        }
        for (WhatsDeleteMediaBean file :
                deleteMedias) {
            if (file.type == type) {
                targetMediaList.add(file);
            }
        }
        return targetMediaList;
    }

    /**
     * 绑定媒体视图的通用功能
     *
     * @param helper      RecyclerView.ViewHolder
     * @param shareView   image share
     * @param downloadVier image download
     * @param selectView  select image
     * @param dataView    date view
     * @param shadowView  shadow
     * @param bean       file
     */
    public final void bindCommonViews(BaseBindingViewHolder helper, AppCompatImageView shareView, AppCompatImageView downloadVier, AppCompatImageView selectView, AppCompatTextView dataView, RoundRectImageView shadowView, WhatsDeleteMediaBean bean) {
        // Share and download become INVISIBLE, keeping their space, while the select icon is GONE
        // outside select mode. The row keeps its size whichever mode is active.
        shareView.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
        downloadVier.setVisibility(selectMode ? View.INVISIBLE : View.VISIBLE);
        selectView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The download icon reflects whether the item has already been saved, and it is tinted
        // with the common text colour.
        downloadVier.setImageResource(bean.downloaded ? R.drawable.ic_img_download_successful : R.drawable.ic_img_download);
        downloadVier.setColorFilter(ColorResolver.ResourceColors.getColor(mContext, R.color.common_text_color));
        // The select icon is only updated in select mode, because it is not shown otherwise.
        if (selectMode) {
            selectView.setImageResource(bean.selected ? R.drawable.ic_whats_delete_select : R.drawable.ic_whats_delete_unselect);
        }
        // The darkening shadow appears only on selected items while select mode is on.
        shadowView.setVisibility((selectMode && bean.selected) ? View.VISIBLE : View.GONE);
        // A new formatter is built on each bind, using LanguageUtils.locale. bean.date is read as
        // epoch milliseconds through a Calendar.
        SimpleDateFormat dateFormat = new SimpleDateFormat(Strings.concat("", ""), LanguageUtils.locale);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(bean.date);
        dataView.setText(dateFormat.format(c.getTime()));
        // The row's click handler is replaced on every bind so it matches the current mode. In
        // select mode SelectClickListener gets the views it must update. Otherwise the tap goes to
        // onItemClick through a SafeClickListener.
        if (selectMode) {
            helper.binding.getRoot().setOnClickListener(new SelectClickListener(this, helper, selectView, shadowView, bean));
        } else {
            helper.binding.getRoot().setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    LorreTroMediaListAdapter.this.onItemClick(selectView, shadowView, bean);
                }
            });
        }
        // Saving runs only for items not yet downloaded. A one-item source is mapped through
        // SaveFileAction and bound to mContext, which must be an ActivityHolder.
        // DownloadResultListener gets the holder so it can update this row.
        downloadVier.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // 下载文件
                if (!bean.downloaded) {
                    ObservableHelper.create(new ItemSource<>("").map(new SaveFileAction(LorreTroMediaListAdapter.this, bean, 29)), (ActivityHolder) mContext)
                            .subscribe(new DownloadResultListener(LorreTroMediaListAdapter.this, helper));
                }
            }
        });
        // Sharing hands the item's file to ShareHelper, and it is wired regardless of mode.
        shareView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // 分享文件
                ShareHelper.shareFile(mContext, new File(bean.file.filePath));
            }
        });
    }

    /**
     * 点击条目
     *
     * @param selectView select image
     * @param shadowView shadow
     * @param bean WhatsDeleteMediaBean
     */
    public void onItemClick(ImageView selectView, RoundRectImageView shadowView,WhatsDeleteMediaBean bean) {
        if (selectMode) {
            bean.selected = !bean.selected;
            if (bean.selected) {
                addSelectedMedia(bean);
            } else {
                // addSelectedMedia refreshes the tips itself, so only this removal path needs its
                // own refreshTips call.
                selectedMedia.remove(bean);
                ((ScanTipsFragment) listener).refreshTips();
            }
            selectView.setImageResource(bean.selected ? R.drawable.ic_whats_delete_select : R.drawable.ic_whats_delete_unselect);
            shadowView.setVisibility((selectMode && bean.selected) ? View.VISIBLE : View.GONE);
        } else {
            // The index passed on is the item's position within its own type, not within the whole
            // list. Example: data [video A, image B, image C] and a tap on C give [B, C] with
            // index 1.
            if (bean.type == DELETE_TYPE_IMAGE) {
                List<WhatsDeleteMediaBean> filteredList = getMediaByType(DELETE_TYPE_IMAGE);
                int mode = 104;
                int forResult = 1004;
                ImagePreviewActivity.startForResult(((HolderFragment) listener).getActivity(), new ArrayList<>(filteredList), filteredList.indexOf(bean), mode, forResult);
            } else if (bean.type == DELETE_TYPE_VIDEO) {
                List<WhatsDeleteMediaBean> filteredList = getMediaByType(DELETE_TYPE_VIDEO);
                // The activity comes from the listener fragment, and it is the one that receives
                // the result for request code 1004.
                ComponentActivity activity = ((HolderFragment) listener).getActivity();
                int index = filteredList.indexOf(bean);
                // Any voice clip still playing in the list is stopped before the video preview
                // opens.
                AudioPlayer.getInstance().stop();
                Intent intent = new Intent(activity, VideoPreviewActivity.class);
                intent.putExtra(VideoPreviewActivity.EXTRA_POSITION, index);
                intent.putExtra(VideoPreviewActivity.EXTRA_MODE, 104);
                // The filtered list is copied into an ArrayList because
                // putParcelableArrayListExtra only accepts that type.
                intent.putParcelableArrayListExtra(VideoPreviewActivity.EXTRA_LIST, new ArrayList<>(filteredList));
                activity.startActivityForResult(intent, 1004);
            } else if (bean.type == DELETE_TYPE_AUDIO) {
                List<WhatsDeleteMediaBean> filteredList = getMediaByType(DELETE_TYPE_AUDIO);
                ComponentActivity activity = ((HolderFragment) listener).getActivity();
                int index = filteredList.indexOf(bean);
                // The audio preview gets the same mode and request code as the video path, but its
                // position is passed under EXTRA_INDEX.
                Intent intent = new Intent(activity, AudioPreviewActivity.class);
                intent.putExtra(AudioPreviewActivity.EXTRA_INDEX, index);
                intent.putExtra(AudioPreviewActivity.EXTRA_MODE, 104);
                intent.putParcelableArrayListExtra(AudioPreviewActivity.EXTRA_LIST, new ArrayList<>(filteredList));
                activity.startActivityForResult(intent, 1004);
            } else if (bean.type == DELETE_TYPE_GIF) {
                List<WhatsDeleteMediaBean> filteredList = getMediaByType(DELETE_TYPE_GIF);
                // GIFs open in the image preview, with only GIF items in the list.
                ImagePreviewActivity.startForResult(((HolderFragment) listener).getActivity(), new ArrayList<>(filteredList), filteredList.indexOf(bean), 104, 1004);
            } else if (bean.type == DELETE_TYPE_STICKER) {
                List<WhatsDeleteMediaBean> filteredList = getMediaByType(DELETE_TYPE_STICKER);
                // Stickers also open in the image preview, filtered to sticker items.
                ImagePreviewActivity.startForResult(((HolderFragment) listener).getActivity(), new ArrayList<>(filteredList), filteredList.indexOf(bean), 104, 1004);
            } else if (bean.type == DELETE_TYPE_FILE) {//打开文件
                // For generic files the path is checked first. An empty path shows a toast, a path
                // with no file on disk logs and shows a toast, and only an existing file is opened
                // through FileUtils.
                String filePath = bean.file.filePath;
                LogHelper.log(Strings.concat("", "") + filePath);
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.showToastMessage(mContext, Strings.concat("", ""), false);
                } else {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        LogHelper.log(Strings.concat("", ""));
                        ToastUtils.showToastMessage(mContext, Strings.concat("", ""), false);
                    } else {
                        FileUtils.openFile(file, mContext);
                    }
                }
            }
        }
    }

    /**
     * Only voice rows carry the listener and item tags. For any other row getTag returns null,
     * both instanceof checks fail and nothing happens. For voice rows the listener is removed from
     * AudioPlayer under the item's path, so playback updates stop reaching a row that now shows
     * another item.
     */
    @Override
    public void onViewRecycled(BaseBindingViewHolder holder) {
        super.onViewRecycled(holder);
        Object listener = holder.binding.getRoot().getTag(R.id.tag_key_listener);
        Object item = holder.binding.getRoot().getTag(R.id.tag_key_media_item);
        if (listener instanceof AudioPlayer.PlayerListener && item instanceof WhatsDeleteMediaBean) {
            WhatsDeleteMediaBean file = (WhatsDeleteMediaBean) item;
            AudioPlayer.PlayerListener realListener = (AudioPlayer.PlayerListener) listener;
            AudioPlayer.getInstance().removeListener(file.path, realListener);
        }
    }

}
