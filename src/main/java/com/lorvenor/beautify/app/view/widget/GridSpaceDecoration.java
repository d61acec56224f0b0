package com.lorvenor.beautify.app.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * grid列表边缘间距
 */
public class GridSpaceDecoration extends RecyclerView.o_2 {

    private int totalSpacing;
    private int spacing;
    private int cachedItemCount = -1;
    private int spanCount;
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
    public void g(Rect rect, View view, RecyclerView parent, RecyclerView.c0_2 state) {

        RecyclerView.q_2 lpRaw = (RecyclerView.q_2) view.getLayoutParams();


        int itemCount = state.d();
        int viewPos = lpRaw.d();

        int spanSize = 1;
        int spanIndex = 0;

        if (lpRaw instanceof GridLayoutManager.b_2) {
            GridLayoutManager.b_2 lp = (GridLayoutManager.b_2) lpRaw;
            spanSize = lp.k();
            spanIndex = lp.j();

            if (viewPos == 0 || cachedItemCount != itemCount) {
                if (spanCount > 1) {
                    int curSize = 0;
                    for (int i = itemCount - spanCount; i < itemCount; i++) {
                        if (((GridLayoutManager) parent.getLayoutManager()).H3().e(i, spanCount) == 0) {
                            curSize = 1;
                        } else {
                            curSize++;
                        }
                    }

                    lastRowSize = curSize;

                    if (cachedItemCount != itemCount) {
                        cachedItemCount = itemCount;
                        if (viewPos != 0) {
                            parent.post(new Runnable() {
                                @Override
                                public void run() {
                                    parent.K0();
                                }
                            });
                        }

                    }
                }
            }

        } else if (lpRaw instanceof StaggeredGridLayoutManager.c_2) {
            StaggeredGridLayoutManager.c_2 lp = (StaggeredGridLayoutManager.c_2) lpRaw;
            spanSize = lp.k() ? spanCount : 1;
            spanIndex = lp.j();

        }

        if (spanSize < 1 || spanIndex < 0 || spanSize > spanCount) {
            return;
        }

        // 判断左右间距
        rect.left = totalSpacing - spanIndex * spacing;
        rect.right = (spanIndex + spanSize - 1) * spacing + spacing;
        // 判断下间距
        if (spanCount == 1 && viewPos == itemCount - 1) {
            rect.bottom = totalSpacing;
        } else if (viewPos >= itemCount - lastRowSize && viewPos < itemCount) {
            rect.bottom = totalSpacing;
        }
        // 顶部间距
        rect.top = totalSpacing;

    }
}
