/*
 * Shows one follow-up record as the agent's avatar, a relative time and the record text.
 * createView binds the three views and must run before bindData. bindData fills each view from the
 * record independently, so a missing time or photo leaves that view showing whatever it held
 * before.
 */
package com.zennevex.agent.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.utils.TimeFormatter;

import io.swagger.client.model.FollowUpRecordNew;

import java.io.File;

import org.joda.time.DateTime;

public class DetailSelectionDialogFollowUpHolder extends BaseHolder<FollowUpRecordNew> {

    @Bind(R.id.holder_detail_selection_dialog_followup_iv)
    protected ImageView mIv;
    @Bind(R.id.holder_detail_selection_dialog_followup_tv_time)
    protected TextView mTvTime;
    @Bind(R.id.holder_detail_selection_dialog_followup_tv_content)
    protected TextView mTvContent;

    @Override
    protected View createView() {
        View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_detail_selection_dialog_followup, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void bindData(FollowUpRecordNew followUpRecord) {
        DateTime createTime = followUpRecord.getCreateTime();
        if (createTime != null) {
            mTvTime.setText(TimeFormatter.formatRelativeDateTime(createTime.toDate().getTime()));
        }

        // Glide loads the avatar from a path built from the agent id and photo name, crops it to
        // fill, skips the fade, caches the fetched source on disk and shows a placeholder drawable
        // on error.
        if (!TextUtils.isEmpty(followUpRecord.getAgentHeadPhoto())) {
            Glide.with(mIv.getContext())
                    .load(buildImageUrl(followUpRecord.getAgentId(),followUpRecord.getAgentHeadPhoto()))
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.ic_placeholder_cover)
                    .into(mIv);
        }

        String content = "";
        // Records with at least one photo get a fixed picture tag before the text, e.g. content
        // "Visited" with one photo shows the tag and then "Visited".
        if(followUpRecord.getPhotos()!= null &&  followUpRecord.getPhotos().size()>0){
            content = "[图片] ";
        }
        mTvContent.setText(content+followUpRecord.getContent());
    }

    /**
     * Joins a fixed base address, the agent id and the photo name with File.separator.
     */
    private String buildImageUrl(String id, String name) {
        return "http://images.example/" + id + File.separator + name;
    }
}
