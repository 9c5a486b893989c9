package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid: {@code spacing} at the left and right edges, {@code horizontalSpacing} between columns,
 * {@code verticalSpacing} above the first row and below every row; every column keeps the same width.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, int spacing) {
        this.spanCount = Math.max(1, spanCount);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount;
        // each cell gives up the same share of the row's spacing, so the columns stay equal
        int share = (2 * spacing + (spanCount - 1) * horizontalSpacing) / spanCount;
        outRect.left = spacing + column * (horizontalSpacing - share);
        outRect.right = share - outRect.left;
        outRect.top = position < spanCount ? verticalSpacing : 0;
        outRect.bottom = verticalSpacing;
    }

    /** Collects the spacing of the grid shown by a list, then makes its decoration. */
    public static class GridSpacingBuilder {
        public final RecyclerView recyclerView;
        public int spanCount;
        public int horizontalSpacing;
        public int verticalSpacing;
        public int spacing;

        public GridSpacingBuilder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public RecyclerView.ItemDecoration build() {
            return new GridSpacingDecoration(spanCount, horizontalSpacing, verticalSpacing, spacing);
        }
    }
}
