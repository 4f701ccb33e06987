/*
 * A pager that catches IllegalArgumentException and ArrayIndexOutOfBoundsException thrown by its
 * parent's touch interception, logging them instead of letting them propagate.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends OnOffViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Stays false when an exception is caught, so that event is left to the children rather
		// than claimed by the pager.
		boolean intercepted = false;
		try {
			intercepted = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			Log.e("HackyViewPager", "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e("HackyViewPager", "hacky viewpager error2");
		}
		return intercepted;
	}


}
