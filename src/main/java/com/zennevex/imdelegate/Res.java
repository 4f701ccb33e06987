package com.zennevex.imdelegate;

import com.zennevex.agent.R;

/**
 * Names the app resources the IM screens use; the input bar id is the IM kit's.
 */
public final class Res {
    public static final class DrawableRes {
        public static final int selector_btm_dlg_opt = R.drawable.selector_btm_dlg_opt;
    }

    public static final class IdRes {
        public static final int aiv_receiver_avatar = R.id.aiv_receiver_avatar;
        public static final int ib_header_back = R.id.ib_header_back;
        public static final int iv_conversation_avatar = R.id.iv_conversation_avatar;
        public static final int ll_item_layout = R.id.ll_item_layout;
        public static final int rc_extension = io.rong.imkit.R.id.rc_extension;
        public static final int rv_recent_conversation_selection = R.id.rv_recent_conversation_selection;
        public static final int tv_cancel_btn = R.id.tv_cancel_btn;
        public static final int tv_conversation_name = R.id.tv_conversation_name;
        public static final int tv_header_title = R.id.tv_header_title;
        public static final int tv_receiver_name = R.id.tv_receiver_name;
        public static final int tv_send_to_cancel = R.id.tv_send_to_cancel;
        public static final int tv_send_to_confirm = R.id.tv_send_to_confirm;
        public static final int tv_send_to_description = R.id.tv_send_to_description;
        public static final int tv_send_to_title = R.id.tv_send_to_title;
        public static final int tv_title = R.id.tv_title;
    }

    public static final class LayoutRes {
        public static final int activity_recent_conversation_selection = R.layout.activity_recent_conversation_selection;
        public static final int dialog_bottom_push = R.layout.dialog_bottom_push;
        public static final int dialog_send_to_confirm = R.layout.dialog_send_to_confirm;
        public static final int item_recent_conversation_selection = R.layout.item_recent_conversation_selection;
        public static final int item_recent_conversation_selection_empty = R.layout.item_recent_conversation_selection_empty;
    }

    public static final class StringRes {
        public static final int title_recent_conversation_selection = R.string.title_recent_conversation_selection;
        public static final int user_id_prefix_b = R.string.user_id_prefix_b;
        public static final int user_id_prefix_c = R.string.user_id_prefix_c;
    }

    public static final class StyleRes {
        public static final int BottomPushDialog = R.style.BottomPushDialog;
        public static final int custom_dialog = R.style.custom_dialog;
    }
}
