/*
 * Holds a mode number and three captured values, and answers callbacks from several interfaces by
 * casting those values to the types each callback needs and forwarding them. Most callbacks are
 * plain forwards; the mode number matters only in onNativeAdLoaded and apply, where it picks a
 * branch. For native ads, the branches bind the loaded ad to a view and report success or failure
 * to the ad's listener. The apply branches do event-store database work (purging events retried
 * too often, building a metrics report, inserting one event with its payload and metadata) or copy
 * a stored file into a target directory.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import actions.SaveFileAction;

import ads.FullScreenAd;
import ads.NativeBannerAd;
import ads.NativeViewAd;

import b8.l_2;

import callbacks.AdCallbacks;
import callbacks.ShowCallbacks;

import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import config.AdConfig2;

import app.dialog2.LoadingDialog;

import model.AdError2;

import functions.ThrowingFunction;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.logging.Logger2;

import p5.p_2;

import permissions.StoragePermissions;

import storage.FileStore;

import common.PathUtils;
import common.Strings;

import w5.m_2;

import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class i_2 implements com.applovin.impl.sdk.utils.b_2.a_2,
        com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, m_2.b_2, l_2.a_2, LoadingDialog.DismissListener,
        NativeAd.OnNativeAdLoadedListener, ThrowingFunction {
    /**
     * Branch selector read by onNativeAdLoaded (7 or other) and apply (2, 3, 4 or other); the
     * other callbacks ignore it.
     */
    public final int a_5;
    /**
     * Captured values whose runtime types depend on the callback and mode; a cast fails at runtime
     * if the constructor got values of the wrong kind.
     */
    public final Object c;
    public final Object d;
    public final Object b;

    /**
     * Arguments land out of order: obj goes to c, obj2 to d and obj3 to b, so callers must pass
     * them in c, d, b order.
     */
    public i_2(Object obj, Object obj2, Object obj3, int i) {
        this.a_5 = i;
        this.c = obj;
        this.d = obj2;
        this.b = obj3;
    }

    /**
     * Runs when the loading dialog is dismissed, so the full-screen ad is shown only after the
     * dialog has gone.
     */
    @Override
    public void onDismiss() {
        FullScreenAd ad = (FullScreenAd) this.c;
        Activity activity = (Activity) this.d;
        ShowCallbacks.ShowListener listener = (ShowCallbacks.ShowListener) this.b;
        ad.show(activity, listener);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Passes the three captured values plus the newly created activity, cast to the waterfall
        // keywords activity type, to c_2.b.
        c_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.c, (com.applovin.impl.mediation.debugger.ui.d.a_2) this.d, (com.applovin.impl.sdk.n_2) this.b, (MaxDebuggerWaterfallKeywordsActivity) activity);
    }

    @Override
    public void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 adapter, com.applovin.impl.mediation.debugger.ui.d.c_2 item) {
        // Forwards the click together with the captured owner, list and n_2 value to d_2.a, which
        // receives both the adapter and the clicked item.
        d_2.a((d_2) this.c, (List) this.d, (com.applovin.impl.sdk.n_2) this.b, adapter, item);
    }

    /**
     * Replays one audio input format change to the given listener, reusing the same event time and
     * format across all three calls.
     */
    @Override
    public void invoke(Object obj) {
        b6.b_2.a_2 eventTime = (b6.b_2.a_2) this.c;
        Format format = (Format) this.d;
        e6.g evaluation = (e6.g) this.b;
        b6.b_2 listener = (b6.b_2) obj;
        // Both overloads are called, so a listener that implements either one receives the change.
        listener.onAudioInputFormatChanged(eventTime, format);
        listener.onAudioInputFormatChanged(eventTime, format, evaluation);
        // The same format is also reported as a decoder input change with the fixed value 1.
        listener.onDecoderInputFormatChanged(eventTime, 1, format);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Mode 7 handles a native banner ad; every other mode handles a native view ad.
        switch (this.a_5) {
            case 7:
                {
                    NativeBannerAd ad = (NativeBannerAd) this.c;
                    Context context = (Context) this.d;
                    Activity activity = (Activity) this.b;
                    // The loaded ad is stored on the wrapper before anything else, because the
                    // view building and the paid-event hookup below read it back from there.
                    ad.nativeAd = nativeAd;
                    Logger2 logger = Logger2.getInstance();
                    logger.log(new StringBuilder().append(ad.name).append("").append("").toString());
                    int layoutId = ad.adLayoutId;
                    NativeAd loadedAd = ad.nativeAd;
                    View view;
                    // Leaves the block with the banner view, or falls through to null when the ad is skipped or fails.
                    inflate: {
                        // The view is built while holding the ad object's lock, so two builds for
                        // the same ad cannot interleave.
                        synchronized (ad) {
                            Context applicationContext = activity.getApplicationContext();
                            try {
                                View adView = LayoutInflater.from(activity).inflate(layoutId, null);
                                // A null ad, or one whose headline and body joined by a space are
                                // blocked, skips binding and falls through to a null view, which
                                // is then reported as a failure.
                                if (loadedAd != null && !AdConfig2.isBlocked(applicationContext, loadedAd.getHeadline() + " " + loadedAd.getBody())) {
                                    NativeAdView nativeAdView = new NativeAdView(applicationContext);
                                    // Width -1 and height -2 are the platform's match-parent and
                                    // wrap-content values, so the inflated layout fills the ad
                                    // view's width and keeps its own height.
                                    nativeAdView.addView(adView, new ViewGroup.LayoutParams(-1, -2));
                                    nativeAdView.setHeadlineView(adView.findViewById(R.id.ad_title_textview));
                                    nativeAdView.setBodyView(adView.findViewById(R.id.ad_describe_textview));
                                    nativeAdView.setCallToActionView(adView.findViewById(R.id.ad_action_button));
                                    nativeAdView.setIconView(adView.findViewById(R.id.ad_icon_imageview));
                                    View headlineView = nativeAdView.getHeadlineView();
                                    ((TextView) headlineView).setText(loadedAd.getHeadline());
                                    View bodyView = nativeAdView.getBodyView();
                                    ((TextView) bodyView).setText(loadedAd.getBody());
                                    View callToActionView = nativeAdView.getCallToActionView();
                                    ((TextView) callToActionView).setText(loadedAd.getCallToAction());
                                    NativeAd.Image icon = loadedAd.getIcon();
                                    if (icon != null) {
                                        View iconView = nativeAdView.getIconView();
                                        ((ImageView) iconView).setImageDrawable(icon.getDrawable());
                                    } else {
                                        // With no icon the icon view is set to visibility 8, the
                                        // platform's gone value, so it takes no space.
                                        View iconView2 = nativeAdView.getIconView();
                                        ((ImageView) iconView2).setVisibility(8);
                                    }
                                    // The ad is bound only after every asset view has been
                                    // registered and filled.
                                    nativeAdView.setNativeAd(loadedAd);
                                    // The filled native view is placed inside a second,
                                    // banner-level layout, and that outer view is what the
                                    // listener receives.
                                    view = LayoutInflater.from(activity).inflate(ad.bannerLayoutId, null);
                                    View bannerRoot = view.findViewById(R.id.ad_native_banner_root_linearLayout);
                                    ((LinearLayout) bannerRoot).addView(nativeAdView);
                                    break inflate;
                                }
                            } catch (Throwable th) {
                                // Any failure while inflating or binding is logged and swallowed;
                                // the code then reaches the null assignment below, so the caller
                                // still gets an onAdFailed.
                                Logger2.getInstance().logError(th);
                            }
                        }
                        view = null;
                    }
                    AdCallbacks.AdListener2 adListener2 = ad.listener;
                    // Success is reported with the activity, but failure is reported with the
                    // separate context value.
                    if (view != null) {
                        adListener2.onAdLoaded(activity, view, ad.adInfo());
                        NativeAd paidAd = ad.nativeAd;
                        if (paidAd != null) {
                            // The paid-event listener is attached only after a successful load.
                            paidAd.setOnPaidEventListener(new SaveFileAction(context, ad, 23));
                        }
                    } else {
                        adListener2.onAdFailed(context, new AdError2(new StringBuilder().append(ad.name).append("").append("").toString()));
                    }
                    return;
                }
            default:
                {
                    NativeViewAd ad = (NativeViewAd) this.c;
                    Context context = (Context) this.d;
                    Activity activity = (Activity) this.b;
                    ad.nativeAd = nativeAd;
                    Logger2 logger = Logger2.getInstance();
                    logger.log(new StringBuilder().append(ad.name).append("").append("").toString());
                    AdCallbacks.AdListener2 adListener22 = ad.listener;
                    // A listener that needs no view is told the ad loaded with a null view, and
                    // createView is never called for it.
                    if (adListener22.needsView()) {
                        View view = ad.createView(activity, ad.layoutId, false);
                        if (view != null) {
                            adListener22.onAdLoaded(context, view, ad.adInfo());
                        } else {
                            adListener22.onAdFailed(context, new AdError2(new StringBuilder().append(ad.name).append("").append("").toString()));
                        }
                    } else {
                        adListener22.onAdLoaded(context, null, ad.adInfo());
                    }
                    // Unlike the banner branch, the paid-event listener here is attached whenever
                    // the stored ad is non-null, even if building the view failed.
                    NativeAd paidAd = ad.nativeAd;
                    if (paidAd != null) {
                        paidAd.setOnPaidEventListener(new SaveFileAction(context, ad, 24));
                    }
                    return;
                }
        }
    }

    @Override
    public Object apply(Object obj) {
        // Every branch runs inside one try, so any exception, checked ones included, leaves
        // through sneakyThrow unchanged.
        try {
            switch (this.a_5) {
                case 2:
                    {
                        // Mode 2 receives the database; the captured statement runs first and the
                        // captured query runs after it, so the query sees the statement's effects.
                        m_2 store = (m_2) this.c;
                        String statement = (String) this.d;
                        String query = (String) this.b;
                        SQLiteDatabase database = (SQLiteDatabase) obj;
                        database.compileStatement(statement).execute();
                        Cursor cursor = database.rawQuery(query, null);
                        try {
                            while (cursor.moveToNext()) {
                                // Each result row is recorded as dropped for max retries, with
                                // column 0 as the count and column 1 as the source name.
                                store.d(cursor.getInt(0), LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
                            }
                        } finally {
                            cursor.close();
                        }
                        // The cutoff of 16 attempts is fixed here, and the delete runs last so the
                        // query rows have already been recorded as dropped before any rows are
                        // removed.
                        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                        return null;
                    }
                case 3:
                    {
                        // Mode 3 receives a cursor whose rows hold a source name, a numeric reason
                        // code and a count, and it builds the metrics report from them.
                        m_2 store = (m_2) this.c;
                        Map map = (Map) this.d;
                        s5.a_2.a_3 builder = (s5.a_2.a_3) this.b;
                        Cursor cursor = (Cursor) obj;
                        while (cursor.moveToNext()) {
                            String source = cursor.getString(0);
                            int code = cursor.getInt(1);
                            // The code is matched against each known reason in turn; for example,
                            // a code equal to CACHE_FULL's number ends as CACHE_FULL, and a code
                            // that matches none is logged and stays REASON_UNKNOWN.
                            LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
                            if (code != reason.getNumber()) {
                                LogEventDropped.Reason reason2 = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                                if (code != reason2.getNumber()) {
                                    LogEventDropped.Reason reason3 = LogEventDropped.Reason.CACHE_FULL;
                                    if (code != reason3.getNumber()) {
                                        LogEventDropped.Reason reason4 = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                                        if (code != reason4.getNumber()) {
                                            LogEventDropped.Reason reason5 = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                                            if (code != reason5.getNumber()) {
                                                LogEventDropped.Reason reason6 = LogEventDropped.Reason.INVALID_PAYLOD;
                                                if (code != reason6.getNumber()) {
                                                    LogEventDropped.Reason reason7 = LogEventDropped.Reason.SERVER_ERROR;
                                                    if (code != reason7.getNumber()) {
                                                        t5.a_2.a("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(code));
                                                    } else {
                                                        reason = reason7;
                                                    }
                                                } else {
                                                    reason = reason6;
                                                }
                                            } else {
                                                reason = reason5;
                                            }
                                        } else {
                                            reason = reason4;
                                        }
                                    } else {
                                        reason = reason3;
                                    }
                                } else {
                                    reason = reason2;
                                }
                            }
                            long count = cursor.getLong(2);
                            // Rows are grouped by source, so two rows for the same source add two
                            // entries to one list, and the list order follows the cursor's row
                            // order.
                            if (!map.containsKey(source)) {
                                map.put(source, new ArrayList());
                            }
                            ((List) map.get(source)).add(new LogEventDropped(count, reason));
                        }
                        // Each source's list is wrapped as unmodifiable before it is added to the
                        // report builder.
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            s5.c_2 sourceMetrics = new s5.c_2((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue()));
                            builder.b.add(sourceMetrics);
                        }
                        // The report window runs from the stored last upload time to the current
                        // time read from store.b.
                        long now = store.b.a();
                        SQLiteDatabase database = store.e();
                        database.beginTransaction();
                        s5.e_2 timeWindow;
                        try {
                            Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                            try {
                                // The single state row is read without checking moveToNext, so
                                // this step expects the global state table to hold a row.
                                stateCursor.moveToNext();
                                timeWindow = new s5.e_2(stateCursor.getLong(0), now);
                            } finally {
                                stateCursor.close();
                            }
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                        builder.a = timeWindow;
                        // The database size is page_count times page_size; for example, 100 pages
                        // of 4096 bytes give 409600 bytes.
                        builder.c = new s5.b_2(new s5.d_2(store.e().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.e().compileStatement("PRAGMA page_size").simpleQueryForLong(), ((w5.a_2) w5.e_2.a_5).b));
                        builder.d = store.e.get();
                        return new s5.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
                    }
                case 4:
                    {
                        m_2 store = (m_2) this.c;
                        p5.l_2 event = (p5.l_2) this.d;
                        p_2 transportContext = (p_2) this.b;
                        SQLiteDatabase database = (SQLiteDatabase) obj;
                        long simpleQueryForLong = store.e().compileStatement("PRAGMA page_count").simpleQueryForLong();
                        // Mode 4 inserts one event, but first compares the current size
                        // (page_count times page_size) with the limit from store.d.e(); at or
                        // above that limit the cache counts as full.
                        boolean full = simpleQueryForLong * store.e().compileStatement("PRAGMA page_size").simpleQueryForLong() >= store.d.e();
                        // -1 is returned when the event is not stored.
                        Long l = -1L;
                        if (!full) {
                            // An existing transport context row is reused; otherwise a new one is
                            // inserted with next_request_ms 0, and its row id becomes the event's
                            // context_id.
                            Long existingId = store.f(database, transportContext);
                            long contextId;
                            if (existingId != null) {
                                contextId = existingId;
                            } else {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("backend_name", transportContext.b());
                                contentValues.put("priority", Integer.valueOf(z5.a_2.a(transportContext.d())));
                                contentValues.put("next_request_ms", 0);
                                if (transportContext.c() != null) {
                                    // Extras are stored as Base64 text with default flags, and the
                                    // column is left unset when the context has none.
                                    contentValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
                                }
                                contextId = database.insert("transport_contexts", null, contentValues);
                            }
                            int limit = store.d.d();
                            byte[] bytes = event.e().b;
                            // The payload is kept in the events row only when its length is at or
                            // below the limit from store.d.d(); otherwise that column gets an
                            // empty array and the bytes go to event_payloads.
                            boolean inline = bytes.length <= limit;
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("context_id", Long.valueOf(contextId));
                            contentValues2.put("transport_name", event.h());
                            contentValues2.put("timestamp_ms", Long.valueOf(event.f()));
                            contentValues2.put("uptime_ms", Long.valueOf(event.i()));
                            contentValues2.put("payload_encoding", event.e().a_5.a_5);
                            contentValues2.put("code", event.d());
                            contentValues2.put("num_attempts", 0);
                            contentValues2.put("inline", Boolean.valueOf(inline));
                            contentValues2.put("payload", inline ? bytes : new byte[0]);
                            long insert = database.insert("events", null, contentValues2);
                            if (!inline) {
                                // The chunk count rounds up; for example, 2500 bytes with a limit
                                // of 1000 give 3 chunks, with sequence numbers 1, 2 and 3 covering
                                // bytes 0-1000, 1000-2000 and 2000-2500.
                                int chunks = (int) Math.ceil(((double) bytes.length) / ((double) limit));
                                for (int part = 1; part <= chunks; part++) {
                                    byte[] chunk = Arrays.copyOfRange(bytes, (part - 1) * limit, Math.min(part * limit, bytes.length));
                                    ContentValues contentValues3 = new ContentValues();
                                    contentValues3.put("event_id", Long.valueOf(insert));
                                    contentValues3.put("sequence_num", Integer.valueOf(part));
                                    contentValues3.put("bytes", chunk);
                                    database.insert("event_payloads", null, contentValues3);
                                }
                            }
                            // Every metadata entry becomes its own event_metadata row, keyed by
                            // the new event's id.
                            for (Map.Entry entry2 : Collections.unmodifiableMap(event.c()).entrySet()) {
                                ContentValues contentValues4 = new ContentValues();
                                contentValues4.put("event_id", Long.valueOf(insert));
                                contentValues4.put("name", (String) entry2.getKey());
                                contentValues4.put("value", (String) entry2.getValue());
                                database.insert("event_metadata", null, contentValues4);
                            }
                            l = insert;
                        } else {
                            // A full cache stores nothing and records one event dropped for
                            // CACHE_FULL under the event's transport name.
                            store.d(1, LogEventDropped.Reason.CACHE_FULL, event.h());
                        }
                        return l;
                    }
                default:
                    {
                        // The default mode copies the named file from the file store's directory
                        // into the store's target directory, returning TRUE when a source URI was
                        // found and FALSE otherwise.
                        FileStore fileStore = (FileStore) this.c;
                        String fileName = (String) this.d;
                        Context context = (Context) this.b;
                        Uri uri = null;
                        File file = new File(fileStore.directory + Strings.combine("", "") + fileName);
                        String name = file.getName();
                        // On API level 30 and above the source is reached through a persisted tree
                        // permission, not a direct file URI.
                        if (Build.VERSION.SDK_INT >= 30) {
                            UriPermission permission = StoragePermissions.findPermission(context);
                            a1.a_2 document;
                            // Walks the granted tree down to the file; ends with null when any segment is missing.
                            lookup: {
                                if (permission != null) {
                                    document = a1.a_2.b(context, permission.getUri());
                                    String absolutePath = file.getAbsolutePath();
                                    String rootPath = new File(Environment.getExternalStorageDirectory(),
                                            Strings.combine("", "")).getAbsolutePath();
                                    // A file outside the external storage root, or no matching
                                    // permission, leaves the lookup with a null document.
                                    if (absolutePath.contains(rootPath)) {
                                        // The root prefix is removed and the rest is split into
                                        // path segments, which are then resolved one child at a
                                        // time from the granted tree.
                                        String[] segments = absolutePath.replace(PathUtils.builderOf(rootPath)
                                                .append(Strings.combine("", "")).toString(), "")
                                                .split(Strings.combine("", ""));
                                        int length = segments.length;
                                        int index = 0;
                                        while (true) {
                                            if (index >= length) {
                                                break lookup;
                                            }
                                            document = document.a(segments[index]);
                                            if (document == null) {
                                                break;
                                            }
                                            index++;
                                        }
                                    }
                                }
                                document = null;
                            }
                            // The URI is read from the resolved document only when every segment
                            // resolved.
                            if (document != null) {
                                uri = ((a1.c_2) document).b;
                            }
                        } else {
                            // Below API level 30 the file's own URI is used directly.
                            uri = FileUtils.getUriForFile(context, file);
                        }
                        if (uri != null) {
                            // The copy keeps the source file's name inside the target directory.
                            Uri targetUri = FileUtils.getUriForFile(context, new File(FileStore.targetDirectory(context), name));
                            InputStream input = context.getContentResolver().openInputStream(uri);
                            OutputStream output = context.getContentResolver().openOutputStream(targetUri);
                            // Data is copied in 1024-byte blocks until read returns -1 at end of
                            // stream.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = input.read(buffer);
                                if (-1 == read) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                            }
                            input.close();
                            output.flush();
                            output.close();
                            // The output is flushed before it is closed, and TRUE is returned only
                            // after the whole stream has been copied.
                            return Boolean.TRUE;
                        }
                        return Boolean.FALSE;
                    }
            }
        } catch (Throwable thrown) {
            // The cast in sneakyThrow lets a checked exception pass through apply, which declares
            // none, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from apply without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as it is
        // and the method never returns normally.
        throw (T) thrown;
    }
}
