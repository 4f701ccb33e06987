/*
 * Reactive transformers that unwrap server responses and move work between threads.
 * handleHttpResult flatMaps each HttpResult. A type of "ok" emits its message payload and then
 * completes. Any other type casts the payload to ErrorModel and emits a ServerException carrying
 * the code and a locally looked-up message. ioToMain only subscribes on the IO scheduler and
 * observes on the Android main thread, so subscriber callbacks run where they can touch views.
 */
package com.zennevex.agent.helper;

import android.text.TextUtils;
import android.util.Log;

import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.event.SavePayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ServerException;

import io.swagger.client.HttpResult;
import io.swagger.client.model.ErrorModel;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RxHelper {
    public static <T> Observable.Transformer<HttpResult<T>, T> handleHttpResult() {
        return new Observable.Transformer<HttpResult<T>, T>() {

            @Override
            public Observable<T> call(Observable<HttpResult<T>> httpResultObservable) {
                return httpResultObservable.flatMap(new Func1<HttpResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(HttpResult<T> httpResult) {
                        Observable<T> result = null;
                        // TextUtils.equals tolerates null, so a missing type goes to the error
                        // branch rather than throwing.
                        if (TextUtils.equals("ok", httpResult.getType())) {
                            result = createObservable(httpResult.getMessage());
                        } else {
                            ErrorModel errorModel = (ErrorModel) httpResult.getMessage();
                            int error_code = errorModel.getCode();
                            // The user-facing text is looked up by code through ErrorMessages, not
                            // taken from the response.
                            String error_msg = ErrorMessages.getInstance().getMessage(error_code);
                            ServerException serverException = new ServerException(error_code, error_msg);
                            //登录状况过期
                            if (error_code == 201 && SessionManager.isLoggedIn()) {
                                SessionManager.setLoggedIn(false);
                                EventBusHelper.post(new SavePayload());
                                Log.d("LogoutNotifyEvent", "RxHelper:LogoutNotifyEvent");
                            }
                            result = Observable.error(serverException);
                        }
                        return result;
                    }
                })
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits exactly one item and then completes; an exception thrown while delivering to the
     * subscriber is routed to its onError instead.
     */
    private static <T> Observable<T> createObservable(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {

            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static <T> Observable.Transformer<T, T> ioToMain() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
