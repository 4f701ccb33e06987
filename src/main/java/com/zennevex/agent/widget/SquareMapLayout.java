/*
 * Holds a map area sized to three quarters of its width and lets it take drags inside a
 * ScrollView. While a gesture is in progress it tells the ScrollView registered through
 * setScrollView not to intercept, and it releases that hold on ACTION_UP.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * Layout whose height is three quarters of its width; keeps an enclosing ScrollView from intercepting its touches
 */
public class SquareMapLayout extends RelativeLayout {
  private ScrollView scrollView;

  public SquareMapLayout(Context context) {
    super(context);
  }

  public SquareMapLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SquareMapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // getDefaultSize gives the spec size for EXACTLY and AT_MOST but 0 for UNSPECIFIED, so the
    // height comes from the measured width. A width of 800 px gives a height of 600 px, and an
    // unspecified width gives 0.
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    int childWidthSize = getMeasuredWidth();
    widthMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
    heightMeasureSpec =
        View.MeasureSpec.makeMeasureSpec((int) (childWidthSize * 0.75), View.MeasureSpec.EXACTLY);
    com.orhanobut.logger.Logger.d("childWidthSize:" + childWidthSize);
    com.orhanobut.logger.Logger.d("widthMeasureSpec:" + widthMeasureSpec);
    com.orhanobut.logger.Logger.d("heightMeasureSpec:" + heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setScrollView(ScrollView datePickerScroll) {
    scrollView = datePickerScroll;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (scrollView != null) {
      if (ev.getAction() == MotionEvent.ACTION_UP) {
        scrollView.requestDisallowInterceptTouchEvent(false);
      } else {
        //方法值传入true的话, 表明不允许父控件拦截事件.
        scrollView.requestDisallowInterceptTouchEvent(true);
      }
    }
    // Returning false keeps child views receiving the gesture. onTouchEvent below returns true, so
    // events that reach this layout stop here.
    return false; //不拦截
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    return true;
  }
}
