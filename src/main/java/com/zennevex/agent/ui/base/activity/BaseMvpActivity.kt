/*
 * Activity base that builds its presenter lazily through createPresenter, starts it from initData
 * during onCreate, and destroys it before the activity itself.
 */
package com.zennevex.agent.ui.base.activity

import com.zennevex.agent.ui.base.mvp.Mvp

abstract class BaseMvpActivity<P : Mvp.Presenter> : BaseActivity() {

    protected val presenter by lazy { createPresenter() }

    abstract fun createPresenter(): P

    override fun initData() {
        presenter.onStart()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }
}
