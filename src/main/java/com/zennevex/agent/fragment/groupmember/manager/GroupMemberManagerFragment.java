/*
 * Shows the members of one group and lets the current agent add members and change their status.
 * The group arrives through newInstance's arguments. The presenter from createPresenter reloads
 * the list on every onResume and feeds the count, list and share info back through the ManagerView
 * callbacks. initView uses the group's role type to decide whether the bottom actions appear, and
 * passes the same choice to each list row. The agent's flag decides whether members are added from
 * team contacts or by phone search and sharing. Each successful add, remove or block triggers a
 * full reload, and member counts are also returned as the activity result.
 */
package com.zennevex.agent.fragment.groupmember.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.BridgeBean;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.fragment.groupmember.manager.adapter.GroupMemberItem;
import com.zennevex.agent.fragment.groupmember.manager.adapter.GroupMemberManagerItem;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.ui.base.activity.BaseMvpFragment;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.ui.base.mvp.Mvp;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.StringUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.Action2BottomContainer;
import com.zennevex.agent.widget.BridgeShareDialog;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Group;
import io.swagger.client.model.GroupShareInfo;
import io.swagger.client.model.GroupUser;
import io.swagger.client.model.TeamContactInfo;

import java.util.List;

public class GroupMemberManagerFragment extends BaseMvpFragment implements
        GroupMemberManagerItem.OnMemberActionListener,
        GroupMemberManagerContract.ManagerView,
        DialogUtils.InputDialogCallback<Void, String> {

    /**
     * Request code for the team contact picker; onActivityResult only acts on results that carry
     * it.
     */
    private static final int REQUEST_TEAM_MEMBER = 0;

    @Bind(R.id.tv_title)
    TextView titleView;

    @Bind(R.id.rv_member_list)
    RecyclerView memberListView;

    @Bind(R.id.abc_actionContainer)
    Action2BottomContainer actionContainer;

    /**
     * Built in initView; showMembers relies on it.
     */
    private MultiTypeAdapter<GroupMemberItem> adapter;

    /**
     * 群组
     */
    private Group group;
    /**
     * The signed-in agent, read once in onCreate; its flag chooses the add actions, and it is
     * handed to each list row.
     */
    private Agent agent;

    @Override
    public Mvp.Presenter createPresenter() {
        // Delegates to createManagerPresenter, so supplying a different presenter means overriding
        // that one method.
        return createManagerPresenter();
    }

    /**
     * onCreate reads the group back from the "params1" argument, so the fragment needs to be
     * created here.
     */
    public static GroupMemberManagerFragment newInstance(@NonNull Group group) {
        GroupMemberManagerFragment fragment = new GroupMemberManagerFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("params1", group);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        group = (Group) args.getSerializable("params1");
        agent = SessionManager.getAgent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_member_manager;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 刷新列表
        getPresenter().onStart();
    }

    @Override
    public void initData() {}

    @Override
    public void initView() {
        // Until the first load returns, the title shows a count of 0.
        titleView.setText(getString(R.string.group_member_format, 0));

        // show actions
        Integer roleType = group.getRoleType();
        // A missing role type counts as 0, which shows the actions.
        if (roleType == null) {
            roleType = 0;
        }

        // Only role type 2 turns this off: the bottom actions are then hidden and every row is
        // built with showAction false, while any other value, including a missing one, shows both.
        boolean showAction = (roleType != 2);
        if (showAction) {
            actionContainer.setVisibility(View.VISIBLE);

            // Agents with the flag on add members from team contacts; all others search by phone
            // or share an invite.
            if (FlagChecks.isAgentFlagOn(agent)) {
                showTeamContactAction();
            }
            else {
                showSearchAction();
            }
        }
        else {
            actionContainer.setVisibility(View.GONE);
        }

        // bind adapter
        adapter = new MultiTypeAdapter.Builder<GroupMemberItem>()
                .addBinder(new GroupMemberManagerItem(showAction, agent, this))
                .build();
        memberListView.setAdapter(adapter);
    }

    private void showTeamContactAction() {
        actionContainer.setLeftAction(R.string.add_from_team_contact,
            new Action2BottomContainer.OnActionClickListener() {
                @Override
                public void onActionClick(Action2BottomContainer container, View view, int position) {
                    // The picked contact comes back through onActivityResult with
                    // REQUEST_TEAM_MEMBER.
                    Navigator.openTeamContactFromFragment(GroupMemberManagerFragment.this, REQUEST_TEAM_MEMBER);
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on an OK result for this request that carries data. The contact is read from
        // the "params1" extra and copied field by field into a GroupUser, with its nickname as
        // agentName, before the presenter invites it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TEAM_MEMBER && data != null) {
            TeamContactInfo contact = (TeamContactInfo) data.getSerializableExtra("params1");
            ((GroupMemberManagerContract.ManagerActionPresenter) getPresenter()).addMember(new GroupUser()
                    .agentCode(contact.getAgentCode())
                    .agentHeadPhoto(contact.getHeadPhoto())
                    .agentId(contact.getAgentId())
                    .agentName(contact.getNickName()));
        }

        // The base class still receives every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showSearchAction() {
        actionContainer.setDesc(R.string.desc_allow_2_nonmember_at_most)
            .setLeftAction(R.string.add_from_search,
                    new Action2BottomContainer.OnActionClickListener() {
                        @Override
                        public void onActionClick(Action2BottomContainer container, View view,
                                                  int position) {
                            // The typed number comes back through onConfirm below, since this
                            // fragment is the dialog callback.
                            DialogUtils.showInputDialog(getActivity(),
                                    InputType.TYPE_CLASS_PHONE,
                                    R.string.input_member_phone,
                                    GroupMemberManagerFragment.this);
                        }
                    })
            .setRightAction(R.string.invite_by_wechat, new Action2BottomContainer.OnActionClickListener() {
                        @Override
                        public void onActionClick(Action2BottomContainer container, View view,
                                                  int position) {
                            shareToWechat();
                        }
                    });
    }

    private void shareToWechat() {
        // The share info is whatever the last list load stored; before that load succeeds, or when
        // the server sent none, it is null and only a toast is shown.
        GroupShareInfo shareInfo = ((GroupMemberManagerContract.ManagerActionPresenter) getPresenter()).getShareInfo();
        if (shareInfo != null) {
            BridgeBean bean = new BridgeBean();
            bean.shareTitle = shareInfo.getTitle();
            bean.content = shareInfo.getContent();
            bean.shareUrl = shareInfo.getUrl();
            // The title is used as the share description as well.
            bean.shareDescription = shareInfo.getTitle();
            bean.shareImageUrl = shareInfo.getImage();

            new BridgeShareDialog(getActivity(), bean, null).show();
        }
        else {
            ToastUtils.showToast("暂不支持该操作");
        }
    }

    /**
     * 更新群人群标题
     * @param memberCount 群人群数
     */
    private void updateTitle(int memberCount) {
        titleView.setText(getString(R.string.group_member_format, memberCount));
    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * 通过手机号添加成员
     *
     * @param phone 手机号码
     */
    @Override
    public boolean onConfirm(Dialog dialog, String phone) {
        // A valid number starts the lookup and returns false; an invalid one shows a toast and
        // returns true.
        if (StringUtils.isPhoneNumber(phone)) {
            ((GroupMemberManagerContract.ManagerActionPresenter) getPresenter()).addMemberByPhone(phone);
            return false;
        }
        else {
            ToastUtils.showToast(dialog.getContext().getString(R.string.illegal_phone_number));
            return true;
        }
    }

    @Override
    public boolean onCancel(Dialog dialog, Void entry) {
        return false;
    }

    @Override
    public void showAgentDialog(@NonNull final GroupUser agent) {
        // In this callback, onCancel is the path that invites the agent, through acceptUser;
        // onConfirm goes to ignoreUser, which only returns false.
        DialogUtils.showAddAgentDialog(getActivity(), agent, new DialogUtils.InputDialogCallback<Void, Void>() {
            @Override
            public boolean onConfirm(Dialog dialog, Void entry) {
                return ignoreUser(dialog, null);
            }

            @Override
            public boolean onCancel(Dialog dialog, Void entry) {
                return acceptUser(dialog, null);
            }

            public boolean acceptUser(Dialog dialog, Void entry) {
                ((GroupMemberManagerContract.ManagerActionPresenter) getPresenter()).addMember(agent);

                return false;
            }

            public boolean ignoreUser(Dialog dialog, Void entry) {
                return false;
            }
        });
    }

    public GroupMemberManagerContract.ManagerActionPresenter createManagerPresenter() {
        return new ManagerPresenter(this);
    }

    @NonNull
    @Override
    public String getGroupId() {
        // Both presenters use this id for every request; group is set in onCreate.
        return group.getGroupId();
    }

    @Override
    public void showMemberCount(int num) {
        updateTitle(num);

        // 返回更新列表列表人数数据,修改 group 返回中的数量，便于上页刷新
        group.setMemberCount(num);
        // The updated group goes back as RESULT_OK on every count update; for example, after a
        // removal the reload reports 4 instead of 5, and the result carries 4 for the previous
        // screen.
        Intent data = new Intent();
        data.putExtra("params1", group);
        getActivity().setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void showMembers(List<GroupMemberItem> items) {
        // clear
        adapter.getItems().clear();

        // 加载
        List<GroupMemberItem> itemList = adapter.getItems();
        // The adapter's item list is cleared and refilled rather than replaced, and then one full
        // data-set change redraws every row.
        itemList.addAll(items);

        adapter.notifyDataSetChanged();
    }

    /**
     * 点击成员操作：按传入的值修改成员状态
     */
    @Override
    public void onMemberActionClick(@NonNull GroupUser item, View view, int statusType) {
        ((GroupMemberManagerContract.ManagerActionPresenter) getPresenter()).changeStatus(item, statusType);
    }

    @Override
    public void onMemberItemClick(@NonNull GroupUser item, int position) {
        String id = item.getAgentId();

        // TextUtils.isEmpty covers both a null and an empty id; in either case the phone is passed
        // to the profile screen as the identifier.
        if (TextUtils.isEmpty(id)) {
            id = item.getAgentPhone();
        }

        Navigator.openGroupMemberProfile(getActivity(), group, id);
    }

    public void reloadAfterRemove(@NonNull GroupUser item) {
        // Remove and block reload the whole list rather than dropping one row, so the count and
        // share info are refreshed too.
        getPresenter().onStart();
    }

    public void reloadAfterBlock(@NonNull GroupUser item) {
        getPresenter().onStart();
    }

    /**
     * 添加成员后，刷新列表
     * @param item user
     */
    @Override
    public void onMemberAdded(@NonNull GroupUser item) {
        // The returned user is not used; the reload picks up the new member.
        getPresenter().onStart();
    }

    @Override
    public void onMuted(@NonNull GroupUser item) {}

    @Override
    public void showFailure(int errorCode, String message) {
        // Shown for the not-group-admin error. The text is a fixed string resource and errorCode
        // and message are not shown. OK leads to the main home screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_title_hint)
                .setMessage(R.string.group_permission_deny)
                .setPositiveButton(R.string.dialog_okn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.openMainHome(getActivity());
                    }
                })
                .show();
    }

    @Override
    public void showResult(@Nullable Object result) {
        // Every result, error or not, ends up as a toast.
        String message = getErrorMessage(result);

        ToastUtils.showToast(message);
    }

    @Override
    public void onRemoved(@NonNull GroupUser item) {
        reloadAfterRemove(item);
    }

    @Override
    public void onBlocked(@NonNull GroupUser item) {
        reloadAfterBlock(item);
    }
}
