/*
 * Sends the agent's settings to the server and reports the outcome to a SettingsView. The request
 * runs on a new thread, and its result arrives on the Android main thread. There the returned
 * settings are shown, or the error's message text is passed on.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.presenter.SettingsView;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.HttpResult;
import io.swagger.client.model.Settings;

import rx.Subscriber;

public class AgentSettingsModel extends BaseModel {
    SettingsView view;

    public AgentSettingsModel(Context context, SettingsView view) {
        super(context, view);
        this.view = view;
    }

    public void updateSettings(Settings settings) {
        ApiManager.getInstance().getAgentApi().updateMyAgentSettings(settings)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new Subscriber<HttpResult<Settings>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<Settings> decorationResult) {
                        // A null result, or one without a message payload, is dropped silently, so
                        // the view gets no callback at all in that case.
                        if (decorationResult != null && decorationResult.getMessage() != null) {
                            view.showSettings(decorationResult.getMessage());
                        }
                    }
                });
    }
}
