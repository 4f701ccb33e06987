/*
 * Shows a delete icon in the detail selection dialog and forwards taps on it to an
 * OnDeleteListener. createView binds mIv and must run before bindData, which only attaches the
 * click handler; the bound string is not read.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;

public class DetailSelectionDialogDeleteHolder extends BaseHolder<String> implements View.OnClickListener {

    @Bind(R.id.holder_detail_selection_dialog_delete_iv)
    protected ImageView mIv;

    private OnDeleteListener listener;

    @Override
    protected View createView() {
        View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_detail_selection_dialog_delete, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void bindData(String s) {
        mIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.holder_detail_selection_dialog_delete_iv:
            // A tap before setListener is called is dropped rather than failing.
            if (listener != null) {
                listener.onDelete();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
