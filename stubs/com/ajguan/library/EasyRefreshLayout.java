// Stand-in for EasyRefreshLayout (com.ajguan.library): a container whose content can be pulled down to refresh or up to load more.
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends FrameLayout {
    public interface EasyEvent {
        void onRefreshing();

        void onLoadMore();
    }

    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    private boolean enablePullToRefresh = true, enableLoadMore = true, refreshing;
    private int scrollToRefreshDuration = 200;
    private float downY;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setScrollToRefreshDuration(int duration) {
        scrollToRefreshDuration = duration;
    }

    public void autoRefresh() {
        if (refreshing) return;
        refreshing = true;
        for (EasyEvent event : new ArrayList<>(events)) event.onRefreshing();
    }

    public void refreshComplete() {
        refreshing = false;
        content().animate().translationY(0).setDuration(scrollToRefreshDuration);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && (dy > touchSlop && enablePullToRefresh && !content().canScrollVertically(-1)
                || -dy > touchSlop && enableLoadMore && !content().canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && enablePullToRefresh) content().setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
                if (dy > touchSlop && enablePullToRefresh) {
                    autoRefresh();
                } else if (-dy > touchSlop && enableLoadMore) {
                    for (EasyEvent event : new ArrayList<>(events)) event.onLoadMore();
                }
                if (!refreshing) content().setTranslationY(0);
                return true;
            case MotionEvent.ACTION_CANCEL:
                content().setTranslationY(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
