package host;

import androidx.fragment.app.FragmentActivity;

/** A screen part (activity, fragment, web view) that can hand on the activity it lives in. */
public interface ActivityHolder {

    FragmentActivity getHostFragmentManager();
}
