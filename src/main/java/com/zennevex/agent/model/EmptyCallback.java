/*
 * Single-method callback that signals a finished task without carrying a result.
 */
package com.zennevex.agent.model;

public interface EmptyCallback {

    void onComplete();
}
