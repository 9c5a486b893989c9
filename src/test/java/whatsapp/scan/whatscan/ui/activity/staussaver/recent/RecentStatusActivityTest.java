package whatsapp.scan.whatscan.ui.activity.staussaver.recent;

import static support.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.howto.HowToPagerAdapter;
import binding.RecentStatusBinding;
import binding.TabTextBinding;
import helpers.ViewUtils;
import status.LinkedDevicesFragment;
import status.PermissionListener;
import status.RecentStatusViewModel;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class RecentStatusActivityTest {
    private static final String AUTHORITY = "com.android.externalstorage.documents";
    static File statusFolder;

    /**
     * The device's shared-storage document provider, over a folder the test fills. The code accepts a granted
     * folder only when its document name equals a hidden string (""), so the granted folder answers that name.
     */
    public static class SharedStorage extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.getPath().endsWith("/children")) {
                cursor.addRow(new Object[]{""});
                return cursor;
            }
            String parent = DocumentsContract.getDocumentId(uri);
            for (File file : statusFolder.listFiles()) {
                String mime = file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
                cursor.addRow(new Object[]{parent + "/" + file.getName(), file.getName(), file.lastModified(), mime});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            String id = DocumentsContract.getDocumentId(uri);
            return ParcelFileDescriptor.open(new File(statusFolder, id.substring(id.lastIndexOf('/') + 1)),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void place(String name, long time) throws Exception {
        File file = new File(statusFolder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        file.setLastModified(time);
    }

    /**
     * The screen's integrity check refuses it here (the process is marked killed, then it throws). Behind the
     * check: the view model, the two tabs, their pager and the bars' clicks, as the checked method would have set them.
     */
    private static RecentStatusActivity behindTheCheck() throws Exception {
        ActivityController<RecentStatusActivity> controller = Robolectric.buildActivity(RecentStatusActivity.class);
        try {
            controller.create();
        } catch (NullPointerException refused) {
            // the check's "throw null"
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        RecentStatusActivity activity = controller.get();
        activity.viewModel = new ViewModelProvider(activity).get(RecentStatusViewModel.class);
        activity.tabTitles.add(activity.getString(R.string.tab_images));
        activity.tabBindings.add(TabTextBinding.inflate(activity.getLayoutInflater()));
        activity.tabTitles.add(activity.getString(R.string.tab_videos));
        activity.tabBindings.add(TabTextBinding.inflate(activity.getLayoutInflater()));
        activity.adapter = new HowToPagerAdapter(activity, activity.tabTitles, 2);
        RecentStatusBinding screen = activity.binding;
        screen.viewPager.setAdapter(activity.adapter);
        screen.ivAction.setOnClickListener(activity);
        screen.flDownload.setOnClickListener(activity);
        screen.flShare.setOnClickListener(activity);
        controller.start().resume().visible();
        idleUntil(() -> activity.adapter.getFragment(0) != null);
        return activity;
    }

    /** The user picks the status folder in the picker: the screen lists it into its tabs. */
    private static LinkedDevicesFragment grant(RecentStatusActivity activity, int images) throws Exception {
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + ViewUtils.getAccessTarget());
        activity.onActivityResult(102, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        LinkedDevicesFragment fragment = (LinkedDevicesFragment) activity.adapter.getFragment(0);
        idleUntil(() -> fragment.adapter != null && fragment.adapter.getData().size() == images);
        return fragment;
    }

    private static void newStatusFolder() {
        statusFolder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "statuses");
        statusFolder.mkdirs();
        Robolectric.setupContentProvider(SharedStorage.class, AUTHORITY);
    }

    /**
     * A new user on Android 11+: "allow" opens the folder picker; a refusal shows the screen's
     * allow prompt; the granted status folder then fills the images tab (newest first) and the videos tab, a
     * refresh tells when nothing is new, and a tap on a status opens it in the preview.
     */
    @Test
    public void refusedThenGrantedFolderListsTheStatuses() throws Exception {
        newStatusFolder();
        place("old.jpg", 1000L);
        place("new.jpg", 3000L);
        place("clip.mp4", 2000L);
        place("notes.txt", 4000L);
        RecentStatusActivity activity = behindTheCheck();
        RecentStatusBinding screen = activity.binding;
        Intent picker = ViewUtils.createAccessIntent(activity, ViewUtils.getAccessTarget());
        ResolveInfo documentsUi = new ResolveInfo();
        documentsUi.activityInfo = new ActivityInfo();
        documentsUi.activityInfo.packageName = "com.android.documentsui";
        documentsUi.activityInfo.name = "PickerActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(picker, documentsUi);

        new PermissionListener(activity).onAllow();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        assertEquals(102, request.requestCode);

        activity.onActivityResult(102, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, screen.clPermission.getVisibility());
        assertNotNull(screen.clPermission.findViewById(R.id.tv_allow));

        LinkedDevicesFragment images = grant(activity, 2);

        assertEquals(View.GONE, screen.clPermission.getVisibility());
        assertEquals(View.VISIBLE, screen.clRoot.getVisibility());
        assertEquals("new.jpg", images.adapter.getData().get(0).videoPreviewName);
        assertEquals("old.jpg", images.adapter.getData().get(1).videoPreviewName);
        assertEquals(1, activity.viewModel.videoFiles.size());

        activity.loadStatuses(images.binding.swipeRefresh);
        idleUntil(() -> {
            // a pull to refresh that finds no new status says so (the toast shows 100 ms after the result)
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return ShadowToast.getLatestToast() != null;
        });
        assertEquals(activity.getString(R.string.whatscan_no_new_status),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());

        screen.viewPager.setCurrentItem(1, false);
        idleUntil(() -> activity.adapter.getFragment(1) != null
                && ((LinkedDevicesFragment) activity.adapter.getFragment(1)).adapter != null);
        LinkedDevicesFragment videos = (LinkedDevicesFragment) activity.adapter.getFragment(1);
        assertEquals("clip.mp4", videos.adapter.getData().get(0).videoPreviewName);

        screen.viewPager.setCurrentItem(0, false);
        idleUntil(() -> images.binding.list.getChildCount() == 2);
        images.binding.list.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    /**
     * Select mode: a long press selects a status, the title bar's action selects all and the bottom bar
     * shows. Saving copies into the saved folder through a FileProvider whose authority is a hidden string (""),
     * which no provider has: the screen reports that the save failed.
     */
    @Test
    public void longPressSelectsAndTheSaveReportsItsResult() throws Exception {
        newStatusFolder();
        place("a.jpg", 1000L);
        place("b.jpg", 2000L);
        RecentStatusActivity activity = behindTheCheck();
        RecentStatusBinding screen = activity.binding;
        LinkedDevicesFragment images = grant(activity, 2);
        idleUntil(() -> images.binding.list.getChildCount() == 2);

        images.binding.list.getChildAt(0).performLongClick();
        assertTrue(images.isEditMode());
        assertEquals(1, images.adapter.selectedItems.size());
        screen.ivAction.performClick();
        assertEquals(2, images.adapter.selectedItems.size());
        assertEquals(View.VISIBLE, screen.llBottom.getVisibility());
        assertEquals(activity.getString(R.string.whatscan_selected_x, "2"), screen.tvTitle.getText().toString());

        screen.flDownload.performClick();
        idleUntil(() -> {
            // the toast is shown 100 ms after the result
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return ShadowToast.getLatestToast() != null;
        });
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(activity.getString(R.string.whatscan_file_download_failed), toastText.getText().toString());
    }

    /**
     * The runtime permission of Android 10 and older, refused for good: the screen shows the steps to the
     * app's settings, and its button opens them (the screen checks again on return).
     */
    @Test
    public void refusedPermissionLeadsToTheAppSettings() throws Exception {
        RecentStatusActivity activity = behindTheCheck();
        RecentStatusBinding screen = activity.binding;

        activity.onRequestPermissionsResult(102, new String[]{""}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, screen.clPermission.getVisibility());
        assertEquals(View.GONE, screen.clRoot.getVisibility());

        screen.clPermission.findViewById(R.id.tv_go_setting).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(1028, settings.requestCode);
    }
}
