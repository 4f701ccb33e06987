/*
 * Shows a unit's follow-up records beneath a share-card header. Adding a record happens in another
 * screen, and deleting one is triggered by an EventBus event. onCreate reads the unit and the
 * is_group flag from the arguments, works out whether the logged-in agent owns the unit, and for
 * an owned group unit swaps in the stored synced copy while keeping the passed one as
 * originalUnit. The followUps list is what the adapter shows: initViews seeds it, onActivityResult
 * prepends to it and the delete callback removes from it. Each change then calls refreshFollowUps
 * to rebuild the header, footer and empty state.
 */
package com.zennevex.agent.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.CommonActivity;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.adapter.FollowUpRecordAdapter;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.event.FollowUpRecordNewPayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.RefreshPayload;
import com.zennevex.agent.holder.ShareUnitHolder;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.GroupSyncDialogManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.ui.module.groupactivity.event.GroupActivityRefreshEvent;
import com.zennevex.agent.utils.ToastUtils;

import io.swagger.client.model.FollowUpRecordNew;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Description: 房源维护记录
 */
public class FollowUpFragment extends Fragment implements View.OnClickListener, Observer {

    @Bind(R.id.rv_followup_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.v_followup_empty)
    View mEmptyView;

    /**
     * The unit that is displayed, sent to the write screen and saved after a deletion. onCreate
     * may replace it with the stored copy.
     */
    private Unit unit;
    /**
     * The unit exactly as passed in the arguments, given to the adapter as its compare unit.
     */
    private Unit originalUnit;
    private boolean isGroup;
    private boolean isAgentUnit;//区分是否为经纪人房源
    private ProgressDialog progressDialog;
    @Bind(R.id.iv_back)
    ImageView mIvBackView;
    @Bind(R.id.unit_edit_iv_back_btn)
    TextView mTvBackView;
    @Bind(R.id.unit_edit_tv_save)
    TextView mTvSaveView;
    @Bind(R.id.unit_edit_tv_title)
    TextView mTvTitleView;
    @Bind(R.id.unit_edit_tv_title_desc)
    TextView mTvSubTitleView;
    private FollowUpRecordAdapter adapter;
    /**
     * The list handed to the adapter by setNewData. Any change to it must be followed by
     * refreshFollowUps to reach the screen.
     */
    ArrayList<FollowUpRecordNew> followUps = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.register(this);
        // The fragment must be created with arguments that hold a Unit under "params1".
        unit = (Unit) getArguments().getSerializable("params1");
        // Assumes a logged-in agent; getAgent() is dereferenced directly.
        isAgentUnit = SessionManager.getAgent().getId().equals(unit.getAgentId());
        isGroup = getArguments().getBoolean("is_group");

        // originalUnit keeps the passed object even when unit is replaced below.
        originalUnit = unit;
        // isGroup must already be read from the arguments because resolveUnit branches on it. For
        // example, a group unit owned by this agent resolves to the stored copy looked up by its
        // sync id. A group unit owned by someone else, or any non-group unit, resolves to null and
        // leaves unit unchanged.
        Unit realUnit = resolveUnit(unit);
        if (realUnit != null) {
            unit = realUnit;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_follow_up, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        bindClickListeners();
    }

    private Unit resolveUnit(Unit unit) {
        Unit realUnit = null;
        if (isGroup) {//团队房源
            if (isAgentUnit) {
                realUnit = UnitManager.getInstance().getUnitById(UnitRm.class, unit.getSyncUnitId());
            } else {
                realUnit = null;
            }
        }

        return realUnit;
    }

    private void initShare() {
        final ShareUnitHolder holder = new ShareUnitHolder();
        holder.setHidePanels(true);
        holder.setData(unit);
        // Removing the headers first keeps exactly one header across repeated refreshFollowUps
        // calls.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(holder.getView());
        // Tapping the card's picture opens the detail screen for the current unit, with isFake set
        // to false.
        holder.setPicClickListener(new ShareUnitHolder.PicClickListener() {
            @Override
            public void onPicClick() {
                //进入详情
                openHouseDetail(unit, false);
            }
        });
    }

    private void initViews() {
        mTvTitleView.setText(getString(R.string.followup_title));
        mTvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvSubTitleView.setVisibility(View.GONE);
        mTvSaveView.setText(getString(R.string.write_followup_title));
        mTvBackView.setVisibility(View.INVISIBLE);
        mIvBackView.setVisibility(View.VISIBLE);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new FollowUpRecordAdapter(new ArrayList<FollowUpRecordNew>());
        adapter.setReadOnly(isAgentUnit);
        adapter.setUnit(unit);
        adapter.setCompareUnit(originalUnit);
        adapter.setShowGroups(isGroup);
        mRecyclerView.setAdapter(adapter);
        followUps.clear();
        // The records are seeded from unit, which is the stored copy when onCreate swapped it in.
        followUps.addAll(unit.getFollowUpList());
        refreshFollowUps();

        // One dialog is reused for every operation. deleteFollowUpNew only changes its message
        // before showing it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在上传中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    private void addFooter() {
        adapter.removeAllFooterView(); // 先移除再添加，避免多次添加
        View footer = View.inflate(getActivity(), R.layout.view_followup_footer, null);
        adapter.addFooterView(footer);
    }

    private void bindClickListeners() {
        mIvBackView.setOnClickListener(this);
        mTvSaveView.setOnClickListener(this);
    }

    private void refreshFollowUps() {
        initShare();
        // Both branches give the adapter the same list. The RecyclerView stays visible even when
        // there are no records, so the share-card header still shows above the empty view, and
        // only the footer is dropped.
        if (followUps.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            adapter.setNewData(followUps);
            addFooter();
        } else {
            adapter.setNewData(followUps);
            adapter.removeAllFooterView();
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void deleteFollowUpNew(final FollowUpRecordNewPayload payload) {
        // Reuses the single progress dialog, replacing the message set in initViews.
        progressDialog.setMessage("删除中...");
        progressDialog.show();
        GroupSyncDialogManager.getInstance()
                .deleteFollowUp(payload.followUpRecord.getRid(), new GroupSyncDialogManager.FollowUpDeleteCallback() {
                    @Override
                    public void onDeleted() {
                        // contains and remove match by FollowUpRecordNew.equals. If no record
                        // matches, the list is unchanged but the unit is still saved and
                        // refreshed.
                        if (followUps.contains(payload.followUpRecord)) {
                            followUps.remove(payload.followUpRecord);
                        }

                        unit.setFollowUpList(followUps);
                        // This local isGroup hides the field. It is decided by whether the unit
                        // has a group id, not by the is_group argument, so a null or empty group
                        // id goes to saveUnit.
                        boolean isGroup = !TextUtils.isEmpty(unit.getGroupId()); //判断是否是团队房源
                        if (isGroup) {
                            UnitManager.getInstance().saveUnitGroup(unit, true);
                        } else {
                            UnitManager.getInstance().saveUnit(unit, true);
                        }
                        // Posts both a RefreshPayload and a GroupActivityRefreshEvent to their
                        // subscribers.
                        EventBusHelper.post(new RefreshPayload());

                        EventBusHelper.post(new GroupActivityRefreshEvent());
                        progressDialog.dismiss();
                        ToastUtils.showToast("删除成功");
                        refreshFollowUps();
                    }

                    @Override
                    public void onFailed() {
                        // On failure the list and the unit are left untouched; only the dialog and
                        // a toast respond.
                        progressDialog.dismiss();
                        ToastUtils.showToast("删除失败");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.unit_edit_tv_save) {//新增维护记录
            Intent intent = new Intent(getActivity(), CommonActivity.class);
            intent.putExtra("params1", AppConstants.WRITE_FOLLOW_UP_TAG);
            intent.putExtra("params2", unit);
            intent.putExtra("is_group", isGroup);
            // The request code 89 matches the check in onActivityResult.
            startActivityForResult(intent, 89);
        }
    }

    // 用来进入房源详情
    private void openHouseDetail(Unit unit, boolean isFake) {
        Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("isFake", isFake);
        // is_group is always sent as true here, whatever the isGroup field holds.
        intent.putExtra("is_group", true);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 89, returning result code 1 with a non-null "data" extra, is handled. Any
        // other result is ignored.
        if (requestCode == 89 && resultCode == 1 && data.getSerializableExtra("data") != null) {
            FollowUpRecordNew item = (FollowUpRecordNew) data.getSerializableExtra("data");
            if(item != null){
                // The record gets the device's current time and goes to index 0, so the newest
                // record is listed first.
                item.setCreateTime(new DateTime());
                followUps.add(0, item);
                refreshFollowUps();
            }
        }
    }
}
