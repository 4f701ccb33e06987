/*
 * Screen for choosing when photos sync: "0" means upload on any network and "1" means upload only
 * on wifi. The flag is a string in the settings passed as the "key_profile_settings" extra. A
 * click writes the flag and sends the settings through AgentSettingsModel. The checkmark moves
 * only when showSettings gets the confirmed settings, which are also saved into the session agent.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;
import android.view.View;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.AgentSettingsModel;
import com.zennevex.agent.presenter.SettingsView;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.SettingItemView;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Settings;

public class SyncImgActivity extends BaseTitleActivity implements SettingsView {


    private SettingItemView allSwitch;
    private SettingItemView wifiSwitch;
    private Settings settings;
    private int wifiOnlyFlag;

    private void bindViews() {
        allSwitch = (SettingItemView) findViewById(R.id.aty_setting_siv_all);
        wifiSwitch = (SettingItemView) findViewById(R.id.aty_setting_siv_wifi);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_img);
        bindViews();
        initUi();


    }

    private void initUi() {
        setBackButtonVisible(true);
        setTitleText("同步照片");
        loadSettings();
        setClickListeners();
    }

    private void setClickListeners() {
        allSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkmark is not moved here; it follows the server reply in showSettings.
                settings.setUploadOnlyWhenWifi("0");
                saveSettings();
            }
        });

        wifiSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setUploadOnlyWhenWifi("1");
                saveSettings();
            }
        });
    }

    private void loadSettings() {
        settings = (Settings) getIntent().getSerializableExtra("key_profile_settings");
        Logger.d("mSettings:" + settings);
        // Integer.valueOf parses the string flag, so it must be a decimal number: "0" selects all
        // and, for example, "1" selects wifi.
        wifiOnlyFlag = Integer.valueOf(settings.getUploadOnlyWhenWifi()).intValue();
        if (wifiOnlyFlag == 0) {
            showAllSelected();
        } else {
            showWifiSelected();
        }
    }

    private void showWifiSelected() {
        allSwitch.setRightImgVisibility(View.GONE);
        wifiSwitch.setRightImg(R.drawable.ic_settings_check);
        wifiSwitch.setRightImgVisibility(View.VISIBLE);
    }

    private void showAllSelected() {
        allSwitch.setRightImg(R.drawable.ic_settings_check);
        allSwitch.setRightImgVisibility(View.VISIBLE);
        wifiSwitch.setRightImgVisibility(View.GONE);
    }


    @Override
    public void showSettings(Settings settings) {
        // RESULT_OK is set only after a successful save, so the caller can tell the settings
        // changed.
        setResult(RESULT_OK);
        this.settings = settings;

        wifiOnlyFlag = Integer.valueOf(this.settings.getUploadOnlyWhenWifi()).intValue();

        if (wifiOnlyFlag == 0) {
            showAllSelected();
        } else {
            showWifiSelected();
        }


        // Writes the parsed flag back as a string, so for example "01" is stored as "1".
        this.settings.setUploadOnlyWhenWifi(wifiOnlyFlag + "");
        Agent agent = SessionManager.getAgent();
        agent.setSettings(this.settings);
        SessionManager.saveAgent(agent);
    }

    @Override
    public void onMessage(String error) {
        ToastUtils.showToast("设置失败,请稍候重试");
    }

    /**
     * Sends the whole settings object, not just the changed flag.
     */
    public void saveSettings() {
        new AgentSettingsModel(this, this).updateSettings(settings);
    }
}
