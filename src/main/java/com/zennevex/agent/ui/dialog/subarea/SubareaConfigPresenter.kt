/*
 * Data-side model for the subarea picker. It fetches SubareaConfig from the config API through
 * BaseApiModel's schedulers, and stores and reads it in Realm via UnitSyncConverter.
 */
package com.zennevex.agent.ui.dialog.subarea

import com.zennevex.agent.dao.SubareaConfigRm
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import com.zennevex.agent.utils.UnitSyncConverter
import io.realm.Realm
import io.swagger.client.HttpResult
import io.swagger.client.model.SubareaConfig
import rx.Observable

/**
 * 区域和子区域配置业务模块
 */
class SubareaConfigPresenter : BaseApiModel(), SubareaPickerContract.Model {

    /**
     * A district code takes precedence over a city code. With neither, an empty stream is returned
     * that completes without emitting, still routed through applySchedulers.
     */
    override fun loadSubarea(adCodeCity: String?, adCode: String?, version: Int): Observable<SubareaConfig> {
        return when {
            !adCode.isNullOrEmpty() -> {
                applySchedulers(api.configApi.getSubareaConfig(version, null, adCode))
            }
            !adCodeCity.isNullOrEmpty() -> {
                applySchedulers(api.configApi.getSubareaConfig(version, adCodeCity, null))
            }
            else -> applySchedulers(Observable.empty<HttpResult<SubareaConfig>>())
        }
    }

    override fun saveSubarea(config: SubareaConfig) {
        // Configs whose areas are null or empty are skipped before any Realm work.
        if (config.areas.isNullOrEmpty()) return // null or empty
        val subareaConfigRm = UnitSyncConverter.toSubareaConfigRm(config)
        // The use block closes the Realm instance once the transaction finishes.
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.insertOrUpdate(subareaConfigRm) } }
    }

    /**
     * The city code is checked first. The alias query, matching through the areas list, runs only
     * when the city code is null; empty strings still count as present.
     */
    override fun getSubarea(adCodeCity: String?, areaCodeAlias: String?): SubareaConfig? {
        return when {
            adCodeCity != null -> {
                Realm.getDefaultInstance().use { realm -> UnitSyncConverter.toSubareaConfig(realm.where(SubareaConfigRm::class.java).equalTo("adCodeCity", adCodeCity).findFirst()) }
            }
            areaCodeAlias != null -> {
                Realm.getDefaultInstance().use { realm -> UnitSyncConverter.toSubareaConfig(realm.where(SubareaConfigRm::class.java).equalTo("areas.areaCodeAlias", areaCodeAlias).findFirst()) }
            }
            else -> null
        }
    }
}
