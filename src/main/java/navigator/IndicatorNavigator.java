/*
 * Builds the strip from a NavigatorAdapter. setAdapter creates one title view per page in a
 * horizontal row and lays the adapter's indicator over that row in the same frame. The pager
 * drives the strip afterwards. onPageScrolled passes the scroll fraction to the two titles
 * involved and to the indicator. onPageSelected updates every title's state and scrolls the chosen
 * title to the middle.
 */
package navigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import ui.widgets.navigator.NavigatorAdapter;
import ui.widgets.navigator.base.PagerIndicator;
import ui.widgets.navigator.base.PagerTitleView;

/**
 * The tab strip of a MagicIndicator: a scrollable row of the adapter's title views with its
 * indicator drawn over them. Taps are the title views' own click listeners; the pager's scrolling
 * comes in through onPageScrolled and onPageSelected.
 */
public class IndicatorNavigator extends HorizontalScrollView {

    private final FrameLayout layer;
    private final LinearLayout titles;
    private NavigatorAdapter adapter;
    private PagerIndicator indicator;
    /** Last scroll position plus offset, to tell the direction of the next scroll step. */
    private float lastScroll;

    public IndicatorNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        // With fillViewport the content stretches to the full width when the titles are narrower
        // than the strip.
        setFillViewport(true);
        layer = new FrameLayout(context);
        titles = new LinearLayout(context);
        layer.addView(titles, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public NavigatorAdapter getAdapter() {
        return adapter;
    }

    /** Builds one title view per page and the adapter's indicator; the first title is selected. */
    public void setAdapter(NavigatorAdapter adapter) {
        this.adapter = adapter;
        titles.removeAllViews();
        // The old indicator is removed so that a second setAdapter does not stack two of them.
        if (indicator != null) layer.removeView((View) indicator);
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.createTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.createIndicator(getContext());
        indicator.onTitlesProvided(titles);
        layer.addView((View) indicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With an adapter of no pages, nothing is selected and no scroll happens, since getChildAt
        // returns null.
        onPageSelected(0);
    }

    /** The pager shows page position and positionOffset (0..1) of the next one. */
    public void onPageScrolled(int position, float positionOffset) {
        int count = titles.getChildCount();
        // Before any adapter the row is empty, so this returns before the null indicator is used;
        // positions past the last title are ignored too.
        if (position >= count) return;
        // For example, lastScroll 1.3 and now 1.5 gives true; a later 1.2 gives false.
        boolean leftToRight = position + positionOffset >= lastScroll;
        lastScroll = position + positionOffset;
        ((PagerTitleView) titles.getChildAt(position)).onLeave(position, count, positionOffset, leftToRight);
        // The last page has no next title to bring in.
        if (position + 1 < count) {
            ((PagerTitleView) titles.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset, leftToRight);
        }
        indicator.onPageScrolled(position, positionOffset);
    }

    /** Selects the title of position, deselects the others and scrolls it to the middle. */
    public void onPageSelected(int position) {
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            PagerTitleView title = (PagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
                // The selected title is marked fully entered and the others fully left, with
                // leftToRight false.
                title.onEnter(i, count, 1f, false);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, false);
            }
        }
        View selected = titles.getChildAt(position);
        // Centres the title: left 300, width 100 and strip width 360 give 300 + 50 - 180 = 170.
        // HorizontalScrollView clamps results below 0 or beyond the end.
        if (selected != null) smoothScrollTo(selected.getLeft() + selected.getWidth() / 2 - getWidth() / 2, 0);
    }
}
