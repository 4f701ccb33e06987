/*
 * Renders a favorites list that mixes header rows and house cards, picking a layout from each
 * FavoriteUnit's item type. Header types 1 and 2 read the shared FavoriteInfo from
 * setFavoriteInfo, so it must be set before those rows bind or they are left unfilled; type 3
 * binds nothing; type 0 and any other type bind a house card from the unit's own properties.
 * Tapping a card opens the detail screen and the comment field opens the editor. The close button
 * confirms through a dialog before reporting to the OnFavoriteActionListener.
 */
package com.zennevex.agent.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.activity.houseedit.HousesEditActivity;
import com.zennevex.agent.bean.FavoriteUnit;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.model.EmptyCallback;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.HouseUnitUtils;

import io.swagger.client.model.FavoriteInfo;
import io.swagger.client.model.UnitDetailReturnItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseMultiItemQuickAdapter<FavoriteUnit, BaseViewHolder> {

  /**
   * Unit states that convert labels as a closed deal; a state in neither list gets an empty label.
   */
  private List<Integer> soldStates = new ArrayList<>();

  /**
   * Unit states that convert labels as stopped trading.
   */
  private List<Integer> stoppedStates = new ArrayList<>();

  private FavoriteInfo favoriteInfo;

  private OnFavoriteActionListener listener;

  public FavoriteAdapter(List<FavoriteUnit> data) {
    super(data);
    // One layout per item type; BaseMultiItemQuickAdapter picks the layout from
    // FavoriteUnit.getItemType when a row is bound.
    addItemType(3, R.layout.item_my_favorite_type4);
    addItemType(2, R.layout.item_my_favorite_type3);
    addItemType(1, R.layout.item_my_favorite_type1);
    addItemType(0, R.layout.item_my_favorite_type2);

    soldStates.add(3);
    soldStates.add(4);
    soldStates.add(7);
    soldStates.add(8);
    stoppedStates.add(5);
    stoppedStates.add(6);
    stoppedStates.add(9);
  }

  public void setFavoriteInfo(FavoriteInfo favoriteInfo) {
    this.favoriteInfo = favoriteInfo;
  }

  @Override
  protected void convert(final BaseViewHolder helper, final FavoriteUnit item) {
    if (item.getItemType() == 1) {
      if (favoriteInfo != null) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        TextView tvCount = helper.getView(R.id.tv_extra);
        tvTitle.setText(favoriteInfo.getName());
        tvSubtitle.setText(favoriteInfo.getRemark());
        Integer unitCount = favoriteInfo.getUnitCount();
        // A missing unit count shows as 0 rather than the text "null".
        int count = unitCount != null ? unitCount : 0;
        tvCount.setText(count + "个日记");
      }
    } else if (item.getItemType() == 2) {
      if (favoriteInfo != null) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvCount = helper.getView(R.id.tv_extra);
        tvTitle.setText(favoriteInfo.getName());
        Integer unitCount = favoriteInfo.getUnitCount();
        int count = unitCount != null ? unitCount : 0;
        tvCount.setText(count + "个日记");
      }
    } else if (item.getItemType() == 3) {
      // 该类型无需绑定数据
    } else {
      ImageView ivTruePhoto = helper.getView(R.id.iv_item_near_house_img);
      TextView tvTruePhoto = helper.getView(R.id.tv_item_near_house_type);
      TextView tvState = helper.getView(R.id.tv_item_near_house_state);
      TextView tvTagLabel = helper.getView(R.id.tv_item_near_house_tag);
      TextView tvLine1 = helper.getView(R.id.tv_item_near_house_title);
      TextView tvLine2 = helper.getView(R.id.tv_item_near_house_subtitle);
      TextView tvLine3 = helper.getView(R.id.tv_item_near_house_content);
      TextView tvLine4 = helper.getView(R.id.tv_item_near_house_content2);
      TextView tvTags = helper.getView(R.id.tv_item_near_house_tags);

      TextView tvWrite = helper.getView(R.id.tv_write);
      TextView tvClose = helper.getView(R.id.tv_close);

      // State 2 hides the state label; every other state shows it, with empty text when the state
      // is in neither list.
      int unitStatus = item.getOwnedProperty().getUnitOwnedForVisitor().getState();
      if (unitStatus == 2) tvState.setVisibility(View.GONE);
      else tvState.setVisibility(View.VISIBLE);

      String stateText = "";
      if (soldStates.contains(unitStatus)) {
        stateText = "已成交";
      } else if (stoppedStates.contains(unitStatus)) {
        stateText = "停止交易";
      }

      tvState.setText(stateText);

      HouseUnitUtils.loadCover(mContext, item, ivTruePhoto);

      double areaFloat = item.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
      // "#.##" keeps at most two decimals and drops trailing zeros, so an area of 85.456 prints as
      // "85.46" and 90.0 as "90".
      DecimalFormat df = new DecimalFormat("#.##");
      String areaTxt = areaFloat > 0 ? df.format(areaFloat) + "平" : "暂无面积";

      String layoutTxt = UnitHelper.formatLayout(item.getCommonProperty().getUnitCommonForVisitor().getRawLayout(), true, true);
      layoutTxt = !TextUtils.isEmpty(layoutTxt) ? layoutTxt : "暂无户型";

      String orientation = "";
      String floor = "";
      String agentComment = "";
      List<UnitDetailReturnItem> unitDetailRsp = item.getUnitDetailRsp();
      // Scans the detail key/value pairs for the orientation, floor and agent comment entries; if
      // a key repeats, the last value wins, and missing keys keep the empty defaults.
      for (UnitDetailReturnItem unitDetail : unitDetailRsp) {
        if ("朝向".equals(unitDetail.getKey())) {
          orientation = unitDetail.getValue();
        } else if ("楼层".equals(unitDetail.getKey())) {
          floor = unitDetail.getValue();
        } else if ("经纪人点评".equals(unitDetail.getKey())) {
          agentComment = unitDetail.getValue();
        }
      }

      tvLine1.setText(areaTxt + " " + layoutTxt + " " + orientation);
      // floor is appended straight after the community name with no separator.
      tvLine2.setText(item.getCommonProperty().getUnitCommonForVisitor().getCommuName() + floor);

      double constructionArea = item.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
      double totalPrice = item.getOwnedProperty().getUnitOwnedForVisitor().getPrice();
      double rentPrice = item.getOwnedProperty().getUnitOwnedForVisitor().getRentPrice();
      Integer type = item.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();

      // A positive sale price always wins. Otherwise unit types 1 and 2 show the rent when it is
      // positive, and type 1 with no rent shows the no-rent placeholder. Every other case shows
      // the no-sale-price placeholder.
      if (totalPrice > 0) {
        tvLine3.setText("售" + UnitHelper.formatNumber(totalPrice) + "万");
      } else if (type != null) {
        if (type == 1) {
          if (rentPrice > 0) {
            tvLine3.setText("租" + UnitHelper.formatNumber(rentPrice) + "元");
          } else {
            tvLine3.setText("暂无租价");
          }
        } else if (type == 2) {
          if (rentPrice > 0) {
            tvLine3.setText("租" + UnitHelper.formatNumber(rentPrice) + "元");
          } else {
            tvLine3.setText("暂无售价");
          }
        } else {
          tvLine3.setText("暂无售价");
        }
      } else {
        tvLine3.setText("暂无售价");
      }

      // The average is computed only for unit types 0 and 2; type 1, a null type and any other
      // type leave the line empty.
      String averagePriceText = "";
      if (type != null) {
        if (type == 1) {
          averagePriceText = "";
        } else if (type == 0 || type == 2) {
          if (constructionArea > 0 && totalPrice > 0) {
            // For a total of 300 and an area of 100, the quotient 3 is shown with the 万/平 suffix.
            // For 80 over 100, the quotient 0.8 is not above 1, so it is scaled by 10000 and
            // rounded to a whole number, giving 8000 with the 元/平 suffix.
            double perPrice = totalPrice / constructionArea;
            if (perPrice > 1) {
              averagePriceText = df.format(perPrice) + "万/平";
            } else {
              DecimalFormat df2 = new DecimalFormat("#");
              averagePriceText = df2.format(perPrice * 10000) + "元/平";
            }
          } else {
            averagePriceText = "暂无均价";
          }
        }
      } else {
        averagePriceText = "";
      }

      tvLine4.setText(averagePriceText);

      ArrayList<String> tags = item.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags();
      tvTags.setText(HouseUnitUtils.buildHighlightedText(tvTags.getContext(), tags));

      tvWrite.setText(!TextUtils.isEmpty(agentComment) ? agentComment : "添加点评");
      // An existing comment is left-aligned like prose, while the placeholder prompt is centered.
      int gravity = !TextUtils.isEmpty(agentComment)
          ? (Gravity.LEFT | Gravity.CENTER_VERTICAL)
          : (Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
      tvWrite.setGravity(gravity);
      tvTruePhoto.setVisibility(item.getOwnedProperty().getUnitOwnedForVisitor().getTruephoto() > 0 ? View.VISIBLE : View.GONE);
      // Listeners are set again on every bind, so a recycled view always acts on the unit it
      // currently shows, captured here as the final item.
      helper.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(v.getContext(), HouseDetailActivity.class);
          intent.putExtra("unit", item);
          intent.putExtra("isFake", false);
          intent.putExtra("is_group", false);
          v.getContext().startActivity(intent);
        }
      });
      tvWrite.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Opens the editor with the unit plus its photos, coordinates, community and address as
          // separate extras, tagged with the caller name FavoriteActivity.
          Intent intent = new Intent(v.getContext(), HousesEditActivity.class);
          intent.putExtra("fromActivity", "FavoriteActivity");
          intent.putExtra("unit", item);
          intent.putExtra("photos", item.getOwnedProperty().getUnitOwnedForVisitor().getPhotos());
          intent.putExtra("posLatitude", item.getCommonProperty().getUnitCommonForVisitor().getLat());
          intent.putExtra("posLongitude", item.getCommonProperty().getUnitCommonForVisitor().getLng());
          intent.putExtra("commuName", item.getCommonProperty().getUnitCommonForVisitor().getCommuName());
          intent.putExtra("address", item.getCommonProperty().getUnitCommonForVisitor().getAddress());
          intent.putExtra("communityId", item.getCommonProperty().getUnitCommonForVisitor().getCommunityId());
          intent.putExtra("hasRoomDetail", item.getHasRoomDetail());
          v.getContext().startActivity(intent);
        }
      });
      tvClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Removal is reported only after the dialog's onComplete. The position is read at that
          // moment rather than at bind time, so it reflects rows shifted since then. With no
          // listener set, confirming has no effect.
          DialogUtils.showDeleteUnitDialog(v.getContext(), new EmptyCallback() {
            @Override
            public void onComplete() {
              if (listener != null) {
                listener.onRemove(helper.getAdapterPosition(), item);
              }
            }
          });
        }
      });
    }
  }

  /**
   * Receives the row's adapter position at confirmation time and the confirmed FavoriteUnit; the
   * adapter does not remove the row itself.
   */
  public interface OnFavoriteActionListener {
    void onRemove(int adapterPosition, FavoriteUnit unit);
  }

  public void setOnFavoriteActionListener(OnFavoriteActionListener listener) {
    this.listener = listener;
  }
}
