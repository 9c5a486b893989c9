/*
 * Shows two permission rows, storage and notification-listener access, each with a toggle, plus a
 * next button. updatePermissionState draws the toggles from the current grants and advances
 * LorreTroActivity automatically once both are granted. Which rows are visible is decided only on
 * the first check and kept across recreation through the saved-instance bundle. Each request
 * launched from a row returns through onActivityResult (codes 102, 10010, 1028) or
 * onRequestPermissionsResult (code 102), and every path refreshes the screen with
 * updatePermissionState(false). awaitingPermissionResult starts true, is cleared whenever a
 * request is launched, and is what isAvailable reports.
 */
package app.lorretro.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import tasks.JumpTask;
import app.files.SavedFileUtils;
import launch.ActivityIntentTask;
import app.notify.NotificationAccess;
import app.storage.AppPreferences;
import app.tracking.Availability;
import base.BaseFragment;
import binding.FragmentLorreTroPermissionBinding;
import helpers.ViewUtils;
import tasks.DelayedTask;
import common.Strings;
import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ui.activity.guide.GuideNotificationActivity;
import whatsapp.scan.whatscan.ui.activity.lorretro.LorreTroActivity;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PermissionGrantChecker;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class LorreTroPermissionFragment extends BaseFragment<FragmentLorreTroPermissionBinding> implements Availability {
    public static final int NO_VALUE = 0;
    public final Runnable refreshRunnable = new DelayedTask(this, 14);
    /**
     * Defaults to true and is rewritten only on the first check, so a row stays visible if its
     * permission is granted later; only its toggle changes.
     */
    public boolean storageRowVisible = true;
    public boolean notificationRowVisible = true;
    /**
     * Set once the first check has fixed row visibility, and restored from the bundle so
     * recreation keeps that visibility instead of recomputing it.
     */
    public boolean initialized = false;
    /**
     * Lets the first rationale callback pass without leaving the screen; the next one opens the
     * system settings.
     */
    public boolean returnedFromSettings = false;
    /**
     * No method here sets it back to true once a request or the settings screen has been launched.
     */
    public boolean awaitingPermissionResult = true;

    @Override
    public boolean isAvailable() {
        return awaitingPermissionResult;
    }

    @Override
    public FragmentLorreTroPermissionBinding createBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fragment_whats_delete_permission, null, false);
        // Same missing-view tracking as the how-to page, across twelve views; the exception names
        // the first one absent.
        int missingId = R.id.cl_notification;
        ConstraintLayout clNotification = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_notification);
        if (clNotification != null) {
            missingId = R.id.cl_storage;
            ConstraintLayout clStorage = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_storage);
            if (clStorage != null) {
                missingId = R.id.fl_next;
                FrameLayout flNext = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_next);
                if (flNext != null) {
                    missingId = R.id.iv_next;
                    AppCompatImageView ivNext = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_next);
                    if (ivNext != null) {
                        missingId = R.id.iv_notification_toggle;
                        AppCompatImageView ivNotificationToggle = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_notification_toggle);
                        if (ivNotificationToggle != null) {
                            missingId = R.id.iv_permission_notification;
                            AppCompatImageView ivPermissionNotification = (AppCompatImageView) ViewUtils.findChildViewById(view,
                                    R.id.iv_permission_notification);
                            if (ivPermissionNotification != null) {
                                missingId = R.id.iv_permission_storage;
                                AppCompatImageView ivPermissionStorage = (AppCompatImageView) ViewUtils.findChildViewById(view,
                                        R.id.iv_permission_storage);
                                if (ivPermissionStorage != null) {
                                    missingId = R.id.iv_storage_toggle;
                                    AppCompatImageView ivStorageToggle = (AppCompatImageView) ViewUtils.findChildViewById(view,
                                            R.id.iv_storage_toggle);
                                    if (ivStorageToggle != null) {
                                        missingId = R.id.top_toast;
                                        LinearLayout topToast = (LinearLayout) ViewUtils.findChildViewById(view, R.id.top_toast);
                                        if (topToast != null) {
                                            missingId = R.id.tv_notification;
                                            AppCompatTextView tvNotification = (AppCompatTextView) ViewUtils.findChildViewById(view,
                                                    R.id.tv_notification);
                                            if (tvNotification != null) {
                                                missingId = R.id.tv_storage;
                                                AppCompatTextView tvStorage = (AppCompatTextView) ViewUtils.findChildViewById(view,
                                                        R.id.tv_storage);
                                                if (tvStorage != null) {
                                                    missingId = R.id.tv_toast;
                                                    TextView tvToast = (TextView) ViewUtils.findChildViewById(view, R.id.tv_toast);
                                                    if (tvToast != null) {
                                                        return new FragmentLorreTroPermissionBinding((ConstraintLayout) view,
                                                                clNotification, clStorage, flNext, ivNext, ivNotificationToggle,
                                                                ivPermissionNotification, ivPermissionStorage, ivStorageToggle,
                                                                topToast, tvNotification, tvStorage, tvToast);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.get("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle bundle) {
        // Restored before updatePermissionState runs below, so a restored initialized flag keeps
        // the saved row visibility.
        if (bundle != null) {
            this.initialized = bundle.getBoolean(Strings.get("", ""), this.initialized);
            this.notificationRowVisible = bundle.getBoolean(Strings.get("", ""), this.notificationRowVisible);
            this.storageRowVisible = bundle.getBoolean(Strings.get("", ""), this.storageRowVisible);
        }
        boolean isRtlLayout = AppUtils.isRtlLayout(getActivity());
        this.binding.ivNext.setScaleX(isRtlLayout ? -1.0f : 1.0f);
        this.binding.clStorage.setOnClickListener(new SafeClickListener() {
            @Override // whatsapp.scan.whatscan.util.SafeClickListener
            public void onSafeClick(View view) {
                // An already granted row ignores taps, even though it may still be visible.
                if (SavedFileUtils.hasStoragePermission(LorreTroPermissionFragment.this.getActivity())) {
                    return;
                }
                LorreTroPermissionFragment.this.awaitingPermissionResult = false;
                // On API 30 and above, storage access goes through a document-tree intent whose
                // result arrives in onActivityResult with code 102. Older versions request runtime
                // permissions with the same code, answered in onRequestPermissionsResult instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    String treeUriString = ViewUtils.getTreeUriString();
                    // If there is no tree URI or nothing resolves the intent, nothing is launched,
                    // but awaitingPermissionResult has already been cleared.
                    if (!TextUtils.isEmpty(treeUriString)) {
                        Intent buildTreeIntent = ViewUtils.buildTreeIntent(LorreTroPermissionFragment.this.requireActivity(), treeUriString);
                        if (AppUtils.isIntentResolvable(LorreTroPermissionFragment.this.requireActivity(), buildTreeIntent)) {
                            LorreTroPermissionFragment.this.startActivityForResult(buildTreeIntent, 102);
                        }
                    }
                } else {
                    LorreTroPermissionFragment.this.requestPermissions(new String[]{Strings.get("", ""), Strings.get("", "")}, 102);
                    // Records the request time in PermissionRequireDialog's static field.
                    PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
                }
            }
        });
        this.binding.clNotification.setOnClickListener(new SafeClickListener() {
            @Override // whatsapp.scan.whatscan.util.SafeClickListener
            public void onSafeClick(View view) {
                if (NotificationAccess.isListenerEnabled(LorreTroPermissionFragment.this.getActivity())) {
                    return;
                }
                LorreTroPermissionFragment.this.awaitingPermissionResult = false;
                // The answer comes back in onActivityResult with code 10010.
                NotificationAccess.requestAccess(LorreTroPermissionFragment.this, 10010);
                // Below API 30, the guide activity is also launched, posted 200 ms later on the
                // main looper.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ActivityIntentTask(LorreTroPermissionFragment.this.getActivity(), GuideNotificationActivity.class, 1), 200);
                }
            }
        });
        this.binding.flNext.setOnClickListener(v -> { if (getActivity() instanceof LorreTroActivity) ((LorreTroActivity) getActivity()).onPermissionTabSelected(); });
        // Passes true only when no earlier first check was restored, so row visibility is fixed
        // once per fresh start.
        updatePermissionState(!this.initialized);
    }

    /**
     * The toggles always reflect the current grants, but row visibility changes only when
     * firstCheck is true. Example: on the first check storage is granted and notification access
     * is not, so the storage row is hidden and the notification row is shown. Granting
     * notification access later leaves that row visible with its toggle open.
     */
    public final void updatePermissionState(boolean firstCheck) {
        boolean hasStoragePermission = SavedFileUtils.hasStoragePermission(getActivity());
        boolean isListenerEnabled = NotificationAccess.isListenerEnabled(getActivity());
        this.binding.ivNotificationToggle.setImageResource(isListenerEnabled ? R.drawable.ic_whats_delete_toggle_open : R.drawable.ic_whats_delete_toggle);
        this.binding.ivStorageToggle.setImageResource(hasStoragePermission ? R.drawable.ic_whats_delete_toggle_open : R.drawable.ic_whats_delete_toggle);
        if (firstCheck) {
            this.initialized = true;
            this.notificationRowVisible = !isListenerEnabled;
            this.storageRowVisible = !hasStoragePermission;
        }
        this.binding.clNotification.setVisibility(this.notificationRowVisible ? View.VISIBLE : View.GONE);
        this.binding.clStorage.setVisibility(this.storageRowVisible ? View.VISIBLE : View.GONE);
        // Because every result path calls this method, granting the last missing permission
        // advances to the next tab without a tap on next.
        if (hasStoragePermission && isListenerEnabled) {
            this.binding.flNext.setBackgroundResource(R.drawable.bg_accent_25dp);
            this.binding.ivNext.setImageResource(R.drawable.ic_arrow_right_next);
            if (getActivity() instanceof LorreTroActivity) {
                ((LorreTroActivity) getActivity()).onPermissionTabSelected();
            }
        } else {
            this.binding.flNext.setBackgroundResource(R.drawable.bg_no_permission_next_bg_25dp);
            // When a permission is still missing, night mode uses a separate arrow icon; day mode
            // keeps the normal one on the grey background.
            if (AppPreferences.getInstance(getActivity()).isNightMode()) {
                this.binding.ivNext.setImageResource(R.drawable.ic_no_permission_next);
            } else {
                this.binding.ivNext.setImageResource(R.drawable.ic_arrow_right_next);
            }
        }
        // Posted 500 ms later on every call, including the first one from initViews.
        this.binding.rootView.postDelayed(new JumpTask(this, 8), 500);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 102 arrives here only from the document-tree picker used on API 30 and above.
        if (requestCode == 102) {
            // A cancelled picker returns no URI, so the method returns without refreshing.
            if (data == null || data.getData() == null) {
                return;
            }
            ContentResolver contentResolver = MyApp.appContext.getContentResolver();
            // Keeps only the read and write grant bits, the only flags
            // takePersistableUriPermission accepts.
            int flags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            LogHelper.logPairToFile(Strings.get("", ""), Strings.get("", "") + data.getData());
            // A failure to persist the grant is reported to Crashlytics rather than thrown, so the
            // refresh below still runs. The inner try keeps a logging failure from skipping the
            // grant.
            try {
                try {
                    FirebaseCrashlytics.getInstance().log(Strings.get("", "") + data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                contentResolver.takePersistableUriPermission(data.getData(), flags);
            } catch (Exception e2) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(e2);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            updatePermissionState(false);
        } else if (requestCode == 10010) {
            updatePermissionState(false);
        } else if (requestCode == 1028) {
            if (!SavedFileUtils.hasStoragePermission(getActivity())) {
                return;
            }
            updatePermissionState(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request (102) is handled here.
        if (requestCode != 102) {
            return;
        }
        // All three outcomes refresh the rows; only the rationale case can go on to open settings.
        PermissionGrantChecker.handlePermissionResult(getActivity(), requestCode, Strings.get("", ""), grantResults, new PermissionGrantChecker.PermissionCallback() {
            @Override // whatsapp.scan.whatscan.util.PermissionGrantChecker.PermissionCallback
            public void onSuccess() {
                LorreTroPermissionFragment.this.updatePermissionState(false);
            }

            @Override // whatsapp.scan.whatscan.util.PermissionGrantChecker.PermissionCallback
            public void onDenied() {
                LorreTroPermissionFragment.this.updatePermissionState(false);
            }

            @Override // whatsapp.scan.whatscan.util.PermissionGrantChecker.PermissionCallback
            public void onShowRationale() {
                LorreTroPermissionFragment.this.updatePermissionState(false);
                // The first rationale only sets the flag. A later one, such as a second denial,
                // opens the app's settings page for a manual grant.
                if (!LorreTroPermissionFragment.this.returnedFromSettings) {
                    LorreTroPermissionFragment.this.returnedFromSettings = true;
                    return;
                }
                LorreTroPermissionFragment.this.awaitingPermissionResult = false;
                // Open the system settings screen so the permission can be granted manually
                Intent intent;
                // If building the intent fails, the stack trace is printed and the method returns
                // without launching anything.
                try {
                    intent = new Intent(Strings.get("", ""));
                    intent.setData(Uri.fromParts(Strings.get("", ""), Strings.get("", ""), null));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // Any failure to start settings, such as no activity to handle the intent, is
                    // swallowed; the rows were already refreshed above.
                    LorreTroPermissionFragment.this.startActivityForResult(intent, 1028);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * Saves the three flags that initViews reads back, so row visibility survives recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean(Strings.get("", ""), this.initialized);
        bundle.putBoolean(Strings.get("", ""), this.notificationRowVisible);
        bundle.putBoolean(Strings.get("", ""), this.storageRowVisible);
    }

    @Override
    public void loadData() {
        // Shows an alert built from two strings each time data is loaded.
        ViewUtils.showAlert(getActivity(), Strings.get("", ""), Strings.get("", ""));
    }
}
