package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.CustomerFilter;
import io.swagger.client.model.CustomerFollowUp;
import io.swagger.client.model.CustomerFollowUps;
import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.CustomerList;
import io.swagger.client.model.CustomerMatchUnitsPagination;
import io.swagger.client.model.CustomerState;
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
 * customer/me/customerinfo is one path serving four operations, chosen only by method: PUT
 * creates, POST modifies, GET reads and DELETE removes. customer/me/followup likewise uses PUT to
 * add and DELETE to remove. The Java customerId goes out under the query name customerid, except
 * in getCustomerFollowUps and getCustomerMatchUnits, where it fills a path segment. gid is marked
 * required, yet a null gid is simply dropped from the URL rather than rejected. A null Body or
 * Path value, by contrast, throws before anything is sent. The DELETE calls carry their
 * identifiers as query parameters and send no body. Parameter order in getCustomerList does not
 * affect the request.
 */
public interface CustomerApi {
  /**
   * 客源增加联系记录
   * 
   * @param customerId  (required)
   * @param body  (required)
   * @return Observable<HttpResult<CustomerFollowUp>>
   */
  @PUT("customer/me/followup")
  Observable<HttpResult<CustomerFollowUp>> addCustomerFollowUp(
          @Query("customerid") String customerId, @Body CustomerFollowUp body
  );

  /**
   * 客源新建
   * 
   * @param body  (required)
   * @return Observable<HttpResult<CustomerInfo>>
   */
  @PUT("customer/me/customerinfo")
  Observable<HttpResult<CustomerInfo>> addCustomerInfo(
          @Body CustomerInfo body
  );

  /**
   * 客源删除联系记录
   * 
   * @param rid  (required)
   * @param customerId  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @DELETE("customer/me/followup")
  Observable<HttpResult<Nothing>> deleteCustomerFollowUp(
          @Query("rid") String rid, @Query("customerid") String customerId
  );

  /**
   * 客源刪除
   * 
   * @param customerId  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @DELETE("customer/me/customerinfo")
  Observable<HttpResult<Nothing>> deleteCustomerInfo(
          @Query("customerid") String customerId
  );

  /**
   * 获取客源找房日志
   * 
   * @param customerId  (required)
   * @return Observable<HttpResult<CustomerFollowUps>>
   */
  @GET("customer/me/h5/{customerId}/followups")
  Observable<HttpResult<CustomerFollowUps>> getCustomerFollowUps(
          @Path("customerId") String customerId
  );

  /**
   * 查询客源
   * 
   * @param customerId  (required)
   * @param gid  (required)
   * @return Observable<HttpResult<CustomerInfo>>
   */
  @GET("customer/me/customerinfo")
  Observable<HttpResult<CustomerInfo>> getCustomerInfo(
          @Query("customerid") String customerId, @Query("gid") String gid
  );

  /**
   * 客源列表
   * 
   * @param body  (required)
   * @param nextId  (optional)
   * @param gid  (required)
   * @return Observable<HttpResult<CustomerList>>
   */
  @POST("customer/me/customerlist")
  Observable<HttpResult<CustomerList>> getCustomerList(
          @Body CustomerFilter body, @Query("nextid") String nextId, @Query("gid") String gid
  );

  /**
   * 获取客源匹配房源
   * 
   * @param customerId  (required)
   * @return Observable<HttpResult<CustomerMatchUnitsPagination>>
   */
  @GET("customer/me/h5/{customerId}/matchunits")
  Observable<HttpResult<CustomerMatchUnitsPagination>> getCustomerMatchUnits(
          @Path("customerId") String customerId
  );

  /**
   * 客源修改
   * 
   * @param body  (required)
   * @return Observable<HttpResult<CustomerInfo>>
   */
  @POST("customer/me/customerinfo")
  Observable<HttpResult<CustomerInfo>> modifyCustomerInfo(
          @Body CustomerInfo body
  );

  /**
   * 客源修改状态
   * 
   * @param body  (required)
   * @return Observable<HttpResult<CustomerInfo>>
   */
  @POST("customer/me/customerstate")
  Observable<HttpResult<CustomerInfo>> modifyCustomerState(
          @Body CustomerState body
  );

}
