/*
 * Base screen that inflates the subclass layout, registers with the event bus, and then calls
 * initViews before initData, so views exist before data loads. On resume and pause it reports page
 * start and end to Umeng analytics under the class's simple name. Loading text goes through one
 * lazily built ProgressDialog. Errors of any type are reduced to a string by getErrorMessage and
 * shown through a single reused Toast. Any SequencePayload posted on the bus finishes the
 * activity.
 */
package com.zennevex.agent.ui.base.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.caltarix.extension.setKeyboardVisible
import com.caltarix.extension.showToast
import com.caltarix.extension.showToastResource
import com.zennevex.agent.R
import com.zennevex.agent.event.Observer
import com.zennevex.agent.event.SequencePayload
import com.zennevex.agent.manager.EventBusHelper
import com.zennevex.agent.retrofit.ServerException
import com.zennevex.agent.ui.base.mvp.Mvp
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity : AppCompatActivity(), Observer, Mvp.View2 {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutId())

        // Registering before initViews and initData keeps subscriptions active during setup;
        // onDestroy unregisters before calling super.
        EventBusHelper.register(this)

        initViews()

        initData()
    }

    override fun onResume() {
        super.onResume()

        MobclickAgent.onResume(this)
        MobclickAgent.onPageStart(pageName)
    }

    override fun onPause() {
        super.onPause()

        MobclickAgent.onPause(this)
        MobclickAgent.onPageEnd(pageName)
        // Leaving the foreground dismisses any showing loading dialog and closes the keyboard.
        hideLoading()
        hideKeyboard()
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun finishPage(event: SequencePayload) {
        // Several payloads may arrive, and this check keeps finish from being called on an
        // activity that is already finishing.
        if (!isFinishing) {
            finish()
        }
    }

    ////////////////////////////
    //     Loading & Hint     //
    ////////////////////////////

    private val pageName: String = this.javaClass.simpleName

    protected val mToast: Toast by lazy {
        Toast.makeText(applicationContext, "", Toast.LENGTH_SHORT)
    }

    /**
     * Held as a Lazy rather than a delegate so hideLoading can check isInitialized and never build
     * a dialog just to dismiss it; the back key cancels it.
     */
    private val mLoadingDialog: Lazy<ProgressDialog> = lazy {
        ProgressDialog(this).apply {
            setCancelable(true)  // back键可取消
        }
    }

    override fun showLoading(resId: Int) {
        // Zero selects the default text, so showLoading(0) shows R.string.loading.
        if (resId == 0) {
            showLoadingMessage(R.string.loading)
        } else {
            showLoadingMessage(resId)
        }
    }

    fun showLoadingMessage(message: Int) {
        // Ids of zero or below are skipped and nothing is shown.
        if (message > 0) {
            showLoadingMessage(mLoadingDialog.value.context.getString(message))
        }
    }

    fun showLoadingMessage(message: String) {
        mLoadingDialog.value.also {
            it.setMessage(message)
            it.show()
        }
    }

    override fun hideLoading() {
        if (mLoadingDialog.isInitialized() && mLoadingDialog.value.isShowing) {
            mLoadingDialog.value.dismiss()
        }
    }

    ////////////////////////////
    //       Display Data     //
    ////////////////////////////
    override fun <D> showData(data: D) {
    }

    override fun <E> showResult(error: E) {
        // 可能会传递的名称有字符串或错误栈
        val errorMsg = error.getErrorMessage()

        // 弹出提示信息
        showToast(errorMsg)
    }

    // Turns a string, server error, throwable or any other value into a displayable message
    fun <E> E.getErrorMessage(): String = when (this) {
        is String -> this
        is ServerException -> this.error_msg ?: "Unknown Error"
        is Throwable -> {
            // Throwables also have their stack trace printed; a null message, a null error_msg or
            // a null value gives the fixed fallback text.
            this.printStackTrace()
            this.message ?: "Unknown Error"
        }
        else -> this?.toString() ?: "Unknown Error"
    }

    fun showToast(message: String) = mToast.showToast(message)

    fun showToast(resId: Int) {
        if (resId > 0) {
            mToast.showToastResource(resId)
        }
    }

    // 关闭键盘
    fun hideKeyboard() {
        window.decorView.setKeyboardVisible(false)
    }

}
