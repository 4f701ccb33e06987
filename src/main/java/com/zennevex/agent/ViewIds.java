package com.zennevex.agent;

/** The app's R ids and styleables under the names the screens and widgets read them by. */
public final class ViewIds {
    public static final int recyclerView = R.id.recyclerView, btn_setting = R.id.btn_setting,
            fl_followUp = R.id.fl_followUp, fl_makeCall = R.id.fl_makeCall, fl_recover = R.id.fl_recover,
            ib_back = R.id.ib_back, ib_menu = R.id.ib_menu, iv_avatar = R.id.iv_avatar,
            tv_title = R.id.tv_title, tv_username = R.id.tv_username;

    public static final class Id {
        public static final int et_editor = R.id.et_editor, ib_clear = R.id.ib_clear, tv_lengthLimit = R.id.tv_lengthLimit;
    }

    public static final class Styleable {
        public static final int[] ColorTextView = R.styleable.ColorTextView, SyncToGroupView = R.styleable.SyncToGroupView;
    }

    public static final class ColorTextViewStyleable {
        public static final int[] AutoLinkStyleTextView = R.styleable.AutoLinkStyleTextView,
                CountTextView = R.styleable.CountTextView, EditModelView = R.styleable.EditModelView,
                HouseFeatureTextView = R.styleable.HouseFeatureTextView, LabelEditText = R.styleable.LabelEditText,
                LevelImageView = R.styleable.LevelImageView, ListLayoutStyle = R.styleable.ListLayoutStyle,
                MaxHeightRecyclerView = R.styleable.MaxHeightRecyclerView, PriceEditText = R.styleable.PriceEditText,
                ShowingsDataView = R.styleable.ShowingsDataView;
    }
}
