/*
 * Declares the view callbacks that receive loaded area info and a message string.
 */
package com.zennevex.agent.presenter;

import com.zennevex.agent.bean.AreaInfoBean;

public interface AreaView extends MessageCallback {

    void showAreaInfo(AreaInfoBean areaInfo);

    void showMessage(String msg);
}
