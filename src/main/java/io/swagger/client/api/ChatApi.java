/*
 * Defines Retrofit calls for chat user data: both POST under chat/me and emit an RxJava Observable
 * of HttpResult wrapping ChatUsers, one with no body and one sending a ChatUserIds body.
 */
package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.ChatUserIds;
import io.swagger.client.model.ChatUsers;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path.
 */
public interface ChatApi {
  /**
   * 获取Easemob互动用户会话列表
   * 获取用户会话列表
   * @return Observable<HttpResult<ChatUsers>>
   */
  @POST("chat/me/conversation/list")
  Observable<HttpResult<ChatUsers>> getChatList();

  /**
   * 获取Easemob互动用户信息
   * 获取Easemob互动用户信息
   * @param body 获取用户信息 (required)
   * @return Observable<HttpResult<ChatUsers>>
   */
  @POST("chat/me/user/list")
  Observable<HttpResult<ChatUsers>> getChatUsers(
          @Body ChatUserIds body
  );

}
