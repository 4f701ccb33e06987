/*
 * Shows a status icon in the detail selection dialog and forwards taps on it to an
 * OnStatusListener. createView binds mIv and must run before bindData. bindData stores the bound
 * unit and attaches the click handler.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Unit;

public class DetailSelectionDialogStatusHolder extends BaseHolder<Unit> implements View.OnClickListener {

    @Bind(R.id.holder_detail_selection_dialog_status_iv)
    protected ImageView mIv;

    private Unit unit;
    private OnStatusListener listener;

    @Override
    protected View createView() {
        View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_detail_selection_dialog_status, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void bindData(Unit unit) {
        this.unit = unit;
        // The handler is attached on every bind, so a holder bound more than once keeps a single
        // listener on the icon.
        mIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.holder_detail_selection_dialog_status_iv:
            // A tap before setListener is called is dropped rather than failing.
            if (listener != null) {
                listener.onStatus();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(OnStatusListener listener) {
        this.listener = listener;
    }

    public interface OnStatusListener {
        void onStatus();
    }
}
