/*
 * Butter Knife view binder for ShareUnitHolder. bind looks up each view in the source by resource
 * id, casts it to its field's type and stores it on the holder. It attaches debounced click
 * listeners to five views, each forwarding to the holder's single onClick. unbind clears the same
 * 23 fields that bind assigns.
 */
package com.zennevex.agent.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

/**
 * The type bound on T lets a subclass of ShareUnitHolder reuse this binder, because bind only
 * writes fields and calls onClick.
 */
public class ShareUnitHolder$$ViewBinder<T extends ShareUnitHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds the found view for clickable targets, so the same instance gets both the field
        // assignment and the click listener.
        View view;
        // View binding code.
        target.mUnitTvStatus = finder.castView(finder.findRequiredView(source, R.id.unit_tv_status, "field 'mUnitTvStatus'"), R.id.unit_tv_status, "field 'mUnitTvStatus'");
        // findRequiredView throws when the layout has no view with that id, and castView throws
        // when the view cannot be cast to the field's type. The description strings only feed
        // those error messages.
        target.mUnitTvFollowUp = finder.castView(finder.findRequiredView(source, R.id.unit_tv_follow_up, "field 'mUnitTvFollowUp'"), R.id.unit_tv_follow_up, "field 'mUnitTvFollowUp'");
        target.mUnitTvRealShot = finder.castView(finder.findRequiredView(source, R.id.unit_tv_real_shot, "field 'mUnitTvRealShot'"), R.id.unit_tv_real_shot, "field 'mUnitTvRealShot'");
        target.mUnitTvRentalOrLease = finder.castView(finder.findRequiredView(source, R.id.unit_tv_rental_or_lease, "field 'mUnitTvRentalOrLease'"), R.id.unit_tv_rental_or_lease, "field 'mUnitTvRentalOrLease'");
        target.mUnitTopTv = finder.castView(finder.findRequiredView(source, R.id.unit_top_tv, "field 'mUnitTopTv'"), R.id.unit_top_tv, "field 'mUnitTopTv'");
        target.mUnitStateTv = finder.castView(finder.findRequiredView(source, R.id.unit_state_tv, "field 'mUnitStateTv'"), R.id.unit_state_tv, "field 'mUnitStateTv'");
        target.mUnitPrivateStateTv = finder.castView(finder.findRequiredView(source, R.id.unit_private_state_tv, "field 'mUnitPrivateStateTv'"), R.id.unit_private_state_tv, "field 'mUnitPrivateStateTv'");
        // The field name does not follow the id here: ll_container is stored in mLlTagLayout.
        target.mLlTagLayout = finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'mLlTagLayout'"), R.id.ll_container, "field 'mLlTagLayout'");
        // iv_clean is the first of five clickable views. The others are tv_search_btn,
        // iv_followup_pic, tv_unit_copy_multiple_choose and tv_unit_copy_outlook, and every one
        // routes to target.onClick, which switches on the view id.
        view = finder.findRequiredView(source, R.id.iv_clean, "field 'mIvClean' and method 'onClick'");
        target.mIvClean = finder.castView(view, R.id.iv_clean, "field 'mIvClean'");
        // DebouncingOnClickListener drops a second click that arrives before the first has
        // finished being dispatched, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtPhoneNum = finder.castView(finder.findRequiredView(source, R.id.et_phone_num, "field 'mEtPhoneNum'"), R.id.et_phone_num, "field 'mEtPhoneNum'");
        view = finder.findRequiredView(source, R.id.tv_search_btn, "field 'mTvSearchBtn' and method 'onClick'");
        target.mTvSearchBtn = finder.castView(view, R.id.tv_search_btn, "field 'mTvSearchBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_followup_pic, "field 'mIvPivView' and method 'onClick'");
        target.mIvPivView = finder.castView(view, R.id.iv_followup_pic, "field 'mIvPivView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTimeView = finder.castView(finder.findRequiredView(source, R.id.tv_followup_time, "field 'mTvTimeView'"), R.id.tv_followup_time, "field 'mTvTimeView'");
        target.mTvLocationView = finder.castView(finder.findRequiredView(source, R.id.tv_followup_location, "field 'mTvLocationView'"), R.id.tv_followup_location, "field 'mTvLocationView'");
        target.mTvRawlayoutView = finder.castView(finder.findRequiredView(source, R.id.tv_followup_rawlayout, "field 'mTvRawlayoutView'"), R.id.tv_followup_rawlayout, "field 'mTvRawlayoutView'");
        target.mTvPriceView = finder.castView(finder.findRequiredView(source, R.id.tv_followup_price, "field 'mTvPriceView'"), R.id.tv_followup_price, "field 'mTvPriceView'");
        target.mTvNameView = finder.castView(finder.findRequiredView(source, R.id.tv_followup_name, "field 'mTvNameView'"), R.id.tv_followup_name, "field 'mTvNameView'");
        // These four targets are declared as plain View, so they are stored without a castView
        // call.
        target.tip1View = finder.findRequiredView(source, R.id.tv_tip1, "field 'tip1View'");
        target.tip2View = finder.findRequiredView(source, R.id.tv_tip2, "field 'tip2View'");
        target.searchView = finder.findRequiredView(source, R.id.ll_search, "field 'searchView'");
        target.headView = finder.findRequiredView(source, R.id.rl_followup_info, "field 'headView'");
        view = finder.findRequiredView(source, R.id.tv_unit_copy_multiple_choose, "field 'mTvMultipleChooseView' and method 'onClick'");
        target.mTvMultipleChooseView = finder.castView(view, R.id.tv_unit_copy_multiple_choose, "field 'mTvMultipleChooseView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_unit_copy_outlook, "field 'mTvOutlookView' and method 'onClick'");
        target.mTvOutlookView = finder.castView(view, R.id.tv_unit_copy_outlook, "field 'mTvOutlookView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are nulled. The click listeners set in bind stay attached to their
     * views and still reference the target.
     */
    @Override public void unbind(T target) {
        target.mUnitTvStatus = null;
        target.mUnitTvFollowUp = null;
        target.mUnitTvRealShot = null;
        target.mUnitTvRentalOrLease = null;
        target.mUnitTopTv = null;
        target.mUnitStateTv = null;
        target.mUnitPrivateStateTv = null;
        target.mLlTagLayout = null;
        target.mIvClean = null;
        target.mEtPhoneNum = null;
        target.mTvSearchBtn = null;
        target.mIvPivView = null;
        target.mTvTimeView = null;
        target.mTvLocationView = null;
        target.mTvRawlayoutView = null;
        target.mTvPriceView = null;
        target.mTvNameView = null;
        target.tip1View = null;
        target.tip2View = null;
        target.searchView = null;
        target.headView = null;
        target.mTvMultipleChooseView = null;
        target.mTvOutlookView = null;
    }
}
