/*
 * Shows a restart icon in the detail selection dialog and forwards taps on it to an
 * OnRestartListener. createView binds mIv and must run before bindData, which only attaches the
 * click handler; the bound unit is not read.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Unit;

public class DetailSelectionDialogRestartHolder extends BaseHolder<Unit> implements View.OnClickListener {

    @Bind(R.id.holder_detail_selection_dialog_restart_iv)
    protected ImageView mIv;

    private OnRestartListener listener;

    @Override
    protected View createView() {
        View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_detail_selection_dialog_restart, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void bindData(Unit unit) {
        mIv.setOnClickListener(this);
    }

    public void setListener(OnRestartListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the other holders, no view id is checked: any view this holder listens to triggers
     * onRestart when a listener is set, and bindData only registers mIv.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onRestart();
        }
    }

    public interface OnRestartListener {
        void onRestart();
    }
}
