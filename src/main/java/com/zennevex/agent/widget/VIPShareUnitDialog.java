/*
 * Bottom-anchored dialog that shares a unit with a list of users in two steps. In state 1 the user
 * can toggle whether the owner's phone is copied and then confirm. submitShare then posts the unit
 * id together with either agent ids or phones to the agent API. On success the returned
 * UnitShareInfo is stored and state switches to 2. The visible button then sends that info as a
 * WeChat web-page message, with the unit's first photo as a thumbnail when it loads. The
 * constructor's setup order matters because view binding happens inside initWindow.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.adapter.VipShareUnitAdapter;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.util.Md5Hasher;
import com.zennevex.agent.constant.FlagChecks;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.DialogUtils;
import com.zennevex.agent.utils.DisplayUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import io.swagger.client.model.Agent;
import io.swagger.client.model.ShareUnits;
import io.swagger.client.model.ShareUserInfo;
import io.swagger.client.model.UnitShareInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class VIPShareUnitDialog extends Dialog {
    private Context context;
    private VipShareUnitAdapter adapter;
    /**
     * This is filled only by a successful share request. It is read when the state-2 button is
     * pressed.
     */
    private UnitShareInfo shareInfo;
    private final List<ShareUserInfo> shareUsers;
    private ShareCallback callback;
    private final Unit unit;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_btn_text)
    TextView mTvBtnText;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_btn_copy)
    View mRlCopyView;
    @Bind(R.id.tv_btn_copy_phone)
    View mTvCopyPhoneView;
    @Bind(R.id.tv_btn_copy_confirm)
    View mTvCopyConfirmView;


    // 1: copy step, 2: share link step
    private int state = 1;

    /**
     * initWindow must run first because it sets the content view and binds the views. initAdapter
     * reads mRecyclerView's parent, and updateViewState uses both the adapter and the bound views.
     */
    public VIPShareUnitDialog(@NonNull Context context,List<ShareUserInfo> shareUsers, Unit unit) {
        super(context);
        this.context = context;
        this.shareUsers = shareUsers;
        this.unit = unit;
        this.agent = SessionManager.getAgent();
        initWindow();
        initAdapter();
        initRecyclerView();
        updateViewState();
        fillAdapter();
    }

    private void fillAdapter() {
        // A null or empty user list becomes an empty list, so the adapter shows its empty view
        // instead.
        if (shareUsers == null || shareUsers.isEmpty()) {
            final List<ShareUserInfo> list = new ArrayList<>();
            adapter.setNewData(list);
        }else{
            adapter.setNewData(shareUsers);
        }
    }

    private void initAdapter() {
        adapter = new VipShareUnitAdapter(new ArrayList<ShareUserInfo>());
        // The empty view is inflated against the RecyclerView's parent only to get layout params;
        // it is not attached there.
        final View emptyView = this.getLayoutInflater().inflate(R.layout.empty_share_list, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(true, emptyView);
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void updateViewState() {
        // The adapter's display mode follows the dialog state, so rows can render differently in
        // the copy step and the share step.
        adapter.setDisplayMode(state);
        switch (state) {
            case 1:
                mTvTitle.setText(context.getString(R.string.unit_copy_title));
                mRlCopyView.setVisibility(View.VISIBLE);
                mTvBtnText.setVisibility(View.GONE);

                // Entering state 1 always clears the copy-phone toggle.
                mTvCopyPhoneView.setSelected(false);
                break;

            case 2:
                mTvTitle.setText(context.getString(R.string.unit_copy_title2));
                mRlCopyView.setVisibility(View.GONE);
                mTvBtnText.setVisibility(View.VISIBLE);
                break;
        }
        // After every state change the current step's button is re-enabled. For example, after a
        // successful share this enables mTvBtnText.
        setConfirmEnabled(true);
    }

    /**
     * Only the button belonging to the current state is touched. The other step's button keeps
     * whatever state it had.
     */
    private void setConfirmEnabled(boolean enabled) {
        switch (state) {
            case 1:
                mTvCopyConfirmView.setEnabled(enabled);
                break;

            case 2:
                mTvBtnText.setEnabled(enabled);
                break;
        }
    }


    private void initWindow() {
        // requestWindowFeature has to come before setContentView, which is why the feature request
        // precedes the content here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip_share_unit);
        setCancelable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // More than three users caps the window at half the screen height, e.g. 1920 px becomes
        // 960. Otherwise the window wraps its content.
        if(shareUsers != null && shareUsers.size() > 3){
            lp.height = DisplayUtils.getScreenHeight(context) /2;
        }else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(lp);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        // A ColorDrawable with no color replaces the default dialog background, leaving the window
        // background transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable());

        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_btn_copy_phone,R.id.tv_btn_copy_confirm,R.id.tv_btn_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_btn_copy_phone:
                mTvCopyPhoneView.setSelected(!mTvCopyPhoneView.isSelected());
                break;

            case R.id.tv_btn_copy_confirm:
                // Without a network connection the method returns before disabling the button, so
                // the user can retry.
                if(!DialogUtils.checkNetworkAndTip(context)){
                    return;
                }
                // The confirm button stays disabled until the request reports back through onBind
                // or onFailure.
                setConfirmEnabled(false);
                submitShare(shareUsers);
                break;

            case R.id.tv_btn_text:
                // The dialog closes before sharing; the WeChat request is still sent from this
                // object afterwards.
                setConfirmEnabled(false);
                dismiss();
                shareLink(shareInfo);
                break;
        }
    }

    private void shareLink(UnitShareInfo info) {
        IWXAPI iwxapi = AppSetup.getInstance().getWxApi();
        if (!iwxapi.isWXAppInstalled()) {
            showToast("没有安装微信，无法分享");
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        // This button is visible only in state 2, which is entered only after shareInfo has been
        // set.
        webPage.webpageUrl = info.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = info.getTitle();
        msg.description = info.getContent();
        sendWeChatMessage(SendMessageToWX.Req.WXSceneSession,msg, unit);
    }

    private void submitShare(final List<ShareUserInfo> users) {
        final ShareUnits shareUnits = new ShareUnits();
        shareUnits.setUnitId(unit.get_id());
        // A selected toggle sends 0 and an unselected one sends 1.
        shareUnits.setCopyOwnerPhone(mTvCopyPhoneView.isSelected() ? 0 : 1);
        final List<String> ids = new ArrayList<>();
        // The agent flag decides whether the request carries agent ids or phone numbers. Users
        // whose matching value is empty are skipped.
        final boolean isAgent = FlagChecks.isAgentFlagOn(agent);

        for (ShareUserInfo user : users) {
            if(isAgent){
                if(!TextUtils.isEmpty(user.getAgentId())) ids.add(user.getAgentId());
            } else {
                if (!TextUtils.isEmpty(user.getPhone()))ids.add(user.getPhone());
            }
        }

        if(isAgent){
            shareUnits.agentIds(ids);
        }else{
            shareUnits.phones(ids);
        }

        ApiManager.getInstance().getAgentApi().shareUnits(shareUnits).compose(RxHelper.handleHttpResult()).subscribe(new ProgressSubscriber<UnitShareInfo>() {
            @Override
            protected void onBind(UnitShareInfo unitShareInfo) {
                shareInfo = unitShareInfo;
                state = 2;
                // updateViewState switches the title and buttons to the share step and re-enables
                // the share button.
                updateViewState();

                if(callback != null)callback.onSuccess(users);
            }

            @Override
            protected void onFailure(String s) {
                // On failure the state stays at 1 and the confirm button is enabled again for
                // another attempt.
                setConfirmEnabled(true);
                if(callback != null)callback.onError(s);
            }
        });
    }

    public void setCallback(ShareCallback callback){
        this.callback = callback;
    }

    public interface ShareCallback {
        void onSuccess(List<ShareUserInfo> users);
        void onError(String message);
    }

    private Toast toast = null;
    private Agent agent;

    private void sendWeChatMessage(final int scene, final WXMediaMessage msg, Unit unit) {
        // The thumbnail source is the first photo of the unit's visitor-facing owned property.
        final ArrayList<UnitPhoto> userPhotos = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();
        if (userPhotos == null || userPhotos.size() <= 0) {
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is the MD5 of the current time in milliseconds, giving each
            // request its own tag.
            req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
            req.message = msg;
            req.scene = scene;
            AppSetup.getInstance().getWxApi().sendReq(req);
            return;
        }
        // The image URL joins the host, the unit's agent id and the first photo's relative URL.
        final String uri = "http://img-host.example/" + unit.getAgentId() + File.separator + userPhotos.get(0).getUrl();
        // load the first photo as thumbnail, then send the message
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap bitmap;
                try {
                    // Glide's get blocks until the image loads, which is why this runs on the IO
                    // scheduler set up by ioToMain. Any failure yields a null bitmap.
                    bitmap = Glide.with(IApplicationLike.getContext()).load(uri).asBitmap().into(500, 500).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                // A null bitmap is still emitted, so the message is sent without a thumbnail
                // rather than not sent at all.
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }
        }).compose(RxHelper.ioToMain()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                if (bitmap != null) {
                    // The loaded 500x500 bitmap is scaled down to 120x120 before being attached as
                    // the thumbnail.
                    bitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                    msg.setThumbImage(bitmap);
                }
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
                req.message = msg;
                req.scene = scene;
                AppSetup.getInstance().getWxApi().sendReq(req);
            }

            @Override
            public void onCompleted() {}


            @Override
            public void onError(Throwable e) {}
        });
    }

    private void showToast(String message) {
        // One Toast is reused, so a new message replaces the text of the last one instead of
        // queueing another toast.
        if (toast == null) {
            toast = Toast.makeText(IApplicationLike.getContext(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }
}
