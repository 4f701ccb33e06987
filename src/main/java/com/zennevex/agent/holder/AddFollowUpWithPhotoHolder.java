/*
 * Row for a saved follow-up record that has a photo: it shows the content, a relative creation
 * time and the first photo loaded with Glide. onBind stores the record for later clicks. Tapping
 * the row posts a FollowUpRecordPayload with the record and the row's layout position on the event
 * bus. Tapping the photo opens ShowImageActivity on that single image. Photo addresses combine a
 * fixed base, the session's agent id and the photo name.
 */
package com.zennevex.agent.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.ShowImageActivity;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.PhotoMedia;
import com.zennevex.agent.event.FollowUpRecordPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.TimeFormatter;

import io.swagger.client.model.FollowUpRecord;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddFollowUpWithPhotoHolder extends BaseViewHolder<FollowUpRecord> implements View.OnClickListener {

    @Bind(R.id.holder_add_followup_with_photo_tv_time)
    protected TextView mTvTime;
    @Bind(R.id.holder_add_followup_with_photo_tv_content)
    protected TextView mTvContent;
    @Bind(R.id.holder_add_followup_with_photo_iv)
    protected ImageView mIv;
    @Bind(R.id.holder_add_followup_with_photo_root)
    protected View mRootView;

    /**
     * Record from the latest onBind, read by onClick; it is replaced whenever the holder is
     * rebound to another row.
     */
    private FollowUpRecord followUpRecord;

    public AddFollowUpWithPhotoHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(FollowUpRecord followUpRecord) {
        this.followUpRecord = followUpRecord;
        if (followUpRecord != null) {
            mTvContent.setText(followUpRecord.getContent());
            if (followUpRecord.getCreateTime() != null) {
                // The formatter takes an int, so createTime is narrowed with intValue; a null time
                // clears the text.
                mTvTime.setText(TimeFormatter.formatRelativeTime(followUpRecord.getCreateTime().intValue()));
            } else {
                mTvTime.setText("");
            }
            // Shows only the first photo, so a record bound here is expected to carry at least
            // one.
            Glide.with(IApplicationLike.getContext())
                    .load(getPhotoUrl(followUpRecord.getPhotos().get(0)))
                    .crossFade(200)
                    .dontAnimate()
                    .into(mIv);

        }
        // Root and photo share onClick, which tells them apart by view id.
        mRootView.setOnClickListener(this);
        mIv.setOnClickListener(this);
    }

    /**
     * File.separator is "/" on Android, so agent id 12 and photo a.jpg give the base followed by
     * 12/a.jpg.
     */
    public String getPhotoUrl(String photo) {
        return "http://photo-storage.example/" + SessionManager.getAgentId() + File.separator + photo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.holder_add_followup_with_photo_root:
                FollowUpRecordPayload payload = new FollowUpRecordPayload();
                payload.followUpRecord = followUpRecord;
                // getLayoutPosition is the position in the current layout, which can differ from
                // the adapter position while changes are pending.
                payload.count = getLayoutPosition();
                EventBusHelper.post(payload);
                break;
            case R.id.holder_add_followup_with_photo_iv:
                Intent intent = new Intent(IApplicationLike.getContext(), ShowImageActivity.class);
                List<PhotoMedia> mediaList = new ArrayList<>();
                PhotoMedia photoMedia = new PhotoMedia();
                // The viewer receives the bare photo name as a network-type media item, not the
                // address from getPhotoUrl, with the agent id passed separately under
                // key_agent_id.
                photoMedia.setUrl(followUpRecord.getPhotos().get(0));
                photoMedia.setType(PhotoMedia.TYPE_NET);
                mediaList.add(photoMedia);
                intent.putExtra("key_media_list", (Serializable) mediaList);
                intent.putExtra("key_unit_photo_position", 0);
                intent.putExtra("key_agent_id", SessionManager.getAgentId());
                // NEW_TASK is needed when the context used for startActivity is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IApplicationLike.getContext().startActivity(intent);
                break;
        }
    }
}
