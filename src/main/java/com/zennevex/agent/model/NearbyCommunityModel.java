/*
 * Asks the visit API for communities near a latitude and longitude. The response passes through
 * RxHelper.handleHttpResult, and a ProgressSubscriber routes it to the NearbyPoisView. The view
 * gets either the list or the failure message.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.presenter.NearbyPoisView;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.model.PoisNearBy;

import java.util.List;

public class NearbyCommunityModel extends BaseModel {
    private NearbyPoisView view;

    public NearbyCommunityModel(Context context, NearbyPoisView view) {
        super(context, view);
        this.view = view ;
    }

    public void loadNearby(double latitude,double longtitude){
        // No scheduler is applied here, unlike GroupCustomerModel's ioToMain. Threading is left to
        // the API call and the transformer.
        ApiManager.getInstance().getVisitApi().getNearbyCommunitys(latitude,longtitude)
                .compose(RxHelper.<List<PoisNearBy>>handleHttpResult())
                .subscribe(new ProgressSubscriber<List<PoisNearBy>>() {
                    @Override
                    protected void onBind(List<PoisNearBy> poisNearBys) {
                        view.showPois(poisNearBys);
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.onMessage(message);
                    }
                });
    }
}
