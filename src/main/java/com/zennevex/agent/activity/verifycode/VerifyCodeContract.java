/*
 * Defines the MVP roles for the verify-code screen: a model requesting a code for a phone and
 * type, a presenter role, and a view supplying both values.
 */
package com.zennevex.agent.activity.verifycode;

import com.zennevex.agent.ui.base.mvp.Mvp;

import kotlin.Unit;

public interface VerifyCodeContract extends Mvp {

    interface Model extends Mvp.Model {
        rx.Observable<Unit> requestVerifyCode(String phoneNumber, int verifyCodeType);
    }

    interface VerifyCodeNavigator extends Mvp.Presenter {
    }

    interface VerifyCodeView extends Mvp.View2 {
        String getPhoneNumber();

        int getVerifyCodeType();
    }
}
