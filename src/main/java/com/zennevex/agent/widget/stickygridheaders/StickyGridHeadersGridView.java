package com.zennevex.agent.widget.stickygridheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** GridView for a StickyGridHeadersAdapter; headers stay pinned at the top while sticky is on. */
public class StickyGridHeadersGridView extends GridView {
    private boolean areHeadersSticky = true;

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        this.areHeadersSticky = areHeadersSticky;
        invalidate();
    }
}
