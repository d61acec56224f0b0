/*
 * Gives each item of a grid or staggered-grid list its offsets so that outer edges and gaps
 * between columns all come out at totalSpacing wide. Span size and index come from the item's
 * layout params. For grids, the size of the final row is recomputed whenever the item count
 * changes and cached. After such a change the whole decoration pass is re-run, so items already
 * measured pick up the new bottom edge.
 */
package com.lorvenor.beautify.app.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * grid列表边缘间距
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    /**
     * Full gap in pixels, used for the outer edges, the top of every item and between columns.
     */
    private int totalSpacing;
    /**
     * Each span's share of totalSpacing; integer division, so 30 over 3 spans gives 10, while 32
     * over 3 gives 10 and loses the remainder.
     */
    private int spacing;
    /**
     * Starts at -1 so the first grid item always triggers the last-row computation.
     */
    private int cachedItemCount = -1;
    private int spanCount;
    /**
     * Number of items in the final grid row; these items get a bottom gap. Stays 0 until a grid
     * item is seen.
     */
    private int lastRowSize;

    public GridSpaceDecoration(int totalSpacing) {
        this(totalSpacing, 1);
    }

    public GridSpaceDecoration(int totalSpacing, int spanCount) {
        this.totalSpacing = totalSpacing;
        this.spanCount = spanCount;
        spacing = totalSpacing / spanCount;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutParams lpRaw = (RecyclerView.LayoutParams) view.getLayoutParams();


        int itemCount = state.getItemCount();
        int viewPos = lpRaw.getViewLayoutPosition();

        int spanSize = 1;
        int spanIndex = 0;

        if (lpRaw instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) lpRaw;
            spanSize = lp.getSpanSize();
            spanIndex = lp.getSpanIndex();

            // Recompute at the start of each pass (position 0) or when the adapter's count has
            // changed since the last computation.
            if (viewPos == 0 || cachedItemCount != itemCount) {
                if (spanCount > 1) {
                    int curSize = 0;
                    // Walks the last spanCount positions, restarting the count at each item that
                    // begins a row. Example: 7 items in 3 spans of size 1 give indexes 1, 2, 0 for
                    // positions 4 to 6, so curSize ends at 1.
                    for (int i = itemCount - spanCount; i < itemCount; i++) {
                        if (((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(i, spanCount) == 0) {
                            curSize = 1;
                        } else {
                            curSize++;
                        }
                    }

                    lastRowSize = curSize;

                    if (cachedItemCount != itemCount) {
                        cachedItemCount = itemCount;
                        // Offsets of items laid out earlier in this pass may be stale; posting is
                        // required because invalidating decorations during layout throws an
                        // IllegalStateException.
                        if (viewPos != 0) {
                            parent.post(new Runnable() {
                                @Override
                                public void run() {
                                    parent.invalidateItemDecorations();
                                }
                            });
                        }

                    }
                }
            }

        } else if (lpRaw instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) lpRaw;
            // A full-span staggered item is treated as covering every span.
            spanSize = lp.isFullSpan() ? spanCount : 1;
            spanIndex = lp.getSpanIndex();

        }

        // Bad span data leaves the rect untouched, so the item gets no offsets.
        if (spanSize < 1 || spanIndex < 0 || spanSize > spanCount) {
            return;
        }

        // 判断左右间距
        rect.left = totalSpacing - spanIndex * spacing;
        // Left shrinks and right grows by one spacing per span, so neighbours add up to
        // totalSpacing. Example: total 30, 3 spans: index 0 gets 30/10, index 1 gets 20/20, index
        // 2 gets 10/30.
        rect.right = (spanIndex + spanSize - 1) * spacing + spacing;
        // 判断下间距
        if (spanCount == 1 && viewPos == itemCount - 1) {
            // A single column needs only its last item padded at the bottom; lastRowSize is not
            // computed there.
            rect.bottom = totalSpacing;
        } else if (viewPos >= itemCount - lastRowSize && viewPos < itemCount) {
            rect.bottom = totalSpacing;
        }
        // 顶部间距
        rect.top = totalSpacing;

    }
}
