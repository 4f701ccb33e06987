/*
 * Thin model for the house edit screen: photo compression goes to the injected compressor, login
 * state comes from SessionManager, and a unit is either stamped and saved locally or handed to
 * UnitManager to sync.
 */
package com.zennevex.agent.activity.houseedit

import com.zennevex.agent.bean.Unit
import com.zennevex.agent.bean.UnitPhoto
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.manager.UnitManager
import com.zennevex.agent.ui.compress.PhotoCompressor
import com.orhanobut.logger.Logger
import rx.Observable

class HouseEditModel(private val compressModule: PhotoCompressor) : HouseEditContract.Model {

    override fun compressImage(images: ArrayList<UnitPhoto>): Observable<Pair<UnitPhoto, Long>> {
        return compressModule.compressImages(images)
    }

    override fun isLoggedIn(): Boolean {
        return SessionManager.isLoggedIn()
    }

    override fun saveUnit(unit: Unit) {
        // The unit gets local state 1, and its visitor record gets a modify time in whole seconds,
        // cut to Int, before it is stored.
        unit.localState = 1
        unit.ownedProperty.unitOwnedForVisitor.modifyTime = (System.currentTimeMillis() / 1000).toInt()

        UnitManager.getInstance().saveUnit(unit)
    }

    override fun uploadUnit(unit: Unit) {
        Logger.d("start uploadUnit:" + unit)
        UnitManager.getInstance().syncUnit(unit)
        Logger.d("end uploadUnit:" + unit)
    }
}
