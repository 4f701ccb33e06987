/*
 * Declares the agent app's REST endpoints for Retrofit, which generates an implementation that
 * turns each method into an HTTP request. Path placeholders are filled from the @Path arguments,
 * and @Body objects are serialized as the request body. Each method returns an unexecuted Call, so
 * nothing is sent until the caller runs execute or enqueue on it. Responses come in two envelopes:
 * HttpResult for createSession and updateAgentInfo, and StateDescribeBean for every other method.
 */
package com.zennevex.agent.retrofit.api;

import com.zennevex.agent.bean.AreaInfoBean;
import com.zennevex.agent.bean.BindInfo;
import com.zennevex.agent.bean.BindRsp;
import com.zennevex.agent.bean.ChgpwdBody;
import com.zennevex.agent.bean.FindpwdBody;
import com.zennevex.agent.bean.LoginInfo;
import com.zennevex.agent.bean.OssTokenBean;
import com.zennevex.agent.bean.ProfileResponse;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.util.CodedError;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Agent;
import io.swagger.client.model.Profile;
import io.swagger.client.model.Session;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AgentApi2 {

    //获取Oss的token
    @GET("/v1/agents/me/osstoken")
    Call<StateDescribeBean<OssTokenBean>> getOssToken();
    //解绑个人信息
    @POST("/v1/secure/me/unbindinfo/{type}")
    Call<StateDescribeBean<CodedError>> unbindInfo(@Path("type") int type);

    //绑定信息
    @POST("/v1/secure/me/bindinfo")
    Call<StateDescribeBean<BindRsp>> bindInfo(@Body BindInfo data);
    //修改密码
    @POST("/v1/secure/me/chgpwd")
    Call<StateDescribeBean<CodedError>> changePassword(@Body ChgpwdBody data);
    //登录
    @POST("/v1/sessions")
    Call<HttpResult<Session>> createSession(@Body LoginInfo loginBody);

    //添加在售房源
    @POST("/v1/agents/me/forsales")
    Call<StateDescribeBean<Unit>> addForSalesUnit(@Body Unit unit);
    //修改个人信息
    @PUT("/v1/agents/me/info")
    Call<HttpResult<Agent>> updateAgentInfo(@Body Agent agent);
    //更新个人信息
    @PUT("/v1/agents/me/profile")
    Call<StateDescribeBean<ProfileResponse>> updateProfile(@Body Profile profile);
    //检查忘记密码 status
    @GET("/v1/secure/findpwd/{phone}")
    Call<StateDescribeBean<CodedError>> getFindPwdStatus(@Path("phone") String phone);

    //提交新密码
    @POST("/v1/secure/findpwd/{phone}")
    Call<StateDescribeBean<CodedError>> resetPassword(@Path("phone") String phone, @Body FindpwdBody data);

    //更新在售房源
    @PUT("/v1/agents/me/forsales/{unitId}")
    Call<StateDescribeBean<Unit>> updateForSalesUnit(@Path("unitId") String unitId, @Body Unit unit);

    //检测输入的手机号是否可用
    @GET("/v1/sessions/phoneverify/{phone}")
    Call<StateDescribeBean<CodedError>> verifyPhone(@Path("phone") String phone);

    //检测手机是否可用于修改手机号
    @GET("/v1/secure/me/chgphone/{phone}")
    Call<StateDescribeBean<CodedError>> checkChangePhone(@Path("phone") String cellphone);

    //检测手机是否已进行过账号绑定
    @GET("/v1/secure/me/bindinfo/phone/{phone}")
    Call<StateDescribeBean<CodedError>> getBindInfoByPhone(@Path("phone") String cellphone);

    //获得小区
    @GET("/v1/communities/{id}")
    Call<StateDescribeBean<AreaInfoBean>> getCommunity(@Path("id") String id);

}
