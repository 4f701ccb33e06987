/*
 * Connects InviteCodeActivity's annotated fields and click handler to the views in its inflated
 * layout. bind finds each view by id, casts it to the field's declared type and stores it in the
 * target; five of those views also get a listener that forwards clicks to the single onClick
 * method, which then branches on the view id. unbind clears every field that bind set, so it must
 * only be called after bind for the same target.
 */
package com.zennevex.agent.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;
import com.zennevex.agent.widget.CircleImageView;

/**
 * The type parameter allows the same binder to serve InviteCodeActivity and any subclass of it,
 * while its fields are written directly.
 */
@SuppressWarnings("unchecked") public class InviteCodeActivity$$ViewBinder<T extends InviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called once the content view has been set, because each lookup goes through source, and a view
   * that is absent makes findRequiredView fail immediately rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method so that a missing-view error
    // points to everything that depends on this id.
    view = (View) finder.findRequiredView(source, R.id.civ_avatar, "field 'mCivAvatar' and method 'onClick'");
    target.mCivAvatar = finder.castView(view, R.id.civ_avatar, "field 'mCivAvatar'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, which prevents double saves or two photo pickers opening from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are found and cast in a single expression, without going
    // through the shared view variable.
    target.mEditUsername = finder.castView((View) finder.findRequiredView(source, R.id.edit_username, "field 'mEditUsername'"), R.id.edit_username, "field 'mEditUsername'");
    target.mEditInviteCode = finder.castView((View) finder.findRequiredView(source, R.id.edit_invite_code, "field 'mEditInviteCode'"), R.id.edit_invite_code, "field 'mEditInviteCode'");
    view = (View) finder.findRequiredView(source, R.id.rl_save_btn, "field 'mRlSaveBtn' and method 'onClick'");
    target.mRlSaveBtn = finder.castView(view, R.id.rl_save_btn, "field 'mRlSaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityInviteCode = finder.castView((View) finder.findRequiredView(source, R.id.activity_invite_code, "field 'mActivityInviteCode'"), R.id.activity_invite_code, "field 'mActivityInviteCode'");
    target.mCivAvatarLayout = finder.castView((View) finder.findRequiredView(source, R.id.civ_avatar_layout, "field 'mCivAvatarLayout'"), R.id.civ_avatar_layout, "field 'mCivAvatarLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_show_invite_layout, "field 'mTvShowInviteLayout' and method 'onClick'");
    target.mTvShowInviteLayout = finder.castView(view, R.id.tv_show_invite_layout, "field 'mTvShowInviteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_gendar_man, "field 'mTvGendarManView' and method 'onClick'");
    target.mTvGendarManView = finder.castView(view, R.id.tv_gendar_man, "field 'mTvGendarManView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_gendar_woman, "field 'mTvGendarWomanView' and method 'onClick'");
    target.mTvGendarWomanView = finder.castView(view, R.id.tv_gendar_woman, "field 'mTvGendarWomanView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextInputLayout = finder.castView((View) finder.findRequiredView(source, R.id.text_input_layout, "field 'mTextInputLayout'"), R.id.text_input_layout, "field 'mTextInputLayout'");
    target.mTilInviteLayout = finder.castView((View) finder.findRequiredView(source, R.id.til_invite_layout, "field 'mTilInviteLayout'"), R.id.til_invite_layout, "field 'mTilInviteLayout'");
  }

  /**
   * Nulls all eleven fields in the same order bind assigned them, so the activity no longer refers
   * to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mCivAvatar = null;
    target.mEditUsername = null;
    target.mEditInviteCode = null;
    target.mRlSaveBtn = null;
    target.mActivityInviteCode = null;
    target.mCivAvatarLayout = null;
    target.mTvShowInviteLayout = null;
    target.mTvGendarManView = null;
    target.mTvGendarWomanView = null;
    target.mTextInputLayout = null;
    target.mTilInviteLayout = null;
  }
}
