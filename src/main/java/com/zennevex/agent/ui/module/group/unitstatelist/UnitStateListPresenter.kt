/*
 * Acts as the presenter for a group's unit list, passing filter conditions, the search keyword and
 * the list kind straight through to the model and loading units from local storage one page at a
 * time. onStart folds the saved keyword into the saved filter conditions and then loads from the
 * top. Each page is mapped to list items by UnitItemMapper before it reaches the view. A unit
 * click first changes its show status on the server and only then locally. Every Rx subscription
 * is handed to addSubscription on the base presenter.
 */
package com.zennevex.agent.ui.module.group.unitstatelist

import com.zennevex.agent.bean.Unit
import com.zennevex.agent.ui.base.mvp.BasePresenter
import com.zennevex.agent.ui.module.group.houseitem.GroupHouseItem2
import rx.functions.Func1

/**
 * 作业小组-房源看房状态
 */
abstract class UnitStateListPresenter(
        mModel: UnitStateContract.UnitStateModel,
        mView: UnitStateContract.UnitStateView
) : BasePresenter<UnitStateContract.UnitStateModel, UnitStateContract.UnitStateView>(mModel, mView),
        UnitStateContract.UnitStatePresenter {

    override fun getScreeningJson(): String? {
        return model.getScreeningJson()
    }

    override fun getFilterConditions(): LinkedHashMap<String, ArrayList<String>> {
        return model.getConditions()
    }

    override fun setConditions(conditions: LinkedHashMap<String, ArrayList<String>>?) {
        model.setConditions(conditions)
    }

    override fun saveKeyword(keyword: String?, label: String?) {
        model.saveSearchText(keyword, label)
    }

    override fun getKeyword(): String? {
        // The saved keyword is looked up per group, so each group keeps its own search text.
        val groupId = view.getGroupId()
        return model.getSearchText(groupId)
    }

    override fun loadUnitsByKeyword(refresh: Boolean, keyword: String?) {
        // Words are split on single spaces, so "a b" becomes searchKey ["a", "b"]; a null keyword
        // gives null conditions, which makes loadUnits use the overload that takes only the group
        // id.
        val param = if (keyword != null) linkedMapOf("searchKey" to ArrayList(keyword.split(" "))) else null
        loadUnits(refresh, param)
    }

    override fun loadUnits(refresh: Boolean, conditions: LinkedHashMap<String, ArrayList<String>>?) {
        // 数据起始索引位置
        val index: Int = (if (refresh) 0 else view.position)
        // 数据结束索引位置
        val end: Int = (index + PAGE_SIZE)

        // Uses the group-id-only overload when no conditions are given. Units become list items on
        // the computation scheduler and reach the view on the observe scheduler. A refresh reads
        // from 0, otherwise from view.position: position 40 loads 40 to 60.
        val subscription = (if (conditions != null) model.searchUnitsFromLocalByCondition(index, end, view.getGroupId(), conditions)
                else model.searchUnitsFromLocalByCondition(index, end, view.getGroupId()))
                .observeOn(computationScheduler).map(UnitItemMapper)
                .observeOn(observeScheduler).subscribe({
            view.showUnitList(refresh, it)
        }, { view.showResult(it) })
        addSubscription(subscription)
    }

    override fun getListKind(): Int = model.getListKind()

    override fun deleteUnit(unitId: String?) {
        // A null id is ignored, and nothing here tells the view to redraw.
        if (unitId != null) {
            model.deleteGroupUnit(view.getGroupId(), unitId)
        }
    }

    override fun onStart() {
        val keyword = getKeyword()
        val conditions = getFilterConditions()
        // 根据输入内容设置搜索关键字
        if (keyword != null) {
            // This adds a searchKey entry, or replaces one, in the map returned by
            // getFilterConditions.
            conditions.put("searchKey", ArrayList(keyword.split(" ")))
        }
        // The conditions here are never null, so the condition overload is used even when the map
        // is empty.
        loadUnits(true, conditions)
    }

    override fun onUnitClick(unit: Unit, unitState: Int, position: Int) {
        // The local status changes only after the server call succeeds. On error the
        // unit is left as it was.
        val subscription = model.modifyGroupUnitShowStatus(unit._id, unitState).subscribe({
            unit.showStatus = unitState
            model.saveShowStatus(unit._id, unitState)
            view.showUnitDetail(unit, position)
        }, this::onError)
        addSubscription(subscription)
    }

    companion object {
        /**
         * Sets how many units one page covers: a load starting at index 20 asks for 20 to 40.
         */
        private val PAGE_SIZE = 20
    }

    /**
     * Stateless mapper that wraps each Unit in a GroupHouseItem2, keeping the count and order of
     * the page.
     */
    private object UnitItemMapper : Func1<List<Unit>, List<GroupHouseItem2>> {
        override fun call(units: List<Unit>): List<GroupHouseItem2> {
            return units.map { GroupHouseItem2(it) }
        }

    }
}
