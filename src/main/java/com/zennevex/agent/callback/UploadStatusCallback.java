/*
 * Reports an upload's status by id: progress, total, retry count and message.
 */
package com.zennevex.agent.callback;

public interface UploadStatusCallback {
	void onStatus(String id, long progress, long totalProgress, int retryTimes, String message);
}
