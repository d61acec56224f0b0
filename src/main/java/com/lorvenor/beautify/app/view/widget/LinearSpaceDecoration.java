/*
 * Adds a fixed gap of size pixels before each item of a linear list, along its scroll axis. The
 * first item gets no leading gap unless includeFirst is set, and includeLast also pads the end of
 * the final item. The layout manager's orientation is read once on the first offset call and
 * cached.
 */
package com.lorvenor.beautify.app.view.widget;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public class LinearSpaceDecoration extends RecyclerView.ItemDecoration {
    //线性列表间距
    private final int size;
    /**
     * With both flags false, gaps appear only between items.
     */
    private boolean includeFirst = false;
    private boolean includeLast = false;

    /**
     * -1 means not yet resolved; any other value is the cached orientation of the first layout
     * manager seen.
     */
    private int orientation = -1;

    public LinearSpaceDecoration(int size) {
        this.size = size;
    }

    public LinearSpaceDecoration(int size, boolean includeFirst, boolean includeLast) {
        this.size = size;
        this.includeFirst = includeFirst;
        this.includeLast = includeLast;
    }

    @SuppressLint("WrongConstant")
    private int resolveOrientation(RecyclerView parent) {
        if (orientation == -1) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            } else {
                // Grid layout managers pass this check because they extend LinearLayoutManager;
                // any other manager throws here.
                throw new IllegalStateException(
                        "DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
        return orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        // A zero size means nothing to add, so the orientation is never resolved and no error can
        // be thrown.
        if (size == 0) return;
        if (orientation == -1) {
            resolveOrientation(parent);
        }
        final int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        // When the only item is both first and last and includeFirst is false, the trailing gap is
        // skipped as well.
        if (position == 0 && !includeFirst) return;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = size;
            // Example: size 8, vertical, 3 items, includeLast only: item 0 gets nothing, item 1
            // top 8, item 2 top 8 and bottom 8.
            if (includeLast && position == state.getItemCount() - 1) {
                outRect.bottom = outRect.top;
            }
        } else {
            outRect.left = size;
            if (includeLast && position == state.getItemCount() - 1) {
                outRect.right = outRect.left;
            }
        }
    }
}
