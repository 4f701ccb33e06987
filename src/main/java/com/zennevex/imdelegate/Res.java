package com.zennevex.imdelegate;

import com.zennevex.agent.R;

/** The app's resources that the IM screens read, by kind. */
public final class Res {
    public static final class DrawableRes {
        public static final int selector_btm_dlg_opt = R.drawable.selector_btm_dlg_opt;
    }

    public static final class IdRes {
        public static final int aiv_receiver_avatar = R.id.aiv_receiver_avatar, ib_header_back = R.id.ib_header_back,
                iv_conversation_avatar = R.id.iv_conversation_avatar, ll_item_layout = R.id.ll_item_layout,
                rc_extension = R.id.rc_extension, rv_recent_conversation_selection = R.id.rv_recent_conversation_selection,
                tv_cancel_btn = R.id.tv_cancel_btn, tv_conversation_name = R.id.tv_conversation_name,
                tv_header_title = R.id.tv_header_title, tv_receiver_name = R.id.tv_receiver_name,
                tv_send_to_cancel = R.id.tv_send_to_cancel, tv_send_to_confirm = R.id.tv_send_to_confirm,
                tv_send_to_description = R.id.tv_send_to_description, tv_send_to_title = R.id.tv_send_to_title,
                tv_title = R.id.tv_title;
    }

    public static final class LayoutRes {
        public static final int activity_recent_conversation_selection = R.layout.activity_recent_conversation_selection,
                dialog_bottom_push = R.layout.dialog_bottom_push, dialog_send_to_confirm = R.layout.dialog_send_to_confirm,
                item_recent_conversation_selection = R.layout.item_recent_conversation_selection,
                item_recent_conversation_selection_empty = R.layout.item_recent_conversation_selection_empty;
    }

    public static final class StringRes {
        public static final int title_recent_conversation_selection = R.string.title_recent_conversation_selection,
                user_id_prefix_b = R.string.user_id_prefix_b, user_id_prefix_c = R.string.user_id_prefix_c;
    }

    public static final class StyleRes {
        public static final int BottomPushDialog = R.style.BottomPushDialog, custom_dialog = R.style.custom_dialog;
    }
}
