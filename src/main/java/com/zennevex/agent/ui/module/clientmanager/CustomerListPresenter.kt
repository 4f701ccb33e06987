/*
 * Turns the filter map from the customer list screen into a CustomerFilter request, loads pages
 * through the model, and keeps the search text and remaining filters in the model's storage.
 * onLoad runs in a fixed order: it stores the first searchKey, builds and sends the request, then
 * saves a copy of the filters without searchKey. Range text for price, area and section goes
 * through parseRange, which returns a two-slot array in which a missing bound stays null. The
 * remaining overrides pass reads and writes straight to the model.
 */
package com.zennevex.agent.ui.module.clientmanager

import com.zennevex.agent.constant.SortUtils
import com.zennevex.agent.ui.base.mvp.BasePresenter
import com.zennevex.agent.utils.RangeMatcher
import io.swagger.client.model.CustomerFilter
import io.swagger.client.model.CustomerList
import io.swagger.client.model.CustomerPropertyFilter
import io.swagger.client.model.CustomerRequirement
import rx.Subscription

class CustomerListPresenter(model: ClientManagerContract.Model,mView: ClientManagerContract.View2) :
    BasePresenter<ClientManagerContract.Model,ClientManagerContract.View2>(model,mView),ClientManagerContract.Presenter {

    override fun onStart() {

    }

    override fun onLoad(refresh: Boolean, filters: LinkedHashMap<String, ArrayList<String>>?) {
        filters?.apply {
            val searchKey: ArrayList<String>? = get("searchKey")
            // An empty searchKey list gives null here, which clears the stored search text; a null
            // map leaves the stored text untouched.
            model.setSearchText(searchKey?.firstOrNull())
        }

        requestCustomers(refresh, buildCustomerFilter(filters))

        var storedFilters: LinkedHashMap<String, ArrayList<String>> = LinkedHashMap<String, ArrayList<String>>()
        // With a null map an empty map is saved, so setFilters never receives null from this
        // method.
        filters?.let {
            // Copying first means removing searchKey does not change the caller's map, which has
            // already been used to build the request.
            storedFilters = LinkedHashMap<String, ArrayList<String>>(filters)
            storedFilters.remove("searchKey")
        }

        model.setFilters(storedFilters)
    }

    private fun requestCustomers(refresh: Boolean, filter: CustomerFilter) {
        if (refresh) {view.showLoading()}

        // This value is passed as nextId; on a non-refresh load a null value means no request is
        // made at all.
        val page: String? = view.getEmptyText(refresh)
        if (refresh || page != null) {
            // hideLoading runs in both callbacks, even on a paging load where showLoading was
            // skipped.
            val subscription: Subscription = model.loadCustomers(filter, page).subscribe({list: CustomerList ->
                view.hideLoading()
                view.showCustomers(refresh, list)
            }, {throwable: Throwable ->
                view.hideLoading()
                view.showResult(throwable)
            }
            )
            addSubscription(subscription)
        }
    }

    private fun buildCustomerFilter(filters: LinkedHashMap<String, ArrayList<String>>?): CustomerFilter {
        val filter: CustomerFilter = CustomerFilter()
        // Sort type 3 is used unless a sortType entry overrides it below.
        filter.sortType(3)

        // The requirement and property filters are attached only when a filter map is given.
        filters?.let{
            val sortTypes: ArrayList<String>? = filters.get("sortType")
            val searchKeys: ArrayList<String>? = filters.get("searchKey")
            val priorities: ArrayList<String>? = filters.get("priority")
            val origins: ArrayList<String>? = filters.get("origin")

            if (sortTypes != null &&!sortTypes.isEmpty()) {
                filter.setSortType(SortUtils.getSortTypeIndex(sortTypes.get(0)))
            }

            if (searchKeys != null && !searchKeys.isEmpty()) {
                filter.setSearchKey(searchKeys.get(0))
            }


            val customerRequirement = CustomerRequirement()
            customerRequirement.type(model.getClientType())

            val prices: ArrayList<String>? = filters.get("price")
            if (prices != null && !prices.isEmpty()) {
                applySellPrice(customerRequirement, prices[0])
            }

            // price and rentPrice both write minPrice and maxPrice, so when both are present the
            // rentPrice bounds, applied second, are the ones kept.
            val rentPrices: ArrayList<String>? = filters.get("rentPrice")
            if (rentPrices != null && !rentPrices.isEmpty()) {
                applyRentPrice(customerRequirement, rentPrices[0])
            }


            val areas = filters.get("usingArea")
            if (areas != null && !areas.isEmpty()) {
                applyUsingArea(customerRequirement, areas[0])
            }

            val sections = filters.get("section")
            // Every section entry is passed on, not only the first one.
            if (sections != null && !sections.isEmpty()) {
                applySections(customerRequirement, sections)
            }
            filter.requirement(customerRequirement)

            val filterProperty = CustomerPropertyFilter()

            if (priorities != null &&!priorities.isEmpty()) {
                // The whole priority list is folded into one value by SortUtils.getPriorityMask.
                filterProperty.setPriority(SortUtils.getPriorityMask(priorities))
            }

            if (origins != null &&!origins.isEmpty()) {
                filterProperty.origins(origins)
            }

            filter.property(filterProperty)
        }

        return filter
    }

    private fun applySellPrice(requirement: CustomerRequirement, pattern: String?): CustomerRequirement {
        val range: Array<Int?>? = parseRange(pattern)
        if (range != null) {
            requirement.minPrice(range[0])
            requirement.maxPrice(range[1])
        }
        return requirement
    }

    private fun applyRentPrice(requirement: CustomerRequirement, pattern: String?): CustomerRequirement {
        val range: Array<Int?>? = parseRange(pattern)
        if (range != null) {
            requirement.minPrice(range[0])
            requirement.maxPrice(range[1])
        }
        return requirement
    }

    private fun applyUsingArea(requirement: CustomerRequirement, pattern: String?): CustomerRequirement {
        val range: Array<Int?>? = parseRange(pattern)
        if (range != null) {
            requirement.minArea(range[0])
            requirement.maxArea(range[1])
        }
        return requirement
    }

    private fun applySections(requirement: CustomerRequirement, sections: List<String>): CustomerRequirement {
        val list: ArrayList<Int?> = ArrayList<Int?>()
        for (section in sections) {
            val range = parseRange(section)
            // Ranges with no lower bound, such as an upper-bound-only range, are skipped.
            if (range != null && range[0] != null) {
                val min: Int? = range[0]
                val max: Int? = range[1]
                // Example: parsed ranges [2,2], [3,4] and [5,null] produce the flat list 2, 3, 4,
                // 6, because an equal pair adds one value, a full pair adds both, and an
                // open-ended range adds its lower bound plus one.
                if (max != null) {
                    if (max == min) {
                        list.add(min)
                    } else {
                        list.add(min)
                        list.add(max)
                    }
                } else {
                    list.add(min!! + 1)
                }
            }
        }
        requirement.sections(list)
        return requirement
    }

    // Parses a range text into [min, max]; a missing bound stays null.
    private fun parseRange(pattern: String?): Array<Int?>? {
        // Group 1 and group 4 of the match are read as numbers, and group 3 is compared with the
        // suffix constants.
        val matcher = RangeMatcher.findRangeMatch(pattern)
        var range: Array<Int?>? = null
        // No match, or no first number, returns null, and the callers then leave the requirement
        // unchanged.
        if (matcher != null) {
            val min = matcher.group(1)
            if (min != null) {
                val max = matcher.group(4)
                range = arrayOfNulls<Int>(2)
                // Two numbers give a full range; for example, group 1 "50" and group 4 "100" give
                // [50, 100].
                if (max != null) {
                    range[0] = min.toInt()
                    range[1] = max.toInt()
                } else  {
                    val suffix = matcher.group(3)
                    // A single number with no suffix gives an exact range, so 50 becomes [50, 50];
                    // maxSuffix makes it an upper bound [null, 50], minSuffix a lower bound [50,
                    // null], and any other suffix leaves both slots null.
                    if (suffix == null) {
                        range[0] = min.toInt()
                        range[1] = min.toInt()
                    } else if (suffix == maxSuffix) {
                        range[1] = min.toInt()
                    } else if (suffix == minSuffix) {
                        range[0] = min.toInt()
                    }
                }
            }
        }

        return range
    }

    override fun getFilters(): LinkedHashMap<String, ArrayList<String>> {
        return model.getFilters()
    }

    override fun onKeywordChanged(keyword: String?) {
        model.setSearchText(keyword)
    }

    override fun getSearchKeyword(): String? {
        return model.getSearchText()
    }

    /**
     * The raw filter JSON the model reads from assets.
     */
    override fun getScreeningJson(): String? {
        return model.getScreeningJson()
    }

    override fun getClientType(): Int {
        return model.getClientType()
    }

    /**
     * parseRange compares these suffix texts with group 3 to decide which bound a single number
     * sets.
     */
    companion object {
        private var maxSuffix: String = "以下"
        private var minSuffix: String = "以上"
    }
}
