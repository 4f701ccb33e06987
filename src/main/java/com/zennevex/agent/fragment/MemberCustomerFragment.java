/*
 * Lists one group member's customers of a single kind in a pull-to-refresh RecyclerView that loads
 * more as it scrolls. onCreate reads a MemberCustomerParam from the "params1" argument.
 * onViewCreated sets up the refresh layout, the adapter with its scroll listener and a
 * CustomerPresenter, in that order, before the first loadCustomers(0). The presenter reports back
 * through the CustomerListView methods: showCustomers replaces the items, appendCustomers adds
 * more, and disableLoadMore and finishRefresh end paging or refreshing.
 */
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
import com.zennevex.agent.callback2.CustomerListView;
import com.zennevex.agent.param.MemberCustomerParam;
import com.zennevex.agent.presenter.CustomerPresenter;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.ui.module.clientmanager.model.ClientEmptyLayout;
import com.zennevex.agent.ui.module.clientmanager.model.ClientItemData;
import com.zennevex.agent.ui.module.clientmanager.model.EmptyClientItem;
import com.zennevex.agent.ui.module.groupclient.model.GroupClientInfo;
import com.zennevex.agent.ui.widget.LoadMoreScrollListener;

import io.swagger.client.model.CustomerInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 小组成员的三种客源
 */
public class MemberCustomerFragment extends BaseFragment implements EasyRefreshLayout.EasyEvent, CustomerListView {

  private MultiTypeAdapter adapter;
  @Bind(R.id.rcv_list) protected RecyclerView mRecyclerView;
  @Bind(R.id.erl_refresh) protected EasyRefreshLayout mErlRefreshView;
  @Bind(R.id.base_tv_title) TextView tvTitleView;
  @Bind(R.id.pb_loading) View mPbLoadingView;

  private CustomerPresenter presenter;
  private MemberCustomerParam param;

  /**
   * Built during field initialization, but it reads presenter only when it fires, so it depends on
   * initPresenter having run.
   */
  private LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(true, new Function0() {
    @Override public Object invoke() {
      return loadMore();
    }

    public Unit loadMore() {
      presenter.loadMore();
      return null;
    }
  });

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // param is needed later by updateTitle and initPresenter.
    param = (MemberCustomerParam) getArguments().getSerializable("params1");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
    View view = inflater.inflate(R.layout.fragment_member_customer, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRefresh();
    setupRecycler();
    initPresenter();
    updateTitle();
    presenter.loadCustomers(0);
  }

  private void updateTitle() {
    // Type 0 gives 求购, 1 gives 求租, and any other value gives 资料客; for example, type 1 with num 12
    // shows "成员小组求租(12)".
    int type = param.type;
    String txtType = "";
    if (type == 0) {
      txtType = "求购";
    } else if (type == 1) {
      txtType = "求租";
    } else {
      txtType = "资料客";
    }
    tvTitleView.setText("成员小组" + txtType + "(" + param.num + ")");
  }

  @OnClick({R.id.base_iv_back_btn})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.base_iv_back_btn:
        activity.finish();
        break;
    }
  }

  /**
   * Re-enables load-more before reloading with argument 2, since disableLoadMore may have turned it off.
   */
  @Override public void onRefreshing() {
    scrollListener.setLoadMoreEnabled(true);
    presenter.loadCustomers(2);
  }

  /**
   * Left empty because setupRefresh turns off the layout's own load-more; paging goes through
   * scrollListener instead.
   */
  @Override public void onLoadMore() {

  }

  private void setupRefresh() {
    mErlRefreshView.addEasyEvent(this);
    mErlRefreshView.setEnableLoadMore(false);
    mErlRefreshView.setScrollToRefreshDuration(500);
  }

  private void setupRecycler() {
    adapter =
        new MultiTypeAdapter.Builder<>().addBinder(new GroupClientInfo()).build().setEmptyView(new EmptyClientItem(),
            new ClientEmptyLayout());

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setAdapter(adapter);
    // setOnScrollListener replaces any listener set earlier on this RecyclerView.
    mRecyclerView.setOnScrollListener(scrollListener);
  }

  private void initPresenter() {
    presenter = new CustomerPresenter();
    presenter.setView(this);
    presenter.setParam(param);
  }

  @Override public void showProgress() {
    mPbLoadingView.setVisibility(View.VISIBLE);
  }

  @Override public void hideProgress() {
    mPbLoadingView.setVisibility(View.GONE);
  }

  private void appendItems(List<CustomerInfo> customers) {
    if (customers != null) {
      for (CustomerInfo customer : customers) {
        // Each customer is wrapped in a ClientItemData; the whole adapter is notified once after
        // the loop.
        adapter.getItems().add(new ClientItemData(customer));
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override public void showCustomers(List<CustomerInfo> customers) {
    // Load-more stays on only when at least 20 customers come back: 20 enables it, while 19 or a
    // null list disables it.
    scrollListener.setLoadMoreEnabled(customers != null && customers.size() >= 20);
    // Clearing first makes a refresh replace the list rather than add to it.
    adapter.getItems().clear();
    appendItems(customers);
  }

  @Override public void appendCustomers(List<CustomerInfo> customers) {
    appendItems(customers);
  }

  @Override public void disableLoadMore() {
    scrollListener.setLoadMoreEnabled(false);
  }

  /**
   * Ends the pull-to-refresh after an 800 ms delay posted on the refresh layout.
   */
  @Override public void finishRefresh() {
    mErlRefreshView.postDelayed(new Runnable() {
      @Override public void run() {
        mErlRefreshView.refreshComplete();
      }
    }, 800);
  }
}
