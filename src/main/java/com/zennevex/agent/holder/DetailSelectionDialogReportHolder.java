/*
 * Shows a labelled report action. bindData puts the given string in mTvText, sets a report icon on
 * mIv and forwards icon taps to an OnReportListener set through setListener. createView binds both
 * views and must run before bindData.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;

public class DetailSelectionDialogReportHolder extends BaseHolder<String> implements View.OnClickListener {

    @Bind(R.id.holder_detail_selection_dialog_delete_iv)
    protected ImageView mIv;
    @Bind(R.id.tv_text)
    protected TextView mTvText;

    private OnReportListener listener;

    @Override
    protected View createView() {
        View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_detail_selection_dialog_report, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void bindData(String text) {
        mTvText.setText(text);
        // The icon image is set in code on each bind. onClick matches the same id the view was
        // bound by, the delete icon's id, so the two must stay in step.
        mIv.setImageResource(R.drawable.ic_action_bugreport);
        mIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.holder_detail_selection_dialog_delete_iv:
            // A tap before setListener is called is dropped.
            if (listener != null) {
                listener.onReport();
            }
            break;
        default:
            break;
        }
    }

    public void setListener(OnReportListener listener) {
        this.listener = listener;
    }

    public interface OnReportListener {
        void onReport();
    }
}
