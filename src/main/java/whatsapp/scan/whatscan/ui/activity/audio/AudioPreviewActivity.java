/*
 * Shows a pager of previewable items passed in the intent, opened at the given index, with the
 * title following the page shown. The intent must carry a mode and a non-empty list, or the screen
 * closes at once. The right-hand action becomes Delete: after confirmation, the current item's row
 * goes to DownloadFileUtils, deletePending is set, and AudioDeleteObserver receives the result.
 * HandlerController shows or hides the control group.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.ConfirmDialog;
import app.video.preview.PreviewVideo;
import base.BaseActivity;
import binding.PreviewBinding2;
import pager.PreviewAdapter;
import rx.ObservableHelper;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.handler.HandlerController;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** Pages through recovered voice notes (mode 104): each page plays one; the one shown can be deleted. */
public class AudioPreviewActivity extends BaseActivity<PreviewBinding2> {

    public static final String EXTRA_INDEX = "audio_preview_index";
    public static final String EXTRA_MODE = "audio_preview_mode";
    /**
     * The list is read with getParcelableArrayListExtra, so its items must be Parcelable
     * PreviewVideo objects such as WhatsDeleteMediaBean.
     */
    public static final String EXTRA_LIST = "audio_preview_list";

    public PreviewAdapter adapter;
    public HandlerController handlerController;
    /**
     * Set to true when a delete starts; setDeletePending lets other classes change it.
     */
    public boolean deletePending = false;

    public static void setDeletePending(AudioPreviewActivity activity, boolean pending) {
        activity.deletePending = pending;
    }

    @Override
    public PreviewBinding2 createBinding(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_video_preview, null, false);
        return new PreviewBinding2(v.findViewById(R.id.root_preview), v.findViewById(R.id.fl_back), v.findViewById(R.id.fl_bottom),
                v.findViewById(R.id.fl_right), v.findViewById(R.id.fl_shadow_bottom), v.findViewById(R.id.fl_shadow_top),
                v.findViewById(R.id.fl_share), v.findViewById(R.id.group), v.findViewById(R.id.iv_action), v.findViewById(R.id.iv_back),
                v.findViewById(R.id.iv_last), v.findViewById(R.id.iv_next), v.findViewById(R.id.ll_tool_bar),
                v.findViewById(R.id.tv_right), v.findViewById(R.id.tv_title), v.findViewById(R.id.view_pager));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int index = intent.getIntExtra(EXTRA_INDEX, 0);
        List<PreviewVideo> items = intent.getParcelableArrayListExtra(EXTRA_LIST);
        // The mode is only checked for presence: any value other than -1 passes.
        if (intent.getIntExtra(EXTRA_MODE, -1) == -1 || items == null || items.isEmpty()) {
            finish();
            return;
        }
        // Bound to this screen's lifecycle; its callbacks toggle the visibility of the whole
        // control group.
        handlerController = new HandlerController(getLifecycle(), new HandlerController.ControllerListener() {
            @Override
            public void showControls() {
                binding.group.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideControls() {
                binding.group.setVisibility(View.GONE);
            }
        });
        // Share is hidden, and the right-hand action is relabelled as Delete with a delete icon.
        binding.flShare.setVisibility(View.GONE);
        binding.tvRight.setText(R.string.delete);
        binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0);
        binding.flBack.setOnClickListener(v -> onBackPressed());
        binding.flRight.setOnClickListener(v -> showDeleteDialog());
        // The list is copied into a new ArrayList before it reaches the adapter.
        adapter = new PreviewAdapter(this, new ArrayList<>(items), 2);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // getItem may return null, which leaves the title empty.
                PreviewVideo item = (PreviewVideo) adapter.getItem(position);
                binding.tvTitle.setText(item == null ? "" : item.getVideoPreviewName());
            }
        });
        // Jumps to the start index without animation; the title callback is already registered.
        binding.viewPager.setCurrentItem(index, false);
    }

    public void showDeleteDialog() {
        // Only WhatsDeleteMediaBean items can be deleted; for any other page item the button does
        // nothing.
        Object item = adapter.getItem(binding.viewPager.getCurrentItem());
        if (!(item instanceof WhatsDeleteMediaBean)) return;
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.message = getString(R.string.whatscan_permanently_delete_hint);
        builder.negativeText = getString(R.string.action_cancel);
        builder.positiveText = getString(R.string.delete);
        // The item is captured when the dialog is built, so the page shown at the tap is the one
        // deleted, even if the pager moves while the dialog is open.
        builder.positiveListener = (dialog, which) -> delete((WhatsDeleteMediaBean) item);
        new ConfirmDialog(builder).show();
    }

    public void delete(WhatsDeleteMediaBean item) {
        deletePending = true;
        ArrayList<DownloadFileEntity> files = new ArrayList<>();
        files.add(item.fileEntity);
        // The deletion stream is bound to this activity through ObservableHelper before
        // AudioDeleteObserver subscribes to it.
        ObservableHelper.bindToActivity(DownloadFileUtils.deleteFiles(this, files), this)
                .subscribe(new AudioDeleteObserver(this));
    }
}
