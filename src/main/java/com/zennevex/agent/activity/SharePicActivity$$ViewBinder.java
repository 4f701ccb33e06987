/*
 * Connects the view fields of SharePicActivity to the views in its inflated layout and releases
 * them again. When the activity calls ButterKnife.bind(this), ButterKnife uses this binder. bind
 * looks up each id in the given source, checks the view's type and stores it in the matching
 * field, and unbind clears the same nineteen fields. The ids and field types here must agree with
 * both the layout and the @Bind annotations in the activity, because a mismatch only shows up when
 * bind runs.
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
 * The type parameter accepts SharePicActivity or any subclass. The binder writes straight into the
 * target's fields, which is why those fields are not private.
 */
public class SharePicActivity$$ViewBinder<T extends SharePicActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws if the id is not found in the source, and castView throws if the
     * view is not of the expected class; the "field '...'" text names the field in those errors. A
     * missing or wrongly typed view therefore fails at bind time instead of leaving a null field
     * for later code.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.activity_share_pic_iv, "field 'mIv'"), R.id.activity_share_pic_iv, "field 'mIv'");
        target.mRootContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_share_pic_ll_container, "field 'mRootContainer'"), R.id.activity_share_pic_ll_container, "field 'mRootContainer'");
        target.mScrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.activity_share_pic_scroll, "field 'mScrollView'"), R.id.activity_share_pic_scroll, "field 'mScrollView'");
        target.mTvUnitName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_share_pic_tv_unit_name, "field 'mTvUnitName'"), R.id.activity_share_pic_tv_unit_name, "field 'mTvUnitName'");
        target.mTvLocate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_share_pic_tv_locate, "field 'mTvLocate'"), R.id.activity_share_pic_tv_locate, "field 'mTvLocate'");
        target.mIvSave = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.activity_share_pic_iv_save, "field 'mIvSave'"), R.id.activity_share_pic_iv_save, "field 'mIvSave'");
        target.mIvShareWechat = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.activity_share_pic_iv_share_wechat, "field 'mIvShareWechat'"), R.id.activity_share_pic_iv_share_wechat, "field 'mIvShareWechat'");
        target.mIvShareMoments = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.activity_share_pic_iv_share_wechatmoments, "field 'mIvShareMoments'"), R.id.activity_share_pic_iv_share_wechatmoments, "field 'mIvShareMoments'");
        target.mTvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_share_pic_tv_cancel, "field 'mTvCancel'"), R.id.activity_share_pic_tv_cancel, "field 'mTvCancel'");
        // From here on the ids lack the activity_share_pic_ prefix, but they are searched in the
        // same source, so they must still be present in the view tree that the activity inflates.
        target.mTvAreaName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_area_name, "field 'mTvAreaName'"), R.id.tv_area_name, "field 'mTvAreaName'");
        target.mTvAreaTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_area_tip, "field 'mTvAreaTip'"), R.id.tv_area_tip, "field 'mTvAreaTip'");
        target.mTvStruct1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_struct_1, "field 'mTvStruct1'"), R.id.tv_struct_1, "field 'mTvStruct1'");
        target.mTvStruct2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_struct_2, "field 'mTvStruct2'"), R.id.tv_struct_2, "field 'mTvStruct2'");
        target.mTvTotlePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_totle_price, "field 'mTvTotlePrice'"), R.id.tv_totle_price, "field 'mTvTotlePrice'");
        target.mTvUnitPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit_price, "field 'mTvUnitPrice'"), R.id.tv_unit_price, "field 'mTvUnitPrice'");
        // mLlUnitPrice and mLlUnitRental are the price rows that the activity hides by unit type,
        // so they must be bound before bindUnitInfo runs in onCreate.
        target.mLlUnitPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_unit_price, "field 'mLlUnitPrice'"), R.id.ll_unit_price, "field 'mLlUnitPrice'");
        target.mTvTotleRental = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_totle_rental, "field 'mTvTotleRental'"), R.id.tv_totle_rental, "field 'mTvTotleRental'");
        target.mTvUnitRental = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit_rental, "field 'mTvUnitRental'"), R.id.tv_unit_rental, "field 'mTvUnitRental'");
        target.mLlUnitRental = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_unit_rental, "field 'mLlUnitRental'"), R.id.ll_unit_rental, "field 'mLlUnitRental'");
    }

    /**
     * Sets to null every field that bind assigned, so the activity keeps no references to its
     * views; the views themselves are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.mIv = null;
        target.mRootContainer = null;
        target.mScrollView = null;
        target.mTvUnitName = null;
        target.mTvLocate = null;
        target.mIvSave = null;
        target.mIvShareWechat = null;
        target.mIvShareMoments = null;
        target.mTvCancel = null;
        target.mTvAreaName = null;
        target.mTvAreaTip = null;
        target.mTvStruct1 = null;
        target.mTvStruct2 = null;
        target.mTvTotlePrice = null;
        target.mTvUnitPrice = null;
        target.mLlUnitPrice = null;
        target.mTvTotleRental = null;
        target.mTvUnitRental = null;
        target.mLlUnitRental = null;
    }
}
