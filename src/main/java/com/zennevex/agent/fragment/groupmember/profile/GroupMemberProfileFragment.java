/*
 * Shows one group member's profile: avatar, name, a contact line, VIP state, a role badge, three
 * tag panels and a bottom action bar. The choice of actions depends on the member's status, the
 * member's role, the group's role type and whether the signed-in agent is that member. The
 * presenter reloads through onStart on resume, on pull to refresh, and after role, mute and block
 * callbacks. It returns the result through showData, which calls bindMemberInfo and then
 * updateActions to pick one action layout. Confirmed actions send the cached memberInfo back to
 * the presenter, and the result callbacks either reload, go back or open the home screen.
 */
package com.zennevex.agent.fragment.groupmember.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.fragment.groupmember.profile.GroupMemberProfileContract.GroupMemberProfileView;
import com.zennevex.agent.fragment.groupmember.profile.GroupMemberProfileContract.GroupMemberOperationView;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.param.MemberCustomerParam;
import com.zennevex.agent.param.MemberHouseParam;
import com.zennevex.agent.ui.base.activity.BaseMvpFragment;
import com.zennevex.agent.utils.GroupStatusUtils;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.utils.TimeFormatter;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.utils.image.ImageLoader;
import com.zennevex.agent.widget.Action2BottomContainer;
import com.zennevex.agent.widget.GroupMemberDataView;
import com.zennevex.agent.widget.GroupRoleTypeView;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Group;
import io.swagger.client.model.GroupMemberInfo;
import io.swagger.client.model.SortedTags;

import java.util.List;

public class GroupMemberProfileFragment extends BaseMvpFragment implements EasyRefreshLayout.EasyEvent, GroupMemberOperationView {

    @Bind(R.id.tv_title)
    TextView            titleView;

    @Bind(R.id.iv_avatar)
    ImageView           avatarView;

    @Bind(R.id.grtv_typeView)
    GroupRoleTypeView   roleTypeView;
    @Bind(R.id.tv_memberName)
    TextView            memberNameView;
    @Bind(R.id.tv_memberInfo)
    TextView            memberInfoView;

    @Bind(R.id.tv_vipInfo)
    TextView            vipInfoView;
    @Bind(R.id.tv_helpAction)
    TextView            helpActionView;

    @Bind(R.id.gmdv_scoreView)
    GroupMemberDataView scoreDataView;
    @Bind(R.id.gmdv_unitView)
    GroupMemberDataView unitDataView;
    @Bind(R.id.gmdv_clientView)
    GroupMemberDataView clientDataView;

    @Bind(R.id.abc_actionContainer)
    Action2BottomContainer actionContainerView;

    @Bind(R.id.divider_data)
    View               dividerView;
    @Bind(R.id.tv_notShowTip)
    View               tipView;
    @Bind(R.id.iv_arrowRight)
    View               arrowView;
    @Bind(R.id.erl_refreshLayout)
    EasyRefreshLayout  refreshLayout;
    @Bind(R.id.cl_infoContainer)
    View               infoContainerView;
    @Bind(R.id.divider_bottom)
    View               bottomDivider;
    @Bind(R.id.fl_container)
    View               vipContainerView;
    @Bind(R.id.iv_vip)
    View               vipView;

    /**
     * Read from the arguments. Its roleType chooses the actions offered for another member, and
     * its memberCount enables breaking up the group.
     */
    private Group      group;
    /**
     * Id of the member being shown. It is compared with the current agent's id to choose the
     * renewal label, and it is appended to the agent page URL.
     */
    private String     agentId;

    /**
     * Taken once in onCreate from SessionManager and not refreshed later. It is compared by id
     * with the shown member and used for the agent flag check.
     */
    private Agent          currentAgent;
    /**
     * Last profile received from the presenter. It stays null until the first showData, which is
     * why the click handlers check it.
     */
    private GroupMemberInfo memberInfo;

    /**
     * The keys "params1" and "params2" must match the ones onCreate reads back.
     */
    public static GroupMemberProfileFragment newInstance(@NonNull Group group, @NonNull String agentId) {
        GroupMemberProfileFragment fragment = new GroupMemberProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params1", group);
        bundle.putString("params2", agentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, group and agentId stay null. The rest of the class reads them without
        // null checks, so the fragment has to be created through newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            group = (Group) bundle.getSerializable("params1");
            agentId = bundle.getString("params2");
        }

        currentAgent = SessionManager.getAgent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_member_profile;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields annotated with @Bind stay null until this call, and onDestroyView's unbind nulls
        // them again.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the web page or another screen shows
        // fresh data.
        if (getPresenter() != null) {
            ((GroupMemberProfileView) getPresenter()).onStart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        titleView.setText(R.string.group_member_profile);

        // The count passed on is the first space-separated token of the tapped text. For example,
        // "12 x" gives 12, while "x 12" or an empty text gives 0. The isEmpty check is needed
        // because isDigitsOnly accepts "", which would make parseInt throw. A digit run beyond the
        // int range still makes parseInt throw.
        unitDataView.setOnDataClickListener(new GroupMemberDataView.OnDataClickListener() {
            @Override public void onDataClick(int pos, CharSequence text) {
                String groupId = getGroupId();
                String agentId = getAgentId();
                String numTxt = text.toString().split(" ")[0];
                int num = !numTxt.isEmpty() && TextUtils.isDigitsOnly(numTxt) ? Integer.parseInt(numTxt) : 0;
                MemberHouseParam param = new MemberHouseParam(pos, groupId, agentId);
                param.num = num;
                Navigator.openGroupHouseParam(getActivity(), group, param);
            }
        });

        // Uses the same count parsing as the unit panel, but opens the member's customer list
        // without passing the group object.
        clientDataView.setOnDataClickListener(new GroupMemberDataView.OnDataClickListener() {
            @Override public void onDataClick(int pos, CharSequence text) {
                String groupId = getGroupId();
                String agentId = getAgentId();
                String numTxt = text.toString().split(" ")[0];
                int num = !numTxt.isEmpty() && TextUtils.isDigitsOnly(numTxt) ? Integer.parseInt(numTxt) : 0;
                MemberCustomerParam param = new MemberCustomerParam(pos, groupId, agentId);
                param.num = num;
                Navigator.openMemberCustomer(getActivity(), param);
            }
        });

        // Only pull to refresh is used, so onLoadMore is left empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.addEasyEvent(this);
    }

    /**
     * The info container opens the member's agent page, built from AGENTS_URL plus the member id.
     * The help action opens the member's recharge URL. Both do nothing until a profile has loaded.
     */
    @OnClick({ R.id.ib_back, R.id.cl_infoContainer, R.id.tv_helpAction })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ib_back:
            getActivity().onBackPressed();
            break;
        case R.id.cl_infoContainer:
            if (memberInfo != null) {
                AgentWebActivity.start(getActivity(), AppConstants.AGENTS_URL + getAgentId());
            }
            break;
        case R.id.tv_helpAction:
            if (memberInfo != null) {
                String url = memberInfo.getRechargeUrl();
                AgentWebActivity.start(getActivity(), url);
            }
            break;
        }
    }

    @Override
    public GroupMemberProfileView createPresenter() {
        return new GroupMemberProfilePresenter(this);
    }

    /**
     * This is marked non-null, but it reads group directly and depends on newInstance having
     * supplied one.
     */
    @NonNull
    @Override
    public String getGroupId() {
        return group.getGroupId();
    }

    @NonNull
    @Override
    public String getAgentId() {
        return agentId;
    }

    /**
     * Data that is null or not a GroupMemberInfo leaves the current views as they are. The loading
     * indicator and the refresh spinner are still stopped.
     */
    @Override
    public void showData(@Nullable Object data) {
        if (data != null && data instanceof GroupMemberInfo) {
            bindMemberInfo((GroupMemberInfo) data);
        }
        hideLoading();
        refreshLayout.refreshComplete();
    }

    private void bindMemberInfo(GroupMemberInfo info) {
        // Cached before anything else, because the action listeners set up below send this field
        // to the presenter.
        memberInfo = info;

        ImageLoader.getInstance()
                   .loadFromBucket(avatarView, info.getAgentId(),
                                   info.getAgentHeadPhoto());
        String name = info.getAgentName();
        // A member with no name shows the unregistered-agent placeholder.
        name = name == null ? getString(R.string.unregister_agent) : name;
        memberNameView.setText(name);

        // When the current agent's flag is on, the member's code is shown instead of the phone
        // number. It is joined with the join-status text through middle_dot_format.
        String contact = FlagChecks.isAgentFlagOn(currentAgent) ? info.getAgentCode() : info.getAgentPhone();
        String desc = getString(R.string.middle_dot_format, contact,
                GroupStatusUtils.getJoinStatusText(getContext(), info.getStatus(), info.getJoinTime()));
        memberInfoView.setText(desc);

        Integer status = info.getStatus();
        status = status == null ? 0 : status;
        // Status 2 hides the arrow and the VIP container and disables the info container, which
        // stops its tap from opening the agent page. Every other status, including a null one read
        // as 0, turns them back on.
        if (status == 2) {
            arrowView.setVisibility(View.GONE);
            infoContainerView.setEnabled(false);
            vipContainerView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            infoContainerView.setEnabled(true);
            vipContainerView.setVisibility(View.VISIBLE);
        }

        // This runs after the status block, so with the agent flag on it hides the VIP container
        // even when the status block has just shown it.
        if (FlagChecks.isAgentFlagOn(currentAgent)) {
            vipView.setVisibility(View.GONE);
            vipContainerView.setVisibility(View.GONE);
        } else {
            // An expiry time at or after now counts as active. The action reads "renewal" when the
            // member is the signed-in agent and "help to renewal" otherwise. A missing or past
            // expiry shows the non-member text.
            if (info.getExpireTime() != null && !info.getExpireTime().isBeforeNow()) {
                vipInfoView.setText(getString(R.string.vip_expire_time_format,
                        TimeFormatter.formatRelativeDate(info.getExpireTime().getMillis())));
                int resId1 = agentId.equals(currentAgent.getId()) ? R.string.renewal
                        : R.string.help_to_renewal;
                helpActionView.setText(resId1);
                vipView.setVisibility(View.VISIBLE);
            } else {
                vipInfoView.setText(R.string.nonmember);
                helpActionView.setText(R.string.help_to_recharge);
                vipView.setVisibility(View.GONE);
            }
        }

        Integer roleT = info.getRoleType();
        // A missing role type counts as 2, the same default used throughout this class.
        roleT = roleT == null ? 2 : roleT;
        roleTypeView.setRoleType(roleT);

        SortedTags tags = info.getDegreeTags();
        // Score tags are bound with onlyPositive false, so none of their items is highlighted.
        // Unit and client tags highlight only positive counts.
        bindTags(scoreDataView, tags, false);
        tags = info.getGroupUnitTags();
        bindTags(unitDataView, tags, true);
        // The client panel is filled only in a public group when the group check says admin or the
        // member is the signed-in agent. Otherwise it is hidden. updateActions runs afterwards and
        // may change these visibilities again.
        if (GroupStatusUtils.isPublicGroup(group) && (GroupStatusUtils.isGroupAdmin(group)
                || info.getAgentId().equals(currentAgent.getId()))) {
            tags = info.getGroupCustomerTags();
            bindTags(clientDataView, tags, true);
        } else {
            hideDataViews(false);
        }

        updateActions(info);
    }

    // Picks the bottom actions from the member's status code
    private void updateActions(GroupMemberInfo info) {
        Integer status = info.getStatus();
        status = status == null ? 0 : status;
        // A null status counts as 0, so it takes the last branch, as does every code other than 1
        // and 8.
        if (status == 1) {
            updateActionsForRole(info);
        } else if (status == 8) {
            updateActionsForStatusInvited(info);
        } else {
            updateActionsForStatusOther(info);
        }
    }

    /**
     * This branch hides all three panels and shows the tip. With a group role type of 2 (or null),
     * no actions are shown. Otherwise status 2 or 4 gets the recall action, and any other status
     * gets the left and right pair from showAllowNonMemberTip and showAllowAction. For example,
     * status 0 with group role 1 gets that pair.
     */
    private void updateActionsForStatusOther(GroupMemberInfo info) {
        hideDataViews(true);

        Integer roleT = group.getRoleType();
        roleT = roleT == null ? 2 : roleT;
        if (roleT == 2) {
            hideActions();
        } else {
            Integer status = info.getStatus();
            status = status == null ? 0 : status;
            if (status == 2 || status == 4) {
                showRecallAction();
            } else {
                showAllowNonMemberTip();
                showAllowAction();
            }
        }
    }

    /**
     * With a group role type of 2 (or null), no actions are shown; any other value offers the
     * add-again action.
     */
    private void updateActionsForStatusInvited(GroupMemberInfo info) {
        hideDataViews(true);

        Integer roleT = group.getRoleType();
        roleT = roleT == null ? 2 : roleT;
        if (roleT == 2) {
            hideActions();
        } else {
            showAddAgainAction();
        }
    }

    /**
     * When the member is the signed-in agent, role 1 gets break-up and any other role gets quit.
     * For another member, group role 2 hides everything, while group role 1 enables remove and
     * toggles between set-as-member (role 3) and set-as-submanager. Group role 3 enables remove
     * only for role-2 members. Any other group role shows the panels but sets no action.
     */
    private void updateActionsForRole(GroupMemberInfo info) {
        Integer role = info.getRoleType();
        role = role == null ? 2 : role;
        Integer groupRole = group.getRoleType();
        groupRole = groupRole == null ? 2 : groupRole;
        if (info.getAgentId().equals(currentAgent.getId())) {
            showDataViews(GroupStatusUtils.isPublicGroup(group));
            if (role == 1) {
                Integer num = group.getMemberCount();
                // A null member count counts as 1, so break-up stays enabled. A count of 3
                // disables it.
                num = num == null ? 1 : num;
                showBreakGroupAction(num <= 1);

            } else {
                showQuitGroupAction();
            }

        } else {
            if (groupRole == 2) {
                hideDataViews(false);
                hideActions();

            } else {
                showDataViews(GroupStatusUtils.isPublicGroup(group));
                if (groupRole == 1) {
                    showRemoveAction(true);

                    if (role == 3) {
                        showSetAsMemberAction();
                    } else {
                        showSetAsSubManagerAction();
                    }

                } else if (groupRole == 3) {
                    showRemoveAction(role == 2);
                }
            }
        }
    }

    /**
     * The right action asks for confirmation before the presenter's onAssignRegular is called. The
     * negative button has no listener, so it only closes the dialog.
     */
    private void showSetAsMemberAction() {
        actionContainerView.setRightAction(R.string.set_as_member, false, true,
                new Action2BottomContainer.OnActionClickListener() {
                    @Override public void onActionClick(Action2BottomContainer parent, View action,
                            int pos) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.set_as_member)
                                .setMessage(R.string.set_as_member_desc)
                                .setNegativeButton(R.string.dialog_bt_negative, null)
                                .setPositiveButton(R.string.set_as_member,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ((GroupMemberProfileView) getPresenter()).onAssignRegular(memberInfo);
                                            }
                                        })
                                .show();
                    }
                });
    }

    /**
     * The right action asks for confirmation before the presenter's onAssignManager is called. A
     * refusal comes back through showRoleChangeFailure.
     */
    private void showSetAsSubManagerAction() {
        actionContainerView.setRightAction(R.string.set_as_submanager, false, true,
                new Action2BottomContainer.OnActionClickListener() {
                    @Override public void onActionClick(Action2BottomContainer parent, View action,
                            int pos) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.set_as_submanager)
                                .setMessage(R.string.set_as_submanager_desc)
                                .setNegativeButton(R.string.dialog_bt_negative, null)
                                .setPositiveButton(R.string.set_as_submanager,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ((GroupMemberProfileView) getPresenter()).onAssignManager(memberInfo);
                                            }
                                        }).show();
                    }
                });
    }

    /**
     * enable picks both the description text and whether the left action accepts taps. After
     * confirmation the presenter's removeMember is called, and success arrives in
     * onRemoveMemberSuccess.
     */
    private void showRemoveAction(boolean enable) {
        actionContainerView.setDesc(enable ? R.string.remove_desc : R.string.remove_not_allow_desc)
                           .setLeftAction(R.string.remove, false, enable,
                                   new Action2BottomContainer.OnActionClickListener() {
                                       @Override public void onActionClick(
                                               Action2BottomContainer parent,
                                               View action, int pos) {
                                           new AlertDialog.Builder(getActivity())
                                                   .setTitle(R.string.remove_member_title)
                                                   .setMessage(R.string.remove_member_message)
                                                   .setNegativeButton(R.string.dialog_bt_negative,
                                                           null)
                                                   .setPositiveButton(R.string.dialog_bt_positive,
                                                           new DialogInterface.OnClickListener() {
                                                               @Override
                                                               public void onClick(
                                                                       DialogInterface dialog,
                                                                       int which) {
                                                                   ((GroupMemberProfileView) getPresenter())
                                                                   .removeMember(memberInfo);
                                                               }
                                                           })
                                                   .show();
                                       }
                                   });
    }

    /**
     * The quit action is confirmed first. onQuitGroupSuccess then opens the home screen.
     */
    private void showQuitGroupAction() {
        actionContainerView.setDesc(R.string.quit_group_desc)
                           .setLeftAction(R.string.group_expire_exit,
                                   new Action2BottomContainer.OnActionClickListener() {
                                       @Override public void onActionClick(
                                               Action2BottomContainer parent,
                                               View action, int pos) {
                                           new AlertDialog.Builder(getActivity())
                                                   .setTitle(R.string.group_expire_exit)
                                                   .setMessage(R.string.quit_group_message)
                                                   .setNegativeButton(R.string.dialog_bt_negative,
                                                           null)
                                                   .setPositiveButton(R.string.group_expire_exit,
                                                           new DialogInterface.OnClickListener() {
                                                               @Override
                                                               public void onClick(
                                                                       DialogInterface dialog,
                                                                       int which) {
                                                                   ((GroupMemberProfileView) getPresenter()).quitGroup();
                                                               }
                                                           })
                                                   .show();
                                       }
                                   });
    }

    private void hideActions() {
        bottomDivider.setVisibility(View.GONE);
        actionContainerView.setVisibility(View.GONE);
    }

    /**
     * This calls the same presenter quitGroup as the quit action and differs only in its text and
     * the enable flag.
     */
    private void showBreakGroupAction(boolean enable) {
        actionContainerView.setDesc(R.string.break_group_up_desc)
                           .setLeftAction(R.string.break_group_up, false, enable,
                                   new Action2BottomContainer.OnActionClickListener() {
                                       @Override public void onActionClick(
                                               Action2BottomContainer parent,
                                               View action, int pos) {
                                           new AlertDialog.Builder(getActivity())
                                                   .setTitle(R.string.break_group_up)
                                                   .setMessage(R.string.break_group_up_message)
                                                   .setNegativeButton(R.string.dialog_bt_negative,
                                                           null)
                                                   .setPositiveButton(R.string.dialog_bt_positive,
                                                           new DialogInterface.OnClickListener() {
                                                               @Override
                                                               public void onClick(
                                                                       DialogInterface dialog,
                                                                       int which) {
                                                                   ((GroupMemberProfileView) getPresenter()).quitGroup();
                                                               }
                                                           })
                                                   .show();
                                       }
                                   });
    }

    /**
     * The left action calls onAssignRegular directly, with no confirmation dialog. showAllowAction
     * fills the right side of the same bar.
     */
    private void showAllowNonMemberTip() {
        actionContainerView.setDesc(R.string.desc_allow_2_nonmember_at_most)
                           .setLeftAction(R.string.ignore,
                                   new Action2BottomContainer.OnActionClickListener() {
                                       @Override
                                       public void onActionClick(Action2BottomContainer parent,
                                               View action, int pos) {
                                           ((GroupMemberProfileView) getPresenter()).onAssignRegular(memberInfo);
                                       }
                                   });
    }

    /**
     * The right action calls onAssignManager directly, with no confirmation dialog.
     */
    private void showAllowAction() {
        actionContainerView.setRightAction(R.string.allow,
                new Action2BottomContainer.OnActionClickListener() {
                    @Override
                    public void onActionClick(Action2BottomContainer parent, View action,
                            int pos) {
                        ((GroupMemberProfileView) getPresenter()).onAssignManager(memberInfo);
                    }
                });
    }

    /**
     * The recall action calls removeMember with no confirmation dialog.
     */
    private void showRecallAction() {
        actionContainerView.setDesc(R.string.recall_desc)
                           .setLeftAction(R.string.recall_action,
                                   new Action2BottomContainer.OnActionClickListener() {
                                       @Override
                                       public void onActionClick(Action2BottomContainer parent,
                                               View action, int pos) {
                                           ((GroupMemberProfileView) getPresenter()).removeMember(memberInfo);
                                       }
                                   });
    }

    private void showAddAgainAction() {
        // Callers reach this only through bindMemberInfo, which has already set memberInfo.
        if (memberInfo != null) {
            actionContainerView.setDesc(R.string.add_again_desc)
                               .setLeftAction(R.string.add_again,
                                       new Action2BottomContainer.OnActionClickListener() {
                                           @Override
                                           public void onActionClick(Action2BottomContainer parent,
                                                   View action, int pos) {
                                               ((GroupMemberProfileView) getPresenter()).onAcceptMember(memberInfo);
                                           }
                                       });
        }
    }

    /**
     * The client panel is turned on only for public groups; otherwise its visibility is left as it
     * was.
     */
    private void showDataViews(boolean public_) {
        dividerView.setVisibility(View.VISIBLE);
        scoreDataView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.GONE);
        unitDataView.setVisibility(View.VISIBLE);
        if (public_) {
            clientDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the panels' layout space. With all=true, the score and unit panels and the
     * divider are hidden too, and the tip takes their place.
     */
    private void hideDataViews(boolean all) {
        clientDataView.setVisibility(View.INVISIBLE);
        if (all) {
            scoreDataView.setVisibility(View.INVISIBLE);
            unitDataView.setVisibility(View.INVISIBLE);
            tipView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keys and values are paired by index, and at most four items are written; extra entries are
     * ignored. A missing or empty list sets only the title. Items 1 and 2 can be highlighted only
     * when item 0 is, and item 3 never is. For example, onlyPositive with values "3","0","5" gives
     * true, false, true, and values "0","5" give false, false.
     */
    private void bindTags(GroupMemberDataView dataView, SortedTags tags, boolean onlyPositive) {
        if (dataView != null && tags != null) {
            dataView.setDataTitle(tags.getCatalog());
            List<String> ks = tags.getKeys();
            List<String> vs = tags.getValues();
            if (ks == null || ks.isEmpty() || vs == null || vs.isEmpty()) {
                return;
            }
            String v0 = vs.get(0);
            boolean show0 = shouldShowTag(onlyPositive, v0);
            dataView.setItem0(ks.get(0), v0, show0);

            if (ks.size() > 1 && vs.size() > 1) {
                String v1 = vs.get(1);
                boolean show1 = shouldShowTag(onlyPositive && show0, v1);
                dataView.setItem1(ks.get(1), v1, show1);
            }
            if (ks.size() > 2 && vs.size() > 2) {
                String v2 = vs.get(2);
                boolean show2 = shouldShowTag(onlyPositive && show0, v2);
                dataView.setItem2(ks.get(2), v2, show2);
            }
            if (ks.size() > 3 && vs.size() > 3) {
                dataView.setItem3(ks.get(3), vs.get(3), false);
            }
        }
    }

    /**
     * When onlyPositive is false, this returns false. Otherwise the value must be a non-empty
     * digit string above zero, so "", "-1" and "0" all give false.
     */
    private boolean shouldShowTag(boolean onlyPositive, String value) {
        boolean show;
        if (onlyPositive) {
            int num = !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) ? Integer.parseInt(value) : 0;
            show = num > 0;
        } else {
            show = onlyPositive;
        }
        return show;
    }

    /**
     * After a role change, the profile is reloaded so that the badge and actions match the new
     * role.
     */
    @Override public void showRoleChanged(@NonNull GroupMemberInfo info, int roleType) {
        ((GroupMemberProfileView) getPresenter()).onStart();
    }

    // Loading more is disabled for this screen
    @Override public void onLoadMore() {

    }

    // Pull to refresh reloads the member profile
    @Override public void onRefreshing() {
        ((GroupMemberProfileView) getPresenter()).onStart();
    }

    /**
     * After a mute, the profile is reloaded.
     */
    @Override public void onMuted(@NonNull GroupMemberInfo memberInfo) {
        ((GroupMemberProfileView) getPresenter()).onStart();
    }

    /**
     * Once the member has been removed, this profile no longer applies, so the screen is left.
     */
    @Override public void onRemoved(@NonNull GroupMemberInfo memberInfo) {
        getActivity().onBackPressed();
    }

    /**
     * After a block, the profile is reloaded.
     */
    @Override public void onBlocked(@NonNull GroupMemberInfo memberInfo) {
        ((GroupMemberProfileView) getPresenter()).onStart();
    }

    /**
     * The same sub-manager limit dialog is shown whatever code and message arrive.
     */
    @Override public void showRoleChangeFailure(int code, String msg) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.out_submanager_limit_title)
                .setMessage(R.string.out_submanager_limit_message)
                .setPositiveButton(R.string.dialog_okn, null)
                .show();
    }

    /**
     * This leaves the group screens entirely and opens the home screen.
     */
    @Override public void onQuitGroupSuccess() {
        Navigator.openMainHome(getActivity());
    }

    @Override public void onRemoveMemberSuccess() {
        getActivity().onBackPressed();
    }

    /**
     * The message comes from the base class's getErrorMessage and is shown as a toast.
     */
    @Override public void showResult(Object result) {
        ToastUtils.showToast(getErrorMessage(result));
    }

    /**
     * Every failure code shows the permission-denied dialog, and its OK button opens the home
     * screen.
     */
    @Override public void showFailure(int code, String msg) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_title_hint)
                .setMessage(R.string.group_permission_deny)
                .setPositiveButton(R.string.dialog_okn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.openMainHome(getActivity());
                    }
                })
                .show();
    }
}
