package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.callback2.ItemListView;
import com.zennevex.agent.param.MemberHouseParam;
import com.zennevex.agent.presenter.HousePresenter;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.ui.module.group.houseitem.GroupFooterData;
import com.zennevex.agent.ui.module.group.houseitem.GroupFooterItem;
import com.zennevex.agent.ui.module.group.houseitem.GroupHouseItem;
import com.zennevex.agent.ui.module.group.houseitem.GroupHouseItem2;
import com.zennevex.agent.ui.widget.LoadMoreScrollListener;
import com.zennevex.agent.unit.UnitRmInterface;
import com.zennevex.agent.utils.UnitSyncConverter;

import io.swagger.client.model.Group;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * 房源列表
 */
public class MemberHouseFragment extends BaseFragment implements EasyRefreshLayout.EasyEvent,ItemListView {
    /**
     * The title, list, refresh layout and loading views are bound in onCreateView, so
     * onViewCreated and the callbacks below can use them.
     */
    @Bind(R.id.base_tv_title) TextView tvTitleView;
    @Bind(R.id.rcv_list) protected RecyclerView mRecyclerView;
    @Bind(R.id.erl_refresh) protected EasyRefreshLayout mErlRefreshView;
    @Bind(R.id.pb_loading) View mPbLoadingView;

    private HousePresenter presenter;

    private MemberHouseParam param;
    private Group group;
    private MultiTypeAdapter adapter;
    /**
     * Load-more asks for the next page starting at the current row count. For example, with 20
     * rows shown it calls loadHouses(20). The presenter is only assigned in initPresenter, after
     * this listener is attached.
     */
    private LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(true, new Function0<kotlin.Unit>() {
        @Override
        public kotlin.Unit invoke() {
            presenter.loadHouses(adapter.getItems().size());
            return null;
        }
    });


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are read once. param must be non-null, because its num and type fields
        // are read in onViewCreated, updateTitle and initRecycler.
        param = (MemberHouseParam)getArguments().getSerializable("params1");
        group = (Group)getArguments().getSerializable("params2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_house, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. The adapter and presenter must exist before reloadHouses, because the
        // presenter reports back through showItems, showCount and the other view callbacks. The
        // title starts from param.num until showCount supplies a new count.
        initRefresh();
        initRecycler();
        initPresenter();
        updateTitle(param.num);
        presenter.reloadHouses(0);
    }

    /**
     * The prefix depends on param.type, and the count is appended in parentheses. For example,
     * type 0 with count 12 gives "成员小组在售(12)". Any type other than 0 or 1 falls through to 资料房.
     */
    private void updateTitle(int count) {
        int type = param.type;
        String label = "成员小组";
        if(type == 0){
            label += "在售";
        }else if(type == 1){
            label += "在租";
        }else{
            label += "资料房";
        }
        label += "(" +count + ")";
        tvTitleView.setText(label);
    }

    @OnClick({R.id.base_iv_back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_iv_back_btn:
                activity.finish();
                break;
        }
    }

    private void initPresenter() {
        presenter = new HousePresenter();
        presenter.setView(this);
        presenter.setParam(param);
    }

    private void initRecycler() {
        // The footer and the empty view both use a GroupFooterItem with the same GroupFooterData.
        // Rows added later are GroupHouseItem2 wrappers around converted units.
        adapter = new MultiTypeAdapter.Builder<>()
                .addBinder(new GroupHouseItem(param.type,false,true,true,group))
                .addBinder(new GroupFooterItem()).build()
                .addFooter(new GroupFooterItem(),new GroupFooterData(getEmptyTag(),false))
                .setEmptyView(new GroupFooterItem(),new GroupFooterData(getEmptyTag(),false));

        mRecyclerView.setOnScrollListener(scrollListener);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    String getEmptyTag() {
        return "";
    }

    private void initRefresh() {
        mErlRefreshView.addEasyEvent(this);
        // The refresh layout's own load-more is turned off, so paging comes only from
        // scrollListener.
        mErlRefreshView.setEnableLoadMore(false);
        mErlRefreshView.setScrollToRefreshDuration(500);
    }

    @Override
    public void onRefreshing() {
        // Pull-to-refresh turns paging back on, since disableLoadMore may have stopped it. It then
        // reloads with 2, where the first load passes 0.
        scrollListener.setLoadMoreEnabled(true);
        presenter.reloadHouses(2);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void showLoading() {
        mPbLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mPbLoadingView.setVisibility(View.GONE);
    }

    /**
     * Appends each unit after converting it with UnitSyncConverter. There is a single
     * notifyDataSetChanged after the loop, which still runs for an empty list.
     */
    private void bindItems(List<? extends UnitRmInterface> dataList) {
        for (UnitRmInterface unit : dataList) {
            adapter.getItems().add(new GroupHouseItem2(UnitSyncConverter.toUnit(unit)));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItems(List<? extends UnitRmInterface> items) {
        // Replaces the list, while appendItems keeps the existing rows.
        adapter.getItems().clear();
        bindItems(items);
    }

    @Override
    public void appendItems(List<? extends UnitRmInterface> items) {
        bindItems(items);
    }

    @Override
    public void showCount(int count) {
        updateTitle(count);
    }

    @Override
    public void stopRefresh() {
        //下拉刷新后恢复原始状态等待下次刷新
        mErlRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mErlRefreshView.refreshComplete();
            }
        }, 800);
    }

    @Override
    public void disableLoadMore() {
        //出错时停止加载更多
        scrollListener.setLoadMoreEnabled(false);
    }

}
