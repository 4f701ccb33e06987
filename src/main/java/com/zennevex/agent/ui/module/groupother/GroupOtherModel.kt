/*
 * Loads a group's units from the default Realm, keeps those with state 3 or higher and delState
 * not equal to 1, narrows them by the screening conditions, then sorts the result.
 */
package com.zennevex.agent.ui.module.groupother

import android.content.Context
import com.zennevex.agent.dao.UnitGroupRm
import com.zennevex.agent.unit.UnitRmInterface
import com.zennevex.agent.ui.module.group.unitstatelist.UnitScreeningPresenter
import io.realm.Realm

class GroupOtherModel(context: Context) : UnitScreeningPresenter(context) {
    override fun fetchUnits(groupId: String?, conditions: LinkedHashMap<String, ArrayList<String>>): List<UnitRmInterface> {
        // Removing "sort" changes the caller's map and keeps the sort key out of applyConditions;
        // only its first value is used, and null is passed when absent.
        val sortList = conditions.remove("sort")
        // 基础过滤条件
        var data = applyConditions(Realm.getDefaultInstance().where(UnitGroupRm::class.java)
                .equalTo("groupId",groupId)
                .greaterThanOrEqualTo("state", 3)
                .notEqualTo("delState", 1), conditions).findAll()

        // The degree and bills conditions are also applied to the query result through their own
        // filters, each one only when its key is present.
        if (conditions.containsKey("degree")) {
            data = applyUnitValueFilter(data, conditions["degree"])
        }

        if (conditions.containsKey("bills")) {
            data = applyUnitStatusFilter(data, conditions["bills"])
        }

        return sortUnits(data, sortList?.get(0))
    }

    override fun getListKind(): Int {
        return 2
    }

    override fun getListTag(): String {
        return UnitScreeningPresenter.dealScreeningFile
    }
}
