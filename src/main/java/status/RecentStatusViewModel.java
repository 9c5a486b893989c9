package status;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.media.model.MediaFile;

/** The recent statuses shared by the recent-status screen and its two tabs (images, videos). */
public class RecentStatusViewModel extends ViewModel {
    public final String[] imageExtensions = {"jpg", "jpeg", "png", "webp", "gif"};
    public final String[] videoExtensions = {"mp4", "3gp", "mkv", "webm"};

    public List<MediaFile> statusFiles = new ArrayList<>();
    public final List<MediaFile> imageFiles = new ArrayList<>();
    public final List<MediaFile> videoFiles = new ArrayList<>();
}
