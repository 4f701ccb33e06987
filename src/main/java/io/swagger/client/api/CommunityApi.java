package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Community;
import io.swagger.client.model.NewCommunity;
import io.swagger.client.model.PoisNearBy;
import io.swagger.client.model.UnitCommunityForSync;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * A null id in getCommunity drops the query parameter. getCommunityById fills
 * communities/{communityId}, so an id of getcommunity produces the same GET as getCommunity(null).
 * addCommunity uses PUT and modifyCommunity uses POST, and both take a NewCommunity body.
 */
public interface CommunityApi {
  /**
   * 经纪人添加小区
   * 
   * @param body 小区信息 (required)
   * @return Observable<HttpResult<PoisNearBy>>
   */
  @PUT("communities/addcommunity")
  Observable<HttpResult<PoisNearBy>> addCommunity(
          @Body NewCommunity body
  );

  /**
   * 经纪人获得小区
   * 经纪人获得小区
   * @param id 请求小区id (optional)
   * @return Observable<HttpResult<NewCommunity>>
   */
  @GET("communities/getcommunity")
  Observable<HttpResult<NewCommunity>> getCommunity(
          @Query("id") String id
  );

  /**
   * 根据小区bizid获得社区信息
   * 根据小区bizid获得社区信息
   * @param communityId 小区id (required)
   * @return Observable<HttpResult<Community>>
   */
  @GET("communities/{communityId}")
  Observable<HttpResult<Community>> getCommunityById(
          @Path("communityId") String communityId
  );

  /**
   * 经纪人修改小区
   * 经纪人修改小区
   * @param body  (required)
   * @return Observable<HttpResult<UnitCommunityForSync>>
   */
  @POST("communities/modifycommunity")
  Observable<HttpResult<UnitCommunityForSync>> modifyCommunity(
          @Body NewCommunity body
  );

}
