/*
 * Shares content through a system chooser, for a single URI, a file turned into a provider URI, or
 * a list of preview items. Each intent grants read permission and carries its URIs both as an
 * extra and as ClipData. When started from an Activity, the chooser is launched for a result with
 * request code 565628; other contexts use startActivity. Failures are logged and shown as a
 * share-failed toast.
 */
package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils;
import common.Strings;
import app.video.preview.PreviewVideo;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ShareHelper extends FileUtils {
    public static final int flags;

    static {
        flags = 0;
    }

    public static void shareUri(Context context, Uri uri) {
        try {
            Intent intent = new Intent();
            intent.setAction(Strings.text("", ""));
            intent.putExtra(Strings.text("", ""), uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The resolver's MIME type serves both as the intent type and in the ClipData
            // description.
            String type = context.getContentResolver().getType(uri);
            LogHelper.logToFile(Strings.text("", "") + type);
            intent.setType(type);
            // Android applies FLAG_GRANT_READ_URI_PERMISSION to URIs in ClipData, so the receiving
            // app can read the URI.
            ClipData clip = new ClipData(context.getString(R.string.share), new String[]{type}, new ClipData.Item(uri));
            intent.setClipData(clip);
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(chooser, 565628);
            } else {
                context.startActivity(chooser);
            }
        } catch (Exception e) {
            LogHelper.logError(e);
            ToastUtils.showToastMessage(context, context.getString(R.string.share_failed), false);
        }
    }

    public static void shareFile(Context context, File file) {
        try {
            // Building the provider URI can throw; that failure is caught here, and shareUri
            // handles its own failures.
            Uri uri = FileUtils.getProviderUri(context, file);
            shareUri(context, uri);
        } catch (Exception e) {
            LogHelper.logError(e);
            ToastUtils.showToastMessage(context, context.getString(R.string.share_failed), false);
        }
    }

    public static void shareItems(Context context, List<? extends PreviewVideo> list) {
        if (CollectionUtils.isEmpty(list)) return;

        // A single item goes through shareUri; two or more go through shareUris.
        if (list.size() == 1) {
            PreviewVideo item = list.get(0);
            Uri uri = item.getFileUriPath(context);
            shareUri(context, uri);
            return;
        }

        ArrayList<Uri> uris = new ArrayList<>();
        for (PreviewVideo item : list) {
            Uri uri = item.getFileUriPath(context);
            uris.add(uri);
        }

        shareUris(context, uris);
    }

    public static void shareUris(Context context, List<Uri> list) {
        if (CollectionUtils.isEmpty(list)) return;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ClipData clipData = null;

            String mimeType = null;
            for (Uri uri : list) {
                // Takes the first non-null type in list order. Example: types [null, image/jpeg,
                // video/mp4] give image/jpeg, and later URIs are not checked once one is found.
                if (mimeType == null)
                    mimeType = contentResolver.getType(uri);
            }

            Intent intent = new Intent();
            intent.setAction(Strings.text("", ""));
            ArrayList<Uri> uriList = new ArrayList<>(list);
            intent.putParcelableArrayListExtra(Strings.text("", ""), uriList);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            LogHelper.logToFile(Strings.text("", "") + mimeType);
            // Uses a fixed fallback type when none of the URIs resolves to one.
            intent.setType(mimeType != null ? mimeType : Strings.text("", ""));

            ClipDescription clipDescription = new ClipDescription(context.getString(R.string.share), new String[]{mimeType});

            // The first URI creates the ClipData and the rest are appended, so clip items keep the
            // list's order.
            for (Uri uri : list) {
                if(clipData == null) {
                    clipData = new ClipData(clipDescription, new ClipData.Item(uri));
                } else {
                    clipData.addItem(new ClipData.Item(uri));
                }
            }

            intent.setClipData(clipData);

            Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));

            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(chooser, 565628);
            } else {
                context.startActivity(chooser);
            }
        } catch (Exception e) {
            LogHelper.logError(e);
            ToastUtils.showToastMessage(context, context.getString(R.string.share_failed), false);
        }
    }
}
