/*
 * Lists recent conversations whose target ids start with either of two configured prefixes, so the
 * user can pick who receives a forwarded house unit card. onCreate reads the message extra,
 * attaches the adapter, then asks the delegate for the conversation list with this activity as the
 * callback. onSuccess rebuilds userInfos and refreshes the adapter, which shows a single
 * placeholder row while that list is empty. Tapping a row asks the delegate to show a confirmation
 * with this activity as listener, and onConfirm sends the message, opens the chat with the
 * receiver and finishes.
 */
package com.zennevex.imdelegate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.Res;
import com.zennevex.imdelegate.conversation.RongIMDelegate;
import com.zennevex.imdelegate.message.HouseUnitMessage;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近会话列表，用于选择转发聊天卡片的对象
 */

public class RecentConversationSelectionActivity extends AppCompatActivity implements SendToConfirmDialog.ConfirmListener, ImDelegate.ValueCallback<List<Conversation>> {
    // 过滤掉的系统信息及其他非客户端会话
    private List<UserInfo> userInfos;

    // the delegate
    private ImDelegate imDelegate;

    private RecyclerView recyclerView;

    // 待转发聊天消息
    private HouseUnitMessage message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data = getIntent();
        if (data != null) {
            // message stays null when there is no intent or no "message" extra, and that value is
            // still what a row tap passes on.
            message = data.getParcelableExtra("message");
        }
        setContentView(Res.LayoutRes.activity_recent_conversation_selection);

        findViewById(Res.IdRes.ib_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(Res.IdRes.tv_header_title)).setText(Res.StringRes.title_recent_conversation_selection);
        recyclerView = findViewById(Res.IdRes.rv_recent_conversation_selection);
        // The adapter is attached before the request is made, so onSuccess can find it through
        // getAdapter and refresh it.
        recyclerView.setAdapter(new ConversationAdapter());
        imDelegate = RongIMDelegate.getInstance();
        loadConversations();
    }

    private void loadConversations() {
        // onSuccess clears this list rather than creating it, so the list must exist before the
        // request goes out.
        userInfos = new ArrayList<>();
        imDelegate.getConversationList(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter drops the list's reference to the inner adapter, which holds this
        // activity.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        // The list is rebuilt from scratch on each delivery, so a repeated callback does not add
        // duplicate rows; a null list leaves it empty and the placeholder row is shown.
        userInfos.clear();
        if (conversations != null) {
            String prefixB = getString(Res.StringRes.user_id_prefix_b);
            String prefixC = getString(Res.StringRes.user_id_prefix_c);
            for (Conversation conversation : conversations) {
                String targetId = conversation.getTargetId();
                // Conversations with a null target id, or one beginning with neither prefix, are
                // skipped; these are the system and non-client conversations that the field
                // comment describes.
                if (targetId != null &&
                        (targetId.startsWith(prefixB) || targetId.startsWith(prefixC))) {
                    // UIConversation supplies the display title and icon URL that become the name
                    // and portrait of the UserInfo built below.
                    UIConversation uiConversation = UIConversation.obtain(conversation, false);
                    UserInfo userInfo = new UserInfo(uiConversation.getConversationTargetId(),
                            uiConversation.getUIConversationTitle(),
                            uiConversation.getIconUrl());
                    userInfos.add(userInfo);
                }
            }
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int errorCode, String errorDescription) {
        Toast.makeText(this, errorDescription, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfirm(@NonNull UserInfo receiver, @NonNull HouseUnitMessage message) {
        // The receiver's user id is the target both for sending and for opening the chat, and
        // finish then removes this selection screen from the back stack.
        imDelegate.sendMessage(this, message, receiver.getUserId());
        imDelegate.startChatWithTitle(this, receiver.getUserId(), receiver.getName());
        finish();
    }

    /**
     * Cancelling only closes the dialog, so the list stays open and another receiver can be
     * chosen.
     */
    @Override
    public void onCancel() {
    }

    /**
     * The view type returned for each row is itself a layout resource id, which onCreateViewHolder
     * inflates directly.
     */
    private class ConversationAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((ConversationViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public ConversationViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            return new ConversationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false));
        }

        public void bindViewHolder(ConversationViewHolder holder, final int position) {
            // When the list is empty, the only row is the placeholder at position 0, which has no
            // user to show, so binding is skipped.
            if (!userInfos.isEmpty()) {
                final UserInfo userInfo = userInfos.get(position);
                holder.avatar.setResource(userInfo.getPortraitUri());
                holder.nameView.setText(userInfo.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecentConversationSelectionActivity context = RecentConversationSelectionActivity.this;
                        // The confirmation reports back through onConfirm with this row's userInfo
                        // and the message to forward.
                        imDelegate.showHouseUnitMessage(context, userInfo, message, context);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            return (userInfos == null || userInfos.isEmpty()) ?
                    Res.LayoutRes.item_recent_conversation_selection_empty :
                    Res.LayoutRes.item_recent_conversation_selection;
        }

        @Override
        public int getItemCount() {
            // For example, no users gives one placeholder row, and three users give three rows.
            return (userInfos == null || userInfos.isEmpty()) ? 1 : userInfos.size();
        }
    }

    /**
     * The avatar and name views are looked up once per inflated row; for the placeholder row they
     * are never read because binding is skipped.
     */
    private static class ConversationViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView avatar;
        TextView nameView;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(Res.IdRes.iv_conversation_avatar);
            nameView = itemView.findViewById(Res.IdRes.tv_conversation_name);
        }
    }
}
