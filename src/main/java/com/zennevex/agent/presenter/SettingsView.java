/*
 * View contract that adds showSettings and redeclares MessageCallback's onMessage(String) method.
 */
package com.zennevex.agent.presenter;

import io.swagger.client.model.Settings;

public interface SettingsView extends MessageCallback{

    @Override
    void onMessage(String message);

    void showSettings(Settings setting);
}
