/*
 * Declares the Retrofit calls for the H5 team console: reading and updating the current user and
 * the team, managing team members, listing customers, agents, units and contacts, reading
 * follow-ups and matched units, and recovering a forgotten password. Most list queries POST a
 * filter object such as TeamCustomerFilter or TeamUnitFilter as the body rather than using query
 * parameters; getTeamContacts instead pages with a nextid query. Every method returns a cold
 * Observable that sends its request on subscription and reports a non-2xx reply through onError.
 */
package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.CustomerFollowUps;
import io.swagger.client.model.CustomerMatchUnitsPagination;
import io.swagger.client.model.FollowUpInfo;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.TeamAgent;
import io.swagger.client.model.TeamAgentFilter;
import io.swagger.client.model.TeamAgents;
import io.swagger.client.model.TeamContacts;
import io.swagger.client.model.TeamCustomerFilter;
import io.swagger.client.model.TeamCustomers;
import io.swagger.client.model.TeamInfo;
import io.swagger.client.model.TeamLoginInfo;
import io.swagger.client.model.TeamLoginSession;
import io.swagger.client.model.TeamModifyPasswordInfo;
import io.swagger.client.model.TeamUnitFilter;
import io.swagger.client.model.TeamUnits;
import io.swagger.client.model.TeamUser;
import io.swagger.client.model.TeamUserFilter;
import io.swagger.client.model.TeamUsers;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TeamApi {

    /**
     * 获取团队用户信息
     * @param agentCode 用户id
     * @return Observable&lt;HttpResult&lt;TeamUser&gt;&gt;
     */
    @GET("team/me/h5/user")
    Observable<HttpResult<TeamUser>> getTeamUserByAgentCode(
            @Query("agentCode") String agentCode
    );

    /**
     * 获取当前登陆用户信息
     * 获取当前登陆用户信息
     * 
     * @return Observable&lt;HttpResult&lt;TeamUser&gt;&gt;
     */
    @GET("team/me/h5/userinfo")
    Observable<HttpResult<TeamUser>> getUserInfo(
    );

    /**
     * Posts TeamLoginInfo to sessions/h5/team/login, with the same path and types as
     * SessionApi.h5TeamLoginSession, so either interface opens the same session. forgetPassword
     * and forgetpasswdVerify reuse TeamLoginInfo as their body, at team/h5/forgetpasswd and its
     * verify subpath. These three calls are the only ones here whose paths lack the me segment
     * that every other call carries. resetUserPassword and modifyStatus address a member by the
     * agentCode in the path, not by a field of the body.
     */
    @POST("sessions/h5/team/login")
    Observable<HttpResult<TeamLoginSession>> h5TeamLoginSession(
            @Body TeamLoginInfo teamLoginInfo
    );

    /**
     * 更新用户信息
     * 更新用户信息
     */
    @POST("team/me/h5/user")
    Observable<HttpResult<Nothing>> updateUser(
            @Body TeamUser teamUser
    );

    /**
     * 查询客户
     * 客户列表
     * 
     * @return Observable&lt;HttpResult&lt;TeamCustomers&gt;&gt;
     */
    @POST("team/me/h5/customers")
    Observable<HttpResult<TeamCustomers>> getCustomerList(
            @Body TeamCustomerFilter teamCustomerFilter
    );


    /**
     * 查询营销人
     * 营销人列表
     *
     * @return Observable&lt;HttpResult&lt;TeamAgents&gt;&gt;
     */
    @POST("team/me/h5/agents")
    Observable<HttpResult<TeamAgents>> getAgentList(
            @Body TeamAgentFilter teamAgentFilter
    );
    
    /**
     * 获取营销人
     * 营销人
     * 
     * @return Observable&lt;HttpResult&lt;TeamAgent&gt;&gt;
     */
    @POST("team/me/h5/agent/{agentId}")
    Observable<HttpResult<TeamAgent>> getAgentById(
            @Path("agentId") String agentId
    );

    /**
     * 获取项目
     * 项目列表
     *
     * @return Observable&lt;HttpResult&lt;TeamUnits&gt;&gt;
     */
    @POST("team/me/h5/units")
    Observable<HttpResult<TeamUnits>> getUnitList(
            @Body TeamUnitFilter teamUnitFilter
    );

    /**
     * 查询团队信息
     * 查询团队信息
     *
     * @return Observable&lt;HttpResult&lt;TeamInfo&gt;&gt;
     */
    @GET("team/me/h5/info")
    Observable<HttpResult<TeamInfo>> getTeamInfo(
    );

    /**
     * 更新团队信息
     * 更新团队信息
     */
    @POST("team/me/h5/info")
    Observable<HttpResult<TeamInfo>> updateTeamInfo(
            @Body TeamInfo teamUser
    );

    /**
     * 新建团队员工
     *
     * @param teamUser 团队成员信息
     * @return Observable&lt;HttpResult&lt;TeamUser&gt;&gt;
     */
    @PUT("team/me/h5/user")
    Observable<HttpResult<TeamUser>> saveTeamUser(
            @Body TeamUser teamUser
    );
    

   /**
     * 重置员工密码
     * @param agentcode 员工编号
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("team/me/h5/user/{agentCode}/resetpasswd")
    Observable<HttpResult<Nothing>> resetUserPassword(
        @Path("agentCode") String agentcode
    );

    /**
     * 修改员工状态
     * @param agentcode 员工编号
     * @param teamUser 团队成员信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("team/me/h5/user/{agentCode}/modifystatus")
    Observable<HttpResult<Nothing>> modifyStatus(
        @Path("agentCode") String agentcode,
            @Body TeamUser teamUser
    );
    
   /**
     * 召回员工
     * @param teamUser 团队成员信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @HTTP(method = "DELETE", path = "team/me/h5/user", hasBody = true)
    Observable<HttpResult<Nothing>> deleteUser(
            @Body TeamUser teamUser
    );

    /**
     * 获取当前团队员工列表
     * @return Observable&lt;HttpResult&lt;TeamUsers&gt;&gt;
     */
    @POST("team/me/h5/users")
    Observable<HttpResult<TeamUsers>> getTeamUserList(
        @Body TeamUserFilter teamUserFilter
    );


   /**
     * 修改后台管理员密码 chgTeamPassword 
     * 修改后台管理员密码
     * @param changePwdBody 密码信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("team/me/h5/modifypasswd")
    Observable<HttpResult<Nothing>> modifyPassword(
        @Body TeamModifyPasswordInfo changePwdBody
    );
    
    /**
     * 获取团队内通讯录
     * 获取团队内通讯录
     * @param nextid 分页
     * @return Observable&lt;HttpResult&lt;TeamContacts&gt;&gt;
     */
    @GET("team/me/contacts")
    Observable<HttpResult<TeamContacts>> getTeamContacts(
            @Query("nextid") String nextid
    );
    
        /**
     * teamfollow
     * 查询项目的后续跟进数据
     * 
     * @param unitId 项目id
     * @return Observable&lt;HttpResult&lt;FollowUpInfo&gt;&gt;
     */
    @GET("agents/me/h5/unit/{unitId}/followups")
    Observable<HttpResult<FollowUpInfo>> getUnitFollowUps(
            @Path("unitId") String unitId
    );

    /**
     * followups for customer
     * 查询客户的后续跟进数据
     * @param customerId 客户id
     * @return Observable&lt;HttpResult&lt;CustomerFollowUps&gt;&gt;
     */
    @GET("customer/me/h5/{customerId}/followups")
    Observable<HttpResult<CustomerFollowUps>> getCustomerFollowUps(
            @Path("customerId") String customerId
    );

    /**
     * 忘记密码
     * @param loginInfo 登录信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("team/h5/forgetpasswd")
    Observable<HttpResult<Nothing>> forgetPassword(
            @Body TeamLoginInfo loginInfo
    );
    /**
     * 检查密码校验码
     * @param loginInfo 登录信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("team/h5/forgetpasswd/verify")
    Observable<HttpResult<Nothing>> forgetpasswdVerify(
            @Body TeamLoginInfo loginInfo
    );

    /**
     * 按客户id高级匹配项目
     * 按客户id高级匹配项目
     * 
     * @return Observable&lt;HttpResult&lt;CustomerMatchUnitsPagination&gt;&gt;
     */
    @GET("customer/me/h5/{customerId}/matchunits")
    Observable<HttpResult<CustomerMatchUnitsPagination>> getCustomerMatchUnits(
            @Path("customerId") String customerId
    );

}
