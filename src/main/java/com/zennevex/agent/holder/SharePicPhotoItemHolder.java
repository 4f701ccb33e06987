/*
 * Renders one listing photo with an optional tag and a real-photo caption, and reports whether the
 * image loaded through an optional callback. The caller should set folder before bindData, since
 * it forms part of the photo URL, and may set a listener to learn how the Glide load ended.
 * bindData starts the image load asynchronously and fills the texts immediately.
 */
package com.zennevex.agent.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.DisplayUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SharePicPhotoItemHolder extends BaseHolder<UnitPhoto> {
    /**
     * Path segment placed between the photo host and the photo name; it is read only inside
     * bindData.
     */
    private String folder;
    /**
     * Optional. With no listener set, load outcomes are not reported to anyone.
     */
    private PhotoLoadCallback listener;

    @Bind(R.id.holder_share_pic_item_photo_iv)
    protected ImageView mIv;

    @Bind(R.id.holder_share_pic_item_photo_tv)
    protected TextView mTv;

    @Bind(R.id.holder_share_pic_item_photo_tv_true_photo)
    protected TextView mTvTruePhoto;

    @Override
    protected View createView() {
        View view = View.inflate(IApplicationLike.getContext(), R.layout.holder_share_pic_item_photo, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void bindData(UnitPhoto data) {
        //图片
        String imgUrl = "http://photos.example/" + folder + File.separator  + data.getUrl() + "@1080h_1080w_0e_90Q";
        // The requested size is the screen width less DisplayUtils.dpToPxRounded(20), by
        // DisplayUtils.dpToPxRounded(250). A SimpleTarget is not tied to a view, so Glide sizes
        // the image from these numbers instead of mIv's measured size.
        int width = DisplayUtils.getScreenWidth(IApplicationLike.getContext()) - DisplayUtils.dpToPxRounded(10 * 2);
        int height = DisplayUtils.dpToPxRounded(250);
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so decoding it again at
        // another size does not need a new fetch.
        Glide.with(IApplicationLike.getContext())
                .load(imgUrl)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_placeholder_default)
                .crossFade(200)
                .into(new SimpleTarget<GlideDrawable>(width, height) {
                    // The target sets the drawable on mIv itself, and each successful load reports
                    // onLoaded once.
                    @Override public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        mIv.setImageDrawable(resource);
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }

                    // SimpleTarget does not apply the error drawable given above, so the
                    // placeholder is set by hand before onFailed is reported.
                    @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        mIv.setImageResource(R.drawable.ic_placeholder_default);
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                });

        //标签
        mTv.setVisibility(TextUtils.isEmpty(data.getTag()) ? View.GONE : View.VISIBLE);
        // The tag view hides when the tag is null or empty. setText still runs, and a null tag
        // shows as empty text.
        mTv.setText(data.getTag());

        //真实照
        mTvTruePhoto.setVisibility(data.getTruePhoto() > 0 ? View.VISIBLE : View.GONE);
        // A truePhoto above zero marks a real photo. The caption is the agent's nickname, then the
        // EXIF date-time when present (pattern yyyy-M-d HH:mm, with unpadded month and day), then
        // "现场实拍" for value 2 or "实拍" for any other positive value. The nickname comes from
        // SessionManager.getAgent() rather than getProfile().
        if (data.getTruePhoto() > 0) {
            String text = "";
            text += SessionManager.getAgent().getProfile().getForVisitor().getNickName();

            if (data.getPhotoExif() != null && data.getPhotoExif().getPhotoTiff() != null) {
                text += " " + new SimpleDateFormat("yyyy-M-d HH:mm", Locale.getDefault()).format(data.getPhotoExif().getPhotoTiff().getDateTime());
            }

            text += " " + (data.getTruePhoto() == 2 ? "现场实拍" : "实拍");
            mTvTruePhoto.setText(text);
        }
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setListener(PhotoLoadCallback listener) {
        this.listener = listener;
    }

    public interface PhotoLoadCallback {
        void onLoaded();

        void onFailed();
    }
}
