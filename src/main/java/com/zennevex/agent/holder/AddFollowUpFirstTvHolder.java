/*
 * Row holding one text view whose clicks are relayed to an optional OnItemClickListener.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zennevex.agent.R;

import io.swagger.client.model.FollowUpRecordInfo;

/**
 * onBind binds no data; this row only forwards clicks.
 */
public class AddFollowUpFirstTvHolder extends BaseViewHolder<FollowUpRecordInfo> implements View.OnClickListener {
    @Bind(R.id.holder_add_followup_first_tv_tv)
    protected TextView mTv;

    private OnItemClickListener listener;

    public AddFollowUpFirstTvHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(FollowUpRecordInfo info) {
        mTv.setOnClickListener(this);
    }

    /**
     * The listener is read at click time, so it may be set before or after binding.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the text view's id is matched, since it is the one view this holder registers on; a
        // null listener drops the click.
        switch (v.getId()) {
            case R.id.holder_add_followup_first_tv_tv:
                if (listener != null) {
                    listener.onItemClick(v);
                }
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
