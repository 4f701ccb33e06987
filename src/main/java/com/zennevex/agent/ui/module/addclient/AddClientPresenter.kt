/*
 * Turns the add-client form into a CustomerInfo and sends it through the model, updating when the
 * view holds a client id and saving a new record otherwise. onStart lets the model begin a
 * location lookup. loadCommunities feeds the model's agent id back into its community search.
 */
package com.zennevex.agent.ui.module.addclient

import android.content.Context
import com.zennevex.agent.ui.base.mvp.BasePresenter
import com.zennevex.agent.utils.StringUtils
import io.swagger.client.model.CommunityInfo
import io.swagger.client.model.CustomerBasicInfo
import io.swagger.client.model.CustomerInfo
import io.swagger.client.model.CustomerProperty
import io.swagger.client.model.CustomerRequirement

class AddClientPresenter(context: Context, mView: AddClientContract.View2)
    : BasePresenter<AddClientContract.Model, AddClientContract.View2>(AddClientModel(context), mView)
        , AddClientContract.Presenter {

    override fun onStart() {
        model.clearForm()
    }

    override fun loadCommunities(): List<CommunityInfo> {
        return model.searchCommunities(model.getPhone())
    }

    override fun onSave() {
        val phone = view.getPhone()
        // An empty phone is accepted. Only a non-empty value that fails isPhoneNumber stops the
        // save, and it stops before the loading indicator is shown.
        if (phone.isNotEmpty() && !StringUtils.isPhoneNumber(phone)) {
            view.onPhoneIllegal()
            return
        }
        view.showLoading()
        val basicInfo = CustomerBasicInfo()
                .name(view.getName())
                .phone(phone)
                .gender(view.getGenderIndex())
                .wechat(view.getWeChat())
        val property = CustomerProperty()
                .priority(view.getPriority())
                .origin(view.getSource())
        val requirement = CustomerRequirement()
                .type(view.getTypeIndex())
                .minPrice(view.getBudgetMin())
                .maxPrice(view.getBudgetMax())
                .minArea(view.getAreaMin())
                .maxArea(view.getAreaMax())
                .sections(view.getSections())
                .districts(view.getDistricts())
                .communities(view.getCommunities())
        val groups = view.getGroups().map { it.groupId }
        // Starting from the view's existing customer keeps any fields this method does not
        // overwrite.
        val customerInfo = view.getCustomer() ?: CustomerInfo()
        customerInfo.basicInfo(basicInfo)
                .property(property)
                .requirement(requirement)
                .remark(view.getNote())
                .groups(groups)

        val id = view.getClientId()
        // With an id present, the id is set on the record and sent as a modification. Without one,
        // a new record is added.
        val observer = if (id != null) {
            customerInfo.id(id)
            model.updateCustomer(customerInfo)
        } else model.saveCustomer(customerInfo)
        // The subscription is registered with the base presenter. Success hides the loading
        // indicator and shows the returned record, while errors go to onError.
        addSubscription(observer.subscribe(this::onNext, this::onError))
    }

    private fun onNext(info: CustomerInfo) {
        view.hideLoading()
        view.showData(info)
    }
}
