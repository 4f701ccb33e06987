/*
 * Inflates the filter-tag layout and fills the three row fields through ButterKnife. On each
 * bindData it puts click listeners on the children of the first two rows, and a click passes the
 * tapped TextView's text to whatever OnTagClickListener is set at that moment.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.utils.ContextUtils;

public class FilterTagHolder extends BaseHolder<String> {
    @Bind(R.id.ll_tag_layout_one)
    LinearLayout mLlTagLayoutOne;
    @Bind(R.id.ll_tag_layout_two)
    LinearLayout mLlTagLayoutTwo;
    @Bind(R.id.ll_tag_layout)
    LinearLayout mLlTagLayout;
    /**
     * This field is read when a click happens, not when the listener is attached. Calling
     * setOnTagClickListener after bindData therefore still routes later clicks to the new
     * listener, and null silences them.
     */
    private OnTagClickListener listener;

    public interface OnTagClickListener {
        void onTagClick(String value);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView() {
        View view =  View.inflate(ContextUtils.getContext(), R.layout.holder_filter_tag, null);
        // Binding must follow inflation, because the row fields are null until ButterKnife fills
        // them from this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void bindData(String data) {
        // Listeners are attached again on every bind. Each child's earlier listener is replaced,
        // not added to, so repeated binds do not fire a click twice.
        setupTagListeners();
    }

    private void setupTagListeners() {
        attachTagListeners(mLlTagLayoutOne);
        attachTagListeners(mLlTagLayoutTwo);
    }

    private void attachTagListeners(LinearLayout layout) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child of a row must be a TextView, or this cast throws ClassCastException.
            // Text is read at click time, so text changed after binding is what gets reported.
            TextView textView = (TextView) layout.getChildAt(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onTagClick(textView.getText().toString());
                }
            });
        }
    }
}
