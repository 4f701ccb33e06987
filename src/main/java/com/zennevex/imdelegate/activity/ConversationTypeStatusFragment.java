/*
 * A kit conversation screen that shows the peer's typing state in a status text view of its
 * layout. It registers itself as the client's typing listener in onCreate and looks up the view
 * after the base class builds the layout. For events matching its own conversation type and
 * target, it shows a typing or voicing note, or hides the view. Updates go through a Handler made
 * in onCreate, and onDestroy drops pending posts and clears the listener.
 */
package com.zennevex.imdelegate.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.imdelegate.R;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collection;
import java.util.Iterator;

public class ConversationTypeStatusFragment extends io.rong.imkit.fragment.ConversationFragment implements RongIMClient.TypingStatusListener {

    private Handler handler;
    /**
     * Null when the base layout has no tv_type_status view, so each update checks for it first.
     */
    private TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongIMClient.setTypingStatusListener(this);
        this.handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            statusView = (TextView) view.findViewById(R.id.tv_type_status);
        }
        return view;
    }

    @Override
    public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatuses) {
        // getConversationType and getTargetId come from the base fragment and identify the
        // conversation this screen shows.
        if (type.equals(this.getConversationType()) && targetId.equals(this.getTargetId())) {

            int count = typingStatuses.size();
            // Only the first status is read. A content type other than the text or voice tag
            // leaves the view as it is.
            if (count > 0) {
                Iterator iterator = typingStatuses.iterator();
                TypingStatus status = (TypingStatus) iterator.next();
                String objectName = status.getTypingContentType();

                MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                if (objectName.equals(textTag.value())) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (statusView != null) {
                                statusView.setVisibility(View.VISIBLE);
                                statusView.setText(R.string.type_status_typing);
                            }
                        }
                    });
                } else if (objectName.equals(voiceTag.value())) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (statusView != null) {
                                statusView.setVisibility(View.VISIBLE);
                                statusView.setText(R.string.type_status_voicing);
                            }
                        }
                    });
                }
            } else {
                // No statuses means typing stopped, so the view is hidden.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (statusView != null) {
                            statusView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending updates are dropped so none runs on a destroyed fragment, and the client-level
        // listener set in onCreate is cleared.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            RongIMClient.setTypingStatusListener(null);
        }
        super.onDestroy();
    }
}
