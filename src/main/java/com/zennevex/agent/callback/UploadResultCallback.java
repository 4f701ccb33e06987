/*
 * Reports success or failure of an OSS put request together with its Unit and name; success
 * carries the result, failure an error message.
 */
package com.zennevex.agent.callback;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennevex.agent.bean.Unit;

public interface UploadResultCallback {
	void onSuccess(PutObjectRequest request, PutObjectResult result, Unit unit, String name);
	void onFailure(PutObjectRequest request, String errMsg, Unit unit, String name);
}
