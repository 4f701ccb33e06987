/*
 * Abstract holder that wires two optional controls in its view on every bind. One is a
 * manual-entry link that posts a TitleCountPayload on the event bus. The other is a report button,
 * shown only to logged-in users, that opens a text dialog and sends the entered text as feedback
 * together with the current community id. Subclasses must call super.bindData, which is
 * @CallSuper, or neither control is wired. setCommunityId should be called before a report is
 * submitted.
 */
package com.zennevex.agent.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.event.TitleCountPayload;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import io.swagger.client.model.FeedbackInfoV2;
import io.swagger.client.model.FeedbackInfoV2Meta;
import io.swagger.client.model.Nothing;

/**
 * 经纪人可修改楼盘信息和一键报错的Holder
 */
public abstract class ReportHolder extends BaseHolder<Bundle> {

    /**
     * Context from the constructor. The report dialog needs an Activity, which the click handler
     * derives from this context.
     */
    private Context context;
    private String communityId;

    public ReportHolder(Context context) {
        this.context = context;
    }

    @CallSuper
    @Override
    protected void bindData(Bundle data) {
        showActions(getView());
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    /**
     * 显示手动录入和错误报告按钮
     */
    protected void showActions(View view) {
        // getView can be null before the view has been created; in that case nothing is wired.
        if (view == null) {
            return;
        }

        TextView inputFloor = (TextView) view.findViewById(R.id.tv_input_floor);
        // Each control is looked up by id and skipped when the subclass layout lacks it.
        if (inputFloor != null) {
            inputFloor.setText(Html.fromHtml(view.getContext().getString(R.string.input_unit_data_manually)));
            inputFloor.setOnClickListener(new InputClickListener());
        }

        View reportButton = view.findViewById(R.id.tv_data_report);
        if (reportButton != null) {
            // Visibility is re-evaluated on every bind, so a change in login state shows only
            // after the next bind.
            reportButton.setVisibility(SessionManager.isLoggedIn() ? View.VISIBLE : View.GONE);
            reportButton.setOnClickListener(new ReportClickListener());
        }
    }

    private final class ReportClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Looks for an Activity in the context itself, or one ContextWrapper level down
            // through getBaseContext. Deeper wrapping or an application context leaves it null,
            // and then the click does nothing.
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    activity = (Activity) baseContext;
                }
            }

            if (activity != null) {
                String title = activity.getString(R.string.unit_data_report);
                String message = activity.getString(R.string.dialog_message_unit_data_report);
                String cancel = activity.getString(R.string.cancel);
                String submit = activity.getString(R.string.submit);
                // Limits the reported text to 50 characters.
                InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(50)};
                DialogUtils.showCustomInputDialog(activity, InputType.TYPE_CLASS_TEXT, filters, title,
                        message, cancel, submit, new ReportDialogCallback());
            }
        }
    }

    private final class ReportDialogCallback implements DialogUtils.InputDialogCallback<Void, String> {
        @Override
        public boolean onConfirm(Dialog dialog, String content) {
            // Empty input sends nothing. Otherwise the text goes into a FeedbackInfoV2 whose meta
            // carries communityId, which is still null if setCommunityId was never called.
            if (!TextUtils.isEmpty(content)) {
                FeedbackInfoV2 info = new FeedbackInfoV2();
                info.content(content).setMeta(new FeedbackInfoV2Meta().communityId(communityId));
                // The response passes through handleHttpResult before reaching the
                // ProgressSubscriber. Success shows a toast; a failure is only logged.
                ApiManager.getInstance().getFeedbackApi().report(info).compose(RxHelper.<Nothing>handleHttpResult()).subscribe(new ProgressSubscriber<Nothing>() {
                    @Override
                    protected void onBind(Nothing obj) {
                        ToastUtils.showToast(R.string.submit_success);
                    }

                    @Override
                    protected void onFailure(String error) {
                        Logger.d("楼栋报错error：" + error);
                    }
                });
            }

            // Returns false whether or not a request was sent.
            return false;
        }

        @Override
        public boolean onCancel(Dialog dialog, Void obj) {
            return false;
        }
    }

    private static final class InputClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The count is always 1; whoever receives the event decides what it does with it.
            TitleCountPayload payload = new TitleCountPayload();
            payload.count = 1;
            EventBusHelper.post(payload);
        }

    }
}
