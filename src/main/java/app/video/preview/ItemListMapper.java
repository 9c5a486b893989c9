/*
 * Mapping step that turns one MediaFile into the result of copying it as a saved file.
 */
package app.video.preview;

import java.util.Collections;

import app.files.SavedFileUtils;
import functions.ThrowingFunction;
import app.media.model.MediaFile;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;

public class ItemListMapper implements ThrowingFunction {
    public final VideoPreviewActivity activity;
    public ItemListMapper(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        final MediaFile mediaFile = (MediaFile) obj;
        // copyFiles takes a list, so the single file is wrapped in a one-element list; any
        // exception it throws passes out of apply.
        return SavedFileUtils.copyFiles(this.activity, Collections.singletonList(mediaFile));
    }
}
