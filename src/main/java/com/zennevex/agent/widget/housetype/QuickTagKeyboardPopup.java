/*
 * Adds a list of preset value chips above the custom keyboard, built from QuickSetValueFactory for
 * the popup's input type. Tapping a chip writes its min into the first field and its max into the
 * second, leaving a field empty for non-positive values, then moves the focus to the end of the
 * second field. This initPopup runs inside the base constructor, after inputType has been
 * assigned.
 */
package com.zennevex.agent.widget.housetype;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennevex.agent.R;
import com.zennevex.agent.adapter.QuickKeyboardAdapter;
import com.zennevex.agent.bean.KeyBoardDataBean;
import com.zennevex.agent.bean.QuickSetValueItem;
import com.zennevex.agent.model.QuickSetValueFactory;

public class QuickTagKeyboardPopup extends NumberKeyboardPopup {
    public QuickTagKeyboardPopup(Context context, int inputType, KeyBoardDataBean keyBoardData) {
        super(context, inputType, keyBoardData);
    }

    @Override
    protected void initPopup() {
        super.initPopup();
        View listView = View.inflate(context, R.layout.view_qiuck_tag, null);
        RecyclerView rvList = listView.findViewById(R.id.rv_list);
        QuickSetValueFactory quickSetValueFactory = new QuickSetValueFactory();
        QuickKeyboardAdapter quickKeyboardAdapter = new QuickKeyboardAdapter(quickSetValueFactory.getQuickSetValues(inputType));
        quickKeyboardAdapter.setListener(new QuickKeyboardAdapter.QuickValueListener() {
            @Override
            public void onValueClick(QuickSetValueItem item) {
                if (item.min > 0) {
                    // A min of 0 or less clears the field rather than showing 0.
                    inputEdit.setText(item.min + "");
                } else {
                    inputEdit.setText("");
                }
                if (item.max > 0) {
                    secondInputEdit.setText(item.max + "");
                } else {
                    secondInputEdit.setText("");
                }
                inputEdit.clearFocus();
                secondInputEdit.requestFocus();
                secondInputEdit.setSelection(secondInputEdit.length());
            }
        });
        rvList.setAdapter(quickKeyboardAdapter);
        // Index 1 inserts the list right after the content layout's first child.
        contentView.addView(listView, 1);
    }

    @Override
    protected void setupKeyboard() {
        // This overrides the mode 2 that applyData set earlier in the base constructor, so the
        // helper is always built in mode 0 here.
        super.keyboardMode = 0;
        super.setupKeyboard();
    }
}
