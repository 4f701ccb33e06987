/*
 * Send hook that returns null instead of the message. It stores the outgoing content locally with
 * a failed status, then stores an information notification with the fixed text, marked read, in
 * the same conversation.
 */
package com.zennevex.imdelegate.message;

import android.support.annotation.NonNull;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

public class SendNotificationListener implements RongIM.OnSendMessageListener
{
    /**
     * Text of the notification inserted on every send attempt.
     */
    private String notificationText;

    public SendNotificationListener(@NonNull String notificationText)
    {
        this.notificationText = notificationText;
    }

    @Override
    public Message onSend(Message message)
    {
        RongIM.getInstance().insertOutgoingMessage(message.getConversationType(),
                message.getTargetId(),
                Message.SentStatus.FAILED,
                message.getContent(),
                null);
        RongIM.getInstance().insertOutgoingMessage(message.getConversationType(),
                message.getTargetId(),
                Message.SentStatus.READ,
                InformationNotificationMessage.obtain(notificationText),
                null);
        return null;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode)
    {
        return false;
    }
}
