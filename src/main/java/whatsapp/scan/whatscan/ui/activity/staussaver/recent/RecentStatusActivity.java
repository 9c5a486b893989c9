/*
 * Shows recent status media files in two tabs, images and videos, and runs the storage permission
 * flow needed to read them. initViews first checks the app signature, then builds the view model,
 * the tab headers and the pager, and sends every button to onClick. After that it either shows the
 * list or starts a permission request, depending on the API level. loadStatuses reads the files
 * off the main thread through an observable chain, splits them into the view model's image and
 * video lists by extension, and asks the visible page's fragment to reload. Permission results
 * arrive in onActivityResult or onRequestPermissionsResult, which either show the list or put one
 * of three permission layouts into clPermission in place of clRoot.
 */
package whatsapp.scan.whatscan.ui.activity.staussaver.recent;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dialogs.PermissionDialog;
import app.dialogs.RateDialog;
import app.dialogs.StatusSaveHolder;
import app.files.SavedFileUtils;
import app.howto.HowToPagerAdapter;
import app.listener.CallbackAdapter;
import app.media.model.MediaFile;
import app.storage.AppPreferences;
import app.tracking.Availability;

import base.HolderActivity;

import binding.RecentStatusBinding;
import binding.TabTextBinding;

import functions.Action;
import functions.ThrowingConsumer;

import observables.FilteredSource;
import observables.ItemSource;

import charsets.CharsetHolder;

import tasks.DelayedTask;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.util.EmptyFunctions;

import whatsapp.scan.whatscan.ads.banner.BottomNativeBannerLifeCycle;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.PermissionGrantChecker;
import whatsapp.scan.whatscan.util.ShareHelper;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import status.AllowClickListener;
import status.DeleteResultListener;
import status.LinkedDevicesFragment;
import status.PermissionListener;
import status.RecentStatusViewModel;
import status.SettingsClickListener;
import app.ui.status.StatusRef;

import common.Strings;
import actions.ActionHolder;
import integrity.IntegrityChecker;
import actions.IndexedAction;
import crash.CrashReporter;
import startup.Initializer;
import rx.ObservableHelper;
import reactive.BaseObservable;
import schedulers.Schedulers;
import helpers.ViewUtils;

public class RecentStatusActivity extends HolderActivity<RecentStatusBinding> implements View.OnClickListener, Availability {

    public static final int INITIAL_PAGE = 0;
    /**
     * Created in initViews. loadStatuses refills its statusFiles, imageFiles and videoFiles lists
     * before it tells the visible page's presenter to reload.
     */
    public RecentStatusViewModel viewModel;
    /**
     * getFragment(current item) is how the load, click and back handlers reach the visible
     * LinkedDevicesFragment. Every caller checks the result for null, because the page may not
     * exist yet.
     */
    public HowToPagerAdapter adapter;
    /**
     * Index i here pairs with index i in tabBindings and with pager position i. initViews adds
     * exactly two entries to each list: images at 0 and videos at 1.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public final List<TabTextBinding> tabBindings = new ArrayList<>();
    /**
     * Null until the first page is selected. onPageSelected uses it to dim the header that was
     * selected before.
     */
    public TabTextBinding currentTabBinding = null;
    /**
     * Reported through isAvailable. The tvAllow handler clears it just before it launches the
     * folder request, and onResume posts a delayed task while it is false.
     */
    public boolean available = true;

    @Override
    public boolean isAvailable() {
        return available;
    }

    @Override
    public View getContentView() {
        // The holder base class gets flHolder as its content view, not the root layout of the
        // binding.
        return binding.flHolder;
    }

    @Override
    public RecentStatusBinding createBinding(LayoutInflater inflater) {
        // Inflating with no parent and attach set to false returns the layout's own root, which
        // the base class attaches later.
        View view = inflater.inflate(R.layout.activity_recent_status, null, false);
        // id always holds the id of the view that is about to be looked up. When a lookup returns
        // null, the chain falls through with that id still set. For example, a missing fl_back
        // leaves id equal to R.id.fl_back for the exception below.
        int id = R.id.cl_permission;
        FrameLayout clPermission = (FrameLayout) ViewUtils.findChildViewById(view, R.id.cl_permission);
        if (clPermission != null) {
            id = R.id.cl_root;
            FrameLayout clRoot = (FrameLayout) ViewUtils.findChildViewById(view, R.id.cl_root);
            if (clRoot != null) {
                id = R.id.fl_back;
                FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
                if (flBack != null) {
                    id = R.id.fl_download;
                    FrameLayout flDownload = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_download);
                    if (flDownload != null) {
                        id = R.id.fl_holder;
                        FrameLayout flHolder = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_holder);
                        if (flHolder != null) {
                            id = R.id.fl_shadow;
                            FrameLayout flShadow = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_shadow);
                            if (flShadow != null) {
                                id = R.id.fl_share;
                                FrameLayout flShare = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_share);
                                if (flShare != null) {
                                    id = R.id.iv_action;
                                    AppCompatImageView ivAction = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_action);
                                    if (ivAction != null) {
                                        id = R.id.iv_how_to;
                                        AppCompatImageView ivHowTo = (AppCompatImageView) ViewUtils.findChildViewById(view,
                                                R.id.iv_how_to);
                                        if (ivHowTo != null) {
                                            id = R.id.iv_whatsapp;
                                            AppCompatImageView ivWhatsapp = (AppCompatImageView) ViewUtils.findChildViewById(view,
                                                    R.id.iv_whatsapp);
                                            if (ivWhatsapp != null) {
                                                id = R.id.ll_banner_ad;
                                                LinearLayout llBannerAd = (LinearLayout) ViewUtils.findChildViewById(view,
                                                        R.id.ll_banner_ad);
                                                if (llBannerAd != null) {
                                                    id = R.id.ll_bottom;
                                                    LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                                                            R.id.ll_bottom);
                                                    if (llBottom != null) {
                                                        id = R.id.tab_layout;
                                                        TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(view,
                                                                R.id.tab_layout);
                                                        if (tabLayout != null) {
                                                            id = R.id.tv_title;
                                                            TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                                            if (tvTitle != null) {
                                                                id = R.id.view_pager;
                                                                ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(view,
                                                                        R.id.view_pager);
                                                                if (viewPager != null) {
                                                                    // Reached only when all fifteen child views are
                                                                    // found. The root is cast to LinearLayoutCompat, so
                                                                    // the layout's top element must be of that type.
                                                                    return new RecentStatusBinding((LinearLayoutCompat) view, clPermission,
                                                                            clRoot, flBack, flDownload, flHolder, flShadow,
                                                                            flShare, ivAction, ivHowTo, ivWhatsapp, llBannerAd,
                                                                            llBottom, tabLayout, tvTitle, viewPager);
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
        // Reached only after a failed lookup. The resource name of the missing view's id is
        // appended to the exception message.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.of("", "").concat(resName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // signature integrity check
        try {
            // Takes characters 94 to 124 (31 characters) of the signature string. If the string is
            // shorter than 125 characters, substring throws, and the catch below treats that as a
            // failed check.
            String signaturePart = IntegrityChecker.getSignature(this).substring(94, 125);
            Charset charset = CharsetHolder.CHARSET;
            byte[] actualBytes = signaturePart.getBytes(charset);
            byte[] expectedBytes = "".getBytes(charset);
            // The comparison path depends on whether the current time in milliseconds is even or
            // odd. On an even time only a prefix of random length is compared. On an odd time the
            // two whole byte arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                // checkLength is a random bound taken from IntegrityChecker.random, limited by
                // half the byte length of the signature part.
                int checkLength = IntegrityChecker.random.nextInt(0, actualBytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    // Compares indexes 0 through checkLength inclusive. If all of them match,
                    // result becomes 134217728, which is 0x8000000, so the XOR below gives 0 and
                    // the check passes. The first mismatch sets result to 16, the XOR is non-zero,
                    // and the check fails. An index past the end of either array throws, and the
                    // catch handles that as a failure too.
                    if (index > checkLength) {
                        result = 134217728;
                        break;
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    IntegrityChecker.fail();
                    // throw null raises a NullPointerException. The surrounding catch catches it,
                    // so fail runs a second time before the final throw leaves initViews.
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                IntegrityChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            // Any exception inside the check ends here and leaves initViews with a
            // NullPointerException, so none of the view setup below runs.
            e.printStackTrace();
            IntegrityChecker.fail();
            throw null;
        }
        Initializer.init(this);
        // A ViewModelProvider scoped to this activity returns the same RecentStatusViewModel
        // instance after a configuration change.
        viewModel = new ViewModelProvider(this).get(RecentStatusViewModel.class);
        // Titles and header bindings are added in pairs so their indexes match the page positions
        // that onPageSelected uses.
        tabTitles.add(getString(R.string.tab_images));
        tabBindings.add(TabTextBinding.inflate(getLayoutInflater()));
        tabTitles.add(getString(R.string.tab_videos));
        TabTextBinding bindingVideo = TabTextBinding.inflate(getLayoutInflater());
        tabBindings.add(bindingVideo);

        // The adapter gets the same tabTitles list that was filled above.
        adapter = new HowToPagerAdapter(this, tabTitles, 2);
        // Registered here and unregistered in onDestroy, which keeps the listener from being added
        // twice across activity instances.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        binding.viewPager.setAdapter(adapter);
        // With both flags true, the mediator rebuilds the tabs when the adapter's data changes and
        // switches pages with a smooth scroll. attach calls the CallbackAdapter strategy once for
        // each tab.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true,
                new CallbackAdapter(this, 4)).attach();

        // set click listener
        binding.ivAction.setOnClickListener(this);
        // All six views share this activity as their listener. onClick tells them apart by
        // comparing object identity with the binding fields.
        binding.ivWhatsapp.setOnClickListener(this);
        binding.ivHowTo.setOnClickListener(this);
        binding.flBack.setOnClickListener(this);
        binding.flDownload.setOnClickListener(this);
        binding.flShare.setOnClickListener(this);

        boolean hasPermission = SavedFileUtils.hasStoragePermission(this);
        // clPermission is hidden and clRoot is shown in both branches, so the list area stays
        // visible while permission is being requested.
        binding.clPermission.setVisibility(View.GONE); // hide permission layout
        if (hasPermission) {
            binding.clRoot.setVisibility(View.VISIBLE);
        } else {
            binding.clRoot.setVisibility(View.VISIBLE);
            // On API 30 and above, a PermissionDialog with a PermissionListener handles the
            // request. On lower levels, the request is made directly with code 102.
            // onActivityResult and onRequestPermissionsResult both check for 102, so either kind
            // of result is handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PermissionDialog dialog = new PermissionDialog(this);
                dialog.listener = new PermissionListener(this);
                dialog.show();
            } else {
                SavedFileUtils.requestStoragePermission(this, 102);
                ViewUtils.logEvent(this, Strings.of("", ""), Strings.of("", ""));
            }
        }

        // The observer follows this activity's lifecycle and is given llBannerAd as its container.
        getLifecycle().addObserver(new BottomNativeBannerLifeCycle(this, binding.llBannerAd));
    }

    /**
     * Returns a styled copy of text. For each non-empty keyword, only its first occurrence is made
     * bold and coloured. Each keyword must appear in text: otherwise indexOf returns -1 and
     * setSpan gets a negative start. For example, with "Tap Allow now" and the keyword "Allow",
     * startIndex is 4 and the spans cover 4 to 9.
     */
    public final SpannableStringBuilder highlightKeywords(String text, ArrayList<String> keywords) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (keywords.size() != 0) {
            for (String keyword : keywords) {
                if (TextUtils.isEmpty(keyword)) {
                    continue;
                }
                int startIndex = text.indexOf(keyword);
                // The TypefaceSpan(Typeface) constructor exists only from API 28. On older
                // devices, boldness comes only from the StyleSpan below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Typeface typeface = ResourcesCompat.getFont(this, R.font.rhd_bold);
                    builder.setSpan(new TypefaceSpan(typeface), startIndex, startIndex + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not
                // to text inserted at its end.
                builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_text_color)), startIndex, startIndex + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    // =========================================================================================
    // ObserverPage
    // =========================================================================================

    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // position indexes tabBindings directly, so the pager must never have more pages than
            // there are header bindings.
            TabTextBinding binding = tabBindings.get(position);
            binding.rootView.setAlpha(1.0f);
            TabTextBinding currentTabBinding = RecentStatusActivity.this.currentTabBinding;
            // The identity check stops the newly selected header from being dimmed again when the
            // same page is selected twice.
            if (currentTabBinding != null && currentTabBinding != binding) {
                currentTabBinding.rootView.setAlpha(0.5f);
            }
            // Saved so that the next selection can dim this header.
            RecentStatusActivity.this.currentTabBinding = binding;
        }
    };

    public void loadStatuses(SwipeRefreshLayout swipeRefreshLayout) {
        // Without storage permission nothing loads, and the view model's lists keep their previous
        // contents.
        if (!SavedFileUtils.hasStoragePermission(this)) return;
        // A source with a single item is passed through IndexedAction. The resulting emission is
        // treated as a List of MediaFile in onNext.
        ItemSource<String> mediaFiles = new ItemSource<>("");
        IndexedAction function = new IndexedAction(this, 26);
        BaseObservable listObservable  = new FilteredSource<>(mediaFiles, function);
        observers.DefaultObserver oneShotObserver = new observers.DefaultObserver() {
            @Override
            public void onError(Throwable e) {
                LogHelper.logError(e);
                // The error text goes straight into a toast, and the view model is left unchanged.
                ToastUtils.showToastMessage(RecentStatusActivity.this, e.toString(), false);
            }

            @Override
            public void onNext(Object o) {
                List newFiles = (List) o;
                List<MediaFile> oldFiles = viewModel.statusFiles;
                // countOld reads the previous list before it is replaced. A null list counts as 0,
                // so the first load is compared against zero.
                int countOld = oldFiles != null ? oldFiles.size() : 0;
                int countNew = newFiles.size();
                RecentStatusViewModel model = viewModel;
                // The new list is stored before classification, so statusFiles also holds files
                // that end up in neither tab.
                model.statusFiles = newFiles;
                LogHelper.logToFile(Strings.of("", "") + newFiles.size());
                // Both tab lists are cleared first, so repeated loads replace entries instead of
                // piling up duplicates.
                model.imageFiles.clear();
                model.videoFiles.clear();
                // sort the files into the two tabs by their extension
                for (MediaFile mediaFile : (List<MediaFile>) newFiles) {
                    LogHelper.logToFile(Strings.of("", "") + mediaFile.getExtension() + "    "
                            + mediaFile.videoPreviewName);
                    // Video extensions are checked first, so an extension listed in both arrays
                    // goes to the video tab. Matching uses exact string equality. A file whose
                    // extension is empty or matches neither array is only logged and appears in
                    // neither tab.
                    String extension = mediaFile.getExtension();
                    boolean isVideo = false;
                    if (!TextUtils.isEmpty(extension)) {
                        for (String videoExtension : model.videoExtensions) {
                            if (videoExtension.equals(extension)) {
                                isVideo = true;
                                break;
                            }
                        }
                    }
                    if (isVideo) {
                        model.videoFiles.add(mediaFile);
                        continue;
                    }
                    boolean isImage = false;
                    if (!TextUtils.isEmpty(extension)) {
                        for (String imageExtension : model.imageExtensions) {
                            if (imageExtension.equals(extension)) {
                                isImage = true;
                                break;
                            }
                        }
                    }
                    if (isImage) {
                        model.imageFiles.add(mediaFile);
                        continue;
                    }
                    LogHelper.logToFile(Strings.of("", "") + mediaFile.getExtension()
                            + "    " + mediaFile.videoPreviewName);
                }
                LogHelper.logToFile(Strings.of("", "")
                        + model.videoFiles.size() + "    " + model.imageFiles.size());

                // Only the visible page's fragment is asked to reload. The other tab presumably
                // picks up the refilled list when its own presenter loads.
                LinkedDevicesFragment fragmentImage = (LinkedDevicesFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
                if (fragmentImage != null) {
                    fragmentImage.presenter.loadData();
                }

                // Only counts are compared. With 12 files before and 12 after a pull-to-refresh,
                // the toast appears even if one file was swapped for another. A null
                // swipeRefreshLayout, as passed from onResume and showStatusList, never shows the
                // toast.
                if (swipeRefreshLayout != null && countOld == countNew) {
                    ToastUtils.showToastMessage(RecentStatusActivity.this, getString(R.string.whatscan_no_new_status), false);
                }
            }
        };
        // There are two subscription paths. When statusFiles already has entries, the chain is
        // built here. It subscribes on the I/O scheduler, delivers on the main thread, adds two
        // doOnEach stages wrapping swipeRefreshLayout, and uses the lifecycle transformer for this
        // activity. When statusFiles is empty, as on the first load,
        // ObservableHelper.scheduleWithRefresh builds the chain instead. Both paths deliver to the
        // same observer.
        if (!ViewUtils.isEmpty(viewModel.statusFiles)) {
            BaseObservable scheduled = listObservable
                    .subscribeOn(ObservableHelper.ioScheduler())
                    .observeOn(Schedulers.mainThread());
            CallbackAdapter errorConsumer = new CallbackAdapter(swipeRefreshLayout, 14);
            ThrowingConsumer<Object> emptyConsumer = EmptyFunctions.EMPTY_CONSUMER;
            Action emptyAction = EmptyFunctions.EMPTY_ACTION;
            scheduled
                    .doOnEach(emptyConsumer, errorConsumer, emptyAction, emptyAction)
                    .doOnEach(new ActionHolder(swipeRefreshLayout, 4), emptyConsumer, emptyAction, emptyAction)
                    .compose(ObservableHelper.bindToLifecycle(this))
                    .subscribe(oneShotObserver);
        } else {
            ObservableHelper.scheduleWithRefresh(listObservable, this, swipeRefreshLayout)
                    .subscribe(oneShotObserver);
        }
    }

    // =========================================================================================
    // Listener
    // =========================================================================================

    @Override
    public void onClick(View v) {
        // The saved language is applied again before any click is handled, so dialogs and strings
        // built below use it.
        LanguageUtils.applyLanguage(this, AppPreferences.getInstance(this).language);
        // Outside edit mode this button turns edit mode on. Inside edit mode it toggles between
        // selecting all items and selecting none.
        if(v == binding.ivAction) {
            LinkedDevicesFragment fragmentImage = (LinkedDevicesFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
            if(fragmentImage != null) {
                if (fragmentImage.isEditMode()) { // toggle selection of all items
                    RecentStatusAdapter statusAdapter = fragmentImage.adapter;
                    if (statusAdapter != null && !ViewUtils.isEmpty(statusAdapter.getData()) && statusAdapter.editMode) {
                        // selectAll is false only when the selection size already equals the data
                        // size. For example, with 5 of 5 selected, the selection is cleared and
                        // every item is unchecked. With 3 of 5 selected, the selection is replaced
                        // by all 5 items.
                        boolean selectAll = !(ViewUtils.isNotEmpty(statusAdapter.selectedItems)
                                && statusAdapter.selectedItems.size() == statusAdapter.getData().size());
                        if (!selectAll) {
                            statusAdapter.selectedItems.clear();
                        } else {
                            statusAdapter.selectedItems.clear();
                            statusAdapter.selectedItems.addAll(statusAdapter.getData());
                        }
                        // The checked flag on each MediaFile is kept in step with selectedItems,
                        // so the row views and the selection list agree.
                        for (MediaFile mediaFile : statusAdapter.getData()) {
                            mediaFile.checked = selectAll;
                        }
                        // All rows are redrawn to show the new checkmarks. The adapter's listener
                        // must be a LinkedDevicesFragment, because the cast below assumes it.
                        statusAdapter.notifyDataSetChanged();
                        ((LinkedDevicesFragment) statusAdapter.listener).updateSelection();
                    }
                } else { // enter edit mode
                    fragmentImage.presenter.onToggled(true);
                }
            }
        } else if (v == binding.flBack) {
            onBackPressed();
        } else if (v == binding.flDownload) { // delete selected items
            LinkedDevicesFragment fragmentImage = (LinkedDevicesFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragmentImage != null) {
                RecentStatusAdapter adapter = fragmentImage.adapter;
                if (adapter != null) {
                    List<MediaFile> mediaFiles = adapter.selectedItems;
                    if (!ViewUtils.isEmpty(mediaFiles)) {
                        ObservableHelper.schedule(
                                new ItemSource<String>("")
                                        .map(value -> SavedFileUtils.copyFiles(this, mediaFiles)),
                                this).subscribe(new DeleteResultListener(this, fragmentImage));
                    }
                }
            }
            ViewUtils.logEvent(this, Strings.of("", ""), Strings.of("", ""));
        } else if (v == binding.flShare) { // share selected items
            LinkedDevicesFragment fragmentImage  = (LinkedDevicesFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragmentImage != null) {
                RecentStatusAdapter adapter = fragmentImage.adapter;
                if (adapter != null) {
                    List<MediaFile> mediaFiles = adapter.selectedItems;
                    // Each selected file contributes its fileUri. The share happens only when at
                    // least one item is selected, but the event below is logged either way.
                    if (!ViewUtils.isEmpty(mediaFiles)) {
                        ArrayList<Uri> uris = new ArrayList<>();
                        for (MediaFile mediaFile : mediaFiles) {
                            uris.add(mediaFile.fileUri);
                        }
                        ShareHelper.shareUris(this, uris);
                    }
                }
            }
            ViewUtils.logEvent(this, Strings.of("", ""), Strings.of("", ""));
        } else if (v == binding.ivWhatsapp) {
            // Opens another app through AppUtils.launchApp and logs the click.
            AppUtils.launchApp(this, Strings.of("", ""));
            ViewUtils.logEvent(this, Strings.of("", ""), Strings.of("", ""));
        } else if (v == binding.ivHowTo) {
            // The ivHowTo button opens a RateDialog.
            new RateDialog(this).show();
        }
    }

    // =========================================================================================
    // RecentStatus
    // =========================================================================================

    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1028 rechecks permission, because the result code is not used. The list is shown
        // only if permission is now present.
        if (requestCode == 1028) {
            if (SavedFileUtils.hasStoragePermission(this)) {
                showStatusList();
                ViewUtils.logEvent(this, Strings.of("", ""), Strings.of("", ""));
            }
        } else if (requestCode == 102) {
            // For request 102, the returned folder is accepted only when its URI string ends with
            // ViewUtils.statusFolderSuffix(). A null intent, a null URI or any other folder shows
            // the prompt again.
            if (data == null || data.getData() == null || !data.getData().toString().endsWith(ViewUtils.statusFolderSuffix())) {
                showStoragePermissionPrompt();
                return;
            } else {
                ContentResolver contentResolver = this.getContentResolver();
                try {
                    // Only the read and write grant bits from the returned intent are kept.
                    // takePersistableUriPermission keeps access to the folder after the app
                    // restarts.
                    int takeFlags = (data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    String msg = Strings.of("", "") + data.getData();
                    try {
                        CrashReporter.getInstance().log(msg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    contentResolver.takePersistableUriPermission(data.getData(), takeFlags);
                } catch (Exception e) {
                    try {
                        CrashReporter.getInstance().recordException(e);
                    } catch (Exception eg) {
                        eg.printStackTrace();
                    }
                }
                // The list is shown even if persisting the permission failed, because that failure
                // is only reported.
                showStatusList();
                ViewUtils.logEvent(this, Strings.of("", ""), Strings.of("", ""));
            }
        }
    }

    /**
     * Swaps the permission area for the list and loads with a null refresh layout, so no "no new
     * status" toast can appear.
     */
    public final void showStatusList() {
        binding.clPermission.setVisibility(View.GONE);
        binding.clRoot.setVisibility(View.VISIBLE);
        loadStatuses(null);
    }

    /**
     * Used when the picked folder is not accepted. It builds a two-step guide in clPermission. In
     * each step the button label is formatted into the text and then highlighted, so the label
     * must appear in the formatted string.
     */
    public final void showStoragePermissionPrompt() {
        binding.clRoot.setVisibility(View.GONE);
        binding.clPermission.setVisibility(View.VISIBLE);
        // Inflate and display overlay permission layout
        View layout = getLayoutInflater().inflate(R.layout.layout_recent_permission_11, null, false);

        int id = R.id.tv_allow;
        TextView tvAllow = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_allow);
        if (tvAllow != null) {
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_content);
            if (tvContent != null) {
                id = R.id.tv_step_1;
                TextView tvStep1 = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_step_1);
                if (tvStep1 != null) {
                    id = R.id.tv_step_2;
                    TextView tvStep2 = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_step_2);
                    if (tvStep2 != null) {
                        LinearLayout rootView = (LinearLayout) layout;

                        // Fetch strings
                        String btnAllow = getString(R.string.btn_allow);
                        String step1Content = getString(R.string.whatscan_enable_storage_toast1, btnAllow);
                        ArrayList<String> keywordsStep1 = new ArrayList<>();
                        keywordsStep1.add(btnAllow);
                        tvStep1.setText(highlightKeywords(step1Content, keywordsStep1));

                        String btnUseFolder = getString(R.string.use_this_folder);
                        String step2Content = getString(R.string.whatscan_enable_storage_toast2, btnUseFolder);
                        ArrayList<String> keywordsStep2 = new ArrayList<>();
                        keywordsStep2.add(btnUseFolder);
                        tvStep2.setText(highlightKeywords(step2Content, keywordsStep2));

                        // Set click listener
                        tvAllow.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                // Cleared before the request starts, so the next onResume posts
                                // its delayed task.
                                available = false;
                                SavedFileUtils.requestStoragePermission(RecentStatusActivity.this, 102);
                                ViewUtils.logEvent(RecentStatusActivity.this, Strings.of("", ""), Strings.of("", ""));
                            }
                        });

                        // Update layout
                        if(binding.clPermission.getChildCount() != 0) {
                            binding.clPermission.removeAllViews();
                        }
                        binding.clPermission.addView(rootView, new FrameLayout.LayoutParams(-1, -1));

                        // Exit when successful
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed. id names the view that was missing.
        String resName = layout.getResources().getResourceName(id);
        throw new NullPointerException(Strings.of("", "").concat(resName));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 102 is handled. There are three outcomes: granted shows the list,
        // needs-rationale shows a StatusSaveHolder dialog with a StatusRef listener, and denied
        // shows the force layout.
        if (requestCode == 102) {
            PermissionGrantChecker.handlePermissionResult(this, requestCode, Strings.of("", ""), grantResults, new PermissionGrantChecker.PermissionCallback() {
                @Override
                public void onSuccess() {
                    showStatusList();
                    ViewUtils.logEvent(RecentStatusActivity.this, Strings.of("", ""), Strings.of("", ""));
                }

                @Override
                public void onShowRationale() {
                    StatusSaveHolder dialog = new StatusSaveHolder(RecentStatusActivity.this);
                    dialog.listener = new StatusRef(RecentStatusActivity.this);
                    dialog.show();
                }

                @Override
                public void onDenied() {
                    showPermissionLayout(RecentStatusActivity.this, true);
                }
            });
        }
    }

    /**
     * With isForceClose true, the layout with a settings button and three steps is shown. With
     * false, the allow layout is shown. The step and content views are looked up only to confirm
     * they exist, and their text is not set here. In both branches, clRoot is hidden and
     * clPermission takes its place.
     */
    public static void showPermissionLayout(RecentStatusActivity activity, boolean isForceClose) {
        activity.binding.clRoot.setVisibility(View.GONE);
        activity.binding.clPermission.setVisibility(View.VISIBLE);
        View layout;
        if (isForceClose) {
            layout = activity.getLayoutInflater().inflate(R.layout.layout_recent_permission_force, null, false);
            int id = R.id.tv_content;
            TextView tvContent = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_content);
            if(tvContent != null) {
                id = R.id.tv_go_setting;
                TextView tvGo = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_go_setting);
                if(tvGo != null) {
                    id = R.id.tv_step_1;
                    TextView tvStep1 = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_step_1);
                    if(tvStep1 != null) {
                        id = R.id.tv_step_2;
                        TextView tvStep2 = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_step_2);
                        if(tvStep2 != null) {
                            id = R.id.tv_step_3;
                            TextView tvStep3 = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_step_3);
                            if(tvStep3 != null) {
                                LinearLayout rootView = (LinearLayout) layout;

                                // Set click listener
                                tvGo.setOnClickListener(new SettingsClickListener(activity));

                                // Update layout
                                if (activity.binding.clPermission.getChildCount() != 0) {
                                    activity.binding.clPermission.removeAllViews();
                                }
                                // Any earlier permission layout has been removed, so clPermission
                                // holds exactly one child at a time.
                                activity.binding.clPermission.addView(rootView, new FrameLayout.LayoutParams(-1, -1));

                                // Exit when successful
                                return;
                            }
                        }
                    }
                }
            }
            String resName = layout.getResources().getResourceName(id);
            throw new NullPointerException(Strings.of("", "").concat(resName));
        } else {
            layout = activity.getLayoutInflater().inflate(R.layout.layout_recent_permission_allow, null, false);
            int id = R.id.tv_allow_permission;
            TextView tvAction = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_allow_permission);
            if (tvAction != null) {
                id = R.id.tv_allow_permission_title;
                TextView tvTitle = (TextView) ViewUtils.findChildViewById(layout, R.id.tv_allow_permission_title);
                if (tvTitle != null) {
                    ConstraintLayout rootView = (ConstraintLayout) layout;

                    // Set click listener
                    tvAction.setOnClickListener(new AllowClickListener(activity));

                    // Update layout
                    if (activity.binding.clPermission.getChildCount() != 0) {
                        activity.binding.clPermission.removeAllViews();
                    }
                    activity.binding.clPermission.addView(rootView, new FrameLayout.LayoutParams(-1, -1));

                    // Exit when successful
                    return;
                }
            }
            // The id lookup chain works the same way as in createBinding and names the first view
            // that was missing.
            String resName = layout.getResources().getResourceName(id);
            throw new NullPointerException(Strings.of("", "").concat(resName));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after creation. That load is skipped
        // while permission is missing.
        loadStatuses(null);
        if (!available) {
            // Runs only after the tvAllow handler has cleared available. The DelayedTask is posted
            // 500 ms later on the root view.
            binding.rootView.postDelayed(new DelayedTask(this, 12), 500L);
        }
    }

    @Override
    public void onBackPressed() {
        LinkedDevicesFragment fragment = (LinkedDevicesFragment) adapter.getFragment(binding.viewPager.getCurrentItem());
        // The first back press in edit mode only leaves edit mode, and the next one finishes the
        // activity. A null fragment goes straight to the default back handling.
        if (fragment != null ? fragment.isEditMode() : false) {
            fragment.presenter.onToggled(false); // Exit edit mode
        } else {
            super.onBackPressed(); // Exit activity
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback registered in initViews. The callback is an inner object that keeps
        // a reference to this activity.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }
}
