/*
 * A white, vertical bar at least 76 dp high that inflates a layout with two action labels and a
 * description line, filled through chained setters that return this. Each action setter sets the
 * label's text, enabled and selected state, and wraps the caller's listener so a click reports the
 * container, the clicked view and an index. Empty text hides the label. The three views are looked
 * up once in the constructor, so the setters can be called right after construction.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;

/**
 * Bottom container with a left action, a right action and a description line.
 */
public class Action2BottomContainer extends LinearLayout {

    public interface OnActionClickListener {
        void onActionClick(Action2BottomContainer root, View v, int index);
    }

    private TextView leftView;
    private TextView rightView;
    private TextView descView;

    public Action2BottomContainer(Context context) {
        this(context, null);
    }

    public Action2BottomContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Action2BottomContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The 76 dp minimum is converted to pixels for this context's screen density.
        setMinimumHeight(DisplayUtils.dpToPx(context, 76.0F));
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        // This container is the root, so the inflated views become its children and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_action_bottom_contianer, this);
        setBackgroundColor(Color.WHITE);
        leftView = (TextView) findViewById(R.id.tv_left);
        rightView = (TextView) findViewById(R.id.tv_right);
        descView = (TextView) findViewById(R.id.tv_desc);
    }

    /**
     * The short left form uses not selected and enabled.
     */
    public Action2BottomContainer setLeftAction(@StringRes int resId, OnActionClickListener listener) {
        return setLeftAction(resId, false, true, listener);
    }

    public Action2BottomContainer setLeftAction(@StringRes int resId, boolean selected, boolean enable, OnActionClickListener listener) {
        return setLeftAction(getContext().getString(resId), selected, enable, listener);
    }

    /**
     * Each call sets a new wrapper over any earlier one. A null listener still gets a wrapper,
     * which does nothing on click.
     */
    public Action2BottomContainer setLeftAction(CharSequence text, boolean selected, boolean enable, OnActionClickListener listener) {
        leftView.setText(text);
        leftView.setEnabled(enable);
        leftView.setOnClickListener(new ClickListenerWrapper(listener));
        leftView.setSelected(selected);
        leftView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Unlike the left action, the short right form marks the label selected.
     */
    public Action2BottomContainer setRightAction(@StringRes int resId, OnActionClickListener listener) {
        return setRightAction(resId, true, true, listener);
    }

    public Action2BottomContainer setRightAction(@StringRes int resId, boolean selected, boolean enable, OnActionClickListener listener) {
        return setRightAction(getContext().getString(resId), selected, enable, listener);
    }

    public Action2BottomContainer setRightAction(CharSequence text, boolean selected, boolean enable, OnActionClickListener listener) {
        rightView.setText(text);
        rightView.setEnabled(enable);
        rightView.setOnClickListener(new ClickListenerWrapper(listener));
        rightView.setSelected(selected);
        rightView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Empty text hides the description line. The plain listener is set directly, so passing null
     * clears any earlier click handler.
     */
    public Action2BottomContainer setDescAction(CharSequence text, OnClickListener listener) {
        descView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        descView.setText(text);
        descView.setOnClickListener(listener);
        descView.setVisibility((TextUtils.isEmpty(text)) ? GONE : VISIBLE);
        return this;
    }

    /**
     * Passes a null listener, so any description click handler set before is dropped.
     */
    public Action2BottomContainer setDesc(@StringRes int resId) {
        return setDescAction(getContext().getString(resId), null);
    }


    /**
     * Adapts a plain click to OnActionClickListener, adding this container and indexOfChild(v) on
     * this container as the index. The index therefore depends on where the clicked view sits
     * among the container's direct children.
     */
    private final class ClickListenerWrapper implements OnClickListener {
        private OnActionClickListener listener;

        private ClickListenerWrapper(OnActionClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onActionClick(Action2BottomContainer.this, v, indexOfChild(v));
            }
        }
    }
}
