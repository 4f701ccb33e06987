/*
 * Single-method listener that receives a progress value as a float percent.
 */
package com.zennevex.agent.callback;

public interface PercentCallback {
    
    public void onPercent(float percent);
    
}
