/*
 * Queries the renting units of one collaboration group from the default Realm, narrows them by the
 * user's screening terms, and sorts them. The base screening class supplies the condition, filter
 * and sort helpers, while this class sets the list tag, the list kind and which unit types are
 * accepted.
 */
package com.zennevex.agent.ui.module.grouprenting

import android.content.Context
import com.zennevex.agent.dao.UnitGroupRm
import com.zennevex.agent.ui.module.group.unitstatelist.UnitScreeningPresenter
import com.zennevex.agent.unit.UnitRmInterface
import io.realm.Realm

/**
 * 经纪人协作-出租
 */
class GroupRentingModel constructor(context: Context):UnitScreeningPresenter(context) {

    override fun getListTag(): String = UnitScreeningPresenter.rentScreeningFile

    override fun fetchUnits(groupId: String?, filterTerm: LinkedHashMap<String, ArrayList<String>>): List<UnitRmInterface> {
        var query = Realm.getDefaultInstance().where(UnitGroupRm::class.java)
                .equalTo("groupId", groupId)
                .lessThan("state", 3)
                .notEqualTo("delState", 1)

        // Takes the sort entry out before the conditions are applied, so the caller's map loses
        // its "sort" key; only its first value is used, or null when absent.
        val collId = filterTerm.remove("sort")
        query = applyConditions(query, filterTerm)
        var result =
                query
                        .beginGroup()
                        .equalTo("unitType", 1)
                        .or()
                        .equalTo("unitType", 2)
                        .endGroup()
                        .findAll()
        if (filterTerm.containsKey("degree")){
            result = applyUnitValueFilter(result, filterTerm["degree"])
        }
        if (filterTerm.containsKey("bills")){
            result = applyUnitStatusFilter(result, filterTerm["bills"])
        }
        return sortUnits(result, collId?.get(0))
    }

    override fun getListKind(): Int = 1
}
