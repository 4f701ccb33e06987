/*
 * Single-line variant of the text editor fragment, with a clear button that empties the edit
 * field. When the editor's input length equals 14, the fragment drops the field's filters and
 * limits the text by bytes through TextLengthUtils: the old text is cut before display, every
 * change is cut again, and the save button is refreshed after each change. Views come from an id
 * cache that onDestroyView clears.
 */
package com.zennevex.agent.ui.module.editor.fragment.impl;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zennevex.agent.R;
import com.zennevex.agent.ViewIds;
import com.zennevex.agent.ui.module.editor.fragment.TextEditorFragment;
import com.zennevex.agent.utils.TextLengthUtils;

import java.util.HashMap;

public final class SingleTextFragment extends TextEditorFragment {

    private HashMap<Integer, View> viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_single;
    }

    @Override
    public void initView() {
        // The base class's view setup runs before the listeners below are attached.
        super.initView();

        ((ImageButton) findView(ViewIds.Id.ib_clear)).setOnClickListener(v -> {
            // The field is fetched through the cache on each click rather than captured when the
            // listener is created.
            EditText editText = (EditText) findView(ViewIds.Id.et_editor);
            editText.setText(null);
        });

        // an input length of 14 drops the input filters and truncates the text with TextLengthUtils instead
        if (getEditorInfo().getInputLength() == 14) {
            ((EditText) findView(ViewIds.Id.et_editor)).setFilters(new InputFilter[]{});
            final String oldText = getEditorInfo().getOldText();
            // The stored text is shortened before it is shown, so a value longer than the byte
            // limit is already cut when the editor opens.
            final String text = TextLengthUtils.truncateTo32Bytes(oldText);
            ((EditText) findView(ViewIds.Id.et_editor)).setText(text);
            ((EditText) findView(ViewIds.Id.et_editor)).addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every edit, so pasted or typed text beyond the byte limit is cut as
                    // it arrives.
                    TextLengthUtils.truncateEditTextTo32Bytes((EditText) findView(ViewIds.Id.et_editor));
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after onTextChanged, so the save-button state follows the text as it
                    // stands after truncation.
                    updateSaveButton(s);
                }

            });
            // Places the cursor after the last character of the shortened initial text.
            if (((EditText) findView(ViewIds.Id.et_editor)).getText() != null)
                ((EditText) findView(ViewIds.Id.et_editor)).setSelection((((EditText) findView(ViewIds.Id.et_editor)).getText()).length());

        }
    }

    @Override
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // As in the other editor fragments, a miss is cached only when a root view exists, so
        // early lookups are retried later.
        if (view == null) {
            View root = getView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void clearFindViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }
}
