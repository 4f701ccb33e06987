/*
 * Stores a customer list's search text and filter map in preferences, and loads customer pages and
 * filter-option JSON for one client type. Both preference keys are built from getClientType() and
 * SessionManager.getAgentId(). The filter map is saved as a Base64 string through FileUtils and
 * read back into a LinkedHashMap, and any failure falls back to an empty map. Customer pages come
 * from the customer API with the optional gid, and the option JSON is read once from an asset
 * chosen by client type.
 */
package com.zennevex.agent.ui.module.clientmanager

import android.content.Context
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import com.zennevex.agent.utils.FileUtils
import com.zennevex.agent.utils.PrefsUtils
import com.orhanobut.logger.Logger
import io.swagger.client.model.CustomerFilter
import io.swagger.client.model.CustomerList
import rx.Observable
import java.io.BufferedReader
import java.io.InputStreamReader

abstract class CustomerFilterModel(private val context: Context,private val gid: String? = null) : BaseApiModel(),ClientManagerContract.Model{
    val assetContext: Context get() = context

    private val searchCacheKey: String by lazy {
        "search_${filterCacheKey}"
    }

    override fun setSearchText(keyword: String?) {
        // A null, empty or whitespace-only keyword deletes the stored entry instead of saving a
        // blank value.
        if (!keyword.isNullOrBlank()) {
            PrefsUtils.putString(context, searchCacheKey, keyword!!)
        } else {
            PrefsUtils.remove(context, searchCacheKey)
        }
    }

    override fun getSearchText(): String {
        return PrefsUtils.getString(context,searchCacheKey)
    }

    /**
     * Lazy, so the key is fixed at first access and a later change of client type or agent id does
     * not move it; searchCacheKey builds on this key too.
     */
    private val filterCacheKey: String by lazy {
        "client_filter_${getClientType()}_${SessionManager.getAgentId()}"
    }

    override fun getFilters(): LinkedHashMap<String, ArrayList<String>> {
        return try {
            val cache: String = PrefsUtils.getString(context,filterCacheKey)?:""
            if (cache.isNotEmpty()) {
                // A decoded value that is not a LinkedHashMap throws ClassCastException, which the
                // catch below turns into an empty map.
                FileUtils.deserializeFromBase64<Any>(cache) as LinkedHashMap<String, ArrayList<String>>
            } else {
                LinkedHashMap<String, ArrayList<String>>()
            }
        } catch (e: Exception) {
            Logger.e(e.toString())
            LinkedHashMap<String, ArrayList<String>>()
        }
    }

    override fun setFilters(filters: LinkedHashMap<String, ArrayList<String>>?) {
        try {
            // Only null removes the entry; an empty map is still serialized and stored.
            if (filters == null) {
                PrefsUtils.remove(context,filterCacheKey)
            } else {
                PrefsUtils.putString(context, filterCacheKey, FileUtils.serializeToBase64(filters!!))
            }
        } catch (e: Exception) {
            Logger.e(e.toString())
        }
    }

    override fun loadCustomers(filter: CustomerFilter, nextId: String?): Observable<CustomerList> {
        return applySchedulers(api.getCustomerApi().getCustomerList(filter, nextId,gid))
    }

    // Filter options read from the assets JSON that matches the client type.
    private val screeningAssetJson: String by lazy {
        // Type 1 reads the rent asset, 2 the deal asset, and any other value the sell asset.
        val fileName: String = when (getClientType()) {
            1 -> {"ScreeningClientRent.json"}
            2 -> {"ScreeningClientDeal.json"}
            else -> { "ScreeningClientSell.json" }
        }
        val reader = BufferedReader(InputStreamReader(assetContext.getAssets().open(fileName), "UTF-8"))
        val builder: java.lang.StringBuilder = java.lang.StringBuilder()
        // forEachLine strips line terminators and closes the reader, so the JSON is joined into a
        // single line.
        reader.forEachLine {
            builder.append(it)
        }
        builder.toString()
    }

    override fun getScreeningJson(): String {return screeningAssetJson}
}
