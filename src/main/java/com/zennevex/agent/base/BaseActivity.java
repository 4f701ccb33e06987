package com.zennevex.agent.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.SequencePayload;
import com.zennevex.agent.utils.ToastUtils;

/**
 * 基础Activity: 提示、加载框、键盘与Fragment切换
 */
public class BaseActivity extends AppCompatActivity implements Observer, View.OnClickListener {

    protected Context context;
    private ProgressDialog loadingDialog;
    private final Runnable dismissLoadingTask = new Runnable() {
        @Override
        public void run() {
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * Hides itself after 5000 ms (and on pause), like MainActivity's and HouseDetailActivity's own
     * loading dialogs: the phone login screens call showLoading() and never hideLoading().
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) loadingDialog = new ProgressDialog(this);
        loadingDialog.show();
        IApplicationLike.getHandler().removeCallbacks(dismissLoadingTask);
        IApplicationLike.getHandler().postDelayed(dismissLoadingTask, 5 * 1000);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void showConfirmDialog(String message, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftKeyboard() {
        hideKeyboard();
    }

    protected void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /** Replaces the container's content; the page's only fragment, so back closes the page. */
    protected void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    protected void showFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    @Override
    public void onClick(View v) {
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    /** Lets the keyboard resize the page instead of covering its inputs. */
    protected void initWindow() {
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void finishPage(SequencePayload payload) {
    }
}
