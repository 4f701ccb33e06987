package com.zennevex.agent.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches the layout of a view and notifies listeners when the soft keyboard is shown or hidden.
 */
public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private int keyboardHeight;
    private boolean keyboardShowing;
    private final List<KeyboardListener> listeners = new LinkedList<>();

    /**
     *
     * @param rootView The root view from which we obtain the layout change listener
     * @param openKeyBoard Whether the keyboard is initially considered showing
     */
    public KeyboardHeightWatcher(View rootView, boolean openKeyBoard) {
        this.rootView = rootView;
        // When true, the first layout with a diff below 150 reports the keyboard as hidden.
        this.keyboardShowing = openKeyBoard;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
    /**
     *
     * @param rootView The root view from which we obtain the layout change listener
     */
    public KeyboardHeightWatcher(View rootView) {
        this(rootView, false);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(r);
        // heightDiff is the full root height minus the visible frame height. For example, a root
        // of 1920 and a visible frame of 1200 gives 720, which counts as the keyboard showing.
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        // The flag makes listeners fire only on a change of state. A heightDiff of exactly 150
        // matches neither branch, so it changes nothing.
        if (!keyboardShowing && heightDiff > 150) {
            keyboardShowing = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardShowing && heightDiff < 150) {
            keyboardShowing = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(KeyboardListener toAdd) {
        listeners.add(toAdd);
    }
    public void removeListener(KeyboardListener toRemove) {
        listeners.remove(toRemove);
    }

    /**
     * Notify the listeners!
     */
    private void notifyKeyboardShown(int height) {
        keyboardHeight = height;
        for (KeyboardListener l : listeners) {
            // addListener accepts null, so null entries can be in the list and are skipped here.
            if (l != null) {
                l.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener l : listeners) {
            if (l != null) {
                l.onKeyboardHidden();
            }
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden();
    }
}
