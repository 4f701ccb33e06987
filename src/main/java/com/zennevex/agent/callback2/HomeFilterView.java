package com.zennevex.agent.callback2;

import android.os.Bundle;

import com.zennevex.agent.bean.HomeUnitFilterBean;

import java.util.ArrayList;

/**
 * View callbacks for home filter results, including opening the screening dialog with a Bundle.
 */
public interface HomeFilterView {

    void showFilterResult(ArrayList<HomeUnitFilterBean> data, boolean showOwnerState);

    void hideFilterResult();

    void showEmptyView();

    void hideEmptyView();

    void openScreeningDialog(Bundle bundle);

    void showList();

    void hideList();
}
