/*
 * Subclass of OnOffViewPager that adds only the two standard view constructors and keeps the
 * context it was built with.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HouseViewPager extends OnOffViewPager {

    private Context context;

    public HouseViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public HouseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
