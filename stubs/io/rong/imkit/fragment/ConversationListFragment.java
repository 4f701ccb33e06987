// Stand-in for Rong IM (io.rong.imkit.fragment): the conversation list (the types named in the uri's query, else all): title, summary and unread count; a tap opens the conversation unless the app's listener takes it.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends UriFragment implements RongIMClient.OnReceiveMessageListener {
    private final List<UIConversation> items = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return itemView(parent.getContext(), items.get(position));
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIConversation item = items.get(position);
            RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
            if (listener == null || !listener.onConversationClick(view.getContext(), view, item)) {
                RongIM.getInstance().startConversation(view.getContext(), item.getConversationType(), item.getConversationTargetId(), item.getUIConversationTitle());
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> RongIM.getConversationListBehaviorListener() != null
                && RongIM.getConversationListBehaviorListener().onConversationLongClick(view.getContext(), view, items.get(position)));
        return list;
    }

    private View itemView(Context context, UIConversation item) {
        LinearLayout row = new LinearLayout(context);
        AsyncImageView portrait = new AsyncImageView(context);
        portrait.setAvatar(item.getIconUrl());
        row.addView(portrait, new LinearLayout.LayoutParams(RongUtils.dip2px(48), RongUtils.dip2px(48)));
        TextView text = new TextView(context);
        text.setText(item.getUIConversationTitle() + "\n" + (item.getConversationContent() != null ? item.getConversationContent() : ""));
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (item.getUnReadMessageCount() > 0) {
            TextView unread = new TextView(context);
            unread.setText(String.valueOf(item.getUnReadMessageCount()));
            row.addView(unread);
        }
        return row;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.addOnReceiveMessageListener(this);
        loadConversations();
    }

    @Override
    public void onPause() {
        RongIM.removeOnReceiveMessageListener(this);
        super.onPause();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        loadConversations();
        return false;
    }

    Conversation.ConversationType[] conversationTypes() {
        Uri uri = getUri();
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri != null && uri.getQueryParameter(type.getName()) != null) types.add(type);
        }
        return types.isEmpty() ? Conversation.ConversationType.values() : types.toArray(new Conversation.ConversationType[0]);
    }

    private void loadConversations() {
        getConversationList(conversationTypes(), new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> conversations) {
                items.clear();
                if (conversations != null) {
                    for (Conversation conversation : conversations) items.add(UIConversation.obtain(conversation, false));
                }
                if (adapter != null) adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
            }
        });
    }

    public void getConversationList(Conversation.ConversationType[] conversationTypes, final IHistoryDataResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError();
            }
        }, conversationTypes);
    }
}
