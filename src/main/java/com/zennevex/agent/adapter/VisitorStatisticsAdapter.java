/*
 * Lists visitor records, each with an avatar, name and sub-name plus the unit they viewed with its
 * picture and name. Tapping the row opens the visit URL through Navigator.openWebUrl. Tapping the
 * unit block looks the unit up locally through UnitManager. When the unit is found,
 * HouseDetailActivity opens with it.
 */
package com.zennevex.agent.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.utils.Navigator;
import com.zennevex.agent.widget.CircleImageView;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.VisitorInfo;

import java.util.List;

public class VisitorStatisticsAdapter extends BaseQuickAdapter<VisitorInfo,BaseViewHolder> {


    public VisitorStatisticsAdapter(List<VisitorInfo> data) {
        super(R.layout.item_adapter_visitor_statistics, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final VisitorInfo visitor) {

        CircleImageView civ_avatar = holder.getView(R.id.civ_avatar);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        ImageView iv_unit_bg = holder.getView(R.id.iv_unit_bg);
        TextView tv_unit_title = holder.getView(R.id.tv_unit_title);
        View rl_unit = holder.getView(R.id.rl_unit);
        // Binding errors are logged and swallowed, so one bad record leaves its row partly filled
        // without breaking the list. The click listeners below are attached either way.
        try {
            Glide
                .with(civ_avatar.getContext())
                .load(visitor.getAvatar())
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_placeholder_avatar)
                .into(civ_avatar);
            tv_title.setText(visitor.getName());
            tv_content.setText(visitor.getSubName());

            // The unit picture has no placeholder, unlike the avatar above.
            Glide
                .with(iv_unit_bg.getContext())
                .load(visitor.getPicUrl())
                .centerCrop()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv_unit_bg);
            tv_unit_title.setText(visitor.getUnitName());
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        //客户访问详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Navigator.openWebUrl(v.getContext(), visitor.getVisitUrl());

            }
        });
      //日记详情
        rl_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The unit is looked up by id through UnitManager using UnitRm. If there is no
                    // local copy nothing happens, and lookup failures are only logged.
                    Unit unit=UnitManager.getInstance().getUnitById(UnitRm.class,visitor.getUnitId());
                    if(unit!=null){
                        Intent intent = new Intent(v.getContext(), HouseDetailActivity.class);
                        // The unit is sent as an Intent extra, so Unit must be Serializable or
                        // Parcelable for this call to compile.
                        intent.putExtra("unit",unit);
                        intent.putExtra("isFake",false);
                        v.getContext().startActivity(intent);
                    }
                }catch (Exception e){
                    Logger.e(e.toString());
                }
            }
        });
    }

}
