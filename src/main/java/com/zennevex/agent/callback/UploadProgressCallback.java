/*
 * Reports a named OSS put request's progress against its total, both as longs.
 */
package com.zennevex.agent.callback;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public interface UploadProgressCallback {
	void onProgress(PutObjectRequest request, long progress, long total, String name);
}
