// Stand-in for SuperTabLayout (com.caltarix.supertablayout): a row of text tabs that follows a ViewPager.
package com.caltarix.supertablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SuperTabLayout extends LinearLayout {
    public class Tab {
        private final TextView view = new TextView(getContext());

        public Tab setText(int resId) {
            view.setText(resId);
            return this;
        }

        public View getView() {
            return view;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;

    public SuperTabLayout(Context context) {
        this(context, null);
    }

    public SuperTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Text views written inside the layout tag become its tabs. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<CharSequence> texts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) texts.add(((TextView) getChildAt(i)).getText());
        removeAllViews();
        for (CharSequence text : texts) {
            Tab tab = newTab();
            tab.view.setText(text);
            addTab(tab);
        }
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(final Tab tab) {
        tabs.add(tab);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(tabs.indexOf(tab));
                if (viewPager != null) viewPager.setCurrentItem(tabs.indexOf(tab));
            }
        });
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (tabs.size() == 1) select(0);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        if (tabs.isEmpty() && pager.getAdapter() != null) {
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                Tab tab = newTab();
                tab.view.setText(pager.getAdapter().getPageTitle(i));
                addTab(tab);
            }
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int index) {
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).view.setSelected(i == index);
    }
}
