/*
 * Inflates the tab_text layout with no parent and binds its one text view, tv_text, so tab code
 * can set the label directly. The constructor only stores references, and getRoot returns the
 * LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import common.Strings;
import helpers.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class TabTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  public TabTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTextBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.tab_text, null, false);
    int id;
    // id stays set to tv_text when the lookup fails, so the exception message ends with that
    // view's full resource name.
    missingId: {
      id = R.id.tv_text;
      AppCompatTextView textView = (AppCompatTextView) ViewUtils.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type in the layout throws
      // ClassCastException.
      return new TabTextBinding((LinearLayout) root, textView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException(Strings.format("", "").concat(missingId));
  }
}
