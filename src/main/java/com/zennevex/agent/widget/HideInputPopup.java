/*
 * Closes like a normal popup window, but first asks KeyboardUtils to hide the soft keyboard for
 * its content view, using the application-wide context rather than the popup's own.
 */
package com.zennevex.agent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.utils.KeyboardUtils;

public class HideInputPopup extends PopupWindow {


	public HideInputPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HideInputPopup() {
	}

	@Override
	public void dismiss() {
		KeyboardUtils.hideKeyboard(IApplicationLike.getContext(), getContentView());
		super.dismiss();
	}
}
