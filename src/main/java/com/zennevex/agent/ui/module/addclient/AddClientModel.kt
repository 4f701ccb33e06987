/*
 * Backs the add-client screen by reading an agent's communities from the local Realm store,
 * sending customer records to the customer API and starting a location lookup when no stored
 * current city has an adcode. The lookup runs asynchronously: clearForm starts LocationManager2
 * with an AddClientLocationListener, whose callback resolves the city through UserLocationModel
 * and writes the result to SessionManager. The listener shares the locating flag with the model
 * instance.
 */
package com.zennevex.agent.ui.module.addclient

import android.content.Context
import com.amap.api.location.AMapLocation
import com.zennevex.agent.dao.CommunitiesRm
import com.zennevex.agent.dao.UnitRm
import com.zennevex.agent.helper.RxHelper
import com.zennevex.agent.manager.LocationManager2
import com.zennevex.agent.manager.SessionManager
import com.zennevex.agent.model.UserLocationModel
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import com.zennevex.agent.utils.ToastUtils
import io.realm.Realm
import io.swagger.client.model.City
import io.swagger.client.model.CommunityInfo
import io.swagger.client.model.CustomerInfo
import io.swagger.client.model.InlineResponse200
import rx.Observable

class AddClientModel(private val context: Context) : BaseApiModel(), AddClientContract.Model {
    private val mAgentId by lazy {
        SessionManager.getAgentId()
    }
    private val mSubAreaModel by lazy {
        UserLocationModel()
    }

    /**
     * Counts undeleted units per communityId for the agent, orders the communities by that count
     * (highest first, ties by id ascending) and turns each id into a CommunityInfo, so units in A,
     * B, A give [A, B].
     */
    override fun searchCommunities(agentId: String): List<CommunityInfo> {
        val realm = Realm.getDefaultInstance()
        try {
        val result = realm.where(UnitRm::class.java).equalTo("agentId", agentId).notEqualTo("delState", 1).findAll()
        if (result.isNotEmpty()) {
            val communities = LinkedHashMap<String, Int>()
            result.forEach {
                val count: Int = communities[it.communityId] ?: 0
                communities[it.communityId] = count + 1
            }
            // The map runs eagerly inside try, so every Realm lookup finishes before finally
            // closes the instance.
            return communities.entries
                    .sortedWith(EntryComparator()).map {
                        val communitiesRm = realm.where(CommunitiesRm::class.java).equalTo("id", it.key).findFirst()
                        CommunityInfo().id(communitiesRm.id).name(communitiesRm.name)
                    }
        }
        return emptyList()
        } finally {
            realm.close()
        }
    }

    /**
     * Returns the agent id, which the presenter passes as agentId to searchCommunities.
     */
    override fun getPhone(): String {
        return mAgentId
    }

    override fun clearForm() {
        // Locate the user only when no current city with an adcode is stored
        val city = SessionManager.getCurrentCity()
        if (city?.adcode.isNullOrEmpty()) {
            LocationManager2.getInstance().run {
                startLocation(context)
                requestLocation(AddClientLocationListener())
            }
        }
    }

    /**
     * Save and update both wrap the generated API call with applySchedulers from BaseApiModel.
     */
    override fun saveCustomer(customer: CustomerInfo): Observable<CustomerInfo> {
        return applySchedulers(api.getCustomerApi().addCustomerInfo(customer))
    }

    override fun updateCustomer(customer: CustomerInfo): Observable<CustomerInfo> {
        return applySchedulers(api.getCustomerApi().modifyCustomerInfo(customer))
    }

    // The failure toast is shown only once
    private var locating = true

    inner class AddClientLocationListener : LocationManager2.LocationListener {
        override fun onLocation(location: AMapLocation?) {
            location?.run {
                // Resolves the fix to a city. On success the response is stored as the current
                // city, and a City built from its name and adcode plus the fix's coordinates is
                // stored as the selected city. A null location or a failed request both go to
                // onLocationFailed.
                mSubAreaModel.getUserLocation2(latitude, longitude)
                        .compose(RxHelper.handleHttpResult<InlineResponse200>())
                        .subscribe({
                            SessionManager.saveCurrentCity(it)
                            val city = City()
                            city.name = it.name
                            city.lat(latitude)
                            city.lng(longitude)
                            city.adcode = it.adcode
                            SessionManager.saveSelectedCity(city)
                        }, {
                            onLocationFailed()
                        })
            } ?: onLocationFailed()
        }

        override fun onLocationFailed() {
            // Nothing here sets locating back to true, so later failures stay silent for the rest
            // of this instance's life.
            if (locating) {
                locating = false
                ToastUtils.showToast("获取当前位置失败，请前往检查相关权限！")
            }
        }
    }

    class EntryComparator : Comparator<Map.Entry<String, Int>> {
        override fun compare(o1: Map.Entry<String, Int>?, o2: Map.Entry<String, Int>?): Int {
            return if (o1 != null && o2 != null) {
                // Negating the count comparison puts larger counts first. Equal counts fall back
                // to key order, so (A,2) against (B,2) places A first.
                val byValue = -o1.value.compareTo(o2.value)
                if (byValue == 0) o1.key.compareTo(o2.key) else byValue
            } else -1
        }
    }
}
