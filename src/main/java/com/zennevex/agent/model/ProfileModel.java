/*
 * Saves an edited profile through ProfileApi, then updates the locally stored profile before
 * showing the server's response. On success the response is turned into a fresh Profile and stored
 * with SessionManager.saveProfile inside an Observable composed with RxHelper.ioToMain. Only after
 * that store does ProfileView.showProfile run. Failures of the request or of the store go to
 * onMessage.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.bean.ProfileResponse;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.util.MessageResolver;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.SimpleCallback;
import com.zennevex.agent.retrofit.service.ProfileApi;
import com.zennevex.agent.presenter.ProfileView;

import io.swagger.client.model.Profile;

import rx.Observable;
import rx.Subscriber;

public class ProfileModel extends BaseModel {


    private ProfileView view;

    public ProfileModel(Context context, ProfileView view) {
        super(context, view);
        this.view = view;
    }

    public void updateProfile(Profile profile) {

        ProfileApi.getInstance().updateProfile(profile, new SimpleCallback<StateDescribeBean<ProfileResponse>>() {
            @Override
            public void onSuccess(Object success) {
                // A null result ends here with no view call at all.
                if (success != null) {

                    final ProfileResponse profileResponse = (ProfileResponse) success;


                    //update profile cache
                    Observable
                            .create(new Observable.OnSubscribe<ProfileResponse>() {
                                @Override
                                public void call(Subscriber<? super ProfileResponse> subscriber) {
                                    // The stored Profile is new and takes only updatetime and
                                    // forVisitor from the response. Every other field keeps the
                                    // default of a new Profile, not the values passed to
                                    // updateProfile.
                                    Profile newProfile = new Profile();
                                    newProfile.setUpdatetime(profileResponse.getUpdatetime());
                                    newProfile.setForVisitor(profileResponse.getForVisitor());

                                    SessionManager.saveProfile(newProfile);
                                    // Emitting after saveProfile means showProfile sees the
                                    // response only once the cache write has returned. In RxJava 1
                                    // an exception thrown in this call reaches onError below
                                    // instead.
                                    subscriber.onNext(profileResponse);
                                    subscriber.onCompleted();
                                }
                            })
                            .compose(RxHelper.ioToMain())
                            .subscribe(new Subscriber<ProfileResponse>() {
                                @Override
                                public void onNext(ProfileResponse profileResponseHttpResult) {
                                    view.showProfile(profileResponseHttpResult);
                                }

                                @Override
                                public void onCompleted() {

                                }


                                // The raw Throwable text, not a resolved message, is shown when
                                // the cache step fails.
                                @Override
                                public void onError(Throwable e) {
                                    //update cache error
                                    view.onMessage(e.toString());
                                }


                            });
                }

            }

            @Override
            public void onError(Object message) {
                //save error
                String msg = MessageResolver.toMessage(message);
                view.onMessage(msg);
            }
        });
    }
}
