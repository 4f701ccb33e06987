package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.FavoriteAddUnitsInfo;
import io.swagger.client.model.FavoriteInfo;
import io.swagger.client.model.FavoriteInfos;
import io.swagger.client.model.FavoriteUnitInfos;
import io.swagger.client.model.FavoriteUnitSimpleInfos;
import io.swagger.client.model.Nothing;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Creation is POST favorite/me/new and editing is PUT favorite/me/modify, and both take the whole
 * FavoriteInfo. myFavorites accepts either query as null, which omits that parameter. Path values
 * are percent-encoded, so an id containing a slash stays one segment, and a null id throws before
 * sending. getFavoriteUnits and getFavoriteUnits4h5 page the same way but decode into different
 * models, FavoriteUnitSimpleInfos and FavoriteUnitInfos.
 */
public interface FavoriteApi {
    
    /**
     * 修改收藏夹
     * 修改收藏夹。
     * @param favoriteInfo 自定义收藏夹信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @PUT("favorite/me/modify")
    Observable<HttpResult<Nothing>> modifyFavorite(
        @Body FavoriteInfo favoriteInfo
    );

    /**
     * 删除收藏夹
     * 删除收藏夹。
     * @param id 收藏夹id
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @DELETE("favorite/me/{favoriteId}")
    Observable<HttpResult<Nothing>> deleteFavorite(
        @Path("favoriteId") String id
    );

    /**
     * 我的收藏夹
     * 获取我的收藏夹。
     * 
     * @return Observable&lt;HttpResult&lt;FavoriteInfos&gt;&gt;
     */
    @GET("favorite/me/list")
    Observable<HttpResult<FavoriteInfos>> myFavorites(
            @Query("unitId") String unitId,
            @Query("nextid") String next
    );

    /**
     * 新建收藏夹
     * 新建收藏夹。
     * @param favoriteInfo 自定义收藏夹信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("favorite/me/new")
    Observable<HttpResult<Nothing>> addFavorite(
        @Body FavoriteInfo favoriteInfo
    );

    /**
     * 收藏项目到收藏夹
     * 收藏项目到收藏夹。
     * @param favoriteAddUnitsInfo 请求信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("favorite/me/unit")
    Observable<HttpResult<Nothing>> addUnitToFavorite(
        @Body FavoriteAddUnitsInfo favoriteAddUnitsInfo
    );

    /**
     * 从收藏夹删除项目
     * 从收藏夹删除项目。
     * @param favoriteId 收藏夹id
     * @param unitId 项目id
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @DELETE("favorite/me/unit/{favoriteId}/{unitId}")
    Observable<HttpResult<Nothing>> removeUnitFromFavorite(
        @Path("favoriteId") String favoriteId,
        @Path("unitId") String unitId
    );


    /**
     * 获取收藏夹明细
     * 获取收藏夹明细。
     * @param favoriteId 收藏夹id
     * @param next 下一条id
     * @return Observable&lt;HttpResult&lt;FavoriteUnitSimpleInfos&gt;&gt;
     */
    @GET("favorite/me/unit/{favoriteId}")
    Observable<HttpResult<FavoriteUnitSimpleInfos>> getFavoriteUnits(
        @Path("favoriteId") String favoriteId,
        @Query("nextid") String next
    );


    /**
     * 获取收藏夹明细(h5专用)
     * 获取收藏夹明细。
     * @param favoriteId 收藏夹id
     * @param next 下一条id
     * @return Observable&lt;HttpResult&lt;FavoriteUnitInfos&gt;&gt;
     */
    @GET("favorite/h5/unit/{favoriteId}")
    Observable<HttpResult<FavoriteUnitInfos>> getFavoriteUnits4h5(
        @Path("favoriteId") String favoriteId,
        @Query("nextid") String next
    );
}
