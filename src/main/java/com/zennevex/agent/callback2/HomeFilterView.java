package com.zennevex.agent.callback2;

import android.os.Bundle;

import com.zennevex.agent.bean.HomeUnitFilterBean;

import java.util.ArrayList;

/**
 * View callbacks for home filter results, including restoring saved state from a Bundle.
 */
public interface HomeFilterView {

    void showFilterResult(ArrayList<HomeUnitFilterBean> data, boolean hasMore);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void restoreState(Bundle bundle);

    void showError();

    void onRetry();
}
