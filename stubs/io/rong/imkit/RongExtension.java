// Stand-in for Rong IM (io.rong.imkit): a conversation's input bar: a text box, the extension modules' plugin buttons and a send button.
package io.rong.imkit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    private final EditText input;

    public RongExtension(Context context) {
        super(context);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setFragment(final ConversationFragment fragment) {
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(fragment.getConversationType())) {
                Button button = new Button(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                button.setOnClickListener(v -> plugin.onClick(fragment, this));
                addView(button);
            }
        }
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            fragment.onSendToggleClick(v, input.getText().toString());
            input.setText("");
        });
        addView(send);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) RongIMClient.getInstance().sendTypingStatus(fragment.getConversationType(), fragment.getTargetId(),
                        TextMessage.class.getAnnotation(MessageTag.class).value());
            }
        });
    }
}
