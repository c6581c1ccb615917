/*
 * Stand-in for androidx.recyclerview's GridLayoutManager: rows of spanCount columns, each item
 * taking SpanSizeLookup.getSpanSize(position) columns, and a new row when an item does not fit.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;
    private LinearLayout row;
    private int usedSpans;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // The orientation argument is ignored and the grid is always vertical, unlike the
        // library's GridLayoutManager, which honours HORIZONTAL.
        super(context, VERTICAL, reverseLayout);
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    void place(RecyclerView parent, View itemView, int position) {
        int span = spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
        if (position == 0 || usedSpans + span > spanCount) {
            row = new LinearLayout(parent.getContext());
            parent.addView(row);
            usedSpans = 0;
        }
        row.addView(itemView);
        usedSpans += span;
    }

    public abstract static class SpanSizeLookup {

        public abstract int getSpanSize(int position);
    }
}
