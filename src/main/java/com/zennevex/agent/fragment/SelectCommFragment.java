/*
 * Lets the user choose a filter keyword in one of two layouts picked by mode from the arguments.
 * Mode 0 shows a list of groups plus a second list holding the tapped group's items; mode 1 shows
 * one indexed list with a letter sidebar for jumping. Either choice posts a SelectCommEvent
 * carrying the keyword, type and title, then finishes the activity. A FilterPresenter set up with
 * mode, type and title loads the items and answers through showFilters or showFiltersWithChildren,
 * which refill lists the adapters were built over. The save button toggles the mode, rebuilds the
 * views and reloads.
 */
package com.zennevex.agent.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.FilterIndexAdapter;
import com.zennevex.agent.adapter.FilterTagAdapter;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.bean.FilterItemBean;
import com.zennevex.agent.callback2.FilterView;
import com.zennevex.agent.event.SelectCommEvent;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.presenter.FilterPresenter;
import com.zennevex.agent.widget.SideBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class SelectCommFragment extends BaseFragment implements FilterView {

    @Bind(R.id.unit_edit_iv_back_btn)
    TextView mTvBackView;
    @Bind(R.id.unit_edit_tv_save)
    TextView mTvSaveView;
    @Bind(R.id.unit_edit_tv_title)
    TextView mTvTitleView;
    @Bind(R.id.unit_edit_tv_title_desc)
    TextView mTvSubTitleView;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;
    @Bind(R.id.rl_side)
    RelativeLayout mRlSideView;
    @Bind(R.id.sb_side)
    SideBar mSbSideView;
    @Bind(R.id.ll_az_list)
    View mLLazView;

    @Bind(R.id.elv_list)
    LinearLayout mLlParentView;
    @Bind(R.id.rv_list1)
    RecyclerView mRvList1View;
    @Bind(R.id.rv_list2)
    RecyclerView mRvList2View;

    private ProgressDialog progressDialog;
    private FilterPresenter presenter;
    /**
     * mode picks the layout (0 grouped, 1 indexed) and is also the presenter's sort type; type and
     * title go into every posted SelectCommEvent.
     */
    private int mode, type;
    private String title;

    /**
     * Rows of the mode 1 indexed list, refilled in place by showFilters.
     */
    ArrayList<FilterItemBean> filterItems = new ArrayList<>();
    private FilterIndexAdapter listAdapter;

    private FilterTagAdapter groupAdapter, itemAdapter;
    /**
     * Group rows of mode 0; groupedItems holds their children at the same index, so
     * groupedItems.get(i) belongs to subItems row i.
     */
    private ArrayList<FilterItemBean> subItems = new ArrayList<>();
    /**
     * Items of the currently chosen group, shown in the second list and replaced in place on each
     * group tap.
     */
    private ArrayList<FilterItemBean> selectedItems = new ArrayList<>();
    private ArrayList<ArrayList<FilterItemBean>> groupedItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mode and type default to 0 when absent; title may be null and is passed on as is.
        mode = getArguments().getInt("params1", 0);
        type = getArguments().getInt("params2", 0);
        title = getArguments().getString("params3");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_comm, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitleView.setText(getString(R.string.select_comm_title1));
        // initViews runs before the first load because the show callbacks drop data for any
        // adapter that does not exist yet.
        initViews();
        initPresenter();
        initSideBar();
        presenter.loadFilterItems();
    }

    private void initSideBar() {
        // The sidebar is shown only in mode 1, where the indexed list exists.
        mRlSideView.setVisibility(mode==0?View.GONE:View.VISIBLE);
        mSbSideView.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // The first letter of the touched section maps to a row, and -1 means no row
                    // starts with it; an empty string or a missing listAdapter throws here and is
                    // only logged.
                    int position = listAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mRecyclerView.smoothScrollToPosition(position);
                    }
                }catch (Exception e){
                    Logger.e(e.toString());
                }
            }
        });
    }

    private void initPresenter() {
        presenter = new FilterPresenter();
        presenter.setView(this);
        presenter.setSortType(mode);
        presenter.setCategory(type);
        presenter.setKeyword(title);
    }

    private void initViews() {
        // Mode 0 shows the two-list container and hides the indexed one; mode 1 does the reverse.
        mLlParentView.setVisibility(mode==0?View.VISIBLE:View.GONE);
        mLLazView.setVisibility(mode==0?View.GONE:View.VISIBLE);

        // Same save view, two captions: it acts as the mode toggle, so its text depends on the
        // current mode.
        mTvSaveView.setText(mode==0?getString(R.string.select_comm_save1):getString(R.string.select_comm_save2));
        mTvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        mTvSubTitleView.setVisibility(View.GONE);

        if(mode==1){
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setNestedScrollingEnabled(false);
            // Adapters are created only on the first visit to a mode, so toggling back reuses them
            // with their listeners; only the layout managers are set again.
            if(listAdapter==null) {
                listAdapter = new FilterIndexAdapter(filterItems);
                listAdapter.setSortMode(mode);
                listAdapter.setListener(new FilterIndexAdapter.FilterClickListener() {
                    @Override
                    public void onFilterSelected(String keyword) {
                        // The event is posted before finishing so that listeners receive it while
                        // this screen closes.
                        EventBusHelper.post(new SelectCommEvent(keyword, type, title));
                        activity.finish();
                    }
                });
                mRecyclerView.setAdapter(listAdapter);
            }
        } else {
            mRvList1View.setHasFixedSize(true);
            mRvList1View.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvList1View.setNestedScrollingEnabled(false);

            mRvList2View.setHasFixedSize(true);
            mRvList2View.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvList2View.setNestedScrollingEnabled(false);

            if(groupAdapter==null) {
                groupAdapter = new FilterTagAdapter(subItems);
                mRvList1View.setAdapter(groupAdapter);
                groupAdapter.setPositionListener(new FilterTagAdapter.PositionClickListener() {
                    @Override
                    public void onPositionClick(int position) {
                        // position indexes groupedItems; an out-of-range tap lands in the catch,
                        // which clears the second list instead of showing stale items.
                        try{
                            selectedItems.clear();
                            selectedItems.addAll(groupedItems.get(position));
                            itemAdapter.notifyDataSetChanged();
                        } catch (Exception e){
                            selectedItems.clear();
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            if(itemAdapter==null){
                itemAdapter = new FilterTagAdapter(selectedItems);
                mRvList2View.setAdapter(itemAdapter);
                itemAdapter.setUnlimitedMode(true);
                itemAdapter.setNameListener(new FilterTagAdapter.NameClickListener() {
                    @Override
                    public void onNameClick(String name) {
                        // Middle dots in the tapped name become spaces before posting; for example
                        // "A·B" is sent as "A B".
                        String keyword = name.replaceAll("·", " ");
                        EventBusHelper.post(new SelectCommEvent(keyword, type, title));
                        activity.finish();
                    }
                });
            }
        }
    }

    @Override
    public void showFilters(ArrayList<FilterItemBean> filterItemBeanList) {
        // In mode 0 listAdapter does not exist yet, so data delivered here is dropped until the
        // first switch to mode 1.
        if(listAdapter!=null) {
            filterItems.clear();
            filterItems.addAll(filterItemBeanList);
            listAdapter.setNewData(filterItems);
        }
    }

    @Override
    public void showFiltersWithChildren(ArrayList<FilterItemBean> filterItemBeanList, ArrayList<ArrayList<FilterItemBean>> filterItemBeanListList) {
        try{
            if(groupAdapter!=null) {
                subItems.clear();
                subItems.addAll(filterItemBeanList);
                groupedItems.clear();
                groupedItems.addAll(filterItemBeanListList);
                groupAdapter.notifyDataSetChanged();

                selectedItems.clear();
                // The first group's items are shown by default; if the outer list is empty,
                // selectedItems was already cleared above, get(0) throws, and the catch notifies
                // itemAdapter, so the second list shows empty.
                selectedItems.addAll(filterItemBeanListList.get(0));
                itemAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            Logger.e(e.toString());
            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showContent() {
        // Shows the container of the current mode; the sidebar appears only with the indexed list.
        if(mode==0) {
            mLlParentView.setVisibility(View.VISIBLE);
            mRlSideView.setVisibility(View.GONE);
        }else {
            mLLazView.setVisibility(View.VISIBLE);
            mRlSideView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideContent() {
        // Hides every content container regardless of mode.
        mRlSideView.setVisibility(View.GONE);
        mLLazView.setVisibility(View.GONE);
        mLlParentView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // One dialog per fragment: created on first use and reused after that.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, null, "查询中...");
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {
        mTvEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        mTvEmptyView.setVisibility(View.GONE);
    }

    @OnClick({R.id.unit_edit_tv_save,R.id.unit_edit_iv_back_btn})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.unit_edit_tv_save:
                // Flips mode between 0 and 1, rebuilds the views for the new mode (creating its
                // adapters on the first switch), and reloads with the matching sort type.
                mode = (mode==0? 1: 0);
                initViews();
                presenter.setSortType(mode);
                presenter.loadFilterItems();
                break;
            case R.id.unit_edit_iv_back_btn:
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in onViewCreated, and release lets it drop its work for this view.
        presenter.release();
    }
}
