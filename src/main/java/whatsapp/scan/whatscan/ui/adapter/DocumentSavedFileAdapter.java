/*
 * Binds rows of a saved-documents list, where each DownloadFileEntity row shows a file-type icon,
 * the file name, the download date with its size, and an edit-or-more button. The inherited
 * editMode flag decides the behaviour. In edit mode, taps on the row and on the button go to
 * SavedFileEditClickListener and the button shows a selection mark. Otherwise a row tap goes to
 * the item listener and the button opens the more menu. toggleSelect flips file.isSelect and keeps
 * the inherited selection in step through addSelected and removeSelected. Outside edit mode it
 * opens the file instead.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import helpers.ViewUtils;

import databinding.ItemSavedFilesDocumentBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import listeners.EditOrMoreLongClickListener;
import listeners.SavedFileEditClickListener;
import listeners.SavedFileItemClickListener;
import listeners.SavedFileLongClickListener;
import listeners.SavedFileMoreClickListener;

import app.storage.AppPreferences;

import app.callback2.ScanPreview;

import common.Strings;

import androidx.viewbinding.ViewBinding;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * editMode, addSelected and removeSelected come from SaveFilesAdapter.
 */
public class DocumentSavedFileAdapter extends SaveFilesAdapter {
    public DocumentSavedFileAdapter(ScanPreview callback) {
        super(callback);
    }

    /**
     * Works the same way as the other bindings: the five children are checked in order, and the id
     * of the first missing one names it in the exception.
     */
    @Override
    public ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.item_saved_files_document, parent, false);
        if (attach) {
            parent.addView(view);
        }
        // Each lookup records its id so a missing view can be reported by name.
        int id = R.id.fl_edit_or_more;
        FrameLayout flEditOrMore = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_edit_or_more);
        if (flEditOrMore != null) {
            id = R.id.iv_edit_or_more;
            ImageView ivEditOrMore = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_edit_or_more);
            if (ivEditOrMore != null) {
                id = R.id.iv_img;
                ImageView ivImg = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_img);
                if (ivImg != null) {
                    id = R.id.tv_file_info;
                    TextView tvFileInfo = (TextView) ViewUtils.findChildViewById(view, R.id.tv_file_info);
                    if (tvFileInfo != null) {
                        id = R.id.tv_file_name;
                        TextView tvFileName = (TextView) ViewUtils.findChildViewById(view, R.id.tv_file_name);
                        if (tvFileName != null) {
                            return new ItemSavedFilesDocumentBinding((FrameLayout) view, flEditOrMore, ivEditOrMore, ivImg, tvFileInfo, tvFileName);
                        }
                    }
                }
            }
        }
        // id still holds the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void convert(BaseAdapter.BaseBindingViewHolder helper, ViewBinding binding, Object item) {
        ItemSavedFilesDocumentBinding document = (ItemSavedFilesDocumentBinding) binding;
        DownloadFileEntity file = (DownloadFileEntity) item;
        // The generic file icon stays when the file is null or when neither the mime lookup nor
        // any of the suffix checks matches.
        int res = R.drawable.ic_img_file;
        if (file != null) {
            // A mime mapping, when present, decides the icon. The suffix comparisons are tried
            // only when getMimeType returns null, and the first equal string picks pdf, audio, xls
            // or txt in that order.
            DownloadFileUtils.MimeTypes mimeTypes = DownloadFileUtils.getMimeType(file);
            if (null != mimeTypes) {
                res = mimeTypes.res;
            } else {
                String suffix = DownloadFileUtils.getSuffix(file);
                if (Strings.decode("", "").equals(suffix)) {
                    res = R.drawable.ic_img_pdf;
                } else if (Strings.decode("", "").equals(suffix)) {
                    res = R.drawable.ic_img_audio;
                } else if (Strings.decode("", "").equals(suffix)) {
                    res = R.drawable.ic_img_xls;
                } else if (Strings.decode("", "").equals(suffix)) {
                    res = R.drawable.ic_img_txt;
                }
            }
        }
        document.ivImg.setImageResource(res);

        if (editMode) {
            // The trailing 0 here and the 1 on the edit-or-more button are the only difference
            // between the two edit-mode listeners.
            document.root.setOnClickListener(new SavedFileEditClickListener(this, helper, document, file, 0));
        } else {
            document.root.setOnClickListener(new SavedFileItemClickListener(this, helper, document, file));
        }

        // The long-click handler is attached in both modes.
        document.root.setOnLongClickListener(new SavedFileLongClickListener(this, file, 0));
        document.tvFileName.setText(file.fileName);
        // Uppercased with the app's locale, so a unit such as kB is shown as KB.
        String size = Formatter.formatFileSize(mContext, file.fileSize).toUpperCase(LanguageUtils.getLocale(mContext));
        SimpleDateFormat dateFormat = new SimpleDateFormat(Strings.decode("", ""), LanguageUtils.getLocale(mContext));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(file.fileDownloadTime);
        String text = dateFormat.format(calendar.getTime());
        // Date first, then two spaces, then the size.
        document.tvFileInfo.setText(text + "  " + size);

        // The name is aligned to the reading direction: right in RTL layouts, left otherwise.
        document.tvFileName.setGravity(AppUtils.isRtlLayout(mContext) ? Gravity.RIGHT : Gravity.LEFT);

        if (editMode) {
            // Night mode and day mode use different selected and unselected icons; toggleSelect
            // repeats the same choice.
            if (AppPreferences.getInstance(mContext).isNightMode()) {
                document.ivEditOrMore.setImageResource(file.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            } else {
                document.ivEditOrMore.setImageResource(file.isSelect ? R.drawable.ic_image_select_document : R.drawable.ic_image_unselect_document);
            }
        } else {
            document.ivEditOrMore.setImageResource(R.drawable.ic_savefiles_more);
        }
        if (editMode) {
            document.flEditOrMore.setOnClickListener(new SavedFileEditClickListener(this, helper, document, file, 1));
        } else {
            document.flEditOrMore.setOnClickListener(new SavedFileMoreClickListener(this, helper, document, file));
        }
        // One shared listener instance serves every row.
        document.flEditOrMore.setOnLongClickListener(EditOrMoreLongClickListener.INSTANCE);

        // The last item gets extra bottom space in edit mode.
        boolean isLastItem = helper.getLayoutPosition() == getData().size() - 1;
        // Rows are recycled, so the padding is reset to 0 on every bind. Otherwise a row that was
        // once last could keep the 72dp gap.
        int rootPadding = 0;
        if (editMode && isLastItem) {
            rootPadding = (int) mContext.getResources().getDimension(R.dimen.cm_dp_72);
        }
        document.root.setPadding(0, 0, 0, rootPadding);
    }

    /**
     * In edit mode, flips the file's selection and redraws only this row's icon instead of
     * rebinding the whole list.
     */
    public void toggleSelect(ItemSavedFilesDocumentBinding binding, DownloadFileEntity file) {
        if (editMode) {
            // The flag is flipped first, so the branch below adds a newly selected file and
            // removes a deselected one.
            file.isSelect = !file.isSelect;
            if (file.isSelect) {
                addSelected(file);
            } else {
                removeSelected(file);
            }
            if (AppPreferences.getInstance(mContext).isNightMode()) {
                binding.ivEditOrMore.setImageResource(file.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            } else {
                binding.ivEditOrMore.setImageResource(file.isSelect ? R.drawable.ic_image_select_document : R.drawable.ic_image_unselect_document);
            }
        } else {
            // Outside edit mode, opens the file from its stored path.
            if (file != null) {
                FileUtils.openFile(new File(file.filePath), mContext);
            }
        }
    }
}
