package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.AgentDataResults;
import io.swagger.client.model.Contacts;
import io.swagger.client.model.DataLoginInfo;
import io.swagger.client.model.DataLoginSession;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.ReportReq;
import io.swagger.client.model.Reports;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DataApi {
    
    /**
     * 登录邀请码
     * 邀请码登录
     * @param phone 手机号
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @GET("data/h5/verify")
    Observable<HttpResult<Nothing>> loginVerify(
            @Query("phone") String phone
    );

    /**
     * 修改保护号码
     * 修改保护号码
     * @param readingCode 邀请码
     * @param accode 索引表结果id
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("data/me/h5/report/info")
    Observable<HttpResult<Nothing>> modifyReportCode(
            @Query("code") String readingCode,
            @Query("rid") String accode
    );

    /**
     * 删除索引表
     * 删除索引表
     * @param rid 索引表结果id
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @DELETE("data/me/h5/report/info")
    Observable<HttpResult<Nothing>> deleteReport(
            @Query("rid") String rid
    );

    /**
     * 查询阅读项目数据
     * 根据索引表结果id查询阅读项目
     * @param reportId 索引表结果id
     * @param code 邀请码
     * @return Observable&lt;HttpResult&lt;AgentDataResults&gt;&gt;
     */
    @GET("data/h5/report/info")
    Observable<HttpResult<AgentDataResults>> getDatas(
            @Query("rid") String reportId,
            @Query("code") String code
    );

    /**
     * 生成阅读数据的索引表
     * 生成阅读数据的索引表
     * @param reportReq 索引参数
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("data/me/h5/report")
    Observable<HttpResult<Nothing>> genDataReport(
            @Body ReportReq reportReq
    );

    /**
     * 阅读数据的索引表列表
     * 阅读数据的索引表列表
     * @param nextid 产生列表 nextid 为下一次查询起点
     * @return Observable&lt;HttpResult&lt;Reports&gt;&gt;
     */
    @POST("data/me/h5/report/list")
    Observable<HttpResult<Reports>> getDataReports(
            @Query("nextid") String nextid
    );

    /**
     * 获取所有通讯录
     * 获取所有通讯录
     * 
     * @return Observable&lt;HttpResult&lt;Contacts&gt;&gt;
     */
    @GET("data/me/h5/contacts/list")
    Observable<HttpResult<Contacts>> getContacts(
    );


    /**
     * 导入所有通讯录
     * 导入所有通讯录
     * @param request 通讯录
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("data/me/h5/contacts/import")
    Observable<HttpResult<Nothing>> importContacts(
            @Body Contacts request
    );

    /**
     * 账号登录
     * h5激活登录
     * @param request 激活登录请求
     * @return Observable&lt;HttpResult&lt;DataLoginSession&gt;&gt;
     */
    @POST("sessions/h5/data/login")
    Observable<HttpResult<DataLoginSession>> h5DataLoginSession(
            @Body DataLoginInfo request
    );

}
