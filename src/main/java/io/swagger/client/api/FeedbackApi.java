/*
 * Posts user feedback in one of two body shapes, and each call sends its request only when the
 * returned Observable is subscribed.
 */
package io.swagger.client.api;

import io.swagger.client.HttpResult;
import io.swagger.client.model.FeedbackInfo;
import io.swagger.client.model.FeedbackInfoV2;
import io.swagger.client.model.Nothing;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedbackApi {
    
    /**
     * 反馈
     * 用户反馈
     * @param feedbackInfo 反馈信息
     * @return Observable&lt;HttpResult&lt;Nothing&gt;&gt;
     */
    @POST("agents/me/feedback")
    Observable<HttpResult<Nothing>> feedBack(
        @Body FeedbackInfo feedbackInfo
    );

    /**
     * Takes FeedbackInfoV2 rather than FeedbackInfo and targets agents/me/report instead of
     * agents/me/feedback.
     */
    @POST("agents/me/report")
    Observable<HttpResult<Nothing>> report(
            @Body FeedbackInfoV2 feedbackInfo
    );
}
