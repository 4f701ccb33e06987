/*
 * Lays a five-pixel-high progress bar over a WebView and keeps it at the top of the visible area
 * while the page scrolls. Callers drive the bar only through setProgress and
 * setProgressVisibility.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("deprecation")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The horizontal style makes setProgress fill a bar rather than show a spinner.
        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);

        // Full width, 5 px high, placed at x=0, y=0; onScrollChanged casts back to this
        // AbsoluteLayout type.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.FILL_PARENT, 5, 0, 0));

        // ClipDrawable shows the solid color from the left in proportion to the progress, so a
        // progress of 50 out of 100 fills half the width.
        Drawable drawable = new ClipDrawable(new ColorDrawable(0xFF6CAF30),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(drawable);

        addView(progressBar);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        // The bar scrolls with the content, so moving it to the scroll offset keeps it at the
        // visible top; after scrolling 300 px down, y becomes 300.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * set the progress process
     * */
    public void setProgress(int newProgress) {
        progressBar.setProgress(newProgress);
    }

    /**
     * show or hide the progress bar
     * */
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public int getProgressVisibility() {
        return progressBar.getVisibility();
    }

}
