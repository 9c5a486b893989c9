/*
 * Presents the video tab of the status list. It mirrors the image tab but uses a video adapter and
 * a video empty-state icon. It sets up a two-column spaced grid for the RecyclerView and, in init,
 * an empty-state view whose button opens another app and logs an event. Tab index 1 makes loadData
 * read the view model's video files.
 */
package statuslist;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.HolderFragment;

import binding.EmptyStateBinding;

import app.callback2.ScanScreen;

import decoration.GridSpacingDecoration;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.base.holder.BaseViewProvider;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusVideoAdapter;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import common.Strings;

public class VideoStatusList extends StatusListPresenter {

    public VideoStatusList(ScanScreen view) {
        super(view);

    }

    @Override
    public RecentStatusAdapter createAdapter(RecyclerView recyclerView) {
        // RecentStatusVideoAdapter is returned as the base RecentStatusAdapter type, so the
        // presenter treats both tabs alike.
        RecentStatusAdapter adapter = new RecentStatusVideoAdapter(this.view);

        Activity activity = ((HolderFragment)this.view).getActivity();
        // The grid has 2 columns here and in util.spanCount; changing one without the other leaves
        // them out of step.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        Resources resources = activity.getResources();
        GridSpacingDecoration.GridSpacingBuilder util = new GridSpacingDecoration.GridSpacingBuilder(recyclerView);
        util.spanCount = 2;
        // Each dimension resource is truncated to whole pixels by the int cast.
        util.horizontalSpacing = (int) resources.getDimension(R.dimen.cm_dp_18);
        util.verticalSpacing = (int) resources.getDimension(R.dimen.cm_dp_13);
        util.spacing = (int) resources.getDimension(R.dimen.cm_dp_12);
        // A new decoration is added on each call, so a second call on the same list stacks
        // spacing. loadData calls this only while the fragment's adapter is null.
        recyclerView.addItemDecoration(util.build());
        return adapter;
    }

    @Override
    public int getTabIndex() {
        // Any value other than 0 makes loadData pick videoFiles.
        return 1;
    }

    @Override
    public void init() {
        ((HolderFragment)this.view).holder.setViewProvider(new BaseViewProvider() {
            @Override
            public View createEmptyView() {
                // The activity is read from the fragment when the view is built and again inside
                // the click handler.
                Activity activity = ((HolderFragment)VideoStatusList.this.view).getActivity();
                EmptyStateBinding binding = EmptyStateBinding.inflate(((HolderFragment)VideoStatusList.this.view).getActivity().getLayoutInflater());
                binding.button.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // The package name and the logged event strings are decoded only when the
                        // button is clicked.
                        AppUtils.launchApp(((HolderFragment)VideoStatusList.this.view).getActivity(), Strings.decode("", ""));
                        ViewUtils.logEvent(((HolderFragment)VideoStatusList.this.view).getActivity(), Strings.decode("", ""), Strings.decode("", ""));
                    }
                });
                binding.icon.setImageResource(R.drawable.ic_video_saved_empty);
                binding.title.setText(R.string.directory_empty);
                binding.subtitle.setText(activity.getString(R.string.open_something, activity.getString(R.string.whats_app_name)));
                // The subtitle's direction is set from the activity's RTL layout check, not
                // inherited.
                binding.subtitle.setTextDirection(AppUtils.isRtlLayout(activity) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
                return binding.root;

            }
        });
    }
}
