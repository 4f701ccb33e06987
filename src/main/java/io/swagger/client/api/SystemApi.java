/*
 * Declares Retrofit calls for app-wide services: fetching JSPatch info for an app version, reading
 * server info, telling the server an OSS upload has finished, and uploading a client log. Each
 * call returns an Observable that sends its request only when subscribed.
 */
package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.JSPatchInfo;
import io.swagger.client.model.LogClient;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.ServerInfo;
import io.swagger.client.model.StatisticData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * finishPostOss sends a StatisticData body, the same type that StatisticsApi posts. getJSPatchInfo
 * passes version as a query parameter, which Retrofit drops when it is null.
 */
public interface SystemApi {

    /**
     * 获取JSPatch信息
     * 根据当前app的版本返回最新的jspatch信息
     *
     * @param version 当前app的版本
     * @return Observable&lt;HttpResult&lt;JSPatchInfo&gt;&gt;
     */
    @GET("jspatchinfo")
    Observable<HttpResult<JSPatchInfo>> getJSPatchInfo(
            @Query("version") String version
    );


    /**
     * 获取app的server信息
     * 获取app的server信息
     *
     * @return Observable&lt;HttpResult&lt;ServerInfo&gt;&gt;
     */
    @GET("serverinfo")
    Observable<HttpResult<ServerInfo>> getServerInfo(
    );

    /**
     * 通知负责生成缩略图
     * 通知后台oss数据已提交完毕，并请求生成项目缩略图
     * @param statisticData 项目的所有照片
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("agents/osscallback")
    Observable<HttpResult<Nothing>> finishPostOss(
            @Body StatisticData statisticData
    );


    /**
     * 上传jspatch日志
     * @param request 日志请求
     *
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("log/client")
    Observable<HttpResult<Nothing>> logclient(
            @Body LogClient request
    );

}
