/*
 * Copies every item an ItemCollection's iterator yields, in iteration order, into a new ArrayList
 * and returns that list after passing it through Preconditions2.wrap.
 */
package app.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.Preconditions2;

public final class IterableConverter extends BaseCollection {

    public static final List toList(ItemCollection collection) {
        ArrayList list = new ArrayList<>();
        for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            list.add(item);
        }
        return Preconditions2.wrap(list);
    }
}
