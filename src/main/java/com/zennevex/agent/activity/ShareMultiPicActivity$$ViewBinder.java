/*
 * Connects each view field of a ShareMultiPicActivity to its view in the layout, and later clears
 * those fields. bind looks up one id at a time in the source, casts the found view to the field's
 * type and stores it on the target. unbind sets every one of the same fields back to null. The
 * activity calls bind right after setContentView and unbind in onDestroy, so the fields are filled
 * only between those two calls.
 */
package com.zennevex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

/**
 * Works on any subclass of ShareMultiPicActivity, because the target type only needs to declare
 * the fields written below; those fields are protected or package-private so that this class, in
 * the same package, can assign them directly.
 */
public class ShareMultiPicActivity$$ViewBinder<T extends ShareMultiPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup: each pair of lines first finds the view as a plain View, then casts
    // it into the field.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // description goes into that error, so a layout missing any of these ids stops binding at the
    // first missing one.
    view = finder.findRequiredView(source, R.id.holder_share_multipic_scroll, "field 'mScrollView'");
    // castView converts the found View to the field's declared type, here ScrollView, and names
    // the same field if the view has some other type.
    target.mScrollView = finder.castView(view, R.id.holder_share_multipic_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.holder_share_multipic_iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_unit_name, "field 'mTvUnitName'");
    target.mTvUnitName = finder.castView(view, R.id.holder_share_multipic_tv_unit_name, "field 'mTvUnitName'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_locate, "field 'mTvLocate'");
    target.mTvLocate = finder.castView(view, R.id.holder_share_multipic_tv_locate, "field 'mTvLocate'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.holder_share_multipic_tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.holder_share_multipic_tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_struct_1, "field 'mTvStruct1'");
    target.mTvStruct1 = finder.castView(view, R.id.holder_share_multipic_tv_struct_1, "field 'mTvStruct1'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_struct_2, "field 'mTvStruct2'");
    target.mTvStruct2 = finder.castView(view, R.id.holder_share_multipic_tv_struct_2, "field 'mTvStruct2'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_total_price, "field 'mTvTotalPrice'");
    target.mTvTotalPrice = finder.castView(view, R.id.holder_share_multipic_tv_total_price, "field 'mTvTotalPrice'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_tv_unit_price, "field 'mTvUnitPrice'");
    target.mTvUnitPrice = finder.castView(view, R.id.holder_share_multipic_tv_unit_price, "field 'mTvUnitPrice'");
    // The id follows a different naming pattern from its neighbours but is bound the same way,
    // into the LinearLayout that bindUnitTags fills with rows.
    view = finder.findRequiredView(source, R.id.holder_share_pic_tags_container_first, "field 'mTagsLayout'");
    target.mTagsLayout = finder.castView(view, R.id.holder_share_pic_tags_container_first, "field 'mTagsLayout'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_zxing_iv, "field 'mIvZxing'");
    target.mIvZxing = finder.castView(view, R.id.holder_share_multipic_zxing_iv, "field 'mIvZxing'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_agent_iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.holder_share_multipic_agent_iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_agent_tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.holder_share_multipic_agent_tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_agent_tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.holder_share_multipic_agent_tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_agent_tv_rank, "field 'mTvRank'");
    target.mTvRank = finder.castView(view, R.id.holder_share_multipic_agent_tv_rank, "field 'mTvRank'");
    // The next four lookups use short ids rather than the holder_share_multipic prefix; the layout
    // must still define them, or binding fails here.
    view = finder.findRequiredView(source, R.id.ll_unit_price, "field 'mLlUnitPrice'");
    target.mLlUnitPrice = finder.castView(view, R.id.ll_unit_price, "field 'mLlUnitPrice'");
    view = finder.findRequiredView(source, R.id.tv_totle_rental, "field 'mTvTotleRental'");
    target.mTvTotleRental = finder.castView(view, R.id.tv_totle_rental, "field 'mTvTotleRental'");
    view = finder.findRequiredView(source, R.id.tv_unit_rental, "field 'mTvUnitRental'");
    target.mTvUnitRental = finder.castView(view, R.id.tv_unit_rental, "field 'mTvUnitRental'");
    view = finder.findRequiredView(source, R.id.ll_unit_rental, "field 'mLlUnitRental'");
    target.mLlUnitRental = finder.castView(view, R.id.ll_unit_rental, "field 'mLlUnitRental'");
    view = finder.findRequiredView(source, R.id.holder_share_multipic_agent_tv_count, "field 'mTvCountView'");
    target.mTvCountView = finder.castView(view, R.id.holder_share_multipic_agent_tv_count, "field 'mTvCountView'");
  }

  @Override
  public void unbind(T target) {
    target.mScrollView = null;
    target.mIv = null;
    target.mTvUnitName = null;
    target.mTvLocate = null;
    target.mTvArea = null;
    target.mTvTip = null;
    target.mTvStruct1 = null;
    target.mTvStruct2 = null;
    target.mTvTotalPrice = null;
    target.mTvUnitPrice = null;
    target.mTagsLayout = null;
    target.mIvZxing = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvRank = null;
    target.mLlUnitPrice = null;
    target.mTvTotleRental = null;
    target.mTvUnitRental = null;
    target.mLlUnitRental = null;
    target.mTvCountView = null;
  }
}
