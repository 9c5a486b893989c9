/*
 * Robolectric tests that start the hub activity with no access granted. The first checks which
 * panel, pager and dialog appear. The second walks the two-page permission pager, from the how-to
 * page to the permission page. It makes the folder-picker intent resolvable and hands the
 * permission page a picked-folder result by hand. It then checks both toggle drawables and the
 * intent the notification row starts. Each test builds its own activity, and the second waits
 * until the pager has created page 1 and its binding before touching them.
 */
package whatsapp.scan.whatscan.ui.activity.lorretro;

import static support.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import app.lorretro.ui.LorreTroHowToFragment;
import app.lorretro.ui.LorreTroPermissionFragment;
import binding.FragmentLorreTroPermissionBinding;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivityTest;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import app.dialogs.UnsubscribeUserDialog;
import binding.LorreTroBinding;

@RunWith(RobolectricTestRunner.class)
public class LorreTroActivityTest {

    /** A new user: without storage and notification access the hub shows the permission panel, and the gate. */
    @Test
    public void newUserSeesThePermissionPanelAndTheGate() {
        // setupActivity runs create, start and resume, so everything the hub shows on launch is
        // already in place when the assertions run.
        LorreTroActivity activity = Robolectric.setupActivity(LorreTroActivity.class);
        LorreTroBinding binding = activity.binding;

        assertEquals(View.VISIBLE, binding.llPermission.getVisibility());
        assertEquals(View.GONE, binding.llLorreTro.getVisibility());
        // The pager holds the how-to page at index 0 and the permission page at index 1; the casts
        // below depend on that order.
        assertEquals(2, binding.viewPagerNoPermission.getAdapter().getItemCount());
        // getLatestDialog returns the last dialog shown, so this also fails if another dialog was
        // shown after the gate.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnsubscribeUserDialog);
    }

    /**
     * The permission panel: "next" leads from the how-to page to the permission page; the storage row opens
     * the folder picker and the picked folder turns its toggle on (the shared-storage provider answers the
     * folder's hidden name, ""); the notification row opens the system's notification-access settings.
     */
    @Test
    public void permissionPanelAsksForEachAccess() throws Exception {
        String authority = "com.android.externalstorage.documents";
        // The provider is registered before the activity exists, so any query under this
        // authority, including the one made when the picked folder is handed over below, reaches
        // the test's provider.
        Robolectric.setupContentProvider(RecentStatusActivityTest.SharedStorage.class, authority);
        LorreTroActivity activity = Robolectric.setupActivity(LorreTroActivity.class);
        LorreTroBinding screen = activity.binding;
        // Pages are created after setup returns; without this wait getFragment(1) or its binding
        // can still be null and the casts and field reads below would throw.
        idleUntil(() -> activity.permissionAdapter.getFragment(1) != null
                && ((LorreTroPermissionFragment) activity.permissionAdapter.getFragment(1)).binding != null);

        LorreTroHowToFragment howTo = (LorreTroHowToFragment) activity.permissionAdapter.getFragment(0);
        howTo.binding.flNext.performClick();
        assertEquals(1, screen.viewPagerNoPermission.getCurrentItem());

        LorreTroPermissionFragment permission = (LorreTroPermissionFragment) activity.permissionAdapter.getFragment(1);
        FragmentLorreTroPermissionBinding page = permission.binding;
        ResolveInfo documentsUi = new ResolveInfo();
        documentsUi.activityInfo = new ActivityInfo();
        documentsUi.activityInfo.packageName = "com.android.documentsui";
        documentsUi.activityInfo.name = "PickerActivity";
        // Robolectric's package manager resolves no activities on its own. The intent is rebuilt
        // with the same helper and tree string, so it matches the one the storage row starts and
        // now resolves to a picker entry.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                ViewUtils.buildTreeIntent(activity, ViewUtils.getTreeUriString()), documentsUi);
        page.clStorage.performClick();
        // Taking the recorded launch consumes it, so the later call for the notification row sees
        // only that row's launch.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());

        // The result goes straight to the fragment, the way the picker would return it. It carries
        // request code 102, a tree URI of "primary:" plus the same tree string, and read and write
        // grant flags.
        permission.onActivityResult(102, Activity.RESULT_OK, new Intent()
                .setData(DocumentsContract.buildTreeDocumentUri(authority, "primary:" + ViewUtils.getTreeUriString()))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // getCreatedFromResId names the resource a drawable came from. Storage shows the open
        // toggle, while notification access, never granted, keeps the closed one.
        assertEquals(R.drawable.ic_whats_delete_toggle_open, shadowOf(page.ivStorageToggle.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_whats_delete_toggle, shadowOf(page.ivNotificationToggle.getDrawable()).getCreatedFromResId());

        page.clNotification.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
