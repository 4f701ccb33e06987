package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.CommonConfig;
import io.swagger.client.model.SubareaConfig;
import io.swagger.client.model.UnitDetail;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every parameter is optional, and a null value is left out of the query string. version is an
 * Integer, so it must fit within 2147483647. The adcode values go out as Strings, unchanged apart
 * from URL encoding.
 */
public interface ConfigApi {
  /**
   * 获取通用配置
   * 获取通用配置
   * @param version 当前配置版本号 (optional)
   * @return Observable<HttpResult<CommonConfig>>
   */
  @GET("config/globalconfig")
  Observable<HttpResult<CommonConfig>> getCommonConfig(
          @Query("version") Integer version
  );

  /**
   * 获取精细城区配置
   * 获取精细城区配置
   * @param version 当前配置版本号 (optional)
   * @param adcodeCity 经纪人所在城市adcode (optional)
   * @param adcode 区域adcode (optional)
   * @return Observable<HttpResult<SubareaConfig>>
   */
  @GET("config/subareaconfig")
  Observable<HttpResult<SubareaConfig>> getSubareaConfig(
          @Query("version") Integer version, @Query("adcodeCity") String adcodeCity, @Query("adcode") String adcode
  );

  /**
   * 获取房源相关配置
   * 获取房源相关配置
   * @param version 当前版本号 (optional)
   * @return Observable<HttpResult<UnitDetail>>
   */
  @GET("config/unitdetailconfig")
  Observable<HttpResult<UnitDetail>> getUnitDetailConfig(
          @Query("version") Integer version
  );

}
