package actions;

import java.util.Collections;

import app.files.SavedFileUtils;
import app.media.model.MediaFile;
import functions.ThrowingFunction;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;

/** Copies the shown status into the saved folder; answers whether it was copied. */
public class ResultMapper implements ThrowingFunction<MediaFile, Boolean> {
    public final ImagePreviewActivity activity;

    public ResultMapper(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean apply(MediaFile mediaFile) {
        return SavedFileUtils.copyFiles(activity, Collections.singletonList(mediaFile));
    }
}
