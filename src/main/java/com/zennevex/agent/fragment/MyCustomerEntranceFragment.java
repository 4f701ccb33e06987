package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.event.StartPayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.ToastUtils;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Agent;
import io.swagger.client.model.Settings;

import rx.Subscriber;

/**
 * Shows and toggles whether the customer nav tag is hidden. The choice is stored through
 * updateMyAgentSettings and mirrored into the session agent.
 */
public class MyCustomerEntranceFragment extends BaseFragment {
    @Bind(R.id.rl_show) View mRvShowView;
    @Bind(R.id.rl_hide) View mRvHideView;

    @Bind(R.id.iv_show) View mIvShowView;
    @Bind(R.id.iv_hide) View mIvHideView;

    private Settings settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_customer_entrance, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Agent agent = SessionManager.getAgent();
        // settings is read once here. The show and hide clicks change this object and then send it
        // to the server.
        settings = agent.getSettings();
        if (settings == null) {
            settings = new Settings();
        }
        refreshNavState();
    }

    private void refreshNavState() {
        // The tag is shown by default: missing settings, a null flag or any exception leave it
        // visible. Only a non-zero flag hides it, so a flag of 1 shows the hide icon.
        boolean showMyCustomerTag = true;
        try {
            Agent agent = SessionManager.getAgent();
            Settings settings = agent.getSettings();
            if (settings != null) {
                Integer hideCustomerNavTag = settings.getHideCustomerNavTag();
                showMyCustomerTag = (hideCustomerNavTag != null ? hideCustomerNavTag : 0) == 0;
            }
        } catch (Exception e) {
        }
        if (showMyCustomerTag) {
            mIvShowView.setVisibility(View.VISIBLE);
            mIvHideView.setVisibility(View.GONE);
        } else {
            mIvShowView.setVisibility(View.GONE);
            mIvHideView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.activity_iv_back, R.id.rl_show, R.id.rl_hide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_iv_back:
                activity.finish();
                break;
            case R.id.rl_show:
                // 0 means show and 1 means hide, matching the check in refreshNavState.
                settings.setHideCustomerNavTag(0);
                saveSettings();
                break;
            case R.id.rl_hide:
                settings.setHideCustomerNavTag(1);
                saveSettings();
                break;
        }
    }

    private void saveSettings() {
        // The icons change only after the server returns settings. On error a toast is shown and
        // the icons stay as they were.
        ApiManager.getInstance().getAgentApi().updateMyAgentSettings(settings)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showToast("设置失败,请返回上一页重试");
                    }

                    @Override
                    public void onNext(Object response) {
                        HttpResult<Settings> httpResult = (HttpResult<Settings>) response;
                        handleResult(httpResult);
                    }

                    // A null result or a null message changes nothing. Otherwise the returned
                    // settings replace the session agent's settings, StartPayload is posted, and
                    // the icons are redrawn from the session.
                    private void handleResult(HttpResult<Settings> result) {
                        if (result != null) {
                            Settings settings = result.getMessage();
                            if (settings != null) {
                                Agent agent = SessionManager.getAgent();
                                agent.setSettings(settings);
                                SessionManager.saveAgent(agent);
                                EventBusHelper.post(new StartPayload());
                                //刷新显示状态
                                refreshNavState();
                            }
                        }
                    }
                });
    }
}
