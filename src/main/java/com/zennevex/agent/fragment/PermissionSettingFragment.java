/*
 * Shows a list of permission items supplied by a PermissionPresenter. The presenter is created in
 * onCreate and asked to load on every onResume, and it delivers results through showModels. When
 * the fragment is destroyed, the presenter's requestPermissions is called.
 */
package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.PermissionSettingAdapter;
import com.zennevex.agent.callback2.ModelListView;
import com.zennevex.agent.model.ListItem;
import com.zennevex.agent.presenter.PermissionPresenter;

import java.util.List;

public class PermissionSettingFragment extends Fragment implements ModelListView {

    /**
     * The adapter is kept in a field, so it outlives a recreated view and is attached again to the
     * new RecyclerView.
     */
    private PermissionSettingAdapter adapter;
    private RecyclerView recyclerView;
    private PermissionPresenter presenter;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view exists, so it is ready by the first onResume.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_setting, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_fra_permission);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initPresenter() {
        presenter = new PermissionPresenter(getActivity());
        presenter.setView(this);
    }

    /**
     * This needs onCreateView to have set recyclerView first, because showList uses it directly.
     */
    @Override public void showModels(List<ListItem> list) {
        showList(list);
    }

    private void showList(List<ListItem> list) {
        // The adapter is created on the first result and attached to each new list view; later
        // results go to the existing adapter.
        if (adapter == null) {
            adapter = new PermissionSettingAdapter(list);
        } else {
            adapter.setNewData(list);
        }
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setHasFixedSize(true);
            // A span count of 1 lays the items out as a single vertical column.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (presenter != null) {
            // A fresh load is requested each time the fragment resumes, not only the first time.
            presenter.load();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // requestPermissions is called from onDestroy, after the superclass has run.
            presenter.requestPermissions();
        }
    }
}
