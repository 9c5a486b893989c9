/*
 * Draws the picture clipped to a rectangle with rounded corners of a fixed radius, then strokes a
 * border with the same radius on top when a width above 0 is set. The path and rectangle fields
 * are reused on every draw and rebuilt from the current size, so they carry nothing from one frame
 * to the next. Changing the border width redraws the view only when the value really changes.
 */
package whatsapp.scan.whatscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose picture is clipped to a rectangle with rounded corners, with an optional border (selection mark). */
public class RoundRectImageView extends AppCompatImageView {

    private static final float DEFAULT_RADIUS_DP = 8f;
    /**
     * Parsed once when the class loads; every instance strokes its border in this one colour.
     */
    private static final int BORDER_COLOR = Color.parseColor("#00A884");

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderWidth;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius in pixels, fixed for the view's life: 8 dp at density 2.0 gives 16 px.
        radius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(BORDER_COLOR);
    }

    /** Width in pixels of the border drawn around the picture; 0 draws none. */
    public void setBorderWidth(float width) {
        // Setting the same width again returns without a redraw.
        if (borderWidth != width) {
            borderWidth = width;
            borderPaint.setStrokeWidth(width);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Restoring to the saved count ends the clip, so the border drawn afterwards is not cut
        // off at the corners.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            // A stroke is centred on its path, so the path is inset by half the width to keep the
            // whole border inside; width 4 on a 100 px view puts the path from 2 to 98.
            float half = borderWidth / 2;
            bounds.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        }
    }
}
