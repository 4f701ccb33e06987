/*
 * Base popup that dismisses itself on outside touches and runs subclass setup from its
 * constructor. The constructor stores the root view, context and items and passes any extra
 * arguments to setExtraArgs. It then sets up background and touch handling and calls
 * setDefaultPosition(0), initViews and initListeners in that order. These hooks run before the
 * subclass's own field initializers and constructor body.
 */
package com.zennevex.agent.album;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BasePopupWindow<T> extends PopupWindow {

    protected View rootView;
    protected Context context;
    protected List<T> items;


    public BasePopupWindow(View rootView, int width, int height, boolean focusable, List<T> items) {
        this(rootView, width, height, focusable, items, new Object[0]);
    }

    public BasePopupWindow(View rootView, int width, int height, boolean focusable, List<T> items, Object... extra) {
        super(rootView, width, height, focusable);
        this.rootView = rootView;
        context = rootView.getContext();
        // A null list leaves items unset, so subclasses that bind items need a non-null list.
        if (items != null) {
            this.items = items;
        }
        if (extra != null && extra.length > 0) {
            setExtraArgs(extra);
        }
        // 设置必要的属性
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {

            @Override

            public boolean onTouch(View v, MotionEvent event) {

                // Outside touches dismiss the popup and are consumed; every other event returns
                // false and goes on to normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();

                    return true;

                }

                return false;

            }

        });
        // Order matters: subclasses may set up views in setDefaultPosition that initViews then
        // uses, as DirListPopup does with its list.
        setDefaultPosition(0);
        initViews();
        initListeners();
    }

    /**
     * Looks only inside the popup's own root view.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    protected abstract void setExtraArgs(Object... extra);

    public abstract void setDefaultPosition(int position);

    public abstract void initViews();

    public abstract void initListeners();
}
