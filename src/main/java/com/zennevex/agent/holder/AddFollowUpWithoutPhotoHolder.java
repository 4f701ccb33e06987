/*
 * Row for a saved follow-up record with no photo, showing its content and relative creation time.
 * The record from onBind is kept for the row click. That click posts a FollowUpRecordPayload with
 * the record and the row's layout position on the event bus, the same payload the photo row posts
 * for its row click.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zennevex.agent.R;
import com.zennevex.agent.event.FollowUpRecordPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.utils.TimeFormatter;

import io.swagger.client.model.FollowUpRecord;

public class AddFollowUpWithoutPhotoHolder extends BaseViewHolder<FollowUpRecord> implements View.OnClickListener {

    @Bind(R.id.holder_add_followup_without_photo_tv_time)
    protected TextView mTvTime;
    @Bind(R.id.holder_add_followup_without_photo_tv_content)
    protected TextView mTvContent;
    @Bind(R.id.holder_add_followup_without_photo_root)
    protected View mRootView;

    /**
     * Replaced on every bind and read only by onClick.
     */
    private FollowUpRecord followUpRecord;

    public AddFollowUpWithoutPhotoHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(FollowUpRecord followUpRecord) {
        this.followUpRecord = followUpRecord;
        // A null record leaves the previous texts in place, since neither view is reset in that
        // case.
        if (followUpRecord != null) {
            mTvContent.setText(followUpRecord.getContent());
            if (followUpRecord.getCreateTime() != null) {
                // createTime is narrowed to int for the formatter; a null time clears the text.
                mTvTime.setText(TimeFormatter.formatRelativeTime(followUpRecord.getCreateTime().intValue()));
            } else {
                mTvTime.setText("");
            }
        }
        mRootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.holder_add_followup_without_photo_root:
                FollowUpRecordPayload payload = new FollowUpRecordPayload();
                payload.followUpRecord = followUpRecord;
                payload.count = getLayoutPosition();
                EventBusHelper.post(payload);
                break;
        }
    }
}
