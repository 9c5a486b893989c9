/*
 * Pairs a list of items with an int total count.
 */
package app.media.model;

import java.util.List;

public class PagedResult<T> {

    public List<T> items;
    public int total;
}
