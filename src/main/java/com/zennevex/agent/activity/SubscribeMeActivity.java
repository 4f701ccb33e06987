/*
 * Lets the user pick one of two subscription validation modes: 0 for the "all" item and 1 for the
 * "check" item, marked by a checkmark on the chosen item. The first state comes from the session
 * agent's settings. A click writes the value into settings and sends it through
 * AgentSettingsModel. On success showSettings redraws the checkmark and stores the confirmed
 * settings in the session agent; on failure onMessage shows a toast.
 */
package com.zennevex.agent.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseTitleActivity;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.AgentSettingsModel;
import com.zennevex.agent.presenter.SettingsView;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.SettingItemView;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Settings;

public class SubscribeMeActivity extends BaseTitleActivity implements SettingsView {


    @Bind(R.id.aty_setting_siv_all)
    SettingItemView mAtySettingSivAll;
    @Bind(R.id.aty_setting_siv_check)
    SettingItemView mAtySettingSivCheck;
    private Settings settings;
    private int validation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_me);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        setBackButtonVisible(true);
        setTitleText("谁能订阅我");

        loadValidationState();
    }

    private void loadValidationState() {
        settings = SessionManager.getAgent().getSettings();

        Integer subscribeValidation = settings.getSubscribeValidation();
        // A missing value counts as 1, so the check item starts selected.
        if (subscribeValidation == null) subscribeValidation = 1;

        if (subscribeValidation == 0) {
            showAllSelected();
        } else {
            showCheckSelected();
        }
    }

    private void showCheckSelected() {
        mAtySettingSivAll.setRightImgVisibility(View.GONE);
        mAtySettingSivCheck.setRightImg(R.drawable.ic_settings_check);
        mAtySettingSivCheck.setRightImgVisibility(View.VISIBLE);
    }

    private void showAllSelected() {
        mAtySettingSivAll.setRightImg(R.drawable.ic_settings_check);
        mAtySettingSivAll.setRightImgVisibility(View.VISIBLE);
        mAtySettingSivCheck.setRightImgVisibility(View.GONE);
    }

    @OnClick({R.id.aty_setting_siv_all, R.id.aty_setting_siv_check})
    @Override
    public void onClick(View v) {
        // A click from any other id leaves validation as it was but still saves.
        switch (v.getId()) {
            case R.id.aty_setting_siv_all:
                validation = 0;

                break;
            case R.id.aty_setting_siv_check:
                validation = 1;

                break;
        }
        saveValidation();
    }

    private void saveValidation() {
        settings.setSubscribeValidation(validation);
        new AgentSettingsModel(this, this).updateSettings(settings);
    }

    @Override
    public void showSettings(Settings settings) {

        this.settings = settings;
        validation = this.settings.getSubscribeValidation();

        // The returned value picks the checkmark: 0 marks all, any other value marks check.
        if (validation == 0) {
            showAllSelected();
        } else {
            showCheckSelected();
        }


        this.settings.setSubscribeValidation(validation);
        Agent agent = SessionManager.getAgent();
        // The confirmed settings are stored in the session agent so later reads of getAgent see
        // them.
        agent.setSettings(this.settings);
        SessionManager.saveAgent(agent);

    }

    @Override
    public void onMessage(String error) {
        // The error text is ignored and a fixed message is shown.
        ToastUtils.showToast("设置失败,请稍候重试");
    }
}
