package com.zennevex.imdelegate.message;

import android.view.View;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * Click on a message item of type M.
 */
public interface ItemClickListener<M extends MessageContent>
{
    void onItemClick(View view, int position, M content, UIMessage message);
}
