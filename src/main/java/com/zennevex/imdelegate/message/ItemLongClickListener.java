package com.zennevex.imdelegate.message;

import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Long click on a message item of type M: shows a menu; callback runs when the chosen entry did
 * not handle it.
 */
public interface ItemLongClickListener<M extends MessageContent>
{
    void showLongClickMenu(View view, int position, M content, UIMessage message, LongClickActionCallback callback);

    interface LongClickActionCallback
    {
        void onAction(View view, int position, UIMessage message);
    }
}
