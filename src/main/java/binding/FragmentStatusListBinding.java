/*
 * Inflates one status tab's list: a SwipeRefreshLayout root holding the RecyclerView. inflate
 * builds the tree with no parent and finds the list by id. getRoot returns the refresh layout,
 * which is the view the host adds.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** View binding of R.layout.fragment_status_list (one tab of recent statuses). */
public final class FragmentStatusListBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView list;

  public FragmentStatusListBinding(@NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView list) {
    this.swipeRefresh = swipeRefresh;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return swipeRefresh;
  }

  @NonNull
  public static FragmentStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.fragment_status_list, null, false);
    // The root must be a SwipeRefreshLayout or the cast throws. findViewById is generic, so the
    // list is cast to RecyclerView at this call and fails with ClassCastException for another view
    // type.
    return new FragmentStatusListBinding((SwipeRefreshLayout) view, view.findViewById(R.id.list));
  }
}
