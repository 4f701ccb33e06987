/*
 * Full-screen, centered dialog with an icon, title, subtitle and two buttons, configured through
 * chained setters that each return the dialog. The constructor inflates the layout and binds the
 * views first, so any setter may be called right after construction and before show. Each button
 * calls its listener when one is set and otherwise dismisses. Only the positive listener has a
 * setter in this class, so the negative button always falls back to dismiss.
 */
package com.zennevex.agent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;

public class GuideDialog extends Dialog {

    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;

    private Button negativeButton;
    private Button positiveButton;

    private OnNegativeClickListener negativeListener;
    private OnPositiveClickListener positiveListener;

    /**
     * Root of the inflated layout, set once in the constructor.
     */
    private View contentView;

    public interface OnPositiveClickListener {
        void onPositiveClick(GuideDialog dialog);
    }

    public interface OnNegativeClickListener {
        void onNegativeClick(GuideDialog dialog);
    }

    private void bindViews() {
        iconView = (ImageView) findViewById(R.id.dialog_iv_pic);
        titleView = (TextView) findViewById(R.id.dialog_tv_title);
        subtitleView = (TextView) findViewById(R.id.dialog_tv_subtitle);
        negativeButton = (Button) findViewById(R.id.dialog_bt_negative);
        positiveButton = (Button) findViewById(R.id.dialog_bt_positive);
    }

    public GuideDialog(Context context) {
        super(context, R.style.GuideDialog);
        // Inflated with no parent, so the root's layout params are not applied; the window size
        // set below governs the dialog's extent.
        contentView = View.inflate(context, R.layout.dialog_default, null);
        setContentView(contentView);
        bindViews();

        // A set listener replaces the default dismiss, so it has to dismiss the dialog itself to
        // close it.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onNegativeClick(GuideDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onPositiveClick(GuideDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window spans the full screen width and height, centered; where the content sits
        // inside it is up to the layout.
        params.width = DisplayUtils.getScreenWidth(context);
        params.height = DisplayUtils.getScreenHeight(context);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public GuideDialog setIcon(@DrawableRes int drawableResId) {
        iconView.setImageResource(drawableResId);
        return this;
    }

    public GuideDialog setTitleText(int textId) {
        titleView.setText(textId);
        return this;
    }

    public GuideDialog setSubtitleText(int textId) {
        subtitleView.setText(textId);
        return this;
    }

    public GuideDialog setNegativeText(int textId) {
        negativeButton.setText(textId);
        return this;
    }

    public GuideDialog setPositiveText(int textId) {
        positiveButton.setText(textId);
        return this;
    }

    public GuideDialog setPositiveListener(OnPositiveClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public GuideDialog setNegativeVisibility(int visibility) {
        // The negative row is looked up by id on each call. GONE also frees its space, and
        // INVISIBLE keeps it.
        findViewById(R.id.dialog_ll_negative).setVisibility(visibility);
        return this;
    }
}
