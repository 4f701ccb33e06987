/*
 * Bottom-anchored, full-width action sheet that is assembled through its Builder. The Builder
 * collects a title, colored options and a cancel button into a DialogParams. create() builds the
 * dialog, whose constructor inflates the layout and binds the title, option container and cancel
 * views, then fills those views from the params. Every option row and the cancel button dismiss
 * the dialog; option listeners run after the dismiss, and the cancel listener runs before it.
 */
package com.zennevex.imdelegate.activity.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.imdelegate.Res;

import io.rong.imkit.utilities.RongUtils;

public class BottomPushDialog extends Dialog {
    private TextView titleView;
    private LinearLayout itemLayout;
    private TextView cancelButton;

    public BottomPushDialog(Context context) {
        super(context, Res.StyleRes.BottomPushDialog);
        // The layout must be inflated before setupWindow, because bindViews inside it looks up the
        // child views.
        setContentView(Res.LayoutRes.dialog_bottom_push);
        setupWindow();
    }

    private void bindViews() {
        titleView = findViewById(Res.IdRes.tv_title);
        itemLayout = findViewById(Res.IdRes.ll_item_layout);
        cancelButton = findViewById(Res.IdRes.tv_cancel_btn);
    }

    private void setupWindow() {
        bindViews();

        // Tapping outside or pressing back closes the sheet without calling the Builder's cancel
        // listener, which only the cancel button triggers.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Zero decor padding together with the MATCH_PARENT width lets the sheet span the full
        // screen width, and WRAP_CONTENT keeps its height to its rows.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    public interface ItemClickListener {
        void onItemClick();
    }

    public interface CancelListener {
        void onCancel();
    }

    public static class Builder {
        private Context context;
        /**
         * The cancel listener is kept outside the params and is set only through setCancelButton.
         */
        private CancelListener cancelListener;
        /**
         * The params start from DialogParams defaults: an empty, hidden title, the default cancel
         * label and color, and no options.
         */
        private DialogParams params = new DialogParams();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleAndColor(String title, int color) {
            this.params.title = title;
            this.params.titleColor = color;
            return this;
        }

        public Builder setTitle(String title) {
            // Without an explicit color, the title uses a translucent black.
            return setTitleAndColor(title, Color.parseColor("#99000000"));
        }

        public Builder addColoredOption(String itemName, int itemColor,
                                        ItemClickListener listener) {
            // Rows appear in the order the options were added.
            params.options.add(new DialogOption(itemName, itemColor, listener));
            return this;
        }

        public Builder addOption(String itemName, ItemClickListener listener) {
            return addColoredOption(itemName, Color.parseColor("#000000"), listener);
        }

        public Builder addDangerOption(String itemName, ItemClickListener listener) {
            return addColoredOption(itemName, Color.parseColor("#EA6556"), listener);
        }

        public Builder addColoredOptionById(int resId,
                                            int itemColor,
                                            ItemClickListener listener) {
            return addColoredOption(context.getString(resId), itemColor, listener);
        }

        public Builder addOptionById(int resId, ItemClickListener listener) {
            return addColoredOptionById(resId, Color.parseColor("#000000"), listener);
        }

        public Builder setCancelButton(String text, int color, CancelListener listener) {
            this.params.cancelText = text;
            this.params.cancelColor = color;
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelText(String text) {
            // This keeps the current cancel color, but because it goes through setCancelButton
            // with a null listener, it clears any cancel listener set earlier.
            return setCancelTextColor(text, this.params.cancelColor);
        }

        public Builder setCancelTextColor(String text, int color) {
            return setCancelButton(text, color, null);
        }

        public BottomPushDialog create() {
            final BottomPushDialog dialog = new BottomPushDialog(context);

            // An empty title, which is the default, hides the title row entirely.
            if (this.params.title.isEmpty()) {
                dialog.titleView.setVisibility(View.GONE);
            } else {
                dialog.titleView.setText(this.params.title);
                dialog.titleView.setTextColor(this.params.titleColor);
                dialog.titleView.setTextSize(14);
                dialog.titleView.setVisibility(View.VISIBLE);
            }

            // With no options, the option container is hidden and only the title and cancel button
            // remain.
            if (this.params.options.size() == 0) {
                dialog.itemLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < this.params.options.size(); i++) {
                    final DialogOption option = this.params.options.get(i);
                    TextView tv = new TextView(context);
                    // Each row is 48dp high, converted to pixels by RongUtils.dip2px.
                    tv.setHeight(RongUtils.dip2px(48));
                    tv.setText(option.getText());
                    tv.setTextSize(16);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextColor(option.getColor());
                    tv.setBackgroundResource(Res.DrawableRes.selector_btm_dlg_opt);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed first, then the option's listener runs if
                            // one was given.
                            dialog.dismiss();
                            if (option.getListener() != null) {
                                option.getListener().onItemClick();
                            }
                        }
                    });
                    // Every row after the first gets a 1px top margin; for three options, rows 2
                    // and 3 each sit 1px below the row before. A new TextView has no layout params
                    // yet, so MATCH_PARENT params are created for it.
                    if (i != 0) {
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) tv.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                        }
                        layoutParams.setMargins(0, 1, 0, 0);
                        tv.setLayoutParams(layoutParams);
                    }
                    dialog.itemLayout.addView(tv);
                }
            }

            // The cancel button is always shown, using the params text and color.
            dialog.cancelButton.setTextColor(this.params.cancelColor);
            dialog.cancelButton.setText(this.params.cancelText);
            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    dialog.dismiss();
                }
            });

            return dialog;
        }
    }
}
