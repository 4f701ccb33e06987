/*
 * Binds an account through BindApi, then reconciles the cached agent profile with the reply before
 * handing a BindRsp to the BindView. A successful server reply starts a second Rx step that writes
 * to SessionManager. If the reply carries a profile, that profile is copied into the stored agent.
 * If not, the cached profile's visitor WeChat flag is set and a replacement response is built from
 * it. Request failures go through MessageResolver, while failures of the local step are shown as
 * the throwable's text.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.bean.BindInfo;
import com.zennevex.agent.bean.BindRsp;
import com.zennevex.agent.bean.ProfileResponse;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.presenter.BindView;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.BindApi;

import io.swagger.client.model.Agent;
import io.swagger.client.model.Profile;

import rx.Observable;
import rx.Subscriber;

public class BindModel extends BaseModel {

    BindView view;

    public BindModel(Context context, BindView view) {
        super(context, view);
        this.view = view;
    }

    public void bindAccount(BindInfo info){
        BindApi.getInstance().bindAccount(info, new SimpleCallback<StateDescribeBean<BindRsp>>() {
            @Override
            public void onError(Object o) {
                view.onMessage(MessageResolver.toMessage(o));
            }

            @Override
            public void onSuccess(Object o) {
                // A null success payload ends the flow with no view callback. Otherwise the
                // payload is cast to BindRsp, so the callback must deliver that type.
                if (o != null) {
                    final BindRsp bindRsp = (BindRsp) o;
                    Observable.create(new Observable.OnSubscribe<BindRsp>() {
                        @Override
                        public void call(Subscriber<? super BindRsp> subscriber) {

                            if(bindRsp.getProfile()!=null){//已设置过wechat
                                // Only the update time and visitor fields are copied into a fresh
                                // Profile. That profile replaces the agent's whole profile object
                                // before the agent is saved.
                                Profile profile = new Profile();
                                profile.setUpdatetime(bindRsp.getProfile().getUpdatetime());
                                profile.setForVisitor(bindRsp.getProfile().getForVisitor());

                                Agent agent = SessionManager.getAgent();
                                agent.setProfile(profile);

                                SessionManager.saveAgent(agent);

                                subscriber.onNext(bindRsp);
                                subscriber.onCompleted();
                            }else {//未设置
                                // This branch assumes the cached profile, its visitor section and
                                // its update time are all present.
                                Profile profile = SessionManager.getProfile();
                                profile.getForVisitor().setWechat("1");
                                SessionManager.saveProfile(profile);
                                // The update time is narrowed to an int with intValue() to fit the
                                // ProfileResponse constructor.
                                ProfileResponse profileResponse = new ProfileResponse(profile.getUpdatetime().intValue(),profile.getForVisitor());

                                BindRsp bindRsp1 = new BindRsp();
                                bindRsp1.setProfile(profileResponse);

                                subscriber.onNext(bindRsp1);
                                subscriber.onCompleted();
                            }
                        }
                    }).compose(RxHelper.<BindRsp>ioToMain()).subscribe(new Subscriber<BindRsp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.onMessage(throwable.toString());
                        }

                        @Override
                        public void onNext(BindRsp currentSession) {
                            view.showBindResult(currentSession);
                        }
                    });
                }
            }
        });
    }
}
