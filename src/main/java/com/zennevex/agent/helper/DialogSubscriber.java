/*
 * Subscriber that shows a cancellable progress dialog while a request runs and reports failures as
 * a numeric code plus the throwable instead of a message string. onStart creates and shows the
 * dialog, and onCompleted or onError dismisses it. Cancelling the dialog unsubscribes, which
 * detaches this subscriber from the request. The no-argument constructor turns the dialog off, so
 * no dialog is shown and the dismiss calls are skipped.
 */
package com.zennevex.agent.helper;

import android.content.Context;
import android.content.DialogInterface;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zennevex.agent.retrofit.ServerException;
import com.zennevex.agent.utils.NetworkUtils;

public abstract class DialogSubscriber<T> extends BaseSubscriber<T> {
    private boolean showDialog = true;

    protected boolean isShowDialog(){
        return showDialog;
    }

    private SweetAlertDialog progressDialog;
    private Context context;
    private String message;

    public DialogSubscriber(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public DialogSubscriber(){
        this(null, "");
        // Set after this(...) so only the no-argument form suppresses the dialog; the two-argument
        // form keeps showDialog true.
        this.showDialog = false;
    }

    @Override
    public void onCompleted() {
        if (isShowDialog()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowDialog()) {
            // Created in onStart because that runs when the subscription begins; onCompleted and
            // onError dismiss this same instance whenever showDialog is true.
            progressDialog = new SweetAlertDialog(context, 5).setTitleText(message);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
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
        if (isShowDialog()){
            progressDialog.dismiss();
        }
        com.orhanobut.logger.Logger.e("RxBaseSubscribe error: " + e.toString());
        e.printStackTrace();
        // Codes follow the comment on onErrorWithCode: -1 when the network is down (checked first,
        // even for server errors), 0 for a ServerException, -2 for anything else such as a
        // timeout.
        if (!NetworkUtils.isNetworkAvailable()) {
            onErrorWithCode(-1, e);
        } else if (e instanceof ServerException) {
            onErrorWithCode(0, (ServerException) e);
        } else {
            onErrorWithCode(-2, e);
        }
    }

    @Override
    protected abstract void onBind(T t);

    // code == -2 请求超时或者服务器异常
    // code == -1 网络不可用
    // code == 0 服务器返回错误
    protected abstract void onErrorWithCode(int code, Throwable e);
}
