/*
 * Declares the Retrofit calls that open and close sessions: logging in with LoginInfo, requesting
 * a phone verification code by the plain or tts path, logging out, and the two H5 logins that
 * return a DataLoginSession or a TeamLoginSession. Each call returns a cold Observable, so a login
 * or logout request goes out only when it is subscribed, and a second subscription repeats it.
 */
package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.DataLoginInfo;
import io.swagger.client.model.DataLoginSession;
import io.swagger.client.model.LoginInfo;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.Session;
import io.swagger.client.model.TeamLoginInfo;
import io.swagger.client.model.TeamLoginSession;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * createLoginSession and loginOut share the sessions path and differ only by POST versus DELETE;
 * loginOut sends no body or parameters. h5DataLoginSession and h5TeamLoginSession declare the same
 * endpoints as DataApi and TeamApi.
 */
public interface SessionApi {
    
    /**
     * 登录
     * 用户登录，返回身份令牌
     * 
     * @return Observable&lt;HttpResult&lt;Session&gt;&gt;
     */
    @POST("sessions")
    Observable<HttpResult<Session>> createLoginSession(
            @Body LoginInfo loginInfo
    );
    
    /**
     * 发送验证码
     * 发送验证码
     * @param phone 手机号码
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @GET("sessions/phoneverify/{phone}")
    Observable<HttpResult<Nothing>> reqPhoneVerify(
        @Path("phone") String phone
    );
    
    /**
     * 登出
     * 用户登出，使得身份令牌失效。
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @DELETE("sessions")
    Observable<HttpResult<Nothing>> loginOut(
    );
    
       /**
     * TTS验证
     * 发送 TTS 电话验证码
     * @param phone 手机号
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @GET("sessions/phoneverify/tts/{phone}")
    Observable<HttpResult<Nothing>> reqPhoneVerifyTts(
        @Path("phone") String phone
    );
    
    /**
     * 账号登录
     * h5激活登录
     * 
     * @param request 激活登录请求
     * 
     * @return Observable&lt;HttpResult&lt;DataLoginSession&gt;&gt;
     */
    @POST("sessions/h5/data/login")
    Observable<HttpResult<DataLoginSession>> h5DataLoginSession(
        @Body DataLoginInfo request
    );

    /**
     * H5接口
     * H5的团队登录信息初始化
     * 
     * @param request 登录请求
     * 
     * @return Observable&lt;HttpResult&lt;TeamLoginSession&gt;&gt;
     */
    @POST("sessions/h5/team/login")
    Observable<HttpResult<TeamLoginSession>> h5TeamLoginSession(
        @Body TeamLoginInfo request
    );

}
