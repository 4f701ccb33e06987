/*
 * Asks the user to confirm before a house unit message is forwarded to one receiver, showing the
 * receiver's avatar and name, the message title, and its description cut to two lines. The cancel
 * and confirm buttons each notify the optional listener and then dismiss the dialog; confirm hands
 * back the same receiver and message given to the constructor.
 */
package com.zennevex.imdelegate.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zennevex.imdelegate.Res;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.imdelegate.ellipsis.TextEllipsizer;

import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.UserInfo;

public class SendToConfirmDialog extends Dialog {
    private UserInfo receiver;
    private HouseUnitMessage message;
    private ConfirmListener listener;

    private AsyncImageView avatarView;
    private TextView nameView;
    private TextView titleView;
    private TextView descriptionView;

    /**
     * Both callbacks run before the dialog dismisses itself.
     */
    public interface ConfirmListener {
        void onConfirm(@NonNull UserInfo receiver, @NonNull HouseUnitMessage message);

        void onCancel();
    }

    /**
     * 转发前的二次确认框
     *
     * @param context  context
     * @param receiver 接收者
     * @param message  要转发的消息
     */
    public SendToConfirmDialog(@NonNull Context context,
                               @NonNull UserInfo receiver,
                               @NonNull HouseUnitMessage message,
                               @Nullable ConfirmListener listener) {
        super(context, Res.StyleRes.custom_dialog);
        // The content view must be set before bindViews, because findViewById searches the
        // inflated layout.
        setContentView(Res.LayoutRes.dialog_send_to_confirm);
        this.receiver = receiver;
        this.message = message;
        this.listener = listener;

        bindViews();
        Uri avatarUri = receiver.getPortraitUri();
        // Without a portrait URI, the avatar keeps whatever the layout shows by default.
        if (avatarUri != null) {
            avatarView.setResource(avatarUri);
        }

        nameView.setText(receiver.getName());
        titleView.setText(this.message.getMessageTitle());

        // 添加省略号
        TextEllipsizer.ellipsize(descriptionView, 2,
                this.message.getMessageDescription());
    }

    private void bindViews() {
        avatarView = findViewById(Res.IdRes.aiv_receiver_avatar);
        nameView = findViewById(Res.IdRes.tv_receiver_name);

        titleView = findViewById(Res.IdRes.tv_send_to_title);
        descriptionView = findViewById(Res.IdRes.tv_send_to_description);

        findViewById(Res.IdRes.tv_send_to_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog is dismissed whether or not one is set.
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        findViewById(Res.IdRes.tv_send_to_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(receiver, message);
                }
                dismiss();
            }
        });

    }
}
