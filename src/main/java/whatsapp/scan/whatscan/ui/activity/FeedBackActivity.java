/*
 * Runs a feedback screen where the user picks preset topics, types text and attaches images, then
 * hands the text, device details and image URIs to another app through an intent. initViews wires
 * the views and adapters and restores what onSaveInstanceState stored, and both the text watcher
 * and the topic selection listener call updateSubmitState to restyle the send button. Photos come
 * from a content picker or the camera: openCamera asks for a permission,
 * onRequestPermissionsResult calls it again once granted, and it then launches cameraLauncher with
 * a file URI kept in photoUri and photoPath. After a send starts, pendingDialog makes the next
 * onResume show a follow-up dialog once.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.Strings;

import app.dialogs.DialogContract;
import app.dialogs.FeedbackDialog;
import app.media.model.FileItem;
import app.tracking.Availability;
import app.ui.feedback.FeedBackActivityHolder;
import app.ui.feedback.ImageUriCallback;
import app.ui.feedback.PermissionDialogListener;
import app.ui.feedback.PermissionResultCallback;

import base.BaseActivity;

import binding.FeedBackBinding;

import com.google.android.flexbox.FlexboxLayoutManager;

import helpers.ViewUtils;

import integrity.IntegrityChecker;

import storage.LogFileUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import whatsapp.scan.whatscan.ui.adapter.FeedBackImgAdapter;
import whatsapp.scan.whatscan.ui.adapter.FeedbackAdapter;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PermissionGrantChecker;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.SharedState;
import whatsapp.scan.whatscan.util.StatusBarUtils;
import whatsapp.scan.whatscan.util.StringConstants;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * feed back page
 */
public class FeedBackActivity extends BaseActivity<FeedBackBinding> implements View.OnClickListener, TextWatcher, Availability {
    /**
     * Holds the preset topics; its selectedItems list decides whether sending is allowed, is
     * appended to the message body and is saved across recreation.
     */
    public FeedbackAdapter feedbackAdapter;
    public FeedBackImgAdapter imgAdapter;
    /**
     * Set by openCamera just before the camera launches and read back after recreation; photoPath
     * is the file behind this URI and is used to check that the capture was written.
     */
    public Uri photoUri = null;
    public String photoPath = null;
    public PermissionRequireDialog permissionDialog;
    /**
     * Set once a send intent has started, consumed by onResume and saved in the instance state so
     * the follow-up dialog survives recreation.
     */
    public boolean pendingDialog = false;
    /**
     * Turned false only after cameraLauncher.launch returns without throwing; exposed through
     * isAvailable.
     */
    public boolean cameraReady = true;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Registered at field initialisation, so it happens before the activity starts as
     * registerForActivityResult requires; GetContent opens a picker for the given MIME string and
     * hands the chosen Uri to ImageUriCallback.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(),
                    (new ImageUriCallback(this))
            );

    /**
     * TakePicture writes the photo into the Uri passed to launch and reports the outcome to
     * PermissionResultCallback.
     */
    public final ActivityResultLauncher<Uri> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            new PermissionResultCallback(this)
    );


    /**
     * init view binding
     *
     * @param inflater LayoutInflater
     * @return ViewBinding
     */
    @Override
    public FeedBackBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent; the chain below looks up each required child in turn and keeps
        // the last id tried in id, so a missing view is named by the exception.
        View rootView = inflater.inflate(R.layout.activity_feed_back, null, false);
        int id = R.id.cl_edit;
        ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
        if (clEdit != null) {
            id = R.id.common_title;
            ConstraintLayout commonTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonTitle != null) {
                id = R.id.et_input;
                EditText etInput = ViewBindings.findChildViewById(rootView, id);
                if (etInput != null) {
                    id = R.id.fl_back;
                    FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
                    if (flBack != null) {
                        id = R.id.iv_camera;
                        ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
                        if (ivCamera != null) {
                            id = R.id.ll_edit;
                            LinearLayoutCompat llEdit = ViewBindings.findChildViewById(rootView, id);
                            if (llEdit != null) {
                                id = R.id.recycler_imgs;
                                RecyclerView recyclerImgs = ViewBindings.findChildViewById(rootView, id);
                                if (recyclerImgs != null) {
                                    id = R.id.recycler_view;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = R.id.tv_send;
                                        TextView tvSend = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSend != null) {
                                            return new FeedBackBinding((ConstraintLayout) rootView, clEdit, commonTitle,
                                                    etInput, flBack, ivCamera, llEdit, recyclerImgs, recyclerView, tvSend);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then still holds that view's id, whose
        // resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(missingId));
    }

    /**
     * init view
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // verify the app signature, partly or fully at random
        try {
            // A fixed slice of the signature string is compared; if the signature is too short,
            // substring throws and the catch below also calls IntegrityChecker.fail.
            String signature = IntegrityChecker.getSignature(this).substring(2482, 2513);
            Charset charset = StandardCharsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // On an even millisecond only a random prefix is checked, otherwise the whole slice;
            // nextInt excludes its bound, so a 31-byte slice gives checkLength in 0..14 and
            // compares 1 to 15 leading bytes.
            if (System.currentTimeMillis() % 2 == 0L) {
                int checkLength = IntegrityChecker.random.nextInt(0, actual.length / 2);
                for (int i = 0; i <= checkLength; i++) {
                    if (actual[i] != expected[i]) {
                        IntegrityChecker.fail();
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.fail();
        }
        StatusBarUtils.setTranslucentStatusBar(this);
        // The translucent flag set by the helper is cleared again so the solid color set next is
        // what shows in the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.feedback_background_color));
        binding.etInput.setHint(getString(R.string.please_tell_more, Strings.decode("", "")));
        binding.tvSend.setOnClickListener(this);
        binding.flBack.setOnClickListener(this);
        binding.etInput.addTextChangedListener(this);
        // SafeClickListener wraps the camera icon, so taps go through onSafeClick, which opens the
        // image-source dialog bound to this activity through FeedBackActivityHolder.
        binding.ivCamera.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                new DialogContract(FeedBackActivity.this, new FeedBackActivityHolder(FeedBackActivity.this)).show();
            }
        });

        // Topic labels in display order; their localized strings are also what gets stored in
        // selectedItems and saved.
        List<String> cardLst = new ArrayList<>();
        cardLst.add(getString(R.string.whatscan_login_issue));
        cardLst.add(getString(R.string.whatscan_unexpected_logout));
        cardLst.add(getString(R.string.whatscan_file_download_failed));
        cardLst.add(getString(R.string.too_many_ads));
        cardLst.add(getString(R.string.something_else));
        feedbackAdapter = new FeedbackAdapter();
        feedbackAdapter.setNewData(cardLst);
        // Flexbox lets the topic labels wrap across lines instead of forming one column.
        binding.recyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        binding.recyclerView.setAdapter(feedbackAdapter);
        // Any change of selected topics recomputes the send button state, the same as typing does.
        feedbackAdapter.selectionListener = new FeedbackAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                updateSubmitState();
            }
        };
        imgAdapter = new FeedBackImgAdapter(new ImageUriCallback(this));
        binding.recyclerImgs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerImgs.setAdapter(imgAdapter);
        // Records the time this screen was opened under a preference key.
        PreferenceStore.getInstance().putLong2(this, Strings.decode("", ""), System.currentTimeMillis());
        // Keys read here mirror those written in onSaveInstanceState; none of this runs on a fresh
        // start.
        if (savedInstanceState != null) {
            pendingDialog = savedInstanceState.getBoolean(Strings.decode("", ""), false);
            String itemNames = savedInstanceState.getString(Strings.decode("", ""), "");
            if (!TextUtils.isEmpty(itemNames)) {
                // The saved string is split on the same separator onSaveInstanceState joined with,
                // giving back the selected topic names.
                List<String> strNames = Arrays.asList(itemNames.split(Strings.decode("", "")));
                if (ViewUtils.isNotEmpty(strNames)) {
                    feedbackAdapter.selectedItems = new ArrayList<>(strNames);
                    feedbackAdapter.notifyDataSetChanged();
                }
            }
            ArrayList<Uri> uris = savedInstanceState.getParcelableArrayList(Strings.decode("", ""));
            if (ViewUtils.isNotEmpty(uris)) {
                for (Uri u : uris) {
                    FileItem localItem = new FileItem();
                    localItem.uri = (u);
                    imgAdapter.addData(localItem);
                }
            }
            // A photo that was pending when the activity was destroyed is added only if its file
            // exists and is non-empty; photoUri is then cleared so it is not saved again. A null
            // saved path makes new File throw, which is caught and logged.
            photoUri = savedInstanceState.getParcelable(Strings.decode("", ""));
            if (photoUri != null) {
                String uriStr = savedInstanceState.getString(Strings.decode("", ""));
                try {
                    File file = new File(uriStr);
                    boolean exists = file.exists();
                    LogHelper.logToFile(Strings.decode("", "") + exists + "  ");
                    if (exists && file.length() != 0) {
                        FileItem localItem = new FileItem();
                        localItem.uri = (photoUri);
                        photoUri = null;
                        imgAdapter.addData(localItem);
                    }
                } catch (Exception e) {
                    LogHelper.logError(e);
                }
            }
            String inputContent = savedInstanceState.getString(Strings.decode("", ""), null);
            if (!TextUtils.isEmpty(inputContent)) {
                binding.etInput.setText(inputContent);
            }
        }
        // After 100 ms, once layout has measured the views, their measured heights become minimum
        // heights and weight is dropped in favour of wrap_content, so both areas keep their first
        // size and can only grow.
        binding.clEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                int con1Height = binding.clEdit.getMeasuredHeight();
                binding.clEdit.setMinHeight(con1Height);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.clEdit.getLayoutParams();
                params.weight = 0;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                int ll1Height = binding.etInput.getMeasuredHeight();
                binding.etInput.setMinHeight(ll1Height);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) binding.etInput.getLayoutParams();
                params1.weight = 0;
                params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }, 100);
    }

    /**
     * Enabled when the trimmed text has at least 6 characters or at least one topic is selected;
     * for example "  hi  " trims to 2 characters and stays disabled unless a topic is chosen.
     */
    public final void updateSubmitState() {
        String content = binding.etInput.getText() == null ? null : binding.etInput.getText().toString();
        boolean enabled = (content != null && content.trim().length() >= 6) || feedbackAdapter.selectedItems.size() > 0;
        binding.tvSend.setBackgroundResource(enabled ?
                R.drawable.bg_accent_25dp : R.drawable.bg_feedback_btn_disable);
        binding.tvSend.setTextColor(ContextCompat.getColor(this, enabled ?
                R.color.white : R.color.color_feedback_submit_disable_text_color));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvSend) {
            String content = binding.etInput.getText() == null ? "" : binding.etInput.getText().toString();
            // Same threshold of 6 characters or one topic as updateSubmitState, but measured on
            // the untrimmed text; a tap on the disabled-looking button otherwise does nothing.
            if (content.length() < 6 && feedbackAdapter.selectedItems.size() <= 0) {
                return;
            }

            ArrayList<Uri> imgUris = imgAdapter.getImageUris();
            ArrayList<String> checkeds = feedbackAdapter.selectedItems;
            String address = StringConstants.LABEL;
            // The settings log file is attached alongside the images when a provider URI can be
            // made for it.
            Uri sfUri = FileUtils.getProviderUri(this, LogFileUtils.getSettingsFile());
            if (sfUri != null) {
                imgUris.add(sfUri);
            }
            // Body layout: user text, a blank line, each selected topic on its own line, then
            // labelled device details: model, OS release, screen width and height in pixels,
            // language and country, and the default time zone name.
            StringBuffer sb = new StringBuffer();
            sb.append(content);
            if (ViewUtils.isNotEmpty(checkeds)) {
                sb.append("\n\n");
                for (String one : checkeds) {
                    sb.append(one);
                    sb.append("\n");
                }
            }

            sb.append("\n\n");
            sb.append(Strings.decode("", ""));
            sb.append(Strings.decode("", ""));
            sb.append(Strings.decode("", "") + Build.MODEL);
            sb.append(Strings.decode("", "") + Build.VERSION.RELEASE);
            sb.append(Strings.decode("", ""));
            sb.append(getResources().getDisplayMetrics().widthPixels + Strings.decode("", "")
                    + getResources().getDisplayMetrics().heightPixels);
            sb.append(Strings.decode("", ""));
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage() + Strings.decode("", "") + locale.getCountry();
            sb.append(language);

            // Exceptions and Errors are both caught so a time zone failure only drops that line of
            // the body.
            try {
                TimeZone timeZone = TimeZone.getDefault();
                sb.append(Strings.decode("", ""));
                sb.append(timeZone.getDisplayName());
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }

            sb.append(Strings.decode("", ""));

            // Stays false unless one of the startActivity calls returns normally; it picks between
            // the error toast and the follow-up dialog.
            boolean sent = false;
            try {
                Intent intent;
                intent = new Intent(Strings.decode("", ""));
                intent.setType(Strings.decode("", ""));
                intent.putExtra(Strings.decode("", ""), new String[]{address});
                intent.putExtra(Strings.decode("", ""), getString(R.string.feedback));
                intent.putExtra(Strings.decode("", ""), sb.toString());
                if (!imgUris.isEmpty()) {
                    intent.putParcelableArrayListExtra(Strings.decode("", ""), imgUris);
                }
                // getPackageInfo throws when the package is absent, which is caught and leaves the
                // flag false; if the first package is installed the intent is pinned to a package,
                // otherwise the second is tried the same way.
                boolean hasFirstApp = false;
                try {
                    PackageInfo pi = getPackageManager().getPackageInfo(SharedState.KEY_FIRST, PackageManager.GET_UNINSTALLED_PACKAGES);
                    if (pi != null) {
                        hasFirstApp = true;
                    }
                } catch (Exception | Error e) {
                    LogHelper.logError(e);
                }
                if (hasFirstApp) {
                    intent.setPackage(Strings.decode("", ""));
                }
                boolean hasSecondApp = false;
                if (!hasFirstApp) {
                    try {
                        PackageInfo pi = getPackageManager().getPackageInfo(SharedState.KEY_SECOND, PackageManager.GET_UNINSTALLED_PACKAGES);
                        if (pi != null) {
                            hasSecondApp = true;
                        }
                    } catch (Exception | Error e) {
                        LogHelper.logError(e);
                    }
                    if (hasSecondApp) {
                        intent.setPackage(Strings.decode("", ""));
                    }
                }
                // With neither package installed, the intent is left for the system to resolve.
                startActivity(intent);
                sent = true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Intent intent;
                try {
                    intent = new Intent(Strings.decode("", ""));
                    intent.setType(Strings.decode("", ""));
                    intent.putExtra(Strings.decode("", ""), new String[]{address});
                    intent.putExtra(Strings.decode("", ""), (Strings.decode("", "")));
                    intent.putExtra(Strings.decode("", ""), sb.toString());
                    if (!imgUris.isEmpty()) {
                        intent.putParcelableArrayListExtra(Strings.decode("", ""), imgUris);
                    }

                    startActivity(intent);
                    sent = true;
                } catch (ActivityNotFoundException e1) {
                    e1.printStackTrace();
                }
            }
            // Only a successful start arms the dialog shown in onResume; otherwise a toast is
            // shown and nothing else changes.
            if (!sent) {
                ToastUtils.showToastMessage(this, Strings.decode("", ""), false);
            }
            if (sent) {
                pendingDialog = true;
            }
        } else if (v == binding.flBack) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 107 is the request code openCamera uses, so only camera permission results are handled
        // here.
        if (requestCode == 107) {
            PermissionGrantChecker.handlePermissionResult(
                    this,
                    requestCode,
                    Strings.decode("", ""),
                    grantResults,
                    new PermissionGrantChecker.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            // On grant the camera flow is restarted; openCamera now finds the
                            // permission granted and launches the capture.
                            openCamera(FeedBackActivity.this);
                            ViewUtils.logEvent(FeedBackActivity.this, Strings.decode("", ""), Strings.decode("", ""));
                        }

                        @Override
                        public void onDenied() {
                        }

                        @Override
                        public void onShowRationale() {
                            // PermissionType constants are enum singletons, so setting
                            // forceContent changes it for every user of CAMERA.
                            PermissionRequireDialog.PermissionType type = PermissionRequireDialog.PermissionType.CAMERA;
                            type.forceContent = R.string.whatscan_take_photos_toast;
                            FeedBackActivity activity = FeedBackActivity.this;
                            // One dialog is built lazily and reused; each rationale resets its
                            // state and type, and content is refreshed at once only when its
                            // binding already exists.
                            if (activity.permissionDialog == null) {
                                PermissionRequireDialog.Builder builder = new PermissionRequireDialog.Builder(activity);
                                builder.listener = new PermissionDialogListener(activity);
                                activity.permissionDialog = builder.build();
                            }
                            PermissionRequireDialog dialog = activity.permissionDialog;
                            dialog.state = 1;
                            dialog.permissionType = type;
                            if (dialog.binding != null) {
                                dialog.updateContent();
                            }
                            activity.permissionDialog.show();
                        }
                    });
        }
    }

    /**
     * Static and takes the activity; on a denied permission it only requests it with code 107 and
     * records the request time for the permission dialog, and the capture happens later through
     * onRequestPermissionsResult.
     */
    public static void openCamera(FeedBackActivity context) {
        int per = ContextCompat.checkSelfPermission(context, Strings.decode("", ""));
        if (per == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(context, new String[]{Strings.decode("", "")}, 107);
            PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
        } else {
            // The app-specific pictures directory can be null when external storage is
            // unavailable, so a subdirectory of internal files is used instead.
            File fileCamera = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (fileCamera == null) {
                fileCamera = FileUtils.getFilesSubDir(context, Strings.decode("", ""));
            }
            // The file name embeds the current milliseconds, so successive captures get distinct
            // files.
            File file = new File(fileCamera.getPath(), Strings.decode("", "") + System.currentTimeMillis() + Strings.decode("", ""));
            context.photoUri = FileUtils.getProviderUri(context, file);
            context.photoPath = file.getAbsolutePath();

            try {
                // photoUri and photoPath are set before launching so they can be saved if the
                // activity is destroyed while the camera is open.
                context.cameraLauncher.launch(context.photoUri, null);
                context.cameraReady = false;
            } catch (ActivityNotFoundException ex) {
                LogHelper.logError(ex);
                ToastUtils.showToastMessage(context, context.getString(R.string.whatscan_no_install_camera), false);
            } catch (Exception e) {
                LogHelper.logError(e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before showing so the follow-up dialog appears once per send, not on every later
        // resume.
        if (pendingDialog) {
            pendingDialog = false;
            new FeedbackDialog(this, new PermissionResultCallback(this)).show();
        }
        // On every resume the soft keyboard is hidden and focus removed from whatever view holds
        // it.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Strings.decode("", ""));
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            getCurrentFocus().clearFocus();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(Strings.decode("", ""), pendingDialog);
        List<String> selected = feedbackAdapter.selectedItems;
        // Selected topics are joined with a separator and no trailing one, e.g. A, B, C becomes A
        // sep B sep C, matching the split in initViews.
        if (ViewUtils.isNotEmpty(selected)) {
            StringBuilder itemNames = new StringBuilder();
            for (int i = 0; i < selected.size(); i++) {
                String name = selected.get(i);
                if (i != selected.size() - 1) {
                    itemNames.append(name).append(Strings.decode("", ""));
                } else {
                    itemNames.append(name);
                }
            }
            outState.putString(Strings.decode("", ""), itemNames.toString());
        }
        ArrayList<Uri> imgUris = imgAdapter.getImageUris();
        // The image list is saved even when empty; initViews skips an empty list.
        outState.putParcelableArrayList(Strings.decode("", ""), imgUris);
        // Saved only while a capture is pending; once initViews adds the restored photo it clears
        // photoUri, so it is not saved twice.
        if (photoUri != null) {
            outState.putParcelable(Strings.decode("", ""), photoUri);
            outState.putString(Strings.decode("", ""), photoPath);
        }
        Editable editable = binding.etInput.getText();
        if (editable != null) {
            String content = editable.toString();
            outState.putString(Strings.decode("", ""), content);
        }
    }

    @Override
    public boolean isAvailable() {
        // Reports cameraReady, which flips to false once a camera capture has been launched.
        return cameraReady;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit so the send button follows the text length.
        updateSubmitState();
    }
}
