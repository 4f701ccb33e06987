/*
 * Listener that receives a float percent plus a flag marking completion.
 */
package com.zennevex.agent.callback;

public interface ProgressCallback {

    void onProgress(float percent, boolean isComplete);

}
