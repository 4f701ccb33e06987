/*
 * Lists editable unit photos in a draggable list, loading each thumbnail with Glide and labeling
 * it with its tag or a not-selected placeholder.
 */
package com.zennevex.agent.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.manager.UnitHelper;

import java.util.List;

public class UnitPhotoEditAdapter extends BaseItemDraggableAdapter<UnitPhoto, BaseViewHolder> {

    private String houseId;

    public UnitPhotoEditAdapter(List<UnitPhoto> data, String houseId) {
        super(R.layout.item_house_edit_recycle, data);
        this.houseId = houseId;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitPhoto item) {
        ImageView iv = helper.getView(R.id.iv_photo);

        String url = item.getUrl();
        // A url starting with "/" is treated as a local file path and loaded as is; anything else
        // becomes a remote URL built by UnitHelper.getPhotoUrl from this houseId and a fixed style
        // suffix.
        String path = !url.startsWith("/")
                ? UnitHelper.getPhotoUrl(item, houseId, "@160h_160w_0e_60Q")
                : url;

        Glide.with(mContext)
                .load(path)
                .centerCrop()
                .dontAnimate()
                .into(iv);

        helper.setVisible(R.id.tv_tag, true);
        String tag = item.getTag();
        helper.setVisible(R.id.tv_tag, true);
        // A null or empty tag shows the not-selected text.
        helper.setText(R.id.tv_tag, TextUtils.isEmpty(tag) ? "未选择" : tag);
    }
}
