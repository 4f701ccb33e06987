/*
 * Binds the first floor-dialog holder's views by resource id: the empty placeholder, cast to a
 * ViewStub, the floor GridView and the input-floor TextView. unbind nulls the three fields. Each
 * id is required, and each view must match its field's type, or binding fails.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class SelectFloorDialogFirstHolder$$ViewBinder<T extends SelectFloorDialogFirstHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_select_floor_dialog_viewstub, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.holder_select_floor_dialog_viewstub, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.holder_select_floor_dialog_gr, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.holder_select_floor_dialog_gr, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tv_input_floor, "field 'mTvInputFloor'");
    target.mTvInputFloor = finder.castView(view, R.id.tv_input_floor, "field 'mTvInputFloor'");
  }

  @Override public void unbind(T target) {
    target.mEmpty = null;
    target.mGridView = null;
    target.mTvInputFloor = null;
  }
}
