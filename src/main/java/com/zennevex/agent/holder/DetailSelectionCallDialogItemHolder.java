/*
 * Shows one contact as a row of phone number and name and, when the row is tapped, opens the
 * dialer prefilled with that number. createView inflates the row and binds mTv and mLl through
 * ButterKnife, so it must run before bindData. bindData keeps the contact for the click handler
 * and decides whether the row listens for taps at all.
 */
package com.zennevex.agent.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Contact;
import com.umeng.analytics.MobclickAgent;

public class DetailSelectionCallDialogItemHolder extends BaseHolder<Contact> implements View.OnClickListener {

    @Bind(R.id.dialog_detail_selection_call_item_tv)
    protected TextView mTv;
    @Bind(R.id.holder_detail_selection_dialog_call_item_ll)
    protected LinearLayout mLl;

    private Contact contact;

    @Override
    protected View createView() {
        View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_detail_selection_call_dialog_item, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override protected void bindData(Contact contactBean) {
        this.contact = contactBean;
        if (contactBean != null) {
            // A missing phone shows a fixed placeholder text and a missing name shows as empty,
            // e.g. phone 123 with no name yields "123" followed by four spaces.
            mTv.setText((contactBean.getPhone() == null ? "暂无电话" : contactBean.getPhone()) + "    "
                    + (contactBean.getName() == null ? "" : contactBean.getName()));
        }
        // Only contacts with a phone number can be dialled
        if (contactBean != null && contactBean.getPhone() != null) {
            mLl.setOnClickListener(this);
        } else {
            // If bindData runs again for a contact without a phone, clearing the listener here
            // stops the row from still reacting to taps.
            mLl.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.holder_detail_selection_dialog_call_item_ll:
            MobclickAgent.onEvent(getView().getContext(),"detail_call");
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + contact.getPhone());
            intent.setData(data);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than an Activity; ACTION_DIAL only opens the dialer and does not place the
            // call.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IApplicationLike.getContext().startActivity(intent);
            break;
        default:
            break;
        }
    }

}
