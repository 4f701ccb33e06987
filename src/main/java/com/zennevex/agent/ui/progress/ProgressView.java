/*
 * An item layout provider that also has a settable loading flag, read back through isLoading.
 */
package com.zennevex.agent.ui.progress;

import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

public interface ProgressView extends MultiTypeAdapter.ItemLayoutProvider{
    boolean isLoading();

    void setLoading(boolean isLoading);
}
