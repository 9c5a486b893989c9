// Stand-in for androidx.databinding:viewbinding (not served here): the view-binding base type.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
