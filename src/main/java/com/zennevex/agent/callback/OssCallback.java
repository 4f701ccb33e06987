/*
 * Reports the outcome of an OSS put upload: the result and endpoint on success, a message on
 * failure.
 */
package com.zennevex.agent.callback;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OssCallback {

    void onSuccess(PutObjectRequest request, PutObjectResult result, String endpoint);

    void onFailure(PutObjectRequest request, String messages);

}
