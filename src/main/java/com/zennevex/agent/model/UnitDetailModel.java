/*
 * Loads the unit-detail config from the server and keeps a local copy. The request sends the
 * version stored by SessionManager. A response with config entries is serialized to Base64, saved
 * in preferences with its new version, and shown. A response without entries falls back to the
 * copy saved earlier. A failed request, or an exception while handling the response, ends in an
 * onMessage call.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.FileUtils;
import com.zennevex.agent.utils.PrefsUtils;
import com.zennevex.agent.presenter.UnitDetailView;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.UnitDetail;

public class UnitDetailModel extends BaseModel {


    private UnitDetailView view;

    public UnitDetailModel(Context context, UnitDetailView view) {
        super(context, view);
        this.view = view;
    }

    public void loadUnitDetailConfig() {
        int version = SessionManager.getUnitDetailConfigVersion();
        ApiManager.getInstance().getConfigApi()
                .getUnitDetailConfig(version)
                .compose(RxHelper.<UnitDetail>handleHttpResult())
                .subscribe(new ProgressSubscriber<UnitDetail>() {
                    @Override
                    protected void onBind(UnitDetail unitDetail) {
                        try {
                            // A null or empty config list means the stored copy is used instead. A
                            // null unitDetail throws here and lands in the catch.
                            if (unitDetail.getConfig() != null && unitDetail.getConfig().size() > 0) {
                                String base64 = FileUtils.serializeToBase64(unitDetail);
                                PrefsUtils.putString(IApplicationLike.getContext(), "", base64);

                                //save unitDetail config version
                                SessionManager.setUnitDetailConfigVersion(unitDetail.getVersion().intValue());

                                Logger.d(base64);
                            } else {
                                // Reads back from the same preference key written above, so this
                                // copy is whatever the last non-empty response stored.
                                unitDetail = (UnitDetail) FileUtils.deserializeFromBase64(PrefsUtils.getString(IApplicationLike.getContext(), ""));
                            }

                            if (view != null)
                                view.showUnitDetail(unitDetail);

                        } catch (Exception e) {
                            Logger.e(e.toString());
                            if (view != null)
                                view.onMessage("");
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage) {
                        Logger.e(errorMessage);
                        if (view != null)
                            view.onMessage("");
                    }
                });
    }
}
