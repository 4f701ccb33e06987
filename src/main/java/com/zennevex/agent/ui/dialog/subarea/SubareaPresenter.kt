/*
 * Loads the subarea config for a city and district. Any stored copy is shown at once, then a fetch
 * runs with the stored version. The result is saved and shown only when it has areas, and an error
 * is passed to showResult.
 */
package com.zennevex.agent.ui.dialog.subarea

import com.zennevex.agent.ui.base.mvp.BasePresenter

class SubareaPresenter(mView: SubareaPickerContract.View2) :
        BasePresenter<SubareaPickerContract.Model, SubareaPickerContract.View2>(
                SubareaConfigPresenter(), mView), SubareaPickerContract.Presenter {

    override fun onStart() {
        onSubareaSelected(view2.cityAdCode, view2.districtAdCode)
    }

    override fun onSubareaSelected(cityAdCode: String?, districtAdCode: String?) {
        val config = model2.getSubarea(cityAdCode, districtAdCode) //先显示已有数据
        if (config != null) {
            view2.showData(config)
        }
        view2.showLoading()
        // When no config is stored, version 0 is sent.
        addSubscription(model2.loadSubarea(cityAdCode, districtAdCode, config?.version
                ?: 0).subscribe({
            // The fetched result is saved even when its area list is null or empty.
            model2.saveSubarea(it)
            view2.hideLoading()
            if (it.areas != null && it.areas!!.isNotEmpty()) {
                view2.showData(it)
            }
        }, {
            view2.hideLoading()
            view2.showResult(it)
        }))
    }
}
