/*
 * Declares the Retrofit calls for account security: setting and changing passwords, binding and
 * unbinding account info, changing the phone number, merging accounts and recovering a forgotten
 * password. Code requests come in pairs whose paths differ only by an extra tts segment, and each
 * of them returns an HttpResult of Nothing.
 */
package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.AccountMergeInfo;
import io.swagger.client.model.AccountMergeResp;
import io.swagger.client.model.BindInfo;
import io.swagger.client.model.ChgTeamPwdBody;
import io.swagger.client.model.ChgphoneBody;
import io.swagger.client.model.ChgpwdBody;
import io.swagger.client.model.FindpwdBody;
import io.swagger.client.model.FirstPwdBody;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.Profile;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Most calls sit under secure/me; findPwd, requestFindPwd, requestFindPwdTts and changeAgentPwd do
 * not.
 */
public interface PasswdApi {
    
    /**
     * 设置密码
     * 用户第一次设置密码
     * @param firstPwdBody 密码信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("secure/me/firstpwd")
    Observable<HttpResult<Nothing>> firstPwd(
        @Body FirstPwdBody firstPwdBody
    );
    
    /**
     * 修改密码
     * 用户修改密码
     * @param changePwdBody 密码信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("secure/me/chgpwd")
    Observable<HttpResult<Nothing>> changePwd(
        @Body ChgpwdBody changePwdBody
    );

    /**
     * Unlike the other calls here, it returns a Profile rather than Nothing.
     */
    @POST("secure/me/bindinfo")
    Observable<HttpResult<Profile>> bindInfo(
        @Body BindInfo bindInfo
    );

    /**
     * The Integer is written into the path in its string form, so 1 becomes
     * secure/me/unbindinfo/1. A null value makes Retrofit throw instead of sending.
     */
    @POST("secure/me/unbindinfo/{type}")
    Observable<HttpResult<Nothing>> unbindInfo(
        @Path("type") Integer type
    );

    /**
     * The phone is URL-encoded into the path, so it must be non-null.
     */
    @GET("secure/me/bindinfo/phone/{phone}")
    Observable<HttpResult<Nothing>> reqBindPhone(
        @Path("phone") String phone
    );

    /**
     * Uses the same phone path as reqBindPhone with an added tts segment.
     */
    @GET("secure/me/bindinfo/phone/tts/{phone}")
    Observable<HttpResult<Nothing>> reqBindPhoneTts(
        @Path("phone") String phone
    );

    /**
     * The tts counterpart of reqChangePhone below.
     */
    @GET("secure/me/chgphone/tts/{phone}")
    Observable<HttpResult<Nothing>> reqChangePhoneTts(
            @Path("phone") String phone
            );

    /**
     * Posts a ChgphoneBody to the base chgphone path, while the two GET calls append the phone
     * number as an extra segment.
     */
    @POST("secure/me/chgphone")
    Observable<HttpResult<Nothing>> changePhone(
            @Body ChgphoneBody chgphoneBody
    );

    /**
     * Shares the chgphone prefix; as a GET it carries no body.
     */
    @GET("secure/me/chgphone/{phone}")
    Observable<HttpResult<Nothing>> reqChangePhone(
            @Path("phone") String phone
    );


    /**
     * 合并账号
     * 合并账号
     * @param accountMergeInfo 合并信息
     * @return Observable&lt;HttpResult&lt;AccountMergeResp&gt;&gt;
     */
    @POST("secure/me/accounts/merge")
    Observable<HttpResult<AccountMergeResp>> accountsMerge(
            @Body AccountMergeInfo accountMergeInfo
    );

    /**
     * 请求找回密码
     * 用户忘记密码后填写手机号请求找回密码
     * @param phone 手机号
     * @param findpwdBody json
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("secure/findpwd/{phone}")
    Observable<HttpResult<Nothing>> findPwd(
            @Path("phone") String phone,
            @Body FindpwdBody findpwdBody
    );

    /**
     * 获取找回密码验证码
     * 获取找回密码验证码
     * @param phone 手机号
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @GET("secure/findpwd/{phone}")
    Observable<HttpResult<Nothing>> requestFindPwd(
            @Path("phone") String phone
    );

    /**
     * The tts counterpart of requestFindPwd, on the same phone path.
     */
    @GET("secure/findpwd/tts/{phone}")
    Observable<HttpResult<Nothing>> requestFindPwdTts(
            @Path("phone") String phone
    );

    /**
     * Posts a ChgTeamPwdBody to secure/chgpwd, without the me segment. By contrast, changePwd
     * posts a ChgpwdBody to secure/me/chgpwd.
     */
    @POST("secure/chgpwd")
    Observable<HttpResult<Nothing>> changeAgentPwd(
        @Body ChgTeamPwdBody changePwdBody
    );
}
