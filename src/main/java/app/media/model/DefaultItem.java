/*
 * List entity whose item type is always 0, setting it apart from FileItem's 1.
 */
package app.media.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DefaultItem implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }
}
