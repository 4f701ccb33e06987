package com.zennevex.agent.fragment.recycler;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.bean.DataList;
import com.zennevex.agent.fragment.FollowUpContract;
import com.zennevex.agent.model.GroupCustomerModel;
import com.zennevex.agent.presenter.PagedPresenter;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.ui.module.clientmanager.model.ClientItemData;
import com.zennevex.agent.ui.module.groupclient.model.GroupClientInfo;
import com.zennevex.agent.ui.widget.LoadMoreScrollListener;

import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.CustomerList;
import io.swagger.client.model.Group;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The recycle bin's client page of a public group: the group's recycled clients, page by page.
 * Tapping one opens its profile. The Group comes in the "params1" argument.
 */
public class GroupClientRecyclerFragment extends BaseFragment implements FollowUpContract.FollowUpListView<CustomerInfo> {

    private Group group;
    private View emptyView;
    private MultiTypeAdapter<ClientItemData> adapter;
    private LoadMoreScrollListener loadMoreListener;
    private PagedPresenter<CustomerInfo, CustomerList> presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        group = (Group) getArguments().getSerializable("params1");
        presenter = new PagedPresenter<>(this, new GroupCustomerModel(), new PagedPresenter.ResultMapper<CustomerInfo, CustomerList>() {
            @Override
            public DataList<CustomerList, CustomerInfo> map(final CustomerList list) {
                return list == null ? null : new DataList<CustomerList, CustomerInfo>(list) {
                    @Override
                    public List<CustomerInfo> data() {
                        return list.getList();
                    }

                    @Override
                    public String nextId() {
                        return list.getNextid();
                    }
                };
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_client_recycler, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.tv_empty);
        adapter = new MultiTypeAdapter.Builder<ClientItemData>().addBinder(new GroupClientInfo()).build();
        loadMoreListener = new LoadMoreScrollListener(true, new Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                presenter.loadNextPage();
                return kotlin.Unit.INSTANCE;
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        presenter.loadFirstPage();
    }

    @Override
    public void onDestroyView() {
        // Detaches this view from the presenter.
        presenter.detachView();
        super.onDestroyView();
    }

    @NonNull
    @Override
    public String getTitle() {
        return group.getGroupId();
    }

    @Override
    public void showData(boolean forceLoad, @NonNull List<CustomerInfo> customers) {
        if (forceLoad) adapter.getItems().clear();
        for (CustomerInfo customer : customers) adapter.getItems().add(new ClientItemData(customer));
        adapter.notifyDataSetChanged();
    }

    /** Called after every answer: loading may go on. */
    @Override
    public void enableLoadMore() {
        loadMoreListener.setLoadMoreEnabled(true);
    }

    /** Called when an answer brings no clients. */
    @Override
    public void onNoItemsLoaded() {
        loadMoreListener.setLoadMoreEnabled(false);
        emptyView.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Called when an answer brings clients. */
    @Override
    public void onItemsLoaded() {
        emptyView.setVisibility(View.GONE);
    }
}
