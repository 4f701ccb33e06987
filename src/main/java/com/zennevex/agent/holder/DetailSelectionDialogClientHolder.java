/*
 * Shows a client icon with a badge counting customers that match a unit, fetched from the agent
 * API each time the holder is bound. createView binds mIv and mTvCountView and must run before
 * bindData. bindData wires the icon to the OnClientClickListener given through setListener and
 * starts the count request. The request's result then decides whether the badge shows and what it
 * reads.
 */
package com.zennevex.agent.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.retrofit.ApiManager;

import io.swagger.client.HttpResult;
import io.swagger.client.model.UnitExtInfo;

import rx.Subscriber;
import rx.Subscription;

public class DetailSelectionDialogClientHolder extends BaseHolder<Unit> implements View.OnClickListener {

    @Bind(R.id.holder_detail_selection_dialog_client_iv)
    protected ImageView mIv;
    @Bind(R.id.holder_detail_selection_dialog_client_count_tv)
    protected TextView mTvCountView;

    private OnClientClickListener listener;

    private Subscription mCountSubscription;

    @Override
    protected View createView() {
        View root = View.inflate(IApplicationLike.getContext(), R.layout.holder_detail_selection_dialog_client, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void bindData(Unit unit) {

        mIv.setOnClickListener(this);

        // Cancels a still-running count request from an earlier bind, so a late response for a
        // previous unit cannot overwrite the badge of the current one.
        if (mCountSubscription != null && !mCountSubscription.isUnsubscribed()) {
            mCountSubscription.unsubscribe();
        }
        // unit must not be null, since its id is read before any request starts; the returned
        // Subscription is kept so the next bind can cancel it.
        mCountSubscription = ApiManager.getInstance().getAgentApi().getUnitExtCount(unit.get_id(), null)
                .compose(RxHelper.<HttpResult<UnitExtInfo>>ioToMain()).subscribe(
                new Subscriber() {
                    @Override public void onCompleted() {
                    }

                    // A failed request hides the badge; INVISIBLE rather than GONE keeps the
                    // badge's space in the layout.
                    @Override public void onError(Throwable e) {
                        mTvCountView.setVisibility(View.INVISIBLE);
                    }

                    @Override public void onNext(Object response) {
                        handleResult((HttpResult) response);
                    }

                    // Shows the matching customer count, capped at "99+"
                    public void handleResult(HttpResult<UnitExtInfo> result) {
                        if (result == null || result.getMessage() == null) {
                            mTvCountView.setVisibility(View.INVISIBLE);
                            return;
                        }
                        Integer count = result.getMessage().getCustomerMatchCount();
                        // Only a positive count shows the badge: null or 0 hides it, 42 shows
                        // "42", 99 shows "99" and 100 or more shows "99+".
                        if (count != null && count > 0) {
                            mTvCountView.setVisibility(View.VISIBLE);
                            if (count <= 99) {
                                mTvCountView.setText(String.valueOf(count));
                            } else {
                                mTvCountView.setText("99+");
                            }
                        } else {
                            mTvCountView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.holder_detail_selection_dialog_client_iv:
            if (listener != null) {
                listener.onClientClick();
            }
            break;
        default:
            break;
        }
    }

    /**
     * The listener may be set before or after binding; taps with no listener set are ignored.
     */
    public void setListener(OnClientClickListener listener) {
        this.listener = listener;
    }

    public interface OnClientClickListener {
        void onClientClick();
    }
}
