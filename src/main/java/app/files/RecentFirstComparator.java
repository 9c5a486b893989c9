/*
 * Sorts MediaFile objects newest first by comparing their timestamps in reverse; any other element
 * type fails the casts.
 */
package app.files;

import app.media.model.MediaFile;

import java.util.Comparator;

/**
 * 时间逆序 排序
 */
public class RecentFirstComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        MediaFile left = (MediaFile) lhs;
        return Long.compare(((MediaFile) rhs).timestamp, left.timestamp);
    }
}
