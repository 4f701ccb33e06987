/*
 * Fragment base that owns a lazily created presenter, starting it from initData and destroying it
 * in onDestroy. Before showing an error of any type, it turns the error into a string.
 */
package com.zennevex.agent.ui.base.activity

import android.widget.Toast
import com.caltarix.extension.showToast
import com.zennevex.agent.retrofit.ServerException
import com.zennevex.agent.ui.base.mvp.Mvp

abstract class BaseMvpFragment<P : Mvp.Presenter> : BaseFragment(), Mvp.View2 {

    /**
     * First accessed by initData, which runs in onActivityCreated.
     */
    protected val presenter by lazy { createPresenter() }

    protected val mToast by lazy { Toast.makeText(context, "", Toast.LENGTH_SHORT) }

    abstract fun createPresenter(): P

    override fun <E> showResult(error: E) {
        // 可能会传递的名称有字符串或错误栈
        val errorMsg = error.getErrorMessage()

        // Inside a BaseMvpActivity the message goes to the host's showResult, which by default
        // shows it in the host's toast; otherwise this fragment's own Toast is used.
        val activity = getMvpActivity()
        if (activity != null) {
            activity.showResult(errorMsg)
        } else {
            mToast.showToast(errorMsg)
        }
    }

    // Turns a string, server error, throwable or any other value into a displayable message
    fun <E> E.getErrorMessage(): String = when (this) {
        is String -> this
        is ServerException -> this.error_msg ?: "Unknown Error"
        is Throwable -> {
            this.printStackTrace()
            this.message ?: "Unknown Error"
        }
        else -> this?.toString() ?: "Unknown Error"
    }

    override fun <D> showData(data: D) {
    }

    override fun initData() {
        presenter.onStart()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

}
