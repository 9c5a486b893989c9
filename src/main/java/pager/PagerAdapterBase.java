/*
 * Backs a ViewPager2 with a list of items. Subclasses supply the fragment for each item, and every
 * fragment created is kept by position so callers can reach the page later. Removing an item
 * shrinks the list, forgets all kept fragments and tells the pager to rebuild.
 */
package pager;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** A ViewPager2 adapter with one fragment per item of a list; it keeps the fragments it made by position. */
public abstract class PagerAdapterBase extends FragmentStateAdapter {

    public final List items;
    /**
     * Holds only fragments made through createFragment; for a position whose fragment has not been
     * made, getFragment returns null.
     */
    public final SparseArray<Fragment> fragments = new SparseArray<>();

    public PagerAdapterBase(FragmentActivity activity, List items) {
        super(activity);
        this.items = items;
    }

    public PagerAdapterBase(Fragment fragment, List items) {
        super(fragment);
        this.items = items;
    }

    public abstract Fragment createItemFragment(Object item, int position);

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = createItemFragment(items.get(position), position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager shows no pages.
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing; for example, with 3 items,
        // positions -1 and 3 both return null.
        return position >= 0 && position < getItemCount() ? items.get(position) : null;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public void remove(int position) {
        if (position < 0 || position >= getItemCount()) return;
        items.remove(position);
        // Positions after the removed one shift down by one, so the kept fragments may sit under
        // the wrong key; the whole map is cleared rather than re-keyed.
        fragments.clear();
        notifyDataSetChanged();
    }
}
