/*
 * Shows favorite folders as a checklist for the current unit. selectedIds starts with the folders
 * the server marks as already containing the unit, then follows each row tap. getSelectedIds hands
 * that live list to the caller, which reads the user's final choice from it. initialIds makes sure
 * each server-marked folder is seeded only once.
 */
package com.zennevex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.FavoriteInfo;

import java.util.ArrayList;
import java.util.List;

public class FavoriteUnitAdapter extends BaseQuickAdapter<FavoriteInfo,BaseViewHolder> {

    /**
     * Holds the ticked folder ids. Row taps add and remove ids here, and getSelectedIds returns
     * this same list.
     */
    private List<String> selectedIds = new ArrayList<>();
    //只存含有当前日记的收藏夹
    private List<String> initialIds = new ArrayList<>();

    public FavoriteUnitAdapter(List<FavoriteInfo> data) {
        super(R.layout.item_adapter_favorite_unit, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final FavoriteInfo info) {
        TextView title = holder.getView(R.id.tv_title);
        final ImageView selectImageView = holder.getView(R.id.iv_select);
        TextView tv_content = holder.getView(R.id.tv_content);

        try {
            title.setText(info.getName());
			Integer unitCount = info.getUnitCount();
            tv_content.setText((unitCount==null?0:unitCount)+"个日记");
            Integer containCurrentUnit = info.getContainCurrentUnit();
            // Seeding happens only the first time a marked id is seen. After that its id sits in
            // initialIds, so later binds of the same id skip seeding and only selectedIds decides
            // its icon.
            if(containCurrentUnit!=null&&containCurrentUnit==1&& !initialIds.contains(info.getId())){
                initialIds.add(info.getId());
                if(!selectedIds.contains(info.getId())){
                    selectedIds.add(info.getId());
                }
            }
            if (selectedIds.contains(info.getId())) {
                selectImageView.setImageResource(R.drawable.ic_favorite_selected);
            } else {
                selectImageView.setImageResource(R.drawable.ic_favorite_unselected);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A tap toggles the id's membership and copies the result into the model's
                // containCurrentUnit. It then rebinds only this row so the icon updates.
                if (selectedIds.contains(info.getId())) {
                    selectedIds.remove(info.getId());
                    info.setContainCurrentUnit(0);
                } else {
                    selectedIds.add(info.getId());
					info.setContainCurrentUnit(1);
                }
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

	public List<String> getSelectedIds() {
        return selectedIds;
    }
}
