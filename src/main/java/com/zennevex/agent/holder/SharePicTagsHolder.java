/*
 * Poster tag grid: createView inflates the container layout and binds mTagsLayout, then bindData
 * hands the tag list to populateTags. populateTags clears the container and rebuilds it as rows of
 * up to four equal-width gray tags, with a centered short last row.
 */
package com.zennevex.agent.holder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.utils.DisplayUtils;

import java.util.List;

// 分享海报-标签Holder(容器)
public class SharePicTagsHolder extends BaseHolder<List<String>> {

  @Bind(R.id.holder_share_pic_tags_container_first)
  protected LinearLayout mTagsLayout;

  @Override
  protected View createView() {
    View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_share_pic_tags, null);
    ButterKnife.bind(this, root);
    return root;
  }

  @Override
  protected void bindData(List<String> data) {
    // 添加标签
    populateTags(data);
  }

  // 添加标签
  private void populateTags(List<String> tags) {
    // A null or empty list hides the container, so no empty gap is left on the poster.
    if (tags == null || tags.isEmpty()) {
      mTagsLayout.setVisibility(View.GONE);
      return;
    }
    // Set VISIBLE again because a reused holder may have been hidden by an earlier empty list.
    mTagsLayout.setVisibility(View.VISIBLE);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // 标签item外边距(5dp)
    int itemMarginLeftRight = DisplayUtils.dpToPxRounded(5f);
    // 标签item上下内边距(4dp)
    int itemPaddingTopBottom = DisplayUtils.dpToPxRounded(4f);
    // 每行左右两侧的间距(20dp)
    int horizontalMaxGap = DisplayUtils.dpToPxRounded(20f);
    // 每个标签的宽度.(屏幕宽度 - 4个标签的左右margin - 左右两侧间距(20*2)) / 4
    int itemWidth = (DisplayUtils.getScreenWidth(IApplicationLike.getContext()) -
        itemMarginLeftRight * 2 * 4 - horizontalMaxGap * 2) / 4;
    // One LayoutParams object is shared by every tag, so changing it changes all tags at once.
    params.setMargins(itemMarginLeftRight, itemMarginLeftRight, itemMarginLeftRight, itemMarginLeftRight);
    // 1. 计算满4个标签的行数
    int howCircleInLine = tags.size() / 4;
    // 2. 计算最后一行剩余的标签数
    int remainder = tags.size() % 4;
    // 3. 清除第一组布局中的每一个子View
    mTagsLayout.removeAllViews();
    // 4. 逐行添加每行4个标签
    for (int i = 0; i < howCircleInLine; i++) {
      LinearLayout indexLinearLayout = new LinearLayout(IApplicationLike.getContext());
      // Centering matters only when the row is narrower than the container, as with a short last
      // row.
      indexLinearLayout.setGravity(Gravity.CENTER);
      for (int j = 0; j < 4; j++) {
        // Row i holds list indices i*4 through i*4+3.
        String item = tags.get(i * 4 + j);
        TextView tag = new TextView(IApplicationLike.getContext());
        tag.setText(item);
        // itemWidth is the screen width minus 8 tag margins and 2 side gaps, divided by 4 and
        // rounded down. If 5dp gives 15px and 20dp gives 60px on a 1080px screen, that is
        // (1080-120-120)/4 = 210px.
        tag.setWidth(itemWidth);
        tag.setLayoutParams(params);
        tag.setGravity(Gravity.CENTER);
        tag.setPadding(0, itemPaddingTopBottom, 0, itemPaddingTopBottom);
        tag.setTextSize(14f);
        tag.setTextColor(Color.parseColor("#767676"));
        tag.setBackgroundResource(R.drawable.shape_oval_solid_gray);
        indexLinearLayout.addView(tag);
      }
      mTagsLayout.addView(indexLinearLayout);
    }
    // 5. 添加剩余标签
    if (remainder > 0) {
      // Same styling as a full row, but only remainder tags; the centered gravity keeps them in
      // the middle.
      LinearLayout indexLinearLayout = new LinearLayout(IApplicationLike.getContext());
      indexLinearLayout.setGravity(Gravity.CENTER);
      for (int j = 0; j < remainder; j++) {
        String item = tags.get(howCircleInLine * 4 + j);
        TextView tag = new TextView(IApplicationLike.getContext());
        tag.setText(item);
        tag.setWidth(itemWidth);
        tag.setLayoutParams(params);
        tag.setGravity(Gravity.CENTER);
        tag.setPadding(0, itemPaddingTopBottom, 0, itemPaddingTopBottom);
        tag.setTextSize(14f);
        tag.setTextColor(Color.parseColor("#767676"));
        tag.setBackgroundResource(R.drawable.shape_oval_solid_gray);
        indexLinearLayout.addView(tag);
      }
      mTagsLayout.addView(indexLinearLayout);
    }
  }
}
