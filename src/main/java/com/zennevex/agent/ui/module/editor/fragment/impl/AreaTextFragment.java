/*
 * Multi-line variant of the text editor fragment. It supplies the text-area layout and, each time
 * the base class refreshes the save button, also shows the current length against the editor's
 * input limit. Views are looked up through a per-fragment id cache that is emptied when the view
 * is destroyed, so lookups after the view is recreated search the new hierarchy.
 */
package com.zennevex.agent.ui.module.editor.fragment.impl;

import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.caltarix.extension.ViewUtilsKt;
import com.zennevex.agent.R;
import com.zennevex.agent.ViewIds;
import com.zennevex.agent.ui.module.editor.fragment.TextEditorFragment;

import java.util.HashMap;

public final class AreaTextFragment extends TextEditorFragment {

    private HashMap<Integer, View> viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_area;
    }

    @Override
    protected void updateSaveButton(Editable s) {
        super.updateSaveButton(s);
        final TextView textView = (TextView) findView(ViewIds.Id.tv_lengthLimit);
        if (null != textView) {
            // A null Editable counts as length 0. For example, 12 typed characters with a limit of
            // 50 fill the two-number format with 12 and 50.
            ViewUtilsKt.setTextResource(textView, R.string.two_slash_format, null != s ? s.length() : 0, getEditorInfo().getInputLength());
        }
    }

    @Override
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A lookup made before the view exists returns null without caching, so it is retried once
        // the view is created. An id that is not found is stored as null and is therefore searched
        // again on every call.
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
