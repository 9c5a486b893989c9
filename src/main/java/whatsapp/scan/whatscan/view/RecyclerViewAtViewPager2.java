/*
 * Decides on every touch event whether the parent may take over the gesture, then always passes
 * the event on to the list's own dispatch. A down records where the gesture started and blocks the
 * parent; each move compares the total travel since that start and either frees the parent or
 * keeps it blocked, depending on the list's scroll room; up and cancel free it again. The two
 * start fields are the only state, shared between the down and the moves that follow it.
 */
package whatsapp.scan.whatscan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list inside a ViewPager2 page: while the finger moves mostly vertically the list keeps the
 * gesture, a mostly horizontal move is left to the pager.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    /**
     * Position of the last down event; moves measure their total travel from here, not the step
     * since the previous move.
     */
    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Blocking at once means the pager cannot claim the gesture before the first move
                // has been judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // A tie goes to the vertical branch; moving 30 px across and 10 px down gives 30 >
                // 10, so the pager may intercept.
                if (dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // A finger moving up asks whether the list can still scroll down (1); at the
                    // list's end this is false and the pager may take the gesture.
                    int direction = ev.getY() < startY ? 1 : -1;
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(direction));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Freed here so the next gesture starts with the parent unblocked.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
