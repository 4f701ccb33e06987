/*
 * A 45dp white bar with a tab layout tied to a ViewPager and a loading indicator. showLoading
 * shows the indicator at once, while hideLoading hides it through a delayed runnable that a later
 * showLoading cancels.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltarix.supertablayout.SuperTabLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;

/**
 * 首页Item View TitleBar
 */

public class HomeTitleBar extends RelativeLayout {
    @Bind(R.id.tab_layout)
    protected SuperTabLayout tab_layout;
    @Bind(R.id.pb_home_loading)
    protected View mPbLoadingView;

    /**
     * Kept as one instance so showLoading can remove exactly this pending hide with
     * removeCallbacks.
     */
    private final Runnable mHideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mPbLoadingView.setVisibility(GONE);
        }
    };


    public HomeTitleBar(Context context) {
        this(context, null);
    }

    public HomeTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HomeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化TitleBar控件
     */
    private void initView(Context context) {
        // With a root given, inflate attaches the layout to this bar and returns the bar itself,
        // so the 45dp params below are set on the title bar, not on a child.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_titlebar, this);
        ButterKnife.bind(this, view);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.height = (int) DisplayUtils.dpToPx(45.0F);
        view.setLayoutParams(params);
        setBackgroundColor(0xffffffff);
    }

    /**
     * 获取首页结束Tab的View
     */
    public View getFinishView(){
        // Returns the view of the third tab, index 2, so the pager given to setViewPager must
        // supply at least three tabs.
        return tab_layout.getTabAt(2).getView();
    }

    /**
     * 设置ViewPager数据
     */
    public <T extends ViewPager> void setViewPager(T viewPager) {
        tab_layout.setupWithViewPager(viewPager);
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        mPbLoadingView.removeCallbacks(mHideLoadingRunnable);
        if (mPbLoadingView.getVisibility() != VISIBLE) {
            mPbLoadingView.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        // The hide is posted 500ms later. A showLoading call within that delay cancels it,
        // so the loading view stays visible.
        if (mPbLoadingView.getVisibility() == VISIBLE) {
            // Nothing is queued when the indicator is already hidden; repeated calls while visible
            // queue the same runnable again, and the single removeCallbacks in showLoading cancels
            // every queued copy.
            mPbLoadingView.postDelayed(mHideLoadingRunnable, 500);
        }
    }

}
