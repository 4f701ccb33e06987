// Stand-in for Rong IM (io.rong.imkit.model): a message as shown in a conversation.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage extends Message {
    private UIMessage(Message message) {
        super(message);
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }
}
