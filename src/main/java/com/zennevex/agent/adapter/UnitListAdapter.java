/*
 * Binds property-unit records into a quick-adapter list with three layouts, chosen by item type: 0
 * large, 1 small, 2 vip. With forceLarge, every type uses the large layout, and convert also
 * treats every item as style 0. convert sets up the cover images for styles 0 and 1. Unless the
 * unit's agent id is "-100", it then fills the status label, the sync line, price, follow-up
 * count, name, badges, address (style 2) and the group sync line. The mode flags are read on each
 * bind, so a setter change only appears once rows are rebound.
 */
package com.zennevex.agent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.HouseUnitUtils;
import com.zennevex.agent.utils.TimeFormatter;

import io.swagger.client.model.Group;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UnitListAdapter extends BaseMultiItemQuickAdapter<Unit, BaseViewHolder> {

  private boolean sampleMode;
  /**
   * Set true in both constructors and never reassigned in this class, so the upload progress
   * branch in convert always writes its text.
   */
  private boolean syncing;
  private boolean showOwnerState;
  private boolean forceLarge;       //强制显示为大图。
  private int priceMode;

  public UnitListAdapter(List<Unit> data) {
    super(data);
    addItemType(0, R.layout.item_unit_list_large);
    addItemType(1, R.layout.item_unit_list_small);
    addItemType(2, R.layout.item_unit_list_vip);
    syncing = true;
  }

  /**
   * The layout ids are fixed here. setForceLarge later only changes the style convert uses.
   */
  public UnitListAdapter(List<Unit> data, boolean forceLarge) {
    super(data);
    this.forceLarge = forceLarge;
    if (forceLarge) {
      addItemType(0, R.layout.item_unit_list_large);
      addItemType(1, R.layout.item_unit_list_large);
      addItemType(2, R.layout.item_unit_list_large);
    } else {
      addItemType(0, R.layout.item_unit_list_large);
      addItemType(1, R.layout.item_unit_list_small);
      addItemType(2, R.layout.item_unit_list_vip);
    }
    syncing = true;
  }

  @Override protected void convert(BaseViewHolder helper, Unit item) {
    ImageView imgMenu = helper.getView(R.id.img_menu);
    ImageView img = helper.getView(R.id.unit_iv_img);
    ImageView bg = helper.getView(R.id.unit_iv_bg);
    TextView groupSync = helper.getView(R.id.tv_groupSync);
    TextView priceType = helper.getView(R.id.unit_tv_rental_or_lease);
    TextView statusTv = helper.getView(R.id.unit_state_tv);
    helper.addOnClickListener(R.id.img_menu);
    int style = item.getItemType();
    // The style override lets forced-large rows skip the style-2 address and size the cover like
    // large cards.
    if (isForceLarge()) {
      style = 0;
    }
    if (style < 2) {
      if (style == 0) {
        // The cover is sized to the screen width minus 16dp, by 120dp. For example, if
        // dpToPxRounded(16) gives 48 on a 1080 px wide screen, the cover is 1032 px wide. The same
        // params object is shared by the cover and its mask.
        int width = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dpToPxRounded(16.0F);
        int height = DisplayUtils.dpToPxRounded(120.0F);
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(width, height);

        img.setLayoutParams(layoutParams);
        bg.setLayoutParams(layoutParams);
      }
      Glide.with(IApplicationLike.getContext())
          .load(R.drawable.ic_mask_home_card)
          .centerCrop()
          .into(bg);
      // Sample mode shows a fixed sample picture and hides the menu button. Otherwise the
      // placeholder is shown until HouseUnitUtils.loadCover fills the cover.
      if (sampleMode) {
        img.setImageResource(R.drawable.sample_1);
        bg.setImageResource(R.drawable.ic_mask_home_card);
        imgMenu.setVisibility(View.GONE);
      } else {
        img.setImageResource(R.drawable.ic_placeholder_cover);
        HouseUnitUtils.loadCover(mContext, item, img);
        imgMenu.setVisibility(View.VISIBLE);
      }
    }
    // Units with this agent id show no price type or state label, and skip every step below.
    if ("-100".equals(item.getAgentId())) {
      priceType.setVisibility(View.GONE);
      statusTv.setVisibility(View.GONE);
    } else {
      // States 2 to 9 each set the label: 2 hides it and 3 to 9 show a fixed string. Any other
      // state leaves the label as the recycled view had it.
      switch (item.getOwnedProperty().getUnitOwnedForVisitor().getState()) {
        case 2:
          statusTv.setVisibility(View.GONE);
          break;
        case 3:
          statusTv.setVisibility(View.VISIBLE);
          statusTv.setText(R.string.text_status_selled_byme);
          break;
        case 4:
          statusTv.setVisibility(View.VISIBLE);
          statusTv.setText(R.string.text_status_selled_byother);
          break;
        case 5:
          statusTv.setVisibility(View.VISIBLE);
          statusTv.setText(R.string.text_status_canceled_byowner);
          break;
        case 6:
          statusTv.setVisibility(View.VISIBLE);
          statusTv.setText(R.string.text_status_other_reason);
          break;
        case 7:
          statusTv.setVisibility(View.VISIBLE);
          statusTv.setText(R.string.text_status_rented_byme);
          break;
        case 8:
          statusTv.setVisibility(View.VISIBLE);
          statusTv.setText(R.string.text_status_rented_byother);
          break;
        case 9:
          statusTv.setVisibility(View.VISIBLE);
          statusTv.setText(R.string.text_status_canceled_byowner_rent);
          break;
      }
      // Checks run in order of priority: not logged in, then blocked by the system (visibleState
      // 1), then the local sync state.
      if (!SessionManager.isLoggedIn()) {
        helper.setText(R.id.unit_tv_status, "登录后即可同步分享");
      } else if (item.visibleState != null && 1 == item.visibleState) {
        helper.setText(R.id.unit_tv_status, "已被系统屏蔽无法分享");
      } else {
        switch (item.localState) {
          case 0:
            HouseUnitUtils.setUploadTimeText(item, helper.getView(R.id.unit_tv_status),
                isShowOwnerState());
            break;
          case 1:
            // The waiting message depends on whether the agent's upload setting is the string "1"
            // (wifi only).
            helper.setText(R.id.unit_tv_status,
                "1".equals(SessionManager.getSession()
                    .getAgent()
                    .getSettings()
                    .getUploadOnlyWhenWifi()) ? "等待wifi下同步" : "等待同步");
            break;
          case 2:
            if (isSyncing()) {
              // Shows uploaded photos out of total. For example, uploadImgPosition 3 with 10
              // photos gives "3/10" followed by the speed. A count of 0 or null photos drops the
              // fraction.
              int count = item.uploadImgPosition;
              ArrayList<?> photos =
                  item.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();
              String imgText = "";
              if (photos != null) {
                imgText = count + "/" + photos.size();
                if (count == 0) imgText = "";
              }
              String imgSpeed = item.uploadSpeed;
              helper.setText(R.id.unit_tv_status,
                  "正在同步 " + imgText + " " + (TextUtils.isEmpty(imgSpeed) ? "" : imgSpeed));
            }
            break;
          case 3:
            helper.setText(R.id.unit_tv_status, "上传失败");
            break;
          case 5:
            helper.setText(R.id.unit_tv_status, "上传失败(照片不存在)");
            break;
        }
      }

      HouseUnitUtils.setPriceText(item, helper.getView(R.id.unit_tv_total_price), priceType,
          getPriceMode());
      // The follow-up count text is written only when the list is non-null. An empty list gives
      // empty text.
      List follows = new ArrayList<>();
      if (item.getFollowUpList() != null) {
        follows.addAll(item.getFollowUpList());
        helper.setText(R.id.unit_tv_follow_up, follows.size() > 0 ? follows.size() + " 跟进" : "");
      }

      HouseUnitUtils.setCommunityName(item, helper.getView(R.id.unit_tv_name));
      // In sample mode the status line written above is replaced by the formatted upload time, and
      // the real-shot badge is always shown.
      if (sampleMode) {
        helper.setVisible(R.id.unit_tv_real_shot, true);
        helper.setText(R.id.unit_tv_status,
            TimeFormatter.formatTime(
                item.getOwnedProperty().getUnitOwnedForVisitor().getUploadTime()));
      } else {
        helper.setVisible(R.id.unit_tv_real_shot,
            item.getOwnedProperty().getUnitOwnedForVisitor().getTruephoto() > 0);
      }

      ((TextView) helper.getView(R.id.unit_top_tv)).setVisibility(
          item.localMakeTopTime != null && item.localMakeTopTime != 0L ? View.VISIBLE : View.GONE);
      ((TextView) helper.getView(R.id.unit_private_state_tv)).setVisibility(
          item.privateState != null && item.privateState == 1 ? View.VISIBLE : View.GONE);

      if (style == 2) {
        helper.setText(R.id.unit_tv_model, UnitHelper.getLocateAddress(
            item.getCommonProperty().getLocate()));
      }
      // Only layouts that contain the group sync view build the group line.
      if (groupSync != null) {
        StringBuilder builder = new StringBuilder();
        List<String> groups = item.getGroups();
        List<Group> groupList = SessionManager.getAgent() == null ? null : SessionManager.getAgent().getGroups();
        // Maps the agent's group ids to their groups. If an id repeats, the later group replaces
        // the earlier one.
        Map<String, Group> groupMap = new LinkedHashMap<>();
        if (groupList != null && !groupList.isEmpty()) {
          for (Group info : groupList) {
            groupMap.put(info.getGroupId(), info);
          }
          // Joins the names of the unit's groups that the agent also has, each followed by the
          // separator. For example, ids a and b named X and Y give "X、Y、" and then "X、Y". Unknown
          // ids are skipped.
          if (groups != null && !groups.isEmpty()) {
            for (String group : groups) {
              if (groupMap.containsKey(group)) {
                builder.append(groupMap.get(group).getName()).append("、");
              }
            }
            if (builder.length() > 1) {
              builder.deleteCharAt(builder.length() - 1);
            }
          }

          // The line is prefixed and shown only when at least one name was found. The visibility
          // changes only when the agent has groups at all.
          if (builder.length() > 0) {
            builder.insert(0, groupSync.getResources().getString(R.string.group_sync));
            groupSync.setVisibility(View.VISIBLE);
          } else {
            groupSync.setVisibility(View.GONE);
          }
        }

        // Also strips a trailing separator that the earlier deletion kept, which happens when the
        // builder was only one character long.
        String text = builder.toString().trim();

        try {
          if (text.endsWith("、")) {
            text = text.substring(0, text.length() - 1);
          }
        } catch (Exception e) {
          com.orhanobut.logger.Logger.e(e.toString());
        }

        groupSync.setText(text);

        // A unit with a group id replaces the group line with its agent's name. In forced-large
        // mode the known group's name is added after a sync phrase. A shared unit without an agent
        // name hides the line.
        boolean fromShared = !TextUtils.isEmpty(item.getGroupId());

        if (fromShared) {
          String agentName = item.getAgentName();
          if (!TextUtils.isEmpty(agentName)) {
            groupSync.setVisibility(View.VISIBLE);
            if (!forceLarge) {
              groupSync.setText(item.getAgentName());
            } else {
              if (groupMap.get(item.getGroupId()) != null) {
                groupSync.setText(
                    item.getAgentName() + " 同步到 " + groupMap.get(item.getGroupId()).getName());
              } else {
                groupSync.setText(item.getAgentName());
              }
            }
          } else {
            groupSync.setVisibility(View.GONE);
          }
        }
      }

      // The pick icon shows only when pickStatus is 1.
      setVisible(helper.getView(R.id.unit_pick_iv),
          item.getPickStatus() == 1);
    }
  }

  /**
   * Tolerates layouts that lack the view by doing nothing when it is null.
   */
  private void setVisible(View view, boolean visible) {
    if (view != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  public boolean isSampleMode() {
    return sampleMode;
  }

  /**
   * Also pushes the sample flag into SessionManager's sync flag, so the two stay equal.
   */
  public void setSampleMode(boolean sampleMode) {
    this.sampleMode = sampleMode;
    SessionManager.setSyncFlag(isSampleMode());
  }

  public boolean isSyncing() {
    return syncing;
  }

  public boolean isShowOwnerState() {
    return showOwnerState;
  }

  public void setShowOwnerState(boolean showOwnerState) {
    this.showOwnerState = showOwnerState;
  }

  public boolean isForceLarge() {
    return forceLarge;
  }

  public void setForceLarge(boolean forceLarge) {
    this.forceLarge = forceLarge;
  }

  public int getPriceMode() {
    return priceMode;
  }

  public void setPriceMode(int priceMode) {
    this.priceMode = priceMode;
  }
}
