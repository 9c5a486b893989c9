package whatsapp.scan.whatscan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** One plan card of the subscribe screen: its selection shows through the selected state of its children. */
public class SubView extends FrameLayout {

    public SubView(Context context) {
        super(context);
    }

    public SubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSubViewSelect(boolean select) {
        setSelected(select);
    }
}
