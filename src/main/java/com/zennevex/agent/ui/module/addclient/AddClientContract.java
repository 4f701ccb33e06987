package com.zennevex.agent.ui.module.addclient;

import com.zennevex.agent.ui.base.mvp.Mvp;

import io.swagger.client.model.CommunityInfo;
import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.DistrictInfo;
import io.swagger.client.model.Group;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface AddClientContract extends Mvp {

    interface Model extends Mvp.Model {


        Observable<CustomerInfo> saveCustomer(CustomerInfo customer);

        Observable<CustomerInfo> updateCustomer(CustomerInfo customer);

        void clearForm();

        String getPhone();

        List<CommunityInfo> searchCommunities(String districtName);
    }

    interface Presenter extends Mvp.Presenter {
        void onSave();
        List<CommunityInfo> loadCommunities();
    }

    interface View2 extends Mvp.View2 {

        String getName();

        String getPhone();

        /** The phone typed is no phone number; nothing is saved. */
        void onPhoneIllegal();

        String getWeChat();

        /**
         * Gender, priority and type are plain ints, so unlike the budget and area bounds they can
         * never be left unset.
         */
        int getGenderIndex();

        int getPriority();

        int getTypeIndex();

        String getSource();

        String getNote();

        /**
         * The budget and area bounds are boxed, so null can mean an unset bound; check for null
         * before unboxing.
         */
        Integer getBudgetMin();

        Integer getBudgetMax();

        Integer getAreaMin();

        Integer getAreaMax();

        ArrayList<Integer> getSections();

        ArrayList<DistrictInfo> getDistricts();

        ArrayList<CommunityInfo> getCommunities();

        /** Null for a new client. */
        String getClientId();

        CustomerInfo getCustomer();

        List<Group> getGroups();
    }
}
