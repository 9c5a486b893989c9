/*
 * Builds a debug settings screen from an XML resource in which a master switch enables or disables
 * the other entries and, when on, wires click and change listeners to them. Clicks arrive in
 * onPreferenceClick, which dispatches on the preference key to open dialogs, guides, activities,
 * system screens and asset-cache actions. Change listeners edit the stored user's login time, seed
 * generated chat messages, set stored flags or save a contact value. The fragment keeps the host
 * activity, the default SharedPreferences and a lazily built DebugMenuHelper as shared state, and
 * needs the banner views and anchorView to be assigned from outside before showMessage, the guides
 * or the popup are used. A folder chosen in the document picker comes back through
 * onActivityResult, which copies its files on ObservableHelper's schedulers into the download
 * directory.
 */
package app.debug;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.binioter.guideview.GuideBuilder;

import common.Strings;

import storage.StorageDirs;

import base.BaseActivity;

import functions.EmptyValues;

import util.Preconditions2;

import guide.GuideView;
import app.qrscan.ui.SavedFilesGuideView;

import tasks.DelayedTask;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import launch.ActivityIntentTask;

import app.dialogs.AdLoadingDialog;
import dialogs.AppSettingsDialog;
import app.dialogs.ExitBeSpiedOnDialog;
import app.dialogs.FeedbackDialog;
import app.dialogs.InviteRateDialog;
import app.dialogs.StatusSaveHolder;
import app.dialogs.WebHowToUseDialog;
import app.dialogs.LorreTroHowItWorkDialog;

import chat.ChatExportDialog;
import chat.ChatFilterDialog;
import chat.ChatFontDialog;
import chat.ChatPopupMenu;
import chat.ChatStorageDialog;
import chat.ChatThemeDialog;

import app.tracking.ConfigStore;

import app.settings.SettingsAdapter;

import app.notify.DownloadFileObserver;
import app.notify.NotificationAccess;

import rx.ObservableHelper;

import app.listener.CallbackAdapter;

import app.howto.WhatsWebGuideComponent;

import app.asset.AssetCache;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.bean.WaUserBean;
import whatsapp.scan.whatscan.bean.type.ChatSupportApp;
import whatsapp.scan.whatscan.db.entity.ChatMessage;
import whatsapp.scan.whatscan.debug.DebugWhatsWebLoadingActivity;
import whatsapp.scan.whatscan.service.ChatService;
import whatsapp.scan.whatscan.ui.activity.LanguageChoiceActivity;
import whatsapp.scan.whatscan.ui.activity.guide.GuideNotificationActivity;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebFeedbackDialog;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebHowToActivity;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.AppSettingsOpener;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.scan.whatscan.util.ToastUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Serves as the one click listener for every bound preference, so the key alone decides the
 * action; change listeners are separate anonymous classes set in setDebugPreferencesEnabled.
 */
public class DebugPreferenceFragment
        extends PreferenceFragmentCompat
        implements Preference.OnPreferenceClickListener {

    /**
     * Captured in onCreatePreferences and used by dialogs, intents and ConfigStore calls, so it is
     * null until the preferences have been created.
     */
    public FragmentActivity activity;
    /**
     * Built on the first click and then shared by the chat dialogs and the popup menu.
     */
    public DebugMenuHelper debugMenu;
    /**
     * Holds the master switch state and the mirrored notification access flag, and is passed to
     * the SettingsAdapter built when debug mode turns on.
     */
    public android.content.SharedPreferences prefs;

    // Message banner views and the anchor for guides and popups
    public ViewGroup messageContainer;
    /**
     * Neither this view nor the container is assigned anywhere in this class; both must be set
     * before showMessage, which uses them without a null check.
     */
    public TextView messageView;
    /**
     * Target of the three highlight guides and of the chat popup menu; it has to be set before
     * those entries are clicked.
     */
    public android.view.View anchorView;

    /**
     * Order matters here: the hierarchy must be inflated before any findPreference call, and
     * activity must be captured before setDebugPreferencesEnabled passes it to ConfigStore.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // Inflates the debug XML under rootKey; every later findPreference call searches this
        // hierarchy.
        setPreferencesFromResource(R.xml.debug_prefernce, rootKey);
        this.activity = getActivity();

        prefs = PreferenceManager.getDefaultSharedPreferences(
                getActivity().getApplicationContext());

        // Queried once per creation; both the stored flag and the on-screen switch are overwritten
        // with it, so a value left from an earlier run does not survive.
        boolean accessibilityEnabled = NotificationAccess.isEnabled();

        // Save whether access is enabled
        prefs.edit().
                putBoolean(Strings.get("",""), accessibilityEnabled)
                .apply();

        // Update on-screen toggle state
        SwitchPreferenceCompat msv2 =
                (SwitchPreferenceCompat) findPreference(Strings.get("",""));
        // The null check allows an XML without that switch; the stored flag is still written
        // either way.
        if (msv2 != null) {
            msv2.setChecked(accessibilityEnabled);
        }

        // Apply the stored switch state and follow its changes
        boolean isEnabled =
                prefs.getBoolean(Strings.get("",""), false);
        // A missing key reads as false, so on first run the entries after the first are disabled
        // and no listeners are bound.
        setDebugPreferencesEnabled(isEnabled);
        // No null check on this chained call: the master switch must exist in the XML, or creation
        // throws a NullPointerException.
        findPreference(Strings.get("",""))
                .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Parsing the value's text gives true only for "true" in any letter case.
                // Returning true lets the framework persist the new state, which the next
                // onCreatePreferences reads back.
                setDebugPreferencesEnabled(
                        Boolean.parseBoolean(newValue.toString()));
                return true;
            }
        });
    }

    /**
     * Shows a three-row single-choice list; picking a row opens a PermissionRequireDialog for the
     * given type, with a mode that depends on the row.
     */
    public final void showPermissionDialog(PermissionRequireDialog.PermissionType pt) {
        String[] items = new String[]{
                Strings.get("",""),
                Strings.get("",""),
                Strings.get("","")
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        android.content.DialogInterface.OnClickListener onClickListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {

                // Dismissed before the next dialog is built, so the list and the permission dialog
                // never show at once.
                dialog.dismiss();

                // Row to mode: which 1 gives 1, which 2 keeps the default 2, and which 0 or any
                // other value gives 0. Tapping the third row, for example, calls setup(2, pt).
                int mode = 2;
                if (which == 1) {
                    mode = 1;
                } else if (which != 2) {
                    mode = 0;
                }

                PermissionRequireDialog permissionRequireDialog = new PermissionRequireDialog.Builder(activity).build();
                permissionRequireDialog.setup(mode, pt);
                permissionRequireDialog.show();
            }
        };

        // -1 means no row starts checked, so any tap counts as a choice and fires the listener.
        builder.setSingleChoiceItems(items, -1, onClickListener);

        builder.create().show();
    }

    /**
     * Applies the master switch state: it enables or disables the entries, binds listeners only
     * when enabling, and updates ConfigStore and SettingsAdapter in both cases. It runs from
     * onCreatePreferences and from each master switch change, and binding again replaces the
     * earlier listeners rather than adding to them.
     */
    public final void setDebugPreferencesEnabled(boolean enabled) {
        androidx.preference.PreferenceGroup preferenceGroup =
                getPreferenceScreen();
        // Only direct children of the screen are walked; entries inside a category follow their
        // group's enabled state.
        for (int i = 0, len = preferenceGroup.getPreferenceCount(); i < len; i++) {
            if (i == 0) {
                // The first preference is left as it is
                continue;
            }
            Preference preference = preferenceGroup.getPreference(i);
            if (preference != null) {
                preference.setEnabled(enabled);
            }
        }

        // On disable the listeners stay attached, but the disabled entries cannot be clicked or
        // changed, so they never fire.
        if (enabled) {
            // Every key in these calls sends its clicks to onPreferenceClick; keys that are absent
            // from the XML are skipped.
            bindPreferenceListeners(
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("","")
            );
            bindPreferenceListeners(
                    Strings.get("",""),
                    Strings.get("","")
            );
            bindPreferenceListeners(
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("","")
            );
            bindPreferenceListeners(
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("",""),
                    Strings.get("","")
            );
            // Change listener for a login-time text entry: the text is parsed with a date pattern
            // and stored as loginTime of the saved WaUserBean.
            EditTextPreference etp = (EditTextPreference) findPreference(
                    Strings.get("",""));
            if (etp != null) {
                etp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        LogHelper.logToFile(Strings.get("","")+ newValue);
                        // 0 doubles as the failure marker: a parse exception or a null date leaves
                        // it at 0, and the change is rejected below.
                        long time = 0;
                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    Strings.get("",""), Locale.getDefault());
                            // SimpleDateFormat.parse(String) reads from the start and need not use
                            // the whole text, so trailing characters after a match are accepted;
                            // text that fails to match throws ParseException, which is caught
                            // below.
                            Date date = dateFormat.parse(newValue.toString());
                            if (date != null) {
                                time = date.getTime();
                                LogHelper.logToFile(Strings.get("","") + date.toString());
                            }
                        } catch (Exception e) {
                            LogHelper.logError(e);
                        }
                        if (time == 0) {
                            ToastUtils.showToastMessage(
                                    DebugPreferenceFragment.this.getContext(),
                                    Strings.get("",""), false);
                            // Returning false keeps the old text in the preference, so an
                            // unparsable entry is not saved.
                            return false;
                        }

                        // Get the current user data
                        WaUserBean waUserBean = (WaUserBean) PreferenceStore.getInstance()
                                .getObject(DebugPreferenceFragment.this.getContext(), Strings.get("",""));
                        if (waUserBean == null) {
                            ToastUtils.showToastMessage(
                                    DebugPreferenceFragment.this.getContext(),
                                    Strings.get("",""), false);
                            // With no stored user there is nothing to update, so the change is
                            // rejected in the same way.
                            return false;
                        }

                        // Update the login time
                        waUserBean.loginTime = time;
                        // The changed object is written back through PreferenceStore, so later
                        // reads see the new loginTime.
                        PreferenceStore.getInstance()
                                .putObject(DebugPreferenceFragment.this.getContext(),
                                        Strings.get("",""), waUserBean);
                        ToastUtils.showToastMessage(
                                DebugPreferenceFragment.this.getContext(),
                                Strings.get("",""), false);
                        return true;
                    }
                });
            }

            // Change listener for a name entry: a non-empty name seeds 240 generated chat messages
            // under that group name, 100 spread over today and 140 over this year.
            etp = (EditTextPreference) findPreference(
                    Strings.get("",""));
            if (etp != null) {
                etp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        LogHelper.logToFile(Strings.get("","")+ newValue);

                        // Parse the group name
                        String groupName = newValue.toString();
                        // Empty text seeds nothing but still returns true, so the empty value is
                        // saved.
                        if (!TextUtils.isEmpty(groupName)) {

                            // Generate dummy messages for today
                            List<ChatMessage> list = new ArrayList<>();
                            long end = System.currentTimeMillis();
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            // start is local midnight today and range is the milliseconds since
                            // then. At 10:00 that is 36,000,000, which fits in an int because a
                            // day has at most 86,400,000 ms.
                            long start = calendar.getTime().getTime();
                            int range = (int) (end - start);
                            Random random = new Random();
                            for (int i = 0; i < 100; i++) {
                                // nextInt(range) yields 0 to range-1, so each time falls between
                                // midnight and just before now.
                                long messageTime = random.nextInt(range) + start;
                                ChatMessage chatMessage = new ChatMessage();
                                chatMessage.chatPackage = ChatSupportApp.WhatsApp.dbValue;
                                chatMessage.isGroup = false;
                                chatMessage.groupName = groupName;
                                chatMessage.sendTime = messageTime;
                                chatMessage.senderName = Strings.get("","");
                                chatMessage.senderContent = Strings.get("","") + i;
                                chatMessage.isRead = true;
                                list.add(chatMessage);
                            }

                            // Generate dummy messages for this year
                            end = System.currentTimeMillis();
                            calendar = Calendar.getInstance();
                            // Month, day and time fields are all reset, which gives local midnight
                            // on January 1 of the current year.
                            calendar.set(Calendar.MONTH, Calendar.JANUARY);
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            start = calendar.getTime().getTime();
                            long yearRange = end - start;
                            random = new Random();
                            for (int i = 0; i < 140; i++) {
                                // The year span can exceed the int range of about 24.8 days in
                                // milliseconds, so a double fraction of the long span is used
                                // instead of nextInt. A factor of 0.5 on a 100-day span, for
                                // example, lands 50 days after January 1.
                                long messageTime = (long) (random.nextDouble() * yearRange) + start;
                                ChatMessage chatMessage = new ChatMessage();
                                chatMessage.chatPackage = ChatSupportApp.WhatsApp.dbValue;
                                chatMessage.isGroup = false;
                                chatMessage.groupName = groupName;
                                chatMessage.sendTime = messageTime;
                                chatMessage.senderName = Strings.get("","");
                                chatMessage.senderContent = Strings.get("","") + i;
                                chatMessage.isRead = true;
                                list.add(chatMessage);
                            }

                            // The list goes into an ItemSource, then through FilteredSource with
                            // EmptyValues.listMapper, onto ObservableHelper's schedulers, and
                            // finally to a DummyMessagesObserver bound to this fragment; whatever
                            // handling the messages get happens in that chain.
                            ObservableHelper.applySchedulers(
                                    new observables.FilteredSource<>(
                                            new observables.ItemSource<>(
                                                    list),
                                            EmptyValues.listMapper)).

                                    subscribe(new DummyMessagesObserver(
                                            DebugPreferenceFragment.this));
                        }

                        return true;
                    }
                });
            }

            // Switch that sets the notification-access flag by hand, apart from the system query
            // that onCreatePreferences uses.
            SwitchPreferenceCompat sp =
                    (SwitchPreferenceCompat) findPreference(
                            Strings.get("",""));
            if (sp != null) {
                sp.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {

                        boolean f = Boolean.parseBoolean(newValue.toString());
                        LogHelper.logToFile(Strings.get("","") + f);

                        String intentAction = NotificationAccess.intentAction;
                        // The flag is written to PreferenceStore and also mirrored into
                        // NotificationAccess.cachedState, 1 for on and 0 for off, so the stored
                        // and in-memory states change together.
                        PreferenceStore.getInstance()
                                .putBoolean2(MyApp.appContext, Strings.get("",""), f);
                        NotificationAccess.cachedState =
                                                    f ?
                                                            1 :
                                                            0;

                        return true;
                    }
                });
            }

            EditTextPreference preference = (EditTextPreference) findPreference(
                    Strings.get("",""));
            if (preference != null) {
                preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // Get the updated value
                        String userContact = (newValue == null ? "" : (newValue.toString()));
                        ConfigStore.getInstance(
                                activity).userPhone = userContact;
                        ConfigStore.getInstance(
                                activity).save(activity);
                        // Returning false stops the preference from persisting the text, so the
                        // value is kept only in ConfigStore and the field goes on showing its old
                        // text.
                        return false;
                    }
                });
            }

            // On enable, ConfigStore is marked enabled and saved, and SettingsAdapter's data is
            // replaced by a new SettingsAdapter built from 14 and the default preferences.
            ConfigStore.getInstance(
                    activity).enabled = true;
            ConfigStore.getInstance(
                    activity).save(activity);
            SettingsAdapter.getInstance()
                    .data = new SettingsAdapter(
                    14,
                    prefs);
        } else {
            // On disable, the same store is marked disabled and saved, and SettingsAdapter's data
            // becomes a Preconditions2 instance.
            ConfigStore.getInstance(
                    activity).enabled = false;
            ConfigStore.getInstance(
                    activity).save(activity);
            SettingsAdapter.getInstance()
                    .data = new Preconditions2();
        }
    }

    /**
     * Sets this fragment as the click listener of each key that is found; keys not in the screen
     * are ignored, and a repeated key just sets the same listener again.
     */
    public final void bindPreferenceListeners(String... keys) {
        for (String key : keys) {
            Preference pref = findPreference(key);
            if (pref != null) {
                pref.setOnPreferenceClickListener(this);
            }
        }
    }

    /**
     * Posted 3000 ms after each showMessage to hide the banner; keeping one shared instance lets
     * showMessage cancel the pending run before it posts a new one.
     */
    public final Runnable hideMessageTask = new DelayedTask(
            this, 9);

    public void showMessage(String msg) {
        messageView.setText(msg);
        messageView.setTextDirection(
                AppUtils.isRtlLayout(activity) ?
                        android.view.View.TEXT_DIRECTION_RTL :
                        android.view.View.TEXT_DIRECTION_LTR);
        // Hiding a visible banner first makes the next change to VISIBLE replay the layout
        // animation, so a new message animates in even while an old one is on screen.
        if (messageContainer.getVisibility() == android.view.View.VISIBLE) {
            messageContainer.setVisibility(android.view.View.GONE);
        }

        // Fade and slide the banner in; it hides again after three seconds
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(250);
        set.addAnimation(animation);

        // Horizontal slide that starts one full view width away (1.0 relative to self) and ends at
        // the resting place; the vertical position stays at 0.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(150);
        set.addAnimation(animation);

        // The 0.25 delay staggers each child's start by a quarter of the animation duration.
        LayoutAnimationController controller =
                new LayoutAnimationController(set, .25f);
        messageContainer.setLayoutAnimation(controller);
        messageContainer.setVisibility(android.view.View.VISIBLE);
        // Removing the pending hide first restarts the 3-second timer on every call, so a second
        // message shown soon after is not cut short by the first one's timer.
        messageContainer.removeCallbacks(hideMessageTask);
        messageContainer.postDelayed(hideMessageTask, 3000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code of the folder picker that this fragment starts in
        // onPreferenceClick; the grant screens for 1001 and 1002 are started on the activity, so
        // their results do not arrive here.
        if (requestCode == 1000) {
            if (data != null) {
                LogHelper.logToFile(Strings.get("","") + data.getData());
                DocumentFile[] documentFiles =
                        DocumentFile.fromTreeUri(getActivity(), data.getData()).listFiles();
                // A folder with no entries ends here, and no copy work starts.
                if (documentFiles.length == 0) {
                    return;
                }
                // The copy runs inside a map over a one-item source, so it runs on whatever
                // scheduler ObservableHelper applies; the item itself is never used.
                ObservableHelper.applySchedulers(
                        new observables.ItemSource<>(
                                "").map(new functions.ThrowingFunction() {

                            @Override
                            public Object apply(Object o) throws Exception {
                                // Directories are skipped before counting, so at most 50 regular
                                // files are copied; the 51st file raises limit to 51 and stops the
                                // loop.
                                int limit = 0;
                                for (DocumentFile file : documentFiles) {
                                    if (file.isDirectory()) {
                                        continue;
                                    }

                                    if (++limit > 50) {
                                        break;
                                    }

                                    File dir = DownloadFileObserver.getDownloadDir(activity);
                                    String fileName = file.getName();
                                    // The destination keeps the source's name inside the download
                                    // directory and is opened through the content URI that
                                    // FileUtils.getProviderUri returns for it.
                                    File copyTo = new File(dir, fileName);
                                    Uri copyToUri = FileUtils.getProviderUri(activity, copyTo);

                                    // Open/create output stream
                                    InputStream inputStream = activity.getContentResolver().
                                            openInputStream(file.getUri());
                                    OutputStream outputStream = activity.getContentResolver().
                                            openOutputStream(copyToUri);

                                    // Copies in 1 KB chunks until read returns -1; write uses len,
                                    // so a final partial chunk adds no stale bytes from the
                                    // buffer.
                                    byte[] buf = new byte[1024];
                                    int len;
                                    while ((len = inputStream.read(buf)) != -1) {
                                        outputStream.write(buf, 0, len);
                                    }
                                    inputStream.close();
                                    outputStream.flush();
                                    outputStream.close();
                                }
                                // TRUE is then mapped through a CallbackAdapter bound to this
                                // fragment, and the final observer does nothing with the value.
                                return Boolean.TRUE;
                            }
                        }).map(new CallbackAdapter(
                                this,
                                1)))
                        .subscribe(new observers.DefaultObserver() {
                            @Override
                            public void onNext(Object o) {
                            }
                        });
            }
        }
    }

    /**
     * Compares the key in order against each key from Strings.get, so only the first match runs
     * and an unmatched key does nothing. It always returns false, which leaves the framework's
     * default click handling to run afterwards.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Created on the first click with the activity, then reused by the chat dialogs and the
        // popup below.
        if (debugMenu == null) {
            debugMenu = new DebugMenuHelper(activity);
        }
        String key = preference.getKey();

        if (Strings.get("","").equals(key)) {
            WebHowToUseDialog dialog = new WebHowToUseDialog();
            dialog.show(
                    getChildFragmentManager(), "" + System.currentTimeMillis());
        } else if (Strings.get("","").equals(key)) {

            // Open the permission require dialog
            showPermissionDialog(PermissionRequireDialog.PermissionType.AUDIO);
        } else if (Strings.get("","").equals(key)) {
            showPermissionDialog(PermissionRequireDialog.PermissionType.CAMERA);
        } else if (Strings.get("","").equals(key)) {
            FeedbackDialog feedbackDialog = new FeedbackDialog(activity, null);
            feedbackDialog.show();
        } else if (Strings.get("","").equals(key)) {
            // The prompt reports back through a DebugActionCallback bound to this fragment.
            new id.AccessibilityPrompt(
                    activity,
                    false).show(
                    activity,
                    false,
                    new DebugActionCallback(this));
        } else if (Strings.get("","").equals(key)) {
            InviteRateDialog inviteRateDialog = new InviteRateDialog(activity, null);
            inviteRateDialog.show();
        } else if (Strings.get("","").equals(key)) {
            // The three guide entries share the same builder settings: anchored on anchorView,
            // mask alpha 150, highlight padding of cm_dp_6 and highlight style 1. They differ only
            // in the component added and in whether the overlay covers the target.
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(this.anchorView);
            builder.setAlpha(150);
            builder.setHighTargetPadding((int) getResources().getDimension(
                    whatsapp.web.whatscan.whatsweb.qrscan.R.dimen.cm_dp_6));
            builder.setOverlayTarget(false);
            builder.setHighTargetGraphStyle(1);
            builder.addComponent(new GuideView());
            builder.createGuide().show(activity);
        } else if (Strings.get("","").equals(key)) {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(this.anchorView);
            builder.setAlpha(150);
            builder.setHighTargetPadding((int) getResources().getDimension(
                    whatsapp.web.whatscan.whatsweb.qrscan.R.dimen.cm_dp_6));
            builder.setOverlayTarget(false);
            builder.setHighTargetGraphStyle(1);
            builder.addComponent(new SavedFilesGuideView());
            builder.createGuide().show(activity);
        } else if (Strings.get("","").equals(key)) {
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(this.anchorView);
            builder.setAlpha(150);
            builder.setHighTargetPadding((int) getResources().getDimension(
                    whatsapp.web.whatscan.whatsweb.qrscan.R.dimen.cm_dp_6));
            // Only this guide sets the overlay target to true.
            builder.setOverlayTarget(true);
            builder.setHighTargetGraphStyle(1);
            builder.addComponent(new WhatsWebGuideComponent());
            builder.createGuide().show(activity);
        } else if (Strings.get("","").equals(key)) {
            String[] items = new String[]{
                    Strings.get("",""),
                    Strings.get("","")
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            android.content.DialogInterface.OnClickListener onClickListener = new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {

                    dialog.dismiss();
                    // Row 0 opens the dialog in its failure state; any other row shows the loading
                    // state.
                    boolean showFailure = which == 0;
                    AdLoadingDialog adDialog = new AdLoadingDialog(
                            DebugPreferenceFragment.this.activity,
                            new AdLoadingCallback(DebugPreferenceFragment.this));
                    // Shown before the state call, so the state is applied to a dialog that is
                    // already visible.
                    adDialog.show();

                    if (!showFailure) {
                        adDialog.showLoading();
                    } else {
                        adDialog.showFailure();
                    }
                }
            };

            builder.setSingleChoiceItems(items, -1, onClickListener);

            builder.create().show();
        } else if (Strings.get("","").equals(key)) {
            ToastUtils.showToastMessage(
                    activity,
                    activity.getString(R.string.whatscan_file_download_failed),
                    false);
        } else if (Strings.get("","").equals(key)) {
            ExitBeSpiedOnDialog exitBeSpiedOnDialog = new ExitBeSpiedOnDialog(
                    (BaseActivity) activity);
            exitBeSpiedOnDialog.show();
        } else if (Strings.get("","").equals(key)) {
            startActivity(new Intent(activity, LanguageChoiceActivity.class));
        } else if (Strings.get("","").equals(key)) {
            ChatExportDialog dialog = new ChatExportDialog(debugMenu);
            dialog.show();
        } else if (Strings.get("","").equals(key)) {
            ChatFilterDialog dialog = new ChatFilterDialog(debugMenu);
            dialog.show();
        } else if (Strings.get("","").equals(key)) {
            ChatStorageDialog dialog = new ChatStorageDialog(activity);
            dialog.show();
        } else if (Strings.get("","").equals(key)) {
            ChatFontDialog dialog = new ChatFontDialog(
                    debugMenu);
            dialog.show();
        } else if (Strings.get("","").equals(key)) {
            ChatThemeDialog dialog = new ChatThemeDialog(
                    debugMenu);
            dialog.show();
        } else if (Strings.get("","").equals(key)) {
            boolean isRTL = AppUtils.isRtlLayout(getContext());
            int x = (int) getResources().getDimension(R.dimen.cm_dp_8);
            ChatPopupMenu popupMenu = new ChatPopupMenu(
                    debugMenu);
            // The popup sits cm_dp_8 up and is shifted with END gravity: by a positive x in
            // right-to-left layouts and a negative x otherwise.
            popupMenu.showAsDropDown(anchorView,
                    isRTL ? x : -x,
                    -x,
                    Gravity.END);
        } else if (Strings.get("","").equals(key)) {
            StatusSaveHolder statusSaveHolder = new StatusSaveHolder(
                    activity);
            statusSaveHolder.show();
        } else if (Strings.get("","").equals(key)) {
            ToastUtils.showToastMessage(activity, getString(R.string.whatscan_no_new_status), false);
        } else if (Strings.get("","").equals(key)) {
            showMessage(
                    getString(R.string.message_app_not_installed,
                            getString(R.string.whats_app_name)));
        } else if (Strings.get("","").equals(key)) {
            startActivity(new Intent(activity, DebugWhatsWebLoadingActivity.class));
        } else if (Strings.get("","").equals(key)) {
            Intent intent = new Intent(activity, SubscribeActivity.class);
            startActivity(intent);
        } else if (Strings.get("","").equals(key)) {
            Intent intent = new Intent(activity, WhatsWebHowToActivity.class);
            startActivity(intent);
        } else if (Strings.get("","").equals(key)) {
            // Started on the activity with 1001, so the result goes to the activity and not to
            // this fragment. The extra carries ChatService's flattened component name.
            Intent grant = new Intent(
                    Strings.get("",""));
            grant.putExtra(
                    Strings.get("",""),
                    new ComponentName(
                            activity.getPackageName(),
                            ChatService.class.getName()).flattenToString());
            activity.startActivityForResult(grant, 1001);
        } else if (Strings.get("","").equals(key)) {
            // Runs only on Android 11 (API 30) and later; on older versions the click does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent grant = new Intent(
                        Strings.get("",""));
                grant.putExtra(
                        Strings.get("",""),
                        new ComponentName(
                                activity.getPackageName(),
                                ChatService.class.getName()).flattenToString());
                activity.startActivityForResult(grant, 1002);
            }
        } else if (Strings.get("","").equals(key)) {
            AppSettingsDialog dialog = new AppSettingsDialog(activity);

            // Cancel does nothing; confirm opens the app's system settings through
            // AppSettingsOpener.
            dialog.listener = new AppSettingsDialog.Callback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    AppSettingsOpener.getInstance()
                            .openAppSettings(
                                    DebugPreferenceFragment.this.activity);
                }
            };

            dialog.show();
        } else if (Strings.get("","").equals(key)) {
            // The access request goes through the fragment with 10010, and 200 ms later a guide
            // activity is launched from the main looper, so the guide starts after the request.
            NotificationAccess.requestAccess(
                    this,
                    10010);

            new Handler(Looper.getMainLooper())
                    .postDelayed(
                            new ActivityIntentTask(
                                    activity, GuideNotificationActivity.class,
                                    1), 200);
        } else if (Strings.get("","").equals(key)) {
            LorreTroHowItWorkDialog dialog = new LorreTroHowItWorkDialog(activity);
            dialog.show();
        } else if (Strings.get("","").equals(key)) {

            // Runs only on Android 8.0 (API 26) and later. The picker is started on this fragment
            // with 1000, the code onActivityResult handles, and its extra points at the system
            // root directory through a provider URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent grant = new Intent(
                        Strings.get("",""));
                File dir = Environment.getRootDirectory();
                grant.putExtra(
                        Strings.get("",""),
                        FileUtils.getProviderUri(activity, dir));
                startActivityForResult(grant, 1000);
            }
        } else if (Strings.get("","").equals(key)) {
            ToastUtils.showToastMessage(
                    activity.getApplicationContext(),
                    getString(R.string.whatscan_subscribed_successfully),
                    true);
        } else if (Strings.get("","").equals(key)) {

            showMessage(
                    getString(R.string.whatscan_subscribed_failed));
        } else if (Strings.get("","").equals(key)) {
            ToastUtils.showToastMessage(
                    activity.getApplicationContext(),
                    getString(R.string.restored_successfully),
                    true);
        } else if (Strings.get("","").equals(key)) {

            showMessage(
                    getString(R.string.whatscan_restore_failed));
        } else if (Strings.get("","").equals(key)) {
            showMessage(getString(R.string.music1_upgrade_toast));
        } else if (Strings.get("","").equals(key)) {

            AssetCache.getInstance().checkAssets(activity);

        } else if (Strings.get("","").equals(key)) {
            // The asset is a direct child of dir, so its parent is dir itself, and the whole
            // directory is deleted, not just the asset.
            File dir = StorageDirs.getOrCreateDir(
                    activity, Strings.get("",""));
            File asset = new File(dir, getString(R.string.js_whats_web_asset));
            if (asset.exists()) {
                File parent = asset.getParentFile();
                boolean success = false;
                if (parent != null && parent.exists()) {
                    FileUtils.deleteRecursively(
                            parent);
                    success = true;
                }
                // Three outcomes get separate messages: directory deleted, parent missing, and no
                // asset present.
                if (success) {
                    showMessage(
                            Strings.get("",""));
                } else {
                    showMessage(
                            Strings.get("",""));
                }
            } else {
                showMessage(
                        Strings.get("",""));
            }
        } else if (Strings.get("","").equals(key)) {

            AssetCache.getInstance().download(
                    activity,
                    false);
        } else if (Strings.get("","").equals(key)) {

            AssetCache.getInstance().loadCachedAsset(activity, getString(R.string.js_whats_web_asset));
        } else if (Strings.get("","").equals(key)) {
            WhatsWebFeedbackDialog dialog = new WhatsWebFeedbackDialog(activity);
            // Close does nothing; submit shows a styled thank-you toast.
            dialog.listener = new WhatsWebFeedbackDialog.Listener() {
                @Override
                public void onClose() {

                }

                @Override
                public void onSubmit() {
                    ToastUtils.showStyledToast(activity, getString(R.string.thx_feedback_title),
                            R.drawable.ic_thanks, true);
                }
            };
            dialog.show();
        } else if (Strings.get("","").equals(key)) {

            // Stores null under the key and clears SubsAbType.currentSubType, so both the saved
            // and the in-memory subscription type are reset.
            PreferenceStore.getInstance()
                    .putString2(
                            activity,
                            Strings.get("",""),
                            null);
            SubsAbType.currentSubType = null;
        }

        // Returning false leaves the click open to the framework, which can still fire an intent
        // or fragment set on the preference in XML.
        return false;
    }
}
