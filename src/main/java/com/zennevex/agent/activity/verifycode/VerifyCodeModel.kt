/*
 * Wraps the callback-based verification-code request of VerifyCodeApi in an RxJava Observable for
 * the presenter. requestVerifyCode builds a SendCodeOnSubscribe, whose call hands the subscriber
 * to subscribeRequest. The API callback then either emits one Unit and completes, or signals an
 * error built from the failure result.
 */
package com.zennevex.agent.activity.verifycode

import com.zennevex.agent.bean.StateDescribeBean
import com.zennevex.agent.util.CodedError
import com.zennevex.agent.util.MessageResolver
import com.zennevex.agent.retrofit.SimpleCallback
import com.zennevex.agent.retrofit.service.VerifyCodeApi
import com.zennevex.agent.ui.base.mvp.BaseApiModel
import rx.Observable
import rx.Subscriber

class VerifyCodeModel : BaseApiModel(), VerifyCodeContract.Model {

    /**
     * Holds the phone and type for one request, and each new subscription sends the request again.
     */
    private class SendCodeOnSubscribe(private val phone: String,
                                      private val type: Int) : Observable.OnSubscribe<Unit> {

        override fun call(subscriber: Subscriber<in Unit>) {
            subscribeRequest(subscriber)
        }

        fun subscribeRequest(subscriber: Subscriber<in Unit>) {
            VerifyCodeApi.getInstance().sendVerifyCode(phone, type,
                    object : SimpleCallback<StateDescribeBean<CodedError>>() {
                        // The response body is ignored, so subscribers only learn that sending
                        // succeeded.
                        override fun onSuccess(result: Any?) {
                            subscriber.onNext(Unit)
                            subscriber.onCompleted()
                        }

                        override fun onError(result: Any?) {
                            // MessageResolver turns the failure result into text, which becomes
                            // the exception message the presenter receives.
                            subscriber.onError(RuntimeException(MessageResolver.toMessage(result)))
                        }
                    })
        }
    }

    override fun requestVerifyCode(phone: String, codeType: Int): Observable<Unit> {
        // Nothing is sent until subscribe is called. The request and its results both use the main-thread
        // scheduler.
        return Observable.create(SendCodeOnSubscribe(phone, codeType))
                .subscribeOn(observeScheduler)
                .observeOn(observeScheduler)
    }

}
