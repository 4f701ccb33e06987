/*
 * Base fragment that inflates its layout once and hands the same root view back on later
 * onCreateView calls, first detaching it from its old parent. initView and initData run in
 * onActivityCreated, before the superclass call, so the host activity exists when they start.
 * Resume and pause do analytics page tracking, and pause also hides the keyboard, as in the
 * activity base. The loading dialog is dismissed when the view is destroyed. Toasts are passed to
 * the host when it is a BaseActivity.
 */
package com.zennevex.agent.ui.base.activity

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caltarix.extension.setKeyboardVisible
import com.zennevex.agent.R
import com.zennevex.agent.ui.base.mvp.Mvp
import com.umeng.analytics.MobclickAgent

abstract class BaseFragment : Fragment(), Mvp.View2 {

    private var rootView: View? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            if (rootView != null) {
                // If the cached view has no parent, this cast throws and the catch below falls
                // through to inflating a new view, which replaces the cache.
                val vp = rootView?.parent as ViewGroup
                vp?.removeView(rootView)
                return rootView
            }
        } catch (e: Exception) {
            // fall through and inflate a new root view
        }

        rootView = inflater.inflate(getLayoutId(), container, false)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initView()

        initData()

        super.onActivityCreated(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()

        MobclickAgent.onResume(activity)
        MobclickAgent.onPageStart(pageName)
    }

    override fun onPause() {
        super.onPause()

        MobclickAgent.onPause(activity)
        MobclickAgent.onPageEnd(pageName)
        hideKeyboard()
    }

    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }

    ////////////////////////////
    //     Loading & Hint     //
    ////////////////////////////

    private val pageName: String = this.javaClass.simpleName

    fun getMvpActivity(): BaseMvpActivity<*>? = activity as? BaseMvpActivity<*>

    private val loadingDialog: Lazy<ProgressDialog> = lazy {
        // Built on the first showLoading against the host activity; because hideLoading checks
        // isInitialized, dismissing never creates the dialog.
        ProgressDialog(getMvpActivity() ?: activity)
    }

    override fun showLoading(resId: Int) {
        // Zero maps to R.string.loading, and showLoading2 ignores ids of zero or below.
        if (resId == 0) {
            showLoading2(R.string.loading)
        } else {
            showLoading2(resId)
        }
    }

    fun showLoading2(message: Int) {
        if (message > 0) {
            showLoading(getString(message))
        }
    }

    fun showLoading(message: String) {
        loadingDialog.value.also {
            it.setMessage(message)
            it.show()
        }
    }

    override fun hideLoading() {
        if (loadingDialog.isInitialized() && loadingDialog.value.isShowing) {
            loadingDialog.value.dismiss()
        }
    }

    ////////////////////////////
    //       Display Data     //
    ////////////////////////////
    override fun <D> showData(data: D) {
        TODO("not implemented")
    }

    override fun <E> showResult(error: E) {
        TODO("not implemented")
    }

    fun showToast(message: String) {
        val act = activity
        // Hosts that are not a BaseActivity show no toast.
        if (act is BaseActivity) {
            act.showToast(message)
        }
    }

    // 关闭键盘
    fun hideKeyboard() {
        view?.setKeyboardVisible(false)
    }

    /**
     * Returns the inflated view, or throws if called before onCreateView or after the view has
     * been destroyed.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")
}
