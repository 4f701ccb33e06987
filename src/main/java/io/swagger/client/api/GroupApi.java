/*
 * Declares the Retrofit calls for groups: creating, editing and leaving a group, managing members
 * and their roles and status, recycling customers and units, reading feeds, reports and synced
 * data, and the H5 pages keyed by a group id. Paths are split between an agents/me prefix and an
 * agents/h5 prefix. Every call returns a cold Observable that sends its request on subscription,
 * and Retrofit's RxJava adapter delivers a non-2xx reply to onError instead of emitting an
 * HttpResult.
 */
package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.CustomerList;
import io.swagger.client.model.Group;
import io.swagger.client.model.GroupFeeds;
import io.swagger.client.model.GroupFeedsCount;
import io.swagger.client.model.GroupH5;
import io.swagger.client.model.GroupHomePageInfo;
import io.swagger.client.model.GroupMemberInfo;
import io.swagger.client.model.GroupMemberQueryParam;
import io.swagger.client.model.GroupMemberRoleType;
import io.swagger.client.model.GroupMemberStatus;
import io.swagger.client.model.GroupReadInfos;
import io.swagger.client.model.GroupRecyclingList;
import io.swagger.client.model.GroupReportList;
import io.swagger.client.model.GroupReportQueryParam;
import io.swagger.client.model.GroupUnitFilter;
import io.swagger.client.model.GroupUnitInfos;
import io.swagger.client.model.GroupUnitShowStatus;
import io.swagger.client.model.GroupUser;
import io.swagger.client.model.GroupUserDetailH5;
import io.swagger.client.model.GroupUsers;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.SyncUnitsList;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface GroupApi {

    /**
     * H5-群新建接口
     *
     * @param group 群组信息
     * @return Observable&lt;HttpResult&lt;Group&gt;&gt;
     */
    @PUT("agents/me/group")
    Observable<HttpResult<Group>> createOneGroup(
            @Body Group group
    );

    /**
     * 修改群组信息
     *
     * @return Observable&lt;HttpResult&lt;Group&gt;&gt;
     */
    @POST("agents/me/group")
    Observable<HttpResult<Group>> updateMyGroupInfo(
            @Body Group group
    );


    /**
     * H5-群退出接口
     *
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("agents/me/group/{groupId}/quit")
    Observable<HttpResult<Nothing>> quitOneGroup(
            @Path("groupId") String groupId
    );

    /**
     * 群header信息
     *
     * @return Observable&lt;HttpResult&lt;List&lt;Group&gt;&gt;&gt;
     */
    @GET("agents/me/group/info")
    Observable<HttpResult<List<Group>>> getMyGroupInfo(
    );

    /**
     * 群成员列表
     *
     * @return Observable&lt;HttpResult&lt;GroupUsers&gt;&gt;
     */
    @GET("agents/me/group/users")
    Observable<HttpResult<GroupUsers>> getGroupUsers(
            @Query("gid") String gid
    );


    /**
     * 群回收站客户列表
     *
     * @return Observable&lt;HttpResult&lt;CustomerList&gt;&gt;
     */
    @GET("agents/me/group/recycling/customerlist")
    Observable<HttpResult<CustomerList>> getGroupRecyclingCustomerList(
            @Query("gid") String gid,
            @Query("nextid") String nextid

    );

    /**
     * 群回收站房源列表
     *
     * @return Observable&lt;HttpResult&lt;GroupRecyclingList&gt;&gt;
     */
    @GET("agents/me/group/recyclinglist")
    Observable<HttpResult<GroupRecyclingList>> getGroupRecyclingList(
            @Query("gid") String gid,
            @Query("nextid") String nextid

    );

    /**
     * 群数据
     *
     * @return Observable&lt;HttpResult&lt;SyncUnitsList&gt;&gt;
     */
    @GET("agents/me/group/syncdata")
    Observable<HttpResult<SyncUnitsList>> syncdataForGroup(
            @Query("groupId") String groupId,
            @Query("version") String version,
            @Query("appversion") String appversion,
            @Query("next") String next
    );

    /**
     * 群汇报
     *
     * @return Observable&lt;HttpResult&lt;GroupReportList&gt;&gt;
     */
    @POST("agents/me/group/report")
    Observable<HttpResult<GroupReportList>> getMyGroupReportData(
            @Body GroupReportQueryParam groupReportQueryParam
    );

    /**
     * 拉人
     *
     * @return Observable&lt;HttpResult&lt;GroupUser&gt;&gt;
     */
    @POST("agents/me/group/{groupId}/agents/invite")
    Observable<HttpResult<GroupUser>> inviteGroupAgent(
            @Path("groupId") String groupId,
            @Body GroupMemberQueryParam groupMemberQueryParam
    );

    /**
     * 新建群设置人身份
     *
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("agents/me/group/{groupId}/agent/{agentId}/modifyroletype")
    Observable<HttpResult<Nothing>> modifyRoleType(
            @Path("groupId") String groupId,
            @Path("agentId") String agentId,
            @Body GroupMemberRoleType groupMemberRoleType
    );

    /**
     * 新建群设置人状态
     *
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("agents/me/group/{groupId}/agent/modifystatus")
    Observable<HttpResult<Nothing>> modifyStatus(
            @Path("groupId") String groupId,
            @Body GroupMemberStatus groupMemberStatus
    );

    /**
     * 修改群项目公开状态
     *
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("agents/me/group/unit/modifyshowstatus")
    Observable<HttpResult<Nothing>> modifyUnitShowStatus(
            @Body GroupUnitShowStatus groupUnitShowStatus
    );

    /**
     * 删除群内的客户
     *
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("agents/me/group/recyclecustomer")
    Observable<HttpResult<Nothing>> recycleGroupCustomer(
            @Query("customerid") String customerId
    );

    /**
     * 删除群内的项目
     *
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("agents/me/group/recycleunit")
    Observable<HttpResult<Nothing>> recycleGroupUnit(
            @Query("unitid") String unitId
    );

    /**
     * 移除群里的某个人
     *
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("agents/me/group/{groupId}/agents/remove")
    Observable<HttpResult<Nothing>> removeGroupAgent(
            @Path("groupId") String groupId,
            @Body GroupMemberQueryParam groupMemberQueryParam
    );

    /**
     * 根据phone 查找已注册的群里的用户信息
     *
     * @return Observable&lt;HttpResult&lt;GroupUser&gt;&gt;
     */
    @GET("agents/me/group/{groupId}/agents/find")
    Observable<HttpResult<GroupUser>> findGroupAgent(
            @Path("groupId") String groupId,
            @Query("phone") String phone
    );

    /**
     * 拉取H5接口(正义联盟)
     * 用于查看群组信息
     *
     * @return Observable&lt;HttpResult&lt;GroupH5&gt;&gt;
     */
    @GET("agents/h5/group/{groupId}")
    Observable<HttpResult<GroupH5>> getGroupH5(
            @Path("groupId") String groupId
    );

    /**
     * H5的群筛选接口
     *
     * @return Observable&lt;HttpResult&lt;GroupUnitInfos&gt;&gt;
     */
    @POST("agents/h5/group/{groupId}/homepage/unitlist")
    Observable<HttpResult<GroupUnitInfos>> groupUnits(
            @Path("groupId") String groupId,
            @Query("nextid") String nextid,
            @Body GroupUnitFilter groupFilter
            );

    /**
     * 群hotsale grouphomeinfo
     * H5的群首页使用
     * @return Observable&lt;HttpResult&lt;GroupHomePageInfo&gt;&gt;
     */
    @GET("agents/h5/group/{groupId}/homepage")
    Observable<HttpResult<GroupHomePageInfo>> groupHomePage(
            @Path("groupId") String groupId
    );

    /**
     * 面谈记录
     *
     * @return Observable&lt;HttpResult&lt;GroupFeeds&gt;&gt;
     */
    @GET("agents/me/group/feeds")
    Observable<HttpResult<GroupFeeds>> getGroupFeeds(
            @Query("gid") String gid,
            @Query("nextid") String next
    );

    /**
     * 群成员信息
     *
     * @return Observable&lt;HttpResult&lt;GroupMemberInfo&gt;&gt;
     */
    @GET("agents/me/group/{groupId}/agents/{agentId}")
    Observable<HttpResult<GroupMemberInfo>> groupAgentHomePage(
            @Path("groupId") String groupId,
            @Path("agentId") String agentId
    );

    /**
     * 获取群首页数据
     * 获取群首页数据
     *
     * @return Observable&lt;HttpResult&lt;GroupHomePageInfo&gt;&gt;
     */
    @GET("agents/me/h5/group/{groupId}/info")
    Observable<HttpResult<GroupHomePageInfo>> getMyGroupInfoH5(
            @Path("groupId") String groupId
    );

    /**
     * applyGroupH5, joinGroupH5 and upgradeGroupH5 all POST with no body, so the group id in the
     * path is their only input. Each yields an HttpResult of Nothing, and they differ only by the
     * last path segment.
     */
    @POST("agents/me/h5/group/{groupId}/apply")
    Observable<HttpResult<Nothing>> applyGroupH5(
            @Path("groupId") String groupId
    );

    @POST("agents/me/h5/group/{groupId}/join")
    Observable<HttpResult<Nothing>> joinGroupH5(
            @Path("groupId") String groupId
    );

    /**
     * POST is not idempotent by HTTP's definition. Each subscription to this Observable, including
     * a retry by resubscribing, issues a fresh upgrade request.
     */
    @POST("agents/me/h5/group/{groupId}/upgrade")
    Observable<HttpResult<Nothing>> upgradeGroupH5(
            @Path("groupId") String groupId
    );

    // 群角色(正义联盟)
    @GET("agents/me/h5/group/{groupId}/agent")
    Observable<HttpResult<GroupUserDetailH5>> getGroupUserDetailH5(
            @Path("groupId") String groupId
    );

    @POST("agents/me/group/feeds/unreadcount")
    Observable<HttpResult<GroupFeedsCount>> getGroupFeedsUnreadCount(
            @Body GroupReadInfos groupReadInfos
    );


}
