/*
 * Shows a modify icon in the detail selection dialog and forwards taps on it to an
 * OnModifyListener. createView binds mIv and must run before bindData, which only attaches the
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

public class DetailSelectionDialogModifyHolder extends BaseHolder<Unit> implements View.OnClickListener {

    @Bind(R.id.holder_detail_selection_dialog_modify_iv)
    protected ImageView mIv;

    private OnModifyListener listener;

    @Override
    protected View createView() {
        View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_detail_selection_dialog_modify, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void bindData(Unit unit) {
        mIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.holder_detail_selection_dialog_modify_iv:
            // A tap before setListener is called is dropped rather than failing.
            if (listener != null) {
                listener.onModify();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setListener(OnModifyListener listener) {
        this.listener = listener;
    }

    public interface OnModifyListener {
        void onModify();
    }
}
