/*
 * Builds a header view containing a call icon and passes icon clicks on to a CallListener set
 * through setListener; bindData ignores its String argument. The listener is read when the click
 * happens, so it can be set after createView has run, and with no listener a click does nothing.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;

public class CallHolder extends BaseHolder<String> {

    protected ImageView callIcon;

    private CallListener listener;

    public interface CallListener {
        /**
         * 电话
         */
        void onCall();
    }

    @Override
    protected View createView() {
        View headerView = View.inflate(IApplicationLike.getContext(), R.layout.holder_detail_selection_dialog_call, null);
        callIcon = (ImageView) headerView.findViewById(R.id.holder_detail_selection_dialog_call_iv);
        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCall();
                }
            }
        });
        return headerView;
    }

    @Override
    protected void bindData(String unit) {

    }

    public void setListener(CallListener listener) {
        this.listener = listener;
    }
}
