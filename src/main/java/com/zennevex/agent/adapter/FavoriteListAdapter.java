/*
 * Renders favorite folders from FavoriteInfo entries, showing the name, the item count and an
 * optional remark with its divider. Tapping a row opens that folder's edit screen through
 * Navigator.
 */
package com.zennevex.agent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.utils.Navigator;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.FavoriteInfo;

import java.util.List;

public class FavoriteListAdapter extends BaseQuickAdapter<FavoriteInfo,BaseViewHolder> {

    public FavoriteListAdapter(List<FavoriteInfo> data) {
        super(R.layout.item_adapter_favorite_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final FavoriteInfo info) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_subtitle = holder.getView(R.id.tv_subtitle);
        TextView tv_content = holder.getView(R.id.tv_content);
        View divider = holder.getView(R.id.divider);
        try {
            tv_title.setText(info.getName());
            Integer unitCount = info.getUnitCount();
            // A null unit count is shown as 0, followed by the fixed suffix and arrow.
            tv_subtitle.setText((unitCount==null?0:unitCount)+"个日记"+"  >");

            String remark = info.getRemark();
            // An empty or null remark hides both the remark text and the divider. Because rows are
            // recycled, the else branch must make both visible again.
            if (TextUtils.isEmpty(remark)) {
                tv_content.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                tv_content.setText(remark);
                tv_content.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        // The listener captures this row's info, so rebinding a recycled view replaces it with the
        // new folder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //修改收藏夹信息
                Navigator.openFavoriteEdit(v.getContext(), info);
            }
        });
    }
}
