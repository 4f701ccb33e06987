package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.InlineResponse200;
import io.swagger.client.model.PoisNearBy;
import io.swagger.client.model.RoomDetailObj;
import io.swagger.client.model.SearchResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Place look-ups around a point: suggestions, nearby communities, the city of a point, and what is
 * known of one door in a community.
 */
public interface VisitApi {
  /**
   * 根据关键字和位置获取小区及城市建议
   * @param keyword 关键字 (required)
   * @param lng 经度 (required)
   * @param lat 纬度 (required)
   * @return Observable<HttpResult<SearchResult>>
   */
  @GET("visit/suggestion")
  Observable<HttpResult<SearchResult>> getCommAndCitySuggestionWithLocation(
          @Query("keyword") String keyword, @Query("lng") double lng, @Query("lat") double lat
  );

  /**
   * 获取房间详情
   * @return Observable<HttpResult<RoomDetailObj>>
   */
  @GET("visit/roomdetail")
  Observable<HttpResult<RoomDetailObj>> getRoomDetail(
          @Query("communityId") String communityId, @Query("buildName") String buildName, @Query("cellName") String cellName,
          @Query("floorNum") String floorNum, @Query("roomNum") String roomNum, @Query("agentId") String agentId
  );

  /**
   * 获取附近小区
   * @return Observable<HttpResult<List<PoisNearBy>>>
   */
  @GET("visit/nearby/communities")
  Observable<HttpResult<List<PoisNearBy>>> getNearbyCommunitys(
          @Query("lat") double lat, @Query("lng") double lng
  );

  /**
   * 获取位置所在城市
   * @return Observable<HttpResult<InlineResponse200>>
   */
  @GET("visit/location")
  Observable<HttpResult<InlineResponse200>> getUserLocation(
          @Query("lat") Double lat, @Query("lng") Double lng
  );
}
