/*
 * A full-width dialog, anchored to the bottom of the screen, with copy, delete and cancel actions
 * for one follow-up record. The constructor sets the layout and then configures the window and
 * binds the views. Only after that does it attach the click listener, because the view fields are
 * null until binding. Copy puts the record's content on the clipboard, shows a toast and closes
 * the dialog. Delete passes the record and its position to the registered listener and leaves the
 * dialog open. Cancel closes the dialog.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.utils.ToastUtils;

import io.swagger.client.model.FollowUpRecord;

public class DeleteFollowUpDialog extends Dialog implements View.OnClickListener{

    private Context context;
    /**
     * The position is passed back unchanged with the record on delete.
     */
    private int position;
    private FollowUpRecord followUpRecord;
    private OnDeleteListener deleteListener;

    @Bind(R.id.dialog_delete_followup_tv_copy)
    protected TextView mTvCopy;
    @Bind(R.id.dialog_delete_followup_tv_delete)
    protected TextView mTvDelete;
    @Bind(R.id.dialog_delete_followup_tv_cancel)
    protected TextView mTvCancel;

    public DeleteFollowUpDialog(Context context, FollowUpRecord item, int position) {
        super(context);
        this.context = context;
        this.position = position;
        this.followUpRecord = item;
        // The content view must be set before setupWindow runs ButterKnife.bind, which looks the
        // views up in it.
        setContentView(R.layout.dialog_delete_followup);
        setupWindow();
        // This must come after setupWindow, because these calls use the fields that its bind
        // filled.
        setClickListeners();
    }

    private void setClickListeners() {
        mTvCancel.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
    }

    private void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        // A ColorDrawable with no color is transparent, so it replaces the dialog's default window
        // background.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_delete_followup_tv_copy:
                // The clipboard service is taken from the application context rather than the
                // dialog's own context.
                ClipboardManager manager = (ClipboardManager) IApplicationLike.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(followUpRecord.getContent());
                ToastUtils.showToast("复制成功");
                dismiss();
                break;
            case R.id.dialog_delete_followup_tv_delete:
                if (deleteListener != null) {
                    // The dialog is not dismissed here; closing it is left to the listener. With
                    // no listener set, tapping delete does nothing.
                    deleteListener.onDelete(followUpRecord, position);
                }
                break;
            case R.id.dialog_delete_followup_tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * The listener can be set at any time after construction; passing null turns delete into a
     * no-op.
     */
    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(FollowUpRecord followUpRecord, int position);
    }

}
