/*
 * List row for writing a new follow-up note: an input field with a remaining-character counter,
 * plus cancel, save and image controls. onBind wires every control to this holder. Any of those
 * clicks hands the trimmed text and the clicked view to one OnSubmitListener, which tells the
 * actions apart by view id. Touch handling lets the input scroll its own lines inside a scrolling
 * parent.
 */
package com.zennevex.agent.holder;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.utils.KeyboardUtils;

import io.swagger.client.model.FollowUpInfo;

public class AddFollowUpFirstAddHolder extends BaseViewHolder<FollowUpInfo> implements TextWatcher,
        View.OnClickListener, View.OnTouchListener {

    @Bind(R.id.holder_add_followup_first_add_et)
    protected EditText mEt;
    @Bind(R.id.holder_add_followup_first_add_tv_cancel)
    protected TextView mTvCancel;
    @Bind(R.id.holder_add_followup_first_add_tv_save)
    protected TextView mTvSave;
    @Bind(R.id.holder_add_followup_first_add_tv_count)
    protected TextView mTvCount;
    @Bind(R.id.holder_add_followup_first_add_iv)
    protected ImageView mIv;

    private boolean needsInit;
    private OnSubmitListener listener;

    public AddFollowUpFirstAddHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(FollowUpInfo info) {
        if (needsInit) {
            KeyboardUtils.hideKeyboard(IApplicationLike.getContext());
            needsInit = false;
        }
        //跟进内容支持多行滚动
        mEt.setOnTouchListener(this);
        mTvCancel.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mIv.setOnClickListener(this);
        // addTextChangedListener adds rather than replaces, so each bind registers this watcher
        // again; the extra calls only recompute the same counter.
        mEt.addTextChangedListener(this);
        mEt.setFocusable(true);
        mEt.setFocusableInTouchMode(true);
        mEt.requestFocus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.holder_add_followup_first_add_et:
                // While a finger is down on the input, the parent is told not to intercept, so
                // drags scroll the text instead of the list; the request is lifted on ACTION_UP or
                // ACTION_CANCEL.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        // Returning false leaves the event to the EditText's own handling, so cursor placement and
        // scrolling still work.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Cancel, save and image clicks all arrive here; with no listener set, the click is
        // ignored.
        if (listener != null) {
            String content = mEt.getText().toString().trim();
            listener.onSubmit(v, content);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remaining count against 100 characters: 93 typed gives 7, which is at most 10, so it
        // turns #F95E69 at full opacity; 50 typed gives 50 in black at 0.2 alpha.
        int count = 100 - s.toString().length();
        mTvCount.setText(String.valueOf(count));
        mTvCount.setTextColor((count <= 10) ? Color.parseColor("#F95E69") : Color.parseColor("#000000"));
        mTvCount.setAlpha((count <= 10) ? 1f : 0.2f);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitListener {
        void onSubmit(View view, String content);
    }
}
