/*
 * Binds the view fields of InputFloorDialog to views in its content layout and sends clicks on
 * five text views to the dialog's single onClick. bind looks up each view by id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. unbind
 * nulls the same eleven fields. The description strings name the field and method, so the error
 * raised for a missing or wrongly typed view says which binding failed. bind needs the content
 * view to exist already, because findRequiredView searches the given source.
 */
package com.zennevex.agent.widget;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennevex.agent.R;

public class InputFloorDialog$$ViewBinder<T extends InputFloorDialog> implements ButterKnife.ViewBinder<T> {
     @Override
     public void bind(final ButterKnife.Finder finder, final T target, Object source) {
          // Reused for each view that gets both a field and a click listener, so the looked-up
          // view can be cast and then given its listener.
          View view;
          view = (View) finder.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onClick'");
          target.mTvClear = (TextView) finder.castView(view, R.id.tv_clear, "field 'mTvClear'");
          // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does
          // not run the dialog's handler twice.
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View v) {
                    // All five listeners call the same method, and the dialog tells the views
                    // apart by their id.
                    target.onClick(v);
               }
          });
          view = (View) finder.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
          target.mTvComplete = (TextView) finder.castView(view, R.id.tv_complete, "field 'mTvComplete'");
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View v) {
                    target.onClick(v);
               }
          });
          // Views with no click handler are looked up, cast and assigned in one expression, and no
          // listener is attached.
          target.mEmvFloor = (EditModelView)finder.castView((View)finder.findRequiredView(source, R.id.emv_floor, "field 'mEmvFloor'"), R.id.emv_floor, "field 'mEmvFloor'");
          target.mEmvUnit = (EditModelView)finder.castView((View)finder.findRequiredView(source, R.id.emv_unit, "field 'mEmvUnit'"), R.id.emv_unit, "field 'mEmvUnit'");
          view = (View) finder.findRequiredView(source, R.id.tv_no_unit, "field 'mTvNoUnit' and method 'onClick'");
          target.mTvNoUnit = (TextView) finder.castView(view, R.id.tv_no_unit, "field 'mTvNoUnit'");
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View v) {
                    target.onClick(v);
               }
          });
          target.mEmvCurLayer = (EditModelView)finder.castView((View)finder.findRequiredView(source, R.id.emv_cur_layer, "field 'mEmvCurLayer'"), R.id.emv_cur_layer, "field 'mEmvCurLayer'");
          target.mEmvTotalLayer = (EditModelView)finder.castView((View)finder.findRequiredView(source, R.id.emv_total_layer, "field 'mEmvTotalLayer'"), R.id.emv_total_layer, "field 'mEmvTotalLayer'");
          view = (View) finder.findRequiredView(source, R.id.tv_single_layer, "field 'mTvSingleLayer' and method 'onClick'");
          target.mTvSingleLayer = (TextView) finder.castView(view, R.id.tv_single_layer, "field 'mTvSingleLayer'");
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View v) {
                    target.onClick(v);
               }
          });
          target.mEmvDoor = (EditModelView)finder.castView((View)finder.findRequiredView(source, R.id.emv_door, "field 'mEmvDoor'"), R.id.emv_door, "field 'mEmvDoor'");
          view = (View) finder.findRequiredView(source, R.id.tv_no_door, "field 'mTvNoDoor' and method 'onClick'");
          target.mTvNoDoor = (TextView) finder.castView(view, R.id.tv_no_door, "field 'mTvNoDoor'");
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View v) {
                    target.onClick(v);
               }
          });
          target.mScrollLayout = (ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scroll_layout, "field 'mScrollLayout'"), R.id.scroll_layout, "field 'mScrollLayout'");
     }

     /**
      * Only the fields are cleared here, and the click listeners set in bind stay on the views.
      */
     @Override
     public void unbind(T target) {
          target.mTvClear = null;
          target.mTvComplete = null;
          target.mEmvFloor = null;
          target.mEmvUnit = null;
          target.mTvNoUnit = null;
          target.mEmvCurLayer = null;
          target.mEmvTotalLayer = null;
          target.mTvSingleLayer = null;
          target.mEmvDoor = null;
          target.mTvNoDoor = null;
          target.mScrollLayout = null;
     }
}
