/*
 * Changes the agent's phone number. It copies the app-side request bean into the generated
 * client's ChgphoneBody and sends it. It then reports either the returned Nothing's foo value or a
 * failure message to a TextResultView.
 */
package com.zennevex.agent.model;

import android.content.Context;

import com.zennevex.agent.bean.ChgphoneBody;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.presenter.TextResultView;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.model.Nothing;

public class ChangePhoneModel extends BaseModel {

    TextResultView view;

    public ChangePhoneModel(Context context, TextResultView view) {
        super(context, view);
        this.view = view;
    }

    public void changePhone(ChgphoneBody info) {
        // Only the phone and verify code are carried over. The generated body is a separate type
        // from the imported bean of the same name, hence the fully qualified name.
        io.swagger.client.model.ChgphoneBody chgpwdBody = new io.swagger.client.model.ChgphoneBody();
        chgpwdBody.setPhone(info.getPhone());
        chgpwdBody.setVerifyCode(info.getVerifyCode());

        ApiManager.getInstance().getPasswdApi().changePhone(chgpwdBody)
                .compose(RxHelper.<Nothing>handleHttpResult())
                .subscribe(new ProgressSubscriber<Nothing>() {
                    @Override
                    protected void onBind(Nothing nothing) {
                        view.showResult(nothing.getFoo());
                    }

                    @Override
                    protected void onFailure(String message) {
                        view.onMessage(message);
                    }
                });

    }
}
