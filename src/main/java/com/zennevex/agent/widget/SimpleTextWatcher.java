package com.zennevex.agent.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only need to know the text changed.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void onTextChange();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChange();
    }
}
