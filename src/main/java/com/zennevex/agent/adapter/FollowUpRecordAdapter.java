/*
 * Binds follow-up records into rows with the agent's avatar, the first photo, the content, the
 * agent name and a time line. isOrigin compares the record's agent with the session agent. It
 * decides whether group sync shows as a tappable count or as inline names, and whether the delete
 * dialog allows deletion. The unit from setUnit can suppress sync details entirely. Avatar taps go
 * to the OnItemClickListener, photo taps open the image viewer, and row taps open the delete
 * dialog, whose result is posted on the event bus.
 */
package com.zennevex.agent.adapter;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.ShowImageActivity;
import com.zennevex.agent.bean.PhotoMedia;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.event.FollowUpRecordNewPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.ContextUtils;
import com.zennevex.agent.utils.TimeFormatter;
import com.zennevex.agent.widget.DeleteFollowUpNewDialog;

import io.swagger.client.model.FollowUpRecordNew;
import io.swagger.client.model.Group;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FollowUpRecordAdapter extends BaseQuickAdapter<FollowUpRecordNew, BaseViewHolder> {

  private boolean readOnly;

  private OnItemClickListener itemClickListener;

  public FollowUpRecordAdapter(List<FollowUpRecordNew> data) {
    super(R.layout.item_followup_label, data);
  }

  public interface OnItemClickListener {
    void onItemClick(View v, int position, FollowUpRecordNew record);
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  /**
   * Joins a fixed photo host, the agent id as a folder and the file name using File.separator,
   * which is "/" on Android.
   */
  private String buildImageUrl(String prefix, String filename) {
    return "http://photo-bucket.example/" + prefix + File.separator + filename;
  }

  @Override
  protected void convert(BaseViewHolder helper, FollowUpRecordNew item) {
    ImageView ivHead = helper.getView(R.id.iv_item_followup_head);
    // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, and the placeholder covers
    // the view until the image arrives.
    Glide.with(ivHead.getContext())
        .load(buildImageUrl(item.getAgentId(), item.getAgentHeadPhoto()))
        .centerCrop()
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .placeholder(R.drawable.ic_placeholder_cover)
        .into(ivHead);
    // Position is read at click time, so the listener gets the row's current index even after
    // earlier rows change.
    ivHead.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != itemClickListener) {
          itemClickListener.onItemClick(v, helper.getAdapterPosition(), item);
        }
      }
    });
    ImageView ivPic = helper.getView(R.id.iv_item_followup_pic);
    // Only the first photo is shown and passed to the viewer; a null or empty list hides the view
    // so a recycled row does not show an old picture.
    if (null != item.getPhotos() && item.getPhotos().size() > 0) {
      ivPic.setVisibility(View.VISIBLE);
      String photo = item.getPhotos().get(0);
      Glide.with(ivPic.getContext())
          .load(buildImageUrl(item.getAgentId(), photo))
          .centerCrop()
          .dontAnimate()
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .placeholder(R.drawable.ic_placeholder_cover)
          .into(ivPic);
      ivPic.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent;
          intent = new Intent(ivPic.getContext(), ShowImageActivity.class);
          ArrayList<PhotoMedia> mediaList = new ArrayList<>();
          PhotoMedia photoMedia = new PhotoMedia();
          // The viewer gets the raw file name rather than the URL built for Glide, plus the agent
          // id under key_agent_id.
          photoMedia.setUrl(item.getPhotos().get(0));
          photoMedia.setType(PhotoMedia.TYPE_NET);
          mediaList.add(photoMedia);
          intent.putExtra("key_media_list", mediaList);
          intent.putExtra("key_unit_photo_position", 0);
          intent.putExtra("key_agent_id", item.getAgentId());
          // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the view's context is not an
          // Activity.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          ivPic.getContext().startActivity(intent);
        }
      });
    } else {
      ivPic.setVisibility(View.GONE);
    }

    helper.setText(R.id.tv_item_followup_subtitle, item.getContent());
    if (TextUtils.isEmpty(item.getContent())) helper.setVisible(R.id.tv_item_followup_subtitle, false);
    else helper.setVisible(R.id.tv_item_followup_subtitle, true);

    helper.setText(R.id.tv_item_followup_title, item.getAgentName());
    if (TextUtils.isEmpty(item.getAgentName())) helper.setVisible(R.id.tv_item_followup_title, false);
    else helper.setVisible(R.id.tv_item_followup_title, true);

    String createText = TimeFormatter.formatRelativeDateTime(item.getCreateTime().toDate().getTime());
    TextView tvContent = helper.getView(R.id.tv_item_followup_content);
    boolean isOrigin = item.getAgentId() != null && item.getAgentId().equals(SessionManager.getAgentId());
    // Rows are recycled, so without this reset a row that no longer shows a sync count would still
    // open the previous row's group dialog.
    tvContent.setOnClickListener(null);
    tvContent.setClickable(false);

    if (isOrigin) {
      // 1 如果不是自己的房源，不展示同步信息
      if (unit != null && unit.getAgentId() != null && !unit.getAgentId().equals(SessionManager.getAgentId())) {
        tvContent.setText(createText);
      } else {
        // 2 如果是自己的房源，并且没有同步记录，只展示时间
        int size = item.getGroupIds() != null ? item.getGroupIds().size() : 0;
        if (size > 0) {
          String countText = "已同步到" + size + "个小组";
          int color = ContextUtils.getColor(R.color.colorAccent);
          SpannableStringBuilder ssb = new SpannableStringBuilder(createText + " · " + countText);
          // The span starts after the time and the three-character " · " separator. With a time of
          // "10:30" (5 chars), the accent color runs from index 8 to the end, covering only the
          // count text.
          ssb.setSpan(new ForegroundColorSpan(color), createText.length() + 3, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          tvContent.setText(ssb);

          // Setting a listener makes the view clickable again, undoing the reset above for this
          // row only.
          tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AlertDialog.Builder builder;
              List<Group> groups = SessionManager.getAgent().getGroups();
              // Indexes the session agent's groups by id, with a null id stored under the empty
              // key. The list is read at tap time, so it reflects groups joined or left since
              // binding.
              Map<String, Group> map = new LinkedHashMap<>();
              for (Group item : groups) {
                String key = item.getGroupId() != null ? item.getGroupId() : "";
                map.put(key, item);
              }
              StringBuilder groupNames = new StringBuilder();
              // Builds one line per synced id, with no newline after the last. Ids not found among
              // the agent's groups show the left-group text, so the dialog has as many lines as
              // the count in its title.
              for (int j = 0; j < item.getGroupIds().size(); j++) {
                String groupId = item.getGroupIds().get(j) != null ? item.getGroupIds().get(j) : "";
                if (map.get(groupId) != null) {
                  if (j == item.getGroupIds().size() - 1) {
                    groupNames.append(map.get(groupId).getName());
                  } else {
                    groupNames.append(map.get(groupId).getName() + "\n");
                  }
                } else {
                  if (j == item.getGroupIds().size() - 1) {
                    groupNames.append("已退出小组");
                  } else {
                    groupNames.append("已退出小组" + "\n");
                  }
                }
              }
              builder = new AlertDialog.Builder(tvContent.getContext());
              builder.setTitle(countText);
              builder.setMessage(groupNames.toString());
              builder.setPositiveButton("我知道了", null);
              builder.show();
            }
          });
        } else {
          tvContent.setText(createText);
        }
      }
    } else {
      if (unit != null && unit.getAgentId() != null && !unit.getAgentId().equals(SessionManager.getAgentId())) {
        tvContent.setText(createText);
      } else {
        int size = item.getGroupIds() != null ? item.getGroupIds().size() : 0;
        if (size > 0) {
          List<Group> groups = SessionManager.getAgent().getGroups();
          Map<String, Group> map = new LinkedHashMap<>();
          for (Group group : groups) {
            String key = group.getGroupId() != null ? group.getGroupId() : "";
            map.put(key, group);
          }
          StringBuilder sb = new StringBuilder();
          // Unlike the dialog, unknown ids are skipped and the newline goes only between names.
          // For known groups A and B plus one unknown id, the text is the time, a dot, "A", a
          // newline, then "B".
          for (int j = 0; j < item.getGroupIds().size(); j++) {
            // item.groupIds list 中的item有可能为null
            String groupId = item.getGroupIds().get(j) != null ? item.getGroupIds().get(j) : "";
            if (map.get(groupId) != null) {
              if (sb.length() > 0) {
                sb.append("\n");
              }
              sb.append(map.get(groupId).getName());
            }
          }
          tvContent.setText(createText + "." + sb.toString());
        } else {
          tvContent.setText(createText);
        }
      }
    }

    // canDelete is true only when the record's agent equals the session agent; the second test
    // checks the session's agent id again at click time.
    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        boolean canDelete = false;
        if (isOrigin) {
          canDelete = true;
        } else {
          if (!TextUtils.isEmpty(item.getAgentId()) && item.getAgentId().equals(SessionManager.getAgentId())) {
            canDelete = true;
          }
        }

        DeleteFollowUpNewDialog dialog = new DeleteFollowUpNewDialog(helper.itemView.getContext(), item, canDelete);
        dialog.setCallback(new DeleteFollowUpNewDialog.DeleteCallback() {
          @Override
          public void onDelete(FollowUpRecordNew record) {
            FollowUpRecordNewPayload payload = new FollowUpRecordNewPayload();
            payload.followUpRecord = record;
            payload.count = helper.getAdapterPosition();
            EventBusHelper.post(payload);
          }
        });
        dialog.show();
      }
    });
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  /**
   * Its owner decides whether group sync details appear; until it is set, every record is treated
   * as belonging to the session agent's own unit.
   */
  public void setUnit(Unit unit) {
    this.unit = unit;
  }

  public void setCompareUnit(Unit compareUnit) {
    this.compareUnit = compareUnit;
  }

  private Unit unit;

  private Unit compareUnit;

  private boolean showGroups;

  public void setShowGroups(boolean showGroups) {
    this.showGroups = showGroups;
  }
}
