/*
 * Posts StatisticData to the server in one call whose response body is ignored.
 */
package io.swagger.client.api;

import io.swagger.client.model.StatisticData;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface StatisticsApi {

    /**
     * Because the type is Void, the caller learns only success or error.
     */
    @POST("agents/me/statistics")
    Observable<Void> createStatistics(
            @Body StatisticData statisticData
    );

}
