/*
 * Subscriber that shows a progress dialog while a request runs and otherwise keeps
 * BaseSubscriber's message-based error handling. onStart creates and shows the dialog, and
 * onCompleted or onError dismisses it. onError then delegates to BaseSubscriber, so onFailure
 * receives the mapped message. The no-argument constructor disables the dialog entirely.
 */
package com.zennevex.agent.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

public abstract class ProgressSubscriber<T> extends BaseSubscriber<T> {

    private boolean showDialog = true;

    protected boolean isShowDialog() {
        return showDialog;
    }

    private SweetAlertDialog progressDialog;
    private Context context;
    private String message;

    public ProgressSubscriber(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public ProgressSubscriber() {
        this(null, "");
        this.showDialog = false;
    }

    @Override
    public void onCompleted() {
        if (isShowDialog()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowDialog()) {
            progressDialog = new SweetAlertDialog(context, 5).setTitleText(message);
            // An empty message lets the user dismiss the dialog with back or an outside tap; a
            // non-empty message keeps it up until the request ends.
            if (TextUtils.isEmpty(message)) {
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(true);
            } else {
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            // Cancelling unsubscribes, so no later onNext, onError or onCompleted reaches this
            // subscriber.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!isUnsubscribed()) {
                        unsubscribe();
                    }
                }
            });
            progressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        onBind(t);
    }

    @Override
    public void onError(Throwable e) {
        if (isShowDialog()) {
            // Dismissed before super.onError so the dialog is gone before onFailure runs.
            progressDialog.dismiss();
        }
        super.onError(e);
    }

    @Override
    protected abstract void onBind(T t);

    @Override
    protected abstract void onFailure(String msg);
}
