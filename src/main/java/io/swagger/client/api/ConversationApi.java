package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.ConversationMessage;
import io.swagger.client.model.ConversationsSummary;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.UnreadCount;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * These are the same four calls, with the same paths, methods and types, as in AgentApi, so a
 * change here should be mirrored there. A conversationType of summary or unreadcount resolves to
 * the same GET as getMyConversationsSummary or getMyConversationsTotalUnreadCount. A null
 * maxMessageId or count is omitted from the query.
 */
public interface ConversationApi {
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
   * 经纪人标记对话已读
   * 经纪人标记对话已读
   * @param body  (required)
   * @return Observable<HttpResult<Nothing>>
   */
  @PUT("agents/me/conversations/readstatus")
  Observable<HttpResult<Nothing>> markMyConverationsAsRead(
          @Body ConversationsSummary body
  );

}
