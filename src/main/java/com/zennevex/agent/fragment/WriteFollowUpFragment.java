/*
 * Screen fragment for writing a follow-up on a Unit passed in the arguments, with optional text,
 * one picture and, when the current agent authored the unit, a choice of groups to sync to.
 * onCreate reads the unit and works out authorship. initView picks the starting group selection,
 * either from the unit's own group ids or from the Realm UnitRm record found by syncUnitId, and
 * may replace unit with that record's converted copy. selectedGroupIds is the shared state:
 * GroupSyncDialogManager callbacks overwrite it, and save hands it, with the unit, the trimmed
 * text and picPath, to GroupSyncDialogManager.submitFollowUp.
 */
package com.zennevex.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.intent.PhotoPickerIntent;
import com.zennevex.agent.manager.GroupSyncDialogManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.SelectModel;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.zennevex.agent.widget.SimpleTextWatcher;

import io.realm.Realm;
import io.swagger.client.model.Group;

import java.util.ArrayList;
import java.util.List;

public class WriteFollowUpFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.unit_edit_iv_back_btn)
    TextView mTvBackView;   //返回
    @Bind(R.id.unit_edit_tv_save)
    TextView mTvSaveView;   //保存
    @Bind(R.id.unit_edit_tv_title)
    TextView mTvTitleView;  //标题
    @Bind(R.id.unit_edit_tv_title_desc)
    TextView mTvSubTitleView;    //子标题
    @Bind(R.id.et_write_followup)
    EditText mEtWhiteView;  //输入框
    @Bind(R.id.iv_white_followup_pic)
    ImageView mIvPicView;  //图片
    @Bind(R.id.tv_white_followup_count)
    TextView mTvCountView;  //字符
    @Bind(R.id.tv_groupName)
    TextView mTvGroupName;  //群组名
    @Bind(R.id.ll_syncToGroup)
    View mRlSyncGroupView;  //群组勾选
    @Bind(R.id.tv_white_followup_tip)
    TextView mTvTipView;  //提示

    private Unit unit;  //单位
    private String picPath; //图片本地路径
    private boolean isAuthor;   //作者是否为自己
    private boolean isGroup;
    /**
     * Group ids to sync the follow-up to. They are filled in initView, replaced by each dialog
     * callback and sent on save.
     */
    private ArrayList<String> selectedGroupIds = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // params1 must hold a serialized Unit. isAuthor is true only when the session agent's id
        // equals the unit's agent id.
        unit = (Unit) getArguments().getSerializable("params1");
        isAuthor = SessionManager.getAgent().getId().equals(unit.getAgentId());
        isGroup = getArguments().getBoolean("is_group");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_write_follow_up, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        setListeners();
    }

    private void initView() {
        mTvTitleView.setText("写跟进");
        mTvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvSubTitleView.setVisibility(View.GONE);

        String tip = isAuthor ? getString(R.string.followup_author_tip) : getString(R.string.followup_visitor_tip);
        mTvTipView.setText(tip);

        List<Group> groups = SessionManager.getAgent().getGroups();
        if (groups != null && groups.size() > 0) {

            if (isAuthor) { //勾选群组

                // Keeps only the ids of groups the agent belongs to, in the agent's order: agent
                // groups A, B, C and unit groups C, A give a selection of A, C.
                if (unit.getGroups() != null && (!unit.getGroups().isEmpty())){

                    for(Group group : groups){
                        if(unit.getGroups()!=null && unit.getGroups().contains(group.getGroupId())){
                            selectedGroupIds.add(group.getGroupId());
                        }
                    }

                } else if(unit.getSyncUnitId()!=null){
                    // Fallback when the unit lists no groups: find the stored UnitRm whose _id
                    // equals syncUnitId inside a Realm transaction, then close the instance.
                    Realm defaultRealm = Realm.getDefaultInstance();
                    defaultRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            UnitRm dbUnit = realm.where(UnitRm.class).equalTo("_id", unit.getSyncUnitId()).findFirst();
                            if (dbUnit != null) {
                                Unit tempUnit = UnitSyncConverter.toUnit(dbUnit);
                                if (tempUnit != null) {
                                    // Replaces the fragment's unit with the converted copy, so the
                                    // label, the dialog, the row check below and submit all use
                                    // it; unlike the branch above, its group ids are copied
                                    // without filtering.
                                    unit = tempUnit;
                                    List<String> tempGroups = unit.getGroups();
                                    if (tempGroups != null) {
                                        for (String groupid : tempGroups) {
                                            selectedGroupIds.add(groupid);
                                        }
                                    }
                                }
                            }
                        }
                    });
                    defaultRealm.close();
                }

                // Shown for authors here, but the check below can hide it again.
                mRlSyncGroupView.setVisibility(View.VISIBLE);

                // Sets the group label from the starting selection. Its callback replaces
                // selectedGroupIds with the list it receives, leaving the selection empty on null.
                GroupSyncDialogManager.getInstance().updateSyncGroupLabel(selectedGroupIds, getActivity(), unit, mTvGroupName, new GroupSyncDialogManager.GroupSelectCallback() {
                    @Override
                    public void onSelected(ArrayList<String> newselectedGroupIds) {
                        selectedGroupIds.clear();
                        if(newselectedGroupIds!=null)
                        selectedGroupIds.addAll(newselectedGroupIds);
                    }
                });
               // The row is clickable only for authors; the group-name label gets its listener in
               // setListeners whatever the authorship.
               mRlSyncGroupView.setOnClickListener(this);

            } else { //非作者，隐藏群组勾选
                mRlSyncGroupView.setVisibility(View.GONE);
            }

            // Hides the row whenever the unit, possibly the stored copy, has no groups. For
            // example, the author of a unit with an empty group list and no syncUnitId sees no
            // row, even though the row was made visible above.
            if (unit.getGroups() == null || unit.getGroups().size() <= 0) {
                mRlSyncGroupView.setVisibility(View.GONE);
            }

        } else {
            // An agent with a null or empty group list never sees the row, author or not.
            mRlSyncGroupView.setVisibility(View.GONE);
        }

    }

    private void setListeners() {
        mTvGroupName.setOnClickListener(this);
        mTvBackView.setOnClickListener(this);
        mTvSaveView.setOnClickListener(this);
        mIvPicView.setOnClickListener(this);

        // Save starts disabled; the watcher and a picked picture turn it on.
        mTvSaveView.setEnabled(false);  //按扭禁用
        mEtWhiteView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange() {

                // Uses the trimmed length, so whitespace-only input counts as 0 and keeps save
                // disabled unless a picture is set.
                int length = mEtWhiteView.getText().toString().trim().length();
                if (length < 90) {
                    mTvCountView.setText(length + "/100");
                } else {

                    // From 90 characters the count is accent-colored: 92 yields "92/100" with "92"
                    // tinted by span 0 to 2, and 100 is tinted over 0 to 3.
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(length + "/100");
                    ForegroundColorSpan foreSpan = new ForegroundColorSpan(ContextUtils.getColor(R.color.colorAccent));
                    spanBuilder.setSpan(foreSpan, 0, (length == 100) ? 3 : 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvCountView.setText(spanBuilder);
                }

                mTvSaveView.setEnabled(length > 0 || !TextUtils.isEmpty(picPath));
            }
        });

        //输入框焦点 打开键盘
        mEtWhiteView.requestFocus();
        mEtWhiteView.setFocusable(true);
        mEtWhiteView.setFocusableInTouchMode(true);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        hideSoftInput();

        //返回
        if (id == R.id.unit_edit_iv_back_btn) {
            getActivity().finish();

            //保存
        } else if (id == R.id.unit_edit_tv_save) {

            //若有图片，则检查网络设置
            if (TextUtils.isEmpty(picPath) || !DialogUtils.showWifiOnlyTip(getActivity())) {

                // The current selectedGroupIds, as last set by initView or a dialog callback, go
                // with the possibly replaced unit.
                GroupSyncDialogManager.getInstance().submitFollowUp(getActivity(), unit,
                        mEtWhiteView.getText().toString().trim(),picPath,selectedGroupIds);
            }

            //跟进图片
        } else if (id == R.id.iv_white_followup_pic) {
            openPhotoPicker();

            //群组
        } else if (id == R.id.ll_syncToGroup || id == R.id.tv_groupName) {

            // Opens the group dialog with the current selection. Its callback replaces
            // selectedGroupIds, and a null list leaves the selection empty.
            GroupSyncDialogManager.getInstance().showSyncGroupDialog(getActivity(),selectedGroupIds, unit, mTvGroupName, new GroupSyncDialogManager.GroupSelectCallback() {
                @Override
                public void onSelected(ArrayList<String> newselectedGroupIds) {
                    selectedGroupIds.clear();
                    if(newselectedGroupIds!=null)
                    selectedGroupIds.addAll(newselectedGroupIds);
                }
            });
        }
    }

    //图片选择
    private void openPhotoPicker() {
        PhotoPickerIntent intent = new PhotoPickerIntent(getActivity());
        intent.setSelectCountMode(SelectModel.SINGLE);
        intent.setShowCamera(true);
        intent.setMaxSelectCount(1);
        // At most one picture, with the camera allowed; 0x58 is the request code checked in
        // onActivityResult.
        startActivityForResult(intent, 0x58);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored, so any returned data for this request is taken. Only the first
        // path from select_result is used, and it replaces an earlier picture.
        if (requestCode == 0x58 && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("select_result");
            picPath = photos.get(0);

            Glide.with(this).load(picPath).dontAnimate().crossFade(200).into(mIvPicView);

            // Enabling save here lets a picture be submitted without text.
            mTvSaveView.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
