package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Agent;
import io.swagger.client.model.AgentSearchInfo;
import io.swagger.client.model.AgentShowListTags;
import io.swagger.client.model.AgentShowTags;
import io.swagger.client.model.AllowCopyGroupUnits;
import io.swagger.client.model.ConversationMessage;
import io.swagger.client.model.ConversationsSummary;
import io.swagger.client.model.CopyGroupUnits;
import io.swagger.client.model.CustomerList;
import io.swagger.client.model.FollowUpInfo;
import io.swagger.client.model.FollowUpRecord;
import io.swagger.client.model.FollowUpRecordNew;
import io.swagger.client.model.FollowUpReq;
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
import io.swagger.client.model.MobilePhoneLoginInfo;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.Order;
import io.swagger.client.model.Orders;
import io.swagger.client.model.OssToken;
import io.swagger.client.model.PayResult;
import io.swagger.client.model.Profile;
import io.swagger.client.model.PushID;
import io.swagger.client.model.QrcodePicInfo;
import io.swagger.client.model.Receipt;
import io.swagger.client.model.ReceiveRecords;
import io.swagger.client.model.Settings;
import io.swagger.client.model.ShareRecordList;
import io.swagger.client.model.ShareUnits;
import io.swagger.client.model.ShareUserInfo;
import io.swagger.client.model.ShareUserList;
import io.swagger.client.model.SortedTags;
import io.swagger.client.model.SyncUnitsList;
import io.swagger.client.model.TransferInfo;
import io.swagger.client.model.TransferToken;
import io.swagger.client.model.Unit;
import io.swagger.client.model.UnitCollect;
import io.swagger.client.model.UnitDetailCfg;
import io.swagger.client.model.UnitExtInfo;
import io.swagger.client.model.UnitPickStatus;
import io.swagger.client.model.UnitShareInfo;
import io.swagger.client.model.UnitShareRecord;
import io.swagger.client.model.UnreadCount;
import io.swagger.client.model.VisitorCount;
import io.swagger.client.model.VisitorList;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface AgentApi {
  /**
   * 添加找房日志记录
   * 
   * @param unitId  (required)
   * @param body  (required)
   * @return Observable<HttpResult<FollowUpRecord>>
   */
  @POST("agents/me/followups/{unitId}/")
  Observable<HttpResult<FollowUpRecord>> addOneFollowUp(
          @Path("unitId") String unitId, @Body FollowUpRecord body
  );

  /**
   * 添加找房日志记录
   * 
   * @param body  (required)
   * @return Observable<HttpResult<FollowUpRecordNew>>
   */
  @PUT("agents/me/v2/followups")
  Observable<HttpResult<FollowUpRecordNew>> addUnitFollowUp(
          @Body FollowUpReq body
  );

  /**
   * 申请加入团队
   * 
   * @param groupId  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/h5/group/{groupId}/apply")
  Observable<HttpResult<Nothing>> applyGroupH5(
          @Path("groupId") String groupId
  );

  /**
   * 更改存量房状态
   * 
   * @param unitId  (required)
   * @param state  (required)
   * @param price  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @PUT("agents/me/forsales/{unitId}/state/{state}")
  Observable<HttpResult<Nothing>> changeMyUnitState(
          @Path("unitId") String unitId, @Path("state") Integer state, @Query("price") Double price
  );

  /**
   * 经纪人用户创建
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Agent>>
   */
  @POST("agents")
  Observable<HttpResult<Agent>> createAgent(
          @Body Agent body
  );

  /**
   * 经纪人普通订单创建
   * 
   * @param productId  (required)
   * @param channel  (required)
   * @param agentId 用户id (optional)
   * @return Observable<HttpResult<Orders>>
   */
  @PUT("agents/me/commonorder")
  Observable<HttpResult<Orders>> createCommonOrder(
          @Query("productId") String productId, @Query("channel") String channel, @Query("agentId") String agentId
  );

  /**
   * 创建组织
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Group>>
   */
  @PUT("agents/me/group")
  Observable<HttpResult<Group>> createOneGroup(
          @Body Group body
  );

  /**
   * 经纪人订单创建
   * 
   * @param productId  (required)
   * @param agentId 用户id (optional)
   * @return Observable<HttpResult<Order>>
   */
  @PUT("agents/me/order")
  Observable<HttpResult<Order>> createOrder(
          @Query("productId") String productId, @Query("agentId") String agentId
  );

  /**
   * 存量房创建
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Unit>>
   */
  @POST("agents/me/forsales")
  Observable<HttpResult<Unit>> createUnit(
          @Body Unit body
  );

  /**
   * 删除存量房
   * 
   * @param unitId  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @DELETE("agents/me/forsales/{unitId}")
  Observable<HttpResult<Nothing>> deleteMyAgentForsaleUnitByID(
          @Path("unitId") String unitId
  );

  /**
   * 删除找房日志
   * 
   * @param unitId  (required)
   * @param rid  (required)
   * @return Observable<Void>
   */
  @DELETE("agents/me/followups/{unitId}/{rid}")
  Observable<Void> deleteOneFollowUp(
          @Path("unitId") String unitId, @Path("rid") String rid
  );

  /**
   * 删除分享记录
   * 
   * @param id  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @DELETE("agents/me/h5/sharerecord/{id}")
  Observable<HttpResult<Nothing>> deleteShareRecord(
          @Path("id") String id
  );

  /**
   * 经纪人用户删除分享用户
   * 
   * @param phone  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @DELETE("agents/me/shareuser/{phone}")
  Observable<HttpResult<Nothing>> deleteShareUser(
          @Path("phone") String phone
  );

  /**
   * 找房记录删除
   * 
   * @param id  (required)
   * @return Observable<Void>
   */
  @DELETE("agents/me/v2/followups")
  Observable<Void> deleteUnitFollowUp(
          @Query("id") String id
  );

  /**
   * 经纪人用户查找手机号所属经纪人
   * 
   * @param groupId  (required)
   * @param phone 要查询的经纪人手机号 (required)
   * @return Observable<HttpResult<GroupUser>>
   */
  @GET("agents/me/group/{groupId}/agents/find")
  Observable<HttpResult<GroupUser>> findGroupAgent(
          @Path("groupId") String groupId, @Query("phone") String phone
  );

  /**
   * 组织成员动态
   * 
   * @param groupId  (required)
   * @param nextId  (optional)
   * @return Observable<HttpResult<GroupFeeds>>
   */
  @GET("agents/me/group/feeds")
  Observable<HttpResult<GroupFeeds>> getGroupFeeds(
          @Query("gid") String groupId, @Query("nextid") String nextId
  );

  /**
   * 各组织动态未读数
   * 
   * @param info  (required)
   * @return Observable<HttpResult<GroupFeedsCount>>
   */
  @POST("agents/me/group/feeds/unreadcount")
  Observable<HttpResult<GroupFeedsCount>> getGroupFeedsUnreadCount(
          @Body GroupReadInfos info
  );

  /**
   * 团队页面
   * 
   * @param groupId  (required)
   * @return Observable<HttpResult<GroupH5>>
   */
  @GET("agents/h5/group/{groupId}")
  Observable<HttpResult<GroupH5>> getGroupH5(
          @Path("groupId") String groupId
  );

  /**
   * 回收客源列表
   * 
   * @param groupId  (required)
   * @param nextId  (optional)
   * @return Observable<HttpResult<CustomerList>>
   */
  @GET("agents/me/group/recycling/customerlist")
  Observable<HttpResult<CustomerList>> getGroupRecyclingCustomerList(
          @Query("gid") String groupId, @Query("nextid") String nextId
  );

  /**
   * 回收站列表
   * 
   * @param groupId  (required)
   * @param nextId  (optional)
   * @return Observable<HttpResult<GroupRecyclingList>>
   */
  @GET("agents/me/group/recyclinglist")
  Observable<HttpResult<GroupRecyclingList>> getGroupRecyclingList(
          @Query("gid") String groupId, @Query("nextid") String nextId
  );

  /**
   * 团队经纪人H5主页
   * 
   * @param groupId  (required)
   * @return Observable<HttpResult<GroupUserDetailH5>>
   */
  @GET("agents/me/h5/group/{groupId}/agent")
  Observable<HttpResult<GroupUserDetailH5>> getGroupUserDetailH5(
          @Path("groupId") String groupId
  );

  /**
   * 查询组织下所有经纪人信息
   * 
   * @param groupId  (required)
   * @return Observable<HttpResult<GroupUsers>>
   */
  @GET("agents/me/group/users")
  Observable<HttpResult<GroupUsers>> getGroupUsers(
          @Query("gid") String groupId
  );

  /**
   * 存量房查询
   * 
   * @param unitId  (required)
   * @return Observable<HttpResult<Unit>>
   */
  @GET("agents/me/forsales/{unitId}")
  Observable<HttpResult<Unit>> getMyAgentForsaleUnitByID(
          @Path("unitId") String unitId
  );

  /**
   * 查询当前账号信息
   * 
   * @return Observable<HttpResult<Agent>>
   */
  @GET("agents/me/info")
  Observable<HttpResult<Agent>> getMyAgentInfo();

  /**
   * 获取对话消息
   * 获取当前账号的对话消息列表
   * @param conversationType 对话消息类型：CS - 在线客服的消息类型; Drift - 经纪人的对话消息类型 (required)
   * @param maxMessageId 消息 Id (optional)
   * @param count 取得的消息个数 (optional)
   * @return Observable<HttpResult<List<ConversationMessage>>>
   */
  @GET("agents/me/conversations/{conversationType}")
  Observable<HttpResult<List<ConversationMessage>>> getMyConversationMessage(
          @Path("conversationType") String conversationType, @Query("maxMessageId") String maxMessageId, @Query("count") Integer count
  );

  /**
   * 经纪人对话摘要查询
   * 经纪人对话摘要查询
   * @return Observable<HttpResult<ConversationsSummary>>
   */
  @GET("agents/me/conversations/summary")
  Observable<HttpResult<ConversationsSummary>> getMyConversationsSummary();

  /**
   * 获取当前经纪人未读消息总数
   * 获取当前经纪人未读消息总数
   * @return Observable<HttpResult<UnreadCount>>
   */
  @GET("agents/me/conversations/unreadcount")
  Observable<HttpResult<UnreadCount>> getMyConversationsTotalUnreadCount();

  /**
   * 获取经纪人所在组织信息
   * 获取经纪人所在组织信息
   * @return Observable<HttpResult<List<Group>>>
   */
  @GET("agents/me/group/info")
  Observable<HttpResult<List<Group>>> getMyGroupInfo();

  /**
   * 团队H5主页信息
   * 
   * @param groupId  (required)
   * @return Observable<HttpResult<GroupHomePageInfo>>
   */
  @GET("agents/me/h5/group/{groupId}/info")
  Observable<HttpResult<GroupHomePageInfo>> getMyGroupInfoH5(
          @Path("groupId") String groupId
  );

  /**
   * 经纪人直接拉取团队报表
   * 经纪人直接拉取团队报表
   * @param body 星期数，当前星期数 + 往前星期数 (required)
   * @return Observable<HttpResult<GroupReportList>>
   */
  @POST("agents/me/group/report")
  Observable<HttpResult<GroupReportList>> getMyGroupReportData(
          @Body GroupReportQueryParam body
  );

  /**
   * 经纪人私有标签列表 Get Me Search Tags
   * 经纪人私有标签列表
   * @return Observable<HttpResult<List<SortedTags>>>
   */
  @GET("agents/me/searchtags")
  Observable<HttpResult<List<SortedTags>>> getMySearchTags();

  /**
   * 经纪人 Search Units
   * 经纪人直接查询求购
   * @param body 用户搜索匹配信息 (required)
   * @return Observable<HttpResult<UnitCollect>>
   */
  @POST("agents/me/search")
  Observable<HttpResult<UnitCollect>> getMySearchUnits(
          @Body AgentSearchInfo body
  );

  /**
   * 获取上传凭证接口Oss Token
   * 
   * @return Observable<HttpResult<OssToken>>
   */
  @GET("agents/me/osstoken")
  Observable<HttpResult<OssToken>> getOssToken();

  /**
   * 经纪人是否可以接收房源
   * 
   * @param id  (required)
   * @return Observable<HttpResult<UnitShareRecord>>
   */
  @GET("agents/me/unitreceiveresult")
  Observable<HttpResult<UnitShareRecord>> getReceiveUnit(
          @Query("id") String id
  );

  /**
   * 分享记录列表
   * 
   * @param nextid  (optional)
   * @return Observable<HttpResult<ShareRecordList>>
   */
  @GET("agents/me/h5/share/list")
  Observable<HttpResult<ShareRecordList>> getShareUnitList(
          @Query("nextid") String nextid
  );

  /**
   * 经纪人用户分享用户查询
   * 
   * @param phone  (required)
   * @param agentcode 经纪人编码，如果是同一个公司经纪人，可以填写，可以根据经纪人编码判断是否同一个公司 (optional)
   * @return Observable<HttpResult<ShareUserInfo>>
   */
  @GET("agents/me/shareuserinfo")
  Observable<HttpResult<ShareUserInfo>> getShareUserInfo(
          @Query("phone") String phone, @Query("agentcode") String agentcode
  );

  /**
   * 经纪人用户分享用户列表接口
   * 
   * @param unitId  (required)
   * @param page  (required)
   * @return Observable<HttpResult<ShareUserList>>
   */
  @GET("agents/me/shareuserlist")
  Observable<HttpResult<ShareUserList>> getShareUserList(
          @Query("unitId") String unitId, @Query("page") Integer page
  );

  /**
   * 获取经纪人可选定制化服务
   * 
   * @param timestamp 获取配置时间戳 (optional)
   * @return Observable<HttpResult<AgentShowTags>>
   */
  @GET("agents/me/showtags")
  Observable<HttpResult<AgentShowTags>> getShowTags(
          @Query("timestamp") Integer timestamp
  );

  /**
   * 获取经纪人可选定制化服务(V2版本)
   * 
   * @param timestamp 获取配置时间戳 (optional)
   * @return Observable<HttpResult<AgentShowListTags>>
   */
  @GET("agents/me/v2/showtags")
  Observable<HttpResult<AgentShowListTags>> getShowTagsV2(
          @Query("timestamp") Integer timestamp
  );

  /**
   * 存量房详情属性配置获取
   * 
   * @return Observable<HttpResult<UnitDetailCfg>>
   */
  @GET("agents/unit/detailcfg")
  Observable<HttpResult<UnitDetailCfg>> getUnitDetailCfg();

  /**
   * 知房扩展获取和次数更新 若次数不为 group_busy 认为成功
   * 
   * @param unitId  (required)
   * @param group  (optional)
   * @return Observable<HttpResult<UnitExtInfo>>
   */
  @GET("agents/me/unitext/{unitId}")
  Observable<HttpResult<UnitExtInfo>> getUnitExtCount(
          @Path("unitId") String unitId, @Query("group") String group
  );

  /**
   * 找房日志获取
   * 
   * @param unitId  (required)
   * @return Observable<HttpResult<FollowUpInfo>>
   */
  @GET("agents/me/h5/unit/{unitId}/followups")
  Observable<HttpResult<FollowUpInfo>> getUnitFollowUps(
          @Path("unitId") String unitId
  );

  /**
   * 经纪人是否可以收藏（是否重复）
   * 
   * @param unitId  (required)
   * @return Observable<HttpResult<UnitPickStatus>>
   */
  @GET("agents/me/h5/forsales/pickstatus/{unitId}")
  Observable<HttpResult<UnitPickStatus>> getUnitPickStatus(
          @Path("unitId") String unitId
  );

  /**
   * 分享房源信息查询
   * 
   * @param unitId  (required)
   * @return Observable<HttpResult<UnitShareInfo>>
   */
  @GET("agents/me/unitshareinfo/{unitId}")
  Observable<HttpResult<UnitShareInfo>> getUnitShareInfoByID(
          @Path("unitId") String unitId
  );

  /**
   * 我的手机存量房查询
   * 
   * @param page  (optional)
   * @return Observable<HttpResult<UnitCollect>>
   */
  @GET("agents/me/forsales")
  Observable<HttpResult<UnitCollect>> getUnits(
          @Query("page") Integer page
  );

  /**
   * 我的访客列表
   * 
   * @param hidden  (optional)
   * @param nextid  (optional)
   * @return Observable<HttpResult<VisitorList>>
   */
  @GET("agents/me/visitor/list")
  Observable<HttpResult<VisitorList>> getVisitorList(
          @Query("hidden") Integer hidden, @Query("nextid") String nextid
  );

  /**
   * 获取未读数
   * 
   * @param timestamp  (optional)
   * @return Observable<HttpResult<VisitorCount>>
   */
  @GET("agents/me/visitor/unreadcount")
  Observable<HttpResult<VisitorCount>> getVisitorUnreadCount(
          @Query("timestamp") Long timestamp
  );

  /**
   * 组织内经纪人H5主页
   * 
   * @param groupId  (required)
   * @param agentId  (required)
   * @return Observable<HttpResult<GroupMemberInfo>>
   */
  @GET("agents/me/group/{groupId}/agents/{agentId}")
  Observable<HttpResult<GroupMemberInfo>> groupAgentHomePage(
          @Path("groupId") String groupId, @Path("agentId") String agentId
  );

  /**
   * 团队H5主页（非本团队人员）
   * 
   * @param groupId  (required)
   * @return Observable<HttpResult<GroupHomePageInfo>>
   */
  @GET("agents/h5/group/{groupId}/homepage")
  Observable<HttpResult<GroupHomePageInfo>> groupHomePage(
          @Path("groupId") String groupId
  );

  /**
   * 团队H5主页房源列表
   * 
   * @param groupId  (required)
   * @param nextid  (optional)
   * @param body  (required)
   * @return Observable<HttpResult<GroupUnitInfos>>
   */
  @POST("agents/h5/group/{groupId}/homepage/unitlist")
  Observable<HttpResult<GroupUnitInfos>> groupUnits(
          @Path("groupId") String groupId, @Query("nextid") String nextid, @Body GroupUnitFilter body
  );

  /**
   * 邀请经纪人加入组织
   * 
   * @param groupId  (required)
   * @param body  (required)
   * @return Observable<HttpResult<GroupUser>>
   */
  @POST("agents/me/group/{groupId}/agents/invite")
  Observable<HttpResult<GroupUser>> inviteGroupAgent(
          @Path("groupId") String groupId, @Body GroupMemberQueryParam body
  );

  /**
   * 团队H5 加入团队
   * 
   * @param groupId  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/h5/group/{groupId}/join")
  Observable<HttpResult<Nothing>> joinGroupH5(
          @Path("groupId") String groupId
  );

  /**
   * 经纪人标记对话已读
   * 经纪人标记对话已读
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @PUT("agents/me/conversations/readstatus")
  Observable<HttpResult<Nothing>> markMyConverationsAsRead(
          @Body ConversationsSummary body
  );

  /**
   * 修改经纪人在组织中角色信息
   * 
   * @param groupId  (required)
   * @param agentId  (required)
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/group/{groupId}/agent/{agentId}/modifyroletype")
  Observable<HttpResult<Nothing>> modifyRoleType(
          @Path("groupId") String groupId, @Path("agentId") String agentId, @Body GroupMemberRoleType body
  );

  /**
   * 修改组织中经纪人账号状态
   * 
   * @param groupId  (required)
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/group/{groupId}/agent/modifystatus")
  Observable<HttpResult<Nothing>> modifyStatus(
          @Path("groupId") String groupId, @Body GroupMemberStatus body
  );

  /**
   * 修改组织下房源上下架状态
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/group/unit/modifyshowstatus")
  Observable<HttpResult<Nothing>> modifyUnitShowStatus(
          @Body GroupUnitShowStatus body
  );

  /**
   * 退出组织
   * 
   * @param groupId  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/group/{groupId}/quit")
  Observable<HttpResult<Nothing>> quitOneGroup(
          @Path("groupId") String groupId
  );

  /**
   * 经纪人接收房源
   * 
   * @param id  (required)
   * @param privateState  (optional)
   * @return Observable<HttpResult<Nothing>>
   */
  @PUT("agents/me/receiveunit")
  Observable<HttpResult<Nothing>> receiveUnit(
          @Query("id") String id, @Query("privateState") Integer privateState
  );

  /**
   * 经纪人接收房源
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @PUT("agents/me/h5/receive/units")
  Observable<HttpResult<Nothing>> receiveUnits(
          @Body ReceiveRecords body
  );

  /**
   * 回收某条客源
   * 
   * @param customerid 客源ID (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/group/recyclecustomer")
  Observable<HttpResult<Nothing>> recycleGroupCustomer(
          @Query("customerid") String customerid
  );

  /**
   * 回收某条房源
   * 
   * @param unitid 房源ID (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/group/recycleunit")
  Observable<HttpResult<Nothing>> recycleGroupUnit(
          @Query("unitid") String unitid
  );

  /**
   * 经纪人刷新token
   * 
   * @return Observable<HttpResult<Agent>>
   */
  @GET("agents/me/refreshtoken")
  Observable<HttpResult<Agent>> refreshToken();

  /**
   * 经纪人用户移除组织
   * 
   * @param groupId  (required)
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/group/{groupId}/agents/remove")
  Observable<HttpResult<Nothing>> removeGroupAgent(
          @Path("groupId") String groupId, @Body GroupMemberQueryParam body
  );

  /**
   * 共享房源请求
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @PUT("agents/me/req/copy/units")
  Observable<HttpResult<Nothing>> reqCopyUnits(
          @Body CopyGroupUnits body
  );

  /**
   * 共享房源允许
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @PUT("agents/me/res/copy/units")
  Observable<HttpResult<Nothing>> resCopyUnits(
          @Body AllowCopyGroupUnits body
  );

  /**
   * 标记存量房
   * 
   * @param unitId  (required)
   * @param isMark  (required)
   * @param groupid 团队id (required)
   * @return Observable<HttpResult<Unit>>
   */
  @PUT("agents/me/forsales/{unitId}/mark/{isMark}")
  Observable<HttpResult<Unit>> setMarkStatusOfUnit(
          @Path("unitId") String unitId, @Path("isMark") String isMark, @Query("groupid") String groupid
  );

  /**
   * 存量房置顶
   * 
   * @param unitId  (required)
   * @param isTop  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @PUT("agents/me/forsales/{unitId}/ontop/{isTop}")
  Observable<HttpResult<Nothing>> setTopStatusOfMyForsaleUnit(
          @Path("unitId") String unitId, @Path("isTop") String isTop
  );

  /**
   * 经纪人分享房源信息
   * 经纪人分享房源信息
   * @param unitId  (required)
   * @param phone  (required)
   * @param agentId 接收者经纪人id (optional)
   * @return Observable<HttpResult<UnitShareInfo>>
   */
  @PUT("agents/me/shareunit")
  Observable<HttpResult<UnitShareInfo>> shareUnit(
          @Query("unitId") String unitId, @Query("phone") String phone, @Query("agentId") String agentId
  );

  /**
   * 批量经纪人分享房源信息
   * 
   * @param body  (required)
   * @return Observable<HttpResult<UnitShareInfo>>
   */
  @PUT("agents/me/shareunits")
  Observable<HttpResult<UnitShareInfo>> shareUnits(
          @Body ShareUnits body
  );

  /**
   * 经纪人同步自己的存量房
   * 
   * @param version 客户端同步版本号 (required)
   * @param appversion 客户端app版本号 (required)
   * @param next 下次同步直接传入 (optional)
   * @return Observable<HttpResult<SyncUnitsList>>
   */
  @GET("agents/me/syncdata")
  Observable<HttpResult<SyncUnitsList>> syncdata(
          @Query("version") String version, @Query("appversion") String appversion, @Query("next") String next
  );

  /**
   * 经纪人同步组织/小区房源
   * 
   * @param gid 组织id (required)
   * @param version 客户端同步版本号 (required)
   * @param appversion 客户端app版本号 (required)
   * @param next 下次同步直接传入 (optional)
   * @return Observable<HttpResult<SyncUnitsList>>
   */
  @GET("agents/me/group/syncdata")
  Observable<HttpResult<SyncUnitsList>> syncdataForGroup(
          @Query("groupId") String gid, @Query("version") String version, @Query("appversion") String appversion, @Query("next") String next
  );

  /**
   * H5 经纪人转移
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/h5/account/transfer")
  Observable<HttpResult<Nothing>> transferAgent(
          @Body TransferToken body
  );

  /**
   * 经纪人转移时验证新手机号归属
   * 
   * @param body  (required)
   * @return Observable<HttpResult<TransferInfo>>
   */
  @POST("agents/me/h5/transfer/verify")
  Observable<HttpResult<TransferInfo>> transferAgentVerify(
          @Body MobilePhoneLoginInfo body
  );

  /**
   * 转移组织
   * 
   * @param phone  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/h5/member/transfer/{phone}")
  Observable<HttpResult<Nothing>> transferMember(
          @Path("phone") String phone
  );

  /**
   * 经纪人普通订单支付处理
   * 
   * @param orderId  (required)
   * @param body 支付结果 (required)
   * @return Observable<HttpResult<Orders>>
   */
  @POST("agents/me/commonorder")
  Observable<HttpResult<Orders>> updateCommonOrder(
          @Query("orderId") String orderId, @Body PayResult body
  );

  /**
   * 存量房更新
   * 
   * @param unitId  (required)
   * @param body  (required)
   * @return Observable<HttpResult<Unit>>
   */
  @PUT("agents/me/forsales/{unitId}")
  Observable<HttpResult<Unit>> updateMyAgentForsaleUnitByID(
          @Path("unitId") String unitId, @Body Unit body
  );

  /**
   * 经纪人用户信息设置
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Agent>>
   */
  @PUT("agents/me/info")
  Observable<HttpResult<Agent>> updateMyAgentInfo(
          @Body Agent body
  );

  /**
   * 手机端保存经纪人EC绑定信息profile
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Profile>>
   */
  @PUT("agents/me/profile")
  Observable<HttpResult<Profile>> updateMyAgentProfile(
          @Body Profile body
  );

  /**
   * 经纪人推送Id更新
   * 经纪人推送Id更新
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @PUT("agents/me/conversations/pushid")
  Observable<HttpResult<Nothing>> updateMyAgentPushID(
          @Body PushID body
  );

  /**
   * 经纪人用户设置更新
   * 经纪人用户设置更新
   * @param body 设置 (required)
   * @return Observable<HttpResult<Settings>>
   */
  @PUT("agents/me/settings")
  Observable<HttpResult<Settings>> updateMyAgentSettings(
          @Body Settings body
  );

  /**
   * 修改组织
   * 
   * @param body  (required)
   * @return Observable<HttpResult<Group>>
   */
  @POST("agents/me/group")
  Observable<HttpResult<Group>> updateMyGroupInfo(
          @Body Group body
  );

  /**
   * 更新找房日志记录
   * 
   * @param unitId  (required)
   * @param rid  (required)
   * @param body  (required)
   * @return Observable<Void>
   */
  @PUT("agents/me/followups/{unitId}/{rid}")
  Observable<Void> updateOneFollowUp(
          @Path("unitId") String unitId, @Path("rid") String rid, @Body FollowUpRecord body
  );

  /**
   * 经纪人订单支付处理
   * 
   * @param orderId  (optional)
   * @param type 1：远端传入；0:本地传入 (required)
   * @param body 支付凭证 (optional)
   * @return Observable<HttpResult<Order>>
   */
  @POST("agents/me/order")
  Observable<HttpResult<Order>> updateOrder(
          @Query("orderId") String orderId, @Query("type") Integer type, @Body Receipt body
  );

  /**
   * H5团队升级
   * 
   * @param groupId  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @POST("agents/me/h5/group/{groupId}/upgrade")
  Observable<HttpResult<Nothing>> upgradeGroupH5(
          @Path("groupId") String groupId
  );

  /**
   * 经纪人二维码图片上传
   * 
   * @param avatar  (required)
   * @return Observable<HttpResult<QrcodePicInfo>>
   */
  @Multipart
  @POST("agents/me/uploadqrcode")
  Observable<HttpResult<QrcodePicInfo>> uploadQrcode(
          @Part("avatar\"; filename=\"avatar\"") RequestBody avatar
  );

}
