/*
 * Accepts only non-null, existing files whose names end with a suffix from either suffix group in
 * SavedFileUtils.
 */
package app.files;

import java.io.File;
import java.io.FileFilter;

/**
 * 按文件名后缀过滤存在的文件
 */
public class MediaFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        return file != null &&  file.exists() &&
                (SavedFileUtils.hasFirstTypeSuffix(file.getName())
                        || SavedFileUtils.hasSecondTypeSuffix(file.getName()));
    }


}
