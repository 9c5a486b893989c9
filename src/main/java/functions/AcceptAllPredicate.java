package functions;

import java.util.List;

import app.files.SavedFileUtils;
import app.media.model.MediaFile;

/**
 * Deletes the given saved files; answers whether they were deleted.
 */
public final class AcceptAllPredicate implements ThrowingFunction<List<MediaFile>, Boolean> {

    public static final AcceptAllPredicate INSTANCE = new AcceptAllPredicate();

    private AcceptAllPredicate() {
    }

    @Override
    public Boolean apply(List<MediaFile> files) {
        return SavedFileUtils.deleteFiles(files);
    }
}
