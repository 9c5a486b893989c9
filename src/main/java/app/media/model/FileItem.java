/*
 * List entity carrying a file Uri and reporting item type 1 to multi-type adapters.
 */
package app.media.model;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FileItem implements MultiItemEntity {

    public Uri uri;

    @Override
    public int getItemType() {
        return 1;
    }
}
