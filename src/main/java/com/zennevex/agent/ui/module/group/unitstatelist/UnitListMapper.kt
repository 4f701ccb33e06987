/*
 * Rx mapping step that turns a list of Realm unit records into Unit beans, converting each record
 * in order through UnitSyncConverter.toUnit; call and toUnitList give the same result.
 */
package com.zennevex.agent.ui.module.group.unitstatelist

import com.zennevex.agent.bean.Unit
import com.zennevex.agent.unit.UnitRmInterface
import com.zennevex.agent.utils.UnitSyncConverter

import rx.functions.Func1

object UnitListMapper : Func1<ArrayList<UnitRmInterface>, List<Unit>> {
    override fun call(rms: ArrayList<UnitRmInterface>): List<Unit> {
        return toUnitList(rms)
    }

    fun toUnitList(rms: ArrayList<UnitRmInterface>): List<Unit> {
        return rms.let { rms ->
            rms.map { rm ->
                UnitSyncConverter.toUnit(rm)
            }
        }
    }
}
