/*
 * Binds a GroupMemberItem into a manager row, with every view filled from the item's GroupUser.
 * The member status decides both the action button and the info line. The two constructor flags,
 * canManage and isCurrentUser, are fixed for every row this binder handles. Row clicks and
 * action-button clicks go to OnMemberActionListener. For an action click, the button's selected
 * state, set during bind, is turned into the status type that is reported.
 */
package com.zennevex.agent.fragment.groupmember.manager.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.utils.ImageLoaderHolder;
import com.zennevex.agent.widget.GroupRoleTypeView;

import io.swagger.client.model.Agent;
import io.swagger.client.model.GroupUser;

import org.joda.time.DateTime;

public class GroupMemberManagerItem extends MultiTypeAdapter.ViewBinder<GroupMemberItem> {

    /**
     * When false, the action button is hidden and its click handler does nothing.
     */
    private boolean canManage;
    private OnMemberActionListener listener;
    /**
     * Holds FlagChecks.isAgentFlagOn for the agent passed in. When true, the VIP badge is hidden
     * and the info line shows agent code instead of phone.
     */
    private boolean isCurrentUser;

    public GroupMemberManagerItem(boolean canManage, Agent currentUser, OnMemberActionListener listener) {
        this.canManage = canManage;
        this.listener = listener;
        // Evaluated only once, so a later change to the agent's flag does not reach rows bound by
        // this instance.
        isCurrentUser = FlagChecks.isAgentFlagOn(currentUser);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_member_manager;
    }

    @Override
    public void bind(final MultiTypeAdapter<GroupMemberItem> adapter,
                     final MultiTypeAdapter.ItemViewHolder holder,
                     final GroupMemberItem item) {

        Integer status = item.getUser().getStatus();
        // A null status becomes 0, which falls into the default branch of both switches below: the
        // button is hidden and the info text is empty.
        if (status == null) status = 0;

        final TextView actionView = (TextView) holder.findView(R.id.tv_action);
        if (actionView != null) {
            if (canManage) {
                actionView.setVisibility(View.VISIBLE);
                // Statuses 2 and 4 show the recall text unselected, 16 shows allow selected, and
                // any other status hides the button. The click handler reads only the selected
                // state.
                switch (status) {
                    case 2:
                    case 4: {
                        actionView.setSelected(false);
                        actionView.setText(R.string.recall_action);
                    }
                    break;

                    case 16: {
                        actionView.setSelected(true);
                        actionView.setText(R.string.allow);
                    }
                    break;

                    default:
                        actionView.setVisibility(View.GONE);
                        break;
                }
            } else {
                actionView.setVisibility(View.GONE);
            }

            // The handler is attached even when the button is hidden, so canManage is checked
            // again on click. Example: status 16 is selected and reports statusType 1, while
            // status 2 is unselected and reports 8.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && canManage) {
                        int statusType = view.isSelected() ? 1 : 8;
                        listener.onMemberActionClick(item.getUser(), actionView, statusType);
                    }
                }
            });
        }

        ImageView avatarView = (ImageView) holder.findView(R.id.iv_avatar);
        if (avatarView != null) {
            ImageLoaderHolder.getInstance().loadFromBucket(avatarView,
                    item.getUser().getAgentId(),
                    item.getUser().getAgentHeadPhoto());
        }

        View vipView = holder.findView(R.id.iv_vip);
        if (vipView != null) {
            if (isCurrentUser) {
                vipView.setVisibility(View.GONE);
            } else {
                // The badge shows only for a non-null expire time that is still in the future; a
                // null expire time hides it.
                DateTime expireTime = item.getUser().getExpireTime();
                vipView.setVisibility(expireTime != null && expireTime.isAfterNow() ?
                        View.VISIBLE : View.GONE);
            }
        }

        GroupRoleTypeView roleTypeView = (GroupRoleTypeView) holder.findView(R.id.grtv_typeView);
        if (roleTypeView != null) {
            Integer roleType = item.getUser().getRoleType();
            // A missing role type is shown as 2.
            if (roleType == null) roleType = 2;
            roleTypeView.setRoleType(roleType);
        }

        TextView nameView = (TextView) holder.findView(R.id.tv_name);
        if (nameView != null) {
            String agentName = item.getUser().getAgentName();
            // Only null falls back to the unregistered-agent string; an empty name is shown as it
            // is.
            nameView.setText(agentName == null ?
                    holder.getContext().getString(R.string.unregister_agent) :
                    agentName);
        }

        TextView infoView = (TextView) holder.findView(R.id.tv_info);
        if (infoView != null) {
            // Identifier shown before the middle dot, chosen by the same flag that hides the VIP
            // badge.
            String code = isCurrentUser ? item.getUser().getAgentCode() : item.getUser().getAgentPhone();
            String info = "";
            // Status 1 formats the unit count, with null counted as 0. Statuses 2, 4 and 16 pick a
            // waiting message, and other values leave info empty. Example: status 1 with 3 units
            // gives code, dot, then the formatted count of 3.
            switch (status) {
                case 1: {
                    Integer unitCount = item.getUser().getUnitCount();
                    if (unitCount == null) unitCount = 0;

                    info = holder.getContext().
                            getString(R.string.sync_unit_count_format, unitCount);
                }
                break;

                case 2: {
                    info = holder.getContext().
                            getString(R.string.waiting_for_confirm_after_register);
                }
                break;

                case 4: {
                    info = holder.getContext().
                            getString(R.string.waiting_for_answer_confirm);
                }
                break;

                case 16: {
                    info = holder.getContext().
                            getString(R.string.waiting_for_inviter_confirm);
                }
                break;
            }
            infoView.setText(holder.getContext().
                    getString(R.string.middle_dot_format, code, info));
        }

        // The position is read when the click happens, not captured during bind, so it follows
        // later moves of the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMemberItemClick(item.getUser(), holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Callbacks for a tap on the whole row and for a tap on the status action button.
     */
    public interface OnMemberActionListener {
        void onMemberItemClick(@NonNull GroupUser user, int position);

        void onMemberActionClick(@NonNull GroupUser user, View actionView, int statusType);
    }
}
