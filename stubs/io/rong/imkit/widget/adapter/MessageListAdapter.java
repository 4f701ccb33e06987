// Stand-in for Rong IM (io.rong.imkit.widget.adapter): the messages of a conversation, each drawn by its type's provider (none, or a hidden one: not shown).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIMessage message) {
        messages.add(message);
    }

    public void add(UIMessage message, int position) {
        messages.add(position, message);
    }

    public void addCollection(Collection<UIMessage> collection) {
        if (collection != null) messages.addAll(collection);
    }

    public void addCollection(UIMessage... collection) {
        if (collection != null) Collections.addAll(messages, collection);
    }

    public void clear() {
        messages.clear();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessageId();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UIMessage message = messages.get(position);
        final MessageContent content = message.getContent();
        final IContainerItemProvider.MessageProvider provider = content != null ? RongIM.getMessageTemplate(content.getClass()) : null;
        ProviderTag tag = provider != null ? provider.getClass().getAnnotation(ProviderTag.class) : null;
        View view = provider != null && (tag == null || !tag.hide()) ? provider.newView(context, parent) : null;
        if (view == null) {
            view = new View(context);
            view.setVisibility(View.GONE);
            return view;
        }
        provider.bindView(view, position, message);
        view.setOnClickListener(v -> provider.onItemClick(v, position, content, message));
        view.setOnLongClickListener(v -> {
            provider.onItemLongClick(v, position, content, message);
            return true;
        });
        return view;
    }
}
