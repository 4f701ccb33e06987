/*
 * Builds a bottom-anchored action-sheet dialog. Builder calls collect a title and option rows in a
 * DialogConfig. build() creates the dialog, whose constructor has already inflated the layout and
 * bound its views, then sets up the title, adds one 48dp TextView per option and wires the cancel
 * button. An option click dismisses first and then calls its listener; cancel calls its listener
 * first and then dismisses.
 */
package com.zennevex.agent.widget.bottom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;
import com.orhanobut.logger.Logger;

public class BottomPushDialog extends Dialog {

    private TextView titleView;
    private LinearLayout optionsLayout;
    private TextView cancelButton;

    public BottomPushDialog(Context context) {
        super(context, R.style.BottomPushDialog);
        // The content view has to be set before setupWindow, because bindViews looks the views up
        // in it.
        setContentView(R.layout.dialog_bottom_push);
        setupWindow();
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_title);
        optionsLayout = findViewById(R.id.ll_item_layout);
        cancelButton = findViewById(R.id.tv_cancel_btn);
    }

    private void setupWindow() {
        bindViews();
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding lets the MATCH_PARENT width below reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
    }

    public static class Builder {
        private Context context;
        private CancelListener cancelListener;
        /**
         * build() reads this config once; the rows it creates are plain views and do not follow
         * later changes to the list.
         */
        private DialogConfig config = new DialogConfig();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String text, int color) {
            config.title = text;
            config.titleColor = color;
            return this;
        }

        public Builder setTitle(String text) {
            // The default title color is black with alpha 0x99, roughly 60% opacity.
            return setTitle(text, Color.parseColor("#99000000"));
        }

        public Builder addOption(String text, int color, OptionClickListener listener) {
            config.options.add(new DialogOption(text, color, listener));
            return this;
        }

        public Builder addBlackOption(String text, OptionClickListener listener) {
            return addOption(text, Color.parseColor("#000000"), listener);
        }

        public Builder addDangerOption(String text, OptionClickListener listener) {
            return addOption(text, Color.parseColor("#EA6556"), listener);
        }

        public BottomPushDialog build() {
            final BottomPushDialog dialog = new BottomPushDialog(context);

            // title defaults to an empty string, so a builder with no setTitle call gets a hidden
            // title.
            if (config.title.isEmpty()) {
                dialog.titleView.setVisibility(View.GONE);
            } else {
                dialog.titleView.setText(config.title);
                dialog.titleView.setTextColor(config.titleColor);
                Logger.d("titleSize:" + 14);
                dialog.titleView.setTextSize(14);
                dialog.titleView.setVisibility(View.VISIBLE);
            }

            // With no options the row container is hidden, which leaves only the title and cancel
            // button.
            if (config.options.size() == 0) {
                dialog.optionsLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < config.options.size(); i++) {
                    final DialogOption option = config.options.get(i);
                    TextView tvOption = new TextView(context);

                    // 设置高度
                    int height = DisplayUtils.dpToPxRounded(48);
                    tvOption.setHeight(height);

                    // 设置文字
                    tvOption.setText(option.getText());
                    // 设置字号大小
                    tvOption.setTextSize(16);
                    tvOption.setGravity(Gravity.CENTER);

                    // 设置字体颜色
                    tvOption.setTextColor(option.getColor());

                    tvOption.setBackgroundResource(R.drawable.selector_btm_dlg_opt);

                    // 设置点击事件
                    tvOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing before the callback means the listener runs with the
                            // sheet already closing.
                            dialog.dismiss();
                            if (option.getListener() != null) {
                                option.getListener().onSelected();
                            }
                        }
                    });

                    // 设置边距
                    if (i != 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvOption.getLayoutParams();
                        // A new TextView has no layout params until it is added, so this branch
                        // builds fresh LinearLayout params here.
                        if (layoutParams == null) {
                            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        }
                        layoutParams.setMargins(0, 1, 0, 0);
                        tvOption.setLayoutParams(layoutParams);
                    }
                    dialog.optionsLayout.addView(tvOption);
                }
            }

            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel listener is optional; the dialog dismisses whether or not one is
                    // set.
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }

                    dialog.dismiss();
                }
            });

            return dialog;
        }
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface OptionClickListener {
        void onSelected();
    }
}
