/*
 * Declares the Retrofit calls for the discovery feed: two lists that take a nextid cursor, reading
 * an article by id, submitting an article URL, and asking the server to parse an article again.
 * Each method returns a cold RxJava Observable, so no request is sent until it is subscribed, and
 * every new subscription sends the request again.
 */
package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.ArticleInfo;
import io.swagger.client.model.Discovery;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.ThemeList;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * A null next argument drops nextid from the URL. saveArticle sends the URL as a query parameter,
 * not as a body, so Retrofit encodes it into the query string.
 */
public interface DiscoveryApi {

  /**
   * 精选列表
   * 精选列表。
   *
   * @param next 下一次查询起点
   * @return Observable&lt;HttpResult&lt;Discovery&gt;&gt;
   */
  @GET("discovery/home/list")
  Observable<HttpResult<Discovery>> getDiscoveryList(
      @Query("nextid") String next
  );

  /**
   * 精选文章列表
   * 精选文章列表。
   *
   * @param next 下一次查询起点
   * @return Observable&lt;HttpResult&lt;ThemeList&gt;&gt;
   */
  @GET("discovery/theme/list")
  Observable<HttpResult<ThemeList>> getDiscoveryThemeList(
      @Query("nextid") String next
  );
  
  /**
   * 获取文章内容
   * 为文章的H5显示提供数据
   *
   * @return Observable&lt;HttpResult&lt;ArticleInfo&gt;&gt;
   */
  @GET("discovery/h5/article/{articleId}")
  Observable<HttpResult<ArticleInfo>> getArticle(
      @Path("articleId") String articleId
  );
  
  /**
   * 分享文章
   * 发现模块：分享文章
   *
   * @return Observable&lt;HttpResult&lt;ArticleInfo&gt;&gt;
   */
  @POST("discovery/me/h5/article")
  Observable<HttpResult<ArticleInfo>> saveArticle(
      @Query("url") String url
  );
  
  /**
   * 重新解析文章
   *
   * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
   */
  @POST("discovery/odin/article/{articleId}")
  Observable<HttpResult<Nothing>> reworkArticle(
      @Path("articleId") String articleId
  );
}
