package com.zennevex.agent.ui.base.activity

import com.zennevex.agent.ui.base.mvp.IContract

abstract class BaseMvpActivity<P : IContract.IPresenter> : BaseActivity() {

    protected val mPresenter by lazy { createPresenter() }

    abstract fun createPresenter(): P

    /**
     * The presenter is created lazily here, after initViews, when onStart is first called.
     */
    override fun initData() {
        mPresenter.onStart()
    }

    override fun onDestroy() {
        mPresenter.onDestroy2()
        super.onDestroy()
    }
}
