/*
 * Conversation screen for system message conversations that hides the input extension bar before
 * the base fragment finishes setting up its view.
 */
package com.zennevex.imdelegate.activity;

import android.os.Bundle;
import android.view.View;

import com.zennevex.imdelegate.Res;

/**
 * 系统消息会话，强制隐藏extension视图
 */

public class SystemConversationFragment extends ConversationFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //屏蔽输入扩展栏
        view.findViewById(Res.IdRes.rc_extension).setVisibility(View.GONE);
        super.onViewCreated(view, savedInstanceState);
    }
}
