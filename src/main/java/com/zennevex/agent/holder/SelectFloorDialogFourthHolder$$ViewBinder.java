/*
 * Binds the fourth floor-dialog holder's views by resource id: the empty placeholder, the floor
 * GridView, the number EditText and the input-floor TextView. unbind nulls all four fields. Each
 * id must exist in the layout, or findRequiredView fails.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class SelectFloorDialogFourthHolder$$ViewBinder<T extends SelectFloorDialogFourthHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.holder_select_floor_dialog_viewstub, "field 'mEmpty'");
    // mEmpty is declared as a plain View, so the found view is assigned without castView and any
    // view type is accepted here.
    target.mEmpty = view;
    view = finder.findRequiredView(source, R.id.holder_select_floor_dialog_gr, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.holder_select_floor_dialog_gr, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.edit_input_number, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.edit_input_number, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.tv_input_floor, "field 'mTvInputFloor'");
    target.mTvInputFloor = finder.castView(view, R.id.tv_input_floor, "field 'mTvInputFloor'");
  }

  @Override public void unbind(T target) {
    target.mEmpty = null;
    target.mGridView = null;
    target.mEt = null;
    target.mTvInputFloor = null;
  }
}
