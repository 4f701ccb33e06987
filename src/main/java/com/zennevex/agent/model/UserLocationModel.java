/*
 * Builds the request that looks up the user's location from a latitude and longitude. Nothing is
 * sent until the returned Observable, composed with RxHelper.ioToMain, is subscribed.
 */
package com.zennevex.agent.model;

import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.HttpResult;
import io.swagger.client.model.InlineResponse200;

public class UserLocationModel {

    public rx.Observable<HttpResult<InlineResponse200>> getUserLocation2(Double lat, Double lng) {
        return ApiManager.getInstance().getVisitApi()
                .getUserLocation(lat, lng)
                .compose(RxHelper.ioToMain());
    }

}
