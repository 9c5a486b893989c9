/*
 * Action sheet for one saved file. It shows the file's name and a type icon, and offers delete,
 * open, rename and share. Each action does nothing unless the listener is set, casts it to
 * FileActionListener, closes the sheet, and then works on the adapter, view holder and file held
 * by that listener. Delete and rename open a follow-up ConfirmDialog or InputDialog with a
 * ConfirmClickListener. Open and share act on the file's path directly.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.savedfiles.CancelRenameListener;
import app.savedfiles.ConfirmClickListener;
import app.savedfiles.FileActionListener;
import binding.DialogSavedFilesBinding;
import helpers.ViewUtils;
import common.Strings;

import java.io.File;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.ShareHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class SavedFileDialog extends BaseBindingDialog<DialogSavedFilesBinding> {

    public interface SavedFileListener {
    }

    public SavedFileListener listener;
    /**
     * Used only for the header name and icon; the actions take their file from the listener.
     */
    public DownloadFileEntity fileEntity;

    public SavedFileDialog(Context context, DownloadFileEntity fileEntity, SavedFileListener listener) {
        super(context);
        this.listener = listener;
        this.fileEntity = fileEntity;
    }

    @Override
    public DialogSavedFilesBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_saved_files, null, false);
        // Tracks the id of the view being looked up so a missing one can be reported.
        int missingId = R.id.iv_type;
        ImageView typeIcon = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_type);
        if (typeIcon != null) {
            missingId = R.id.tv_delete;
            TextView tvDelete = (TextView) ViewUtils.findChildViewById(view, R.id.tv_delete);
            if (tvDelete != null) {
                missingId = R.id.tv_file_name;
                TextView tvFileName = (TextView) ViewUtils.findChildViewById(view, R.id.tv_file_name);
                if (tvFileName != null) {
                    missingId = R.id.tv_open;
                    TextView tvOpen = (TextView) ViewUtils.findChildViewById(view, R.id.tv_open);
                    if (tvOpen != null) {
                        missingId = R.id.tv_rename;
                        TextView tvRename = (TextView) ViewUtils.findChildViewById(view, R.id.tv_rename);
                        if (tvRename != null) {
                            missingId = R.id.tv_share;
                            TextView tvShare = (TextView) ViewUtils.findChildViewById(view, R.id.tv_share);
                            if (tvShare != null) {
                                // The layout root must be a LinearLayoutCompat.
                                return new DialogSavedFilesBinding((LinearLayoutCompat) view, typeIcon, tvDelete, tvFileName, tvOpen, tvRename, tvShare);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        binding.tvFileName.setText(fileEntity.fileName);

        // The image icon is the fallback when the entity is null or no rule below matches.
        int icRes = R.drawable.ic_img_file;
        if (fileEntity != null) {
            DownloadFileUtils.MimeTypes mimeType = DownloadFileUtils.getMimeType(fileEntity);
            String fileSuffix = DownloadFileUtils.getFileSuffix(fileEntity);
            // Rules are checked in order and the first match wins. The PDF and spreadsheet rules
            // also match by MIME type, while the audio and text rules match by suffix alone.
            if (Strings.decode("", "").equals(fileSuffix) || DownloadFileUtils.MimeTypes.PDF == mimeType) {
                icRes = R.drawable.ic_img_pdf;
            } else if (Strings.decode("", "").equals(fileSuffix)) {
                icRes = R.drawable.ic_img_audio;
            } else if (Strings.decode("", "").equals(fileSuffix) || DownloadFileUtils.MimeTypes.XLS == mimeType) {
                icRes = R.drawable.ic_img_xls;
            } else if (Strings.decode("", "").equals(fileSuffix)) {
                icRes = R.drawable.ic_img_txt;
            }
        }
        binding.typeIcon.setImageResource(icRes);

        binding.tvDelete.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (listener != null) {
                    // Any listener that is not a FileActionListener throws a ClassCastException
                    // here.
                    FileActionListener actionListener = (FileActionListener) listener;
                    // The sheet closes before the confirmation opens, so the two dialogs are never
                    // shown together.
                    dismiss();
                    DocumentSavedFileAdapter adapter = actionListener.adapter;
                    BaseAdapter.BaseBindingViewHolder holder = actionListener.holder;
                    DownloadFileEntity file = actionListener.file;
                    Context mContext = adapter.mContext;
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mContext);
                    builder.message = mContext.getString(R.string.whatscan_permanently_delete_hint);
                    builder.negativeText = adapter.mContext.getString(R.string.action_cancel);
                    String deleteText = adapter.mContext.getString(R.string.delete);
                    // The listener gets the adapter, holder and file, so a confirmed delete works
                    // on the tapped row.
                    ConfirmClickListener confirmListener = new ConfirmClickListener(adapter, holder, file, 2);
                    builder.positiveText = deleteText;
                    builder.positiveListener = confirmListener;
                    new ConfirmDialog(builder).show();
                }
            }
        });

        binding.tvOpen.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (listener != null) {
                    FileActionListener actionListener = (FileActionListener) listener;
                    dismiss();
                    Context mContext = actionListener.adapter.mContext;
                    DownloadFileEntity file = actionListener.file;
                    // Opening is skipped when the listener carries no file.
                    if (file != null) {
                        FileUtils.openFile(new File(file.filePath), mContext);
                    }
                }
            }
        });

        binding.tvRename.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (listener != null) {
                    FileActionListener actionListener = (FileActionListener) listener;
                    dismiss();
                    DocumentSavedFileAdapter adapter = actionListener.adapter;
                    BaseAdapter.BaseBindingViewHolder holder = actionListener.holder;
                    DownloadFileEntity file = actionListener.file;
                    Context mContext = adapter.mContext;
                    InputDialog.Builder builder = new InputDialog.Builder(mContext);
                    builder.title = mContext.getString(R.string.rename);
                    // Rename reads file.fileName without a null check, unlike open.
                    String fileName = file.fileName;
                    // The name is prefilled without its extension.
                    int lastIndexOf = fileName.lastIndexOf(Strings.decode("", ""));
                    String baseName = null;
                    // When the separator is not found, baseName stays null and is passed to the
                    // builder as the input text.
                    if (lastIndexOf != -1) {
                        try {
                            baseName = fileName.substring(0, lastIndexOf);
                        } catch (StringIndexOutOfBoundsException e) {
                            LogHelper.logError(e);
                        }
                    }
                    builder.inputText = baseName;
                    // The suffix is passed separately, and keepSuffix is set, so the extension
                    // stays out of the editable text. An empty name is rejected.
                    builder.suffix = DownloadFileUtils.getFileSuffix(file);
                    builder.allowEmpty = false;
                    builder.keepSuffix = true;
                    String okText = adapter.mContext.getString(R.string.action_ok);
                    // Rename uses the constructor that takes the file before the holder.
                    ConfirmClickListener confirmListener = new ConfirmClickListener(adapter, file, holder);
                    builder.positiveText = okText;
                    builder.positiveListener = confirmListener;
                    String cancelText = adapter.mContext.getString(R.string.action_cancel);
                    // A shared singleton handles cancel.
                    CancelRenameListener cancelListener = CancelRenameListener.INSTANCE;
                    builder.negativeText = cancelText;
                    builder.negativeListener = cancelListener;
                    new InputDialog(builder).show();
                    // An analytics event is logged after the rename dialog is shown.
                    ViewUtils.logEvent(adapter.mContext, Strings.decode("", ""), Strings.decode("", ""));
                }
            }
        });

        binding.tvShare.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (listener != null) {
                    FileActionListener actionListener = (FileActionListener) listener;
                    dismiss();
                    DocumentSavedFileAdapter adapter = actionListener.adapter;
                    DownloadFileEntity file = actionListener.file;
                    // Shares a File built from the listener's stored path, then logs an analytics
                    // event.
                    ShareHelper.shareFile(adapter.mContext, new File(file.filePath));
                    ViewUtils.logEvent(adapter.mContext, Strings.decode("", ""), Strings.decode("", ""));
                }
            }
        });
    }

}
