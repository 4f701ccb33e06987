/*
 * Shows a horizontal row of home-screen filters with a close button. The constructor inflates and
 * binds the layout through ButterKnife, then configures the list and the close listener, each step
 * relying on the bound fields. A filter tap is forwarded to OnHomeFilterListener.onFilterSelected,
 * while a close tap hides the bar and then calls onClose. setData replaces the adapter's filters.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.HomeUnitFilterAdapter;
import com.zennevex.agent.bean.HomeUnitFilterBean;
import com.zennevex.agent.utils.DisplayUtils;

import java.util.List;

/**
 * 首页筛选条件标题栏
 */

public class HomeFilterTitlebar extends RelativeLayout implements View.OnClickListener,HomeUnitFilterAdapter.OnFilterClickListener {
    private OnHomeFilterListener listener;
    private HomeUnitFilterAdapter adapter;

    @Bind(R.id.rv_unit_fragment_filter)
    protected RecyclerView mRvFilterView;
    @Bind(R.id.iv_unit_fragment_filter_close)
    protected View mIvCloseView;
    public HomeFilterTitlebar(Context context) {
        this(context, null);
    }

    public HomeFilterTitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFilterTitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: initRecyclerView and bindListeners use mRvFilterView and mIvCloseView,
        // which are set only once initView has bound the layout.
        initView(context);
        initRecyclerView();
        bindListeners();
    }

    public int getDataSize(){
        // Counts the filters the adapter currently holds, i.e. those from the last setData call.
        return adapter.getFilters().size();
    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.item_home_filter_titlebar, null);
        // Fields are bound against the inflated view before it is added, since it was inflated
        // without a parent.
        ButterKnife.bind(this, view);
        addView(view);
        setBackgroundColor(context.getResources().getColor(R.color.white4));
    }

    private void bindListeners(){
        mIvCloseView.setOnClickListener(this);
    }

    /**
     * 初始化顶部筛选TitleBar
     */
    private void initRecyclerView() {
        mRvFilterView.setHasFixedSize(true);
        mRvFilterView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Items are spaced 4dp apart, converted to rounded pixels.
        mRvFilterView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPxRounded(getContext(), 4.0F)));
        adapter = new HomeUnitFilterAdapter();
        mRvFilterView.setAdapter(adapter);
        adapter.setOnFilterClickListener(this);
    }

    @Override
    public void onFilterClick(HomeUnitFilterBean filter) {
        if (listener != null) {
            listener.onFilterSelected(filter);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the close view is registered with this listener, so every click here is a close:
        // the bar goes GONE first, then the listener is told.
        hide();
        if (null != listener) {
            listener.onClose();
        }

    }

    /**
     * 设置当前筛选数据
     */
    public void setData(List<HomeUnitFilterBean> datas){
        adapter.setFilters(datas);

    }

    public void show() {
        // Visibility changes only when it differs, so repeated show or hide calls have no effect.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    /**
     * 设置筛选回调
     */
    public void setOnHomeFilterListener(OnHomeFilterListener listener) {
        this.listener = listener;
    }

    public interface OnHomeFilterListener {
        /**
         * 选中过滤条件的回调
         */
        void onFilterSelected(HomeUnitFilterBean filter);

        /**
         * 关闭回调
         */
        void onClose();
    }

}
