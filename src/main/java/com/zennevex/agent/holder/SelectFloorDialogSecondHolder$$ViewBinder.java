/*
 * Assigns the four @Bind fields of SelectFloorDialogSecondHolder from views found by id under
 * source, and nulls them again on unbind. findRequiredView gets a description of each field to use
 * in its error if an id is missing, and castView converts the found View to that field's declared
 * type.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennevex.agent.R;

public class SelectFloorDialogSecondHolder$$ViewBinder<T extends SelectFloorDialogSecondHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // mEmpty is declared as a plain View, so it needs no castView.
        target.mEmpty = finder.findRequiredView(source, R.id.holder_select_floor_dialog_viewstub, "field 'mEmpty'");
        target.mGridView = finder.castView(finder.findRequiredView(source, R.id.holder_select_floor_dialog_gr, "field 'mGridView'"), R.id.holder_select_floor_dialog_gr, "field 'mGridView'");
        target.mEt = finder.castView(finder.findRequiredView(source, R.id.edit_input_number, "field 'mEt'"), R.id.edit_input_number, "field 'mEt'");
        target.mTvInputFloor = finder.castView(finder.findRequiredView(source, R.id.tv_input_floor, "field 'mTvInputFloor'"), R.id.tv_input_floor, "field 'mTvInputFloor'");
    }

    @Override
    public void unbind(T target) {
        // Once unbound, every view field stays null until bind runs again.
        target.mEmpty = null;
        target.mGridView = null;
        target.mEt = null;
        target.mTvInputFloor = null;
    }
}
