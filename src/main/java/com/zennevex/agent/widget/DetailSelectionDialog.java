/*
 * A bottom-sheet dialog of actions for one house unit. Its upper area holds a column of rows built
 * to match the unit's state, group mode and ownership: owner tools, call, matched clients, edit,
 * status, restart, update community and delete. Its lower area offers sharing through WeChat,
 * posters, multiple pictures, chat, link copying and VIP/copy requests. The constructor needs this
 * order: content view, event-bus registration, setupWindow (which binds the views), setupContent
 * (which builds the rows from unit, isGroup and isAgentOwner), then bindListeners. Several actions
 * run getLatestUnit, which in group mode prefers a stored copy and falls back to the unit passed
 * in. Any click except VIP share dismisses the dialog, and dismissal unregisters it from the event
 * bus.
 */
package com.zennevex.agent.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.activity.CommonActivity;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.activity.ModifyStatusActivity;
import com.zennevex.agent.activity.ShareMultiPicActivity;
import com.zennevex.agent.activity.VipShareActivity;
import com.zennevex.agent.activity.createcommunity.CreateCommunityActivity;
import com.zennevex.agent.activity.houseedit.HousesEditActivity;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.Contact;
import com.zennevex.agent.bean.HouseStruct;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitLocateCommu;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.util.Md5Hasher;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.event.ActionPayload;
import com.zennevex.agent.event.HidePayload;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.UnitHolderPayload;
import com.zennevex.agent.event.UnitStatePayload;
import com.zennevex.agent.helper.DialogSubscriber;
import com.zennevex.agent.helper.ProgressSubscriber;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.holder.CallHolder;
import com.zennevex.agent.holder.DetailSelectionDialogClientHolder;
import com.zennevex.agent.holder.DetailSelectionDialogDeleteHolder;
import com.zennevex.agent.holder.DetailSelectionDialogFollowUpHolder;
import com.zennevex.agent.holder.DetailSelectionDialogModifyHolder;
import com.zennevex.agent.holder.DetailSelectionDialogReportHolder;
import com.zennevex.agent.holder.DetailSelectionDialogRestartHolder;
import com.zennevex.agent.holder.DetailSelectionDialogStatusHolder;
import com.zennevex.agent.holder.TopHolder;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.PermissionManager;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.model.PendingUnitCounter;
import com.zennevex.agent.model.UnitShareInfo;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.retrofit.ServerException;
import com.zennevex.agent.ui.module.unitmatchclient.UnitMatchClientActivity;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.HouseUnitUtils;
import com.zennevex.agent.utils.MemberUrlUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.dialog.DialogHelper;
import com.zennevex.agent.widget.dialog.GuideDialog;
import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.conversation.RongIMDelegate;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import io.swagger.client.model.CopyGroupUnits;
import io.swagger.client.model.Member;
import io.swagger.client.model.Nothing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * The dialog is its own dismiss listener and click listener, so the share icons, the cancel row
 * and the login row all arrive in onClick and are told apart by view id.
 */
public class DetailSelectionDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener, Observer {

    /**
     * The bound fields below are filled by ButterKnife.bind in setupWindow and stay null until
     * then. onDismiss sets the container and the four main share icons back to null.
     */
    @Bind(R.id.dialog_detail_selection_ll)
    protected LinearLayout mContainer;
    @Bind(R.id.holder_detail_selection_dialog_call_iv_share_pic)
    protected ImageView mIvSharePic;
    @Bind(R.id.holder_detail_selection_dialog_call_iv_share_wechat)
    protected ImageView mIvShareWechat;
    @Bind(R.id.holder_detail_selection_dialog_call_iv_share_moments)
    protected ImageView mIvShareMoments;
    @Bind(R.id.holder_detail_selection_dialog_call_iv_chat)
    protected ImageView mIvChat;
    @Bind(R.id.ll_selection_dialog_chat)
    protected View mShareToChatView;
    @Bind(R.id.holder_detail_selection_dialog_call_iv_copy_link)
    protected ImageView mIvCopyLink;
    @Bind(R.id.holder_detail_selection_dialog_call_tv_vip_share)
    protected TextView mTvVipShare;
    @Bind(R.id.holder_detail_selection_dialog_call_iv_vip_share)
    protected ImageView mIvVipShare;
    @Bind(R.id.holder_detail_selection_dialog_call_iv_share_multi_pic)
    protected ImageView mIvShareMutiPic;
    @Bind(R.id.dialog_detail_selection_tv_address)
    protected TextView mTvAddress;
    @Bind(R.id.dialog_detail_selection_tv_contact)
    protected TextView mTvContact;
    @Bind(R.id.dialog_detail_selection_stub_input)
    protected RelativeLayout mFollowUp;
    @Bind(R.id.dialog_detail_selection_share_tv_updating)
    protected TextView mTvUpdating;
    @Bind(R.id.dialog_detail_selection_share_line)
    protected View mLine;
    @Bind(R.id.dialog_detail_selection_share_ll)
    protected LinearLayout mShareContainer;
    @Bind(R.id.dialog_detail_selection_ll_cancel)
    protected LinearLayout mLlCancel;
    @Bind(R.id.dialog_detail_selection_share_rl_login)
    protected RelativeLayout mRlLogin;
    @Bind(R.id.tv_share_pic_red_point)
    TextView mTvSharePicRedPoint;
    @Bind(R.id.tv_share_multi_pic_red_point)
    TextView mTvShareMultiPicRedPoint;

    /**
     * Shared by showToast, which reuses one Toast and changes its text rather than creating a new
     * toast each time.
     */
    private Toast toast = null;

    /**
     * Set only when the unit has a server id, since only then is the follow-up section inflated
     * and wired.
     */
    protected TextView addFollowUpView;
    /**
     * Group mode hides chat sharing, turns on the ownership check and changes which unit copy
     * getLatestUnit returns.
     */
    private boolean isGroup = false;
    /**
     * Stays true outside group mode. In group mode it is true only when the current agent's id
     * equals the unit's agent id.
     */
    private boolean isAgentOwner = true;

    /**
     * The unit this dialog acts on. goVipShare may replace it with the stored copy returned by
     * getLatestUnit, and later uses then see the replacement.
     */
    private Unit unit;

    /**
     * Also cast to Activity for TopHolder and confirmDelete, so the owner and delete paths need an
     * Activity here.
     */
    private Context context;

    private ImDelegate imDelegateClient;

    /**
     * Non-group mode, so isAgentOwner keeps its default of true and every owner row can appear.
     */
    public DetailSelectionDialog(@NonNull Context context, Unit unit) {
        this(context, unit, false);
    }

    /**
     * isGroup and isAgentOwner are set before setupContent runs, because setupContent reads both
     * to choose labels and rows. If the unit's agent id is null, equals returns false and the
     * current agent is treated as not the owner.
     */
    public DetailSelectionDialog(@NonNull Context context, Unit unit, boolean isGroup) {
        super(context);
        this.isGroup = isGroup;
        if (isGroup) {
            isAgentOwner = SessionManager.getAgent().getId().equals(unit.getAgentId());
        }

        this.unit = unit;

        this.context = context;
        imDelegateClient = RongIMDelegate.getInstance();

        // The window flag and the no-title feature are applied before setContentView, because
        // Android requires requestWindowFeature to be called before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_detail_selection);
        // Registered here. dismiss and onDetachedFromWindow unregister it, so any ActionPayload
        // posted while the dialog is open closes it.
        EventBusHelper.register(this);
        // setupWindow runs ButterKnife.bind, so it must come before setupContent and
        // bindListeners, which use the bound fields.
        setupWindow();
        setupContent(context, unit);
        bindListeners();
    }

    /**
     * Routes clicks on the share icons and the cancel row to onClick. The login row gets its
     * listener only in setupContent, and only when the user is logged out. The icons are
     * null-checked while the cancel row is not, so the cancel row must be in the layout.
     */
    private void bindListeners() {
        setOnDismissListener(this);
        if (mIvCopyLink != null) {
            mIvCopyLink.setOnClickListener(this);
        }
        if (mIvSharePic != null) {
            mIvSharePic.setOnClickListener(this);
        }
        if (mIvShareWechat != null) {
            mIvShareWechat.setOnClickListener(this);
        }
        if (mIvShareMoments != null) {
            mIvShareMoments.setOnClickListener(this);
        }
        if (mIvShareMutiPic != null) {
            mIvShareMutiPic.setOnClickListener(this);
        }
        if (mIvVipShare != null) {
            mIvVipShare.setOnClickListener(this);
        }
        if (mIvChat != null) {
            mIvChat.setOnClickListener(this);
        }
        mLlCancel.setOnClickListener(this);
    }

    /**
     * Makes the window full width and as tall as its content, pins it to the bottom with the
     * AnimBottom animation, and replaces the default dialog background with an empty
     * ColorDrawable.
     */
    private void setupWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        // Binding happens only after setContentView, because the lookups search the dialog's
        // current view tree.
        ButterKnife.bind(this);
    }

    /**
     * Outside group mode this returns the same object. A group owner gets the UnitRm record loaded
     * by sync id. A group non-owner gets null, and any exception from the lookup also gives null.
     * Every caller falls back to this.unit when it receives null.
     */
    private Unit getLatestUnit(Unit unit) {
        Unit latestUnit = null;
        try {
            if (!isGroup) {
                latestUnit = unit;
            } else {
                if (isAgentOwner) {
                    latestUnit = UnitManager.getInstance().getUnitById(UnitRm.class, unit.getSyncUnitId());
                }
            }
        } catch (Exception e) {

        }
        return latestUnit;
    }

    /**
     * Builds the dialog content from the unit. The share area is shown only for server-backed
     * units that the system has not blocked from sharing. The follow-up preview is filled in, the
     * address and contact lines are written, and the action rows are appended to mContainer in a
     * fixed order, each guarded by state 2 versus other states, isLocal and ownership.
     */
    private void setupContent(final Context context, final Unit unit) {
        // Chat sharing is offered only outside group mode.
        mShareToChatView.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        // This label is more than text: onVipShareClick compares it against copy_to_workmate to
        // decide between the VIP share and the copy-to-myself request.
        if (isAgentOwner) {
            mTvVipShare.setText(R.string.copy_to_workmate);
        } else {
            mTvVipShare.setText(R.string.copy_to_myself);
        }
        // state is read from this.unit, and its value 2 against any other value chooses between
        // the matched-client, edit, status and update-community rows and the restart row. The
        // chain assumes owned property and visitor data are present.
        int state = this.unit.getOwnedProperty().getUnitOwnedForVisitor().getState();
        // A unit whose id is null or contains "local" is treated as not yet on the server. Its
        // follow-up section is hidden and sharing is replaced by a message.
        if (unit.get_id() != null && !unit.get_id().contains("local")) {
            mFollowUp.setVisibility(View.VISIBLE);
            addFollowUpView = (TextView) mFollowUp.findViewById(R.id.holder_dialog_detail_selection_followup_tv_add);
            LinearLayout followUpContent = (LinearLayout) mFollowUp.findViewById(R.id.holder_dialog_detail_selection_followup_list);
            // The add button opens CommonActivity with WRITE_FOLLOW_UP_TAG and the unit, then
            // closes this dialog.
            addFollowUpView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommonActivity.class);
                    intent.putExtra("params1", AppConstants.WRITE_FOLLOW_UP_TAG);
                    intent.putExtra("params2", DetailSelectionDialog.this.unit);
                    intent.putExtra("is_group", isGroup);
                    context.startActivity(intent);
                    dismiss();
                }
            });

            // The first tap on the list shows the note guide once. The flag is cleared before the
            // guide opens, so it never repeats. Confirming the guide, or any later tap, opens the
            // follow-up list.
            followUpContent.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SessionManager.isGuideNote()) {
                        SessionManager.setGuideNote(false);
                        DialogHelper.getInstance().showNoteGuide(context, new GuideDialog.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(GuideDialog dialog) {
                                dialog.dismiss();
                                startCommonActivity();
                            }
                        });
                    } else {
                        startCommonActivity();
                    }
                }
            });

            List<io.swagger.client.model.FollowUpRecordNew> followUpList = new ArrayList<>();
            followUpList.addAll(this.unit.getFollowUpList());
            if (followUpList != null && followUpList.size() > 0) {
                followUpContent.setVisibility(View.VISIBLE);
                // At most the first three records become rows. For example, five records give
                // three holder rows.
                for (int i = 0; i < (followUpList.size() < 3 ? followUpList.size() : 3); i++) {
                    DetailSelectionDialogFollowUpHolder holder = new DetailSelectionDialogFollowUpHolder();
                    holder.setData(followUpList.get(i));
                    followUpContent.addView(holder.getView());
                }
                // The "view all" row appears only past three records and shows the full count, so
                // five records give a row reading "查看全部5条跟进".
                if (followUpList.size() > 3) {
                    View scanAll = View.inflate(context, R.layout.view_followup_scanall, null);
                    ((TextView) scanAll.findViewById(R.id.tv_followup_scan)).setText("查看全部" + followUpList.size() + "条跟进");
                    followUpContent.addView(scanAll);
                }
            } else {
                // With no records, the list is hidden and only the add button is shown.
                addFollowUpView.setVisibility(View.VISIBLE);
                followUpContent.setVisibility(View.GONE);
            }
        } else {
            // Local unit: the follow-up section, share row and divider are hidden, and a message
            // says sharing becomes available after syncing. A logged-out user sees the login row
            // instead, and its tap is handled in onClick.
            mFollowUp.setVisibility(View.GONE);
            mShareContainer.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mTvUpdating.setVisibility(View.VISIBLE);
            mTvUpdating.setText("同步中，完成后即可分享");
            if (!SessionManager.isLoggedIn()) {
                mRlLogin.setVisibility(View.VISIBLE);
                mTvUpdating.setVisibility(View.GONE);
                mRlLogin.setOnClickListener(this);
            }
        }
        // A visibleState of 1 hides sharing whatever was decided above and overwrites the message
        // text, including for server-backed units.
        if (unit.visibleState != null && 1 == unit.visibleState) {
            mShareContainer.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mTvUpdating.setVisibility(View.VISIBLE);
            mTvUpdating.setText("已被系统屏蔽，无法分享");
        }
        // The community name falls back to "" when any link in the chain is null. The locate
        // address is appended in parentheses only when it is non-empty, so name "A" and address
        // "B" give "A(B)".
        String commuName = unit.getCommonProperty() != null && unit.getCommonProperty().getUnitCommonForVisitor() != null && unit.getCommonProperty().getUnitCommonForVisitor().getCommuName() != null ? unit.getCommonProperty().getUnitCommonForVisitor().getCommuName() : "";
        UnitLocateCommu locate = unit.getCommonProperty().getLocate();
        StringBuilder builder = new StringBuilder(commuName);
        if (locate != null) {
            String locateAddress = UnitHelper.getLocateAddress(locate);
            if (!TextUtils.isEmpty(locateAddress)) {
                builder.append("(");
                builder.append(locateAddress);
                builder.append(")");
            }
        }
        mTvAddress.setText(builder.toString());
        // An empty or null contact list shows a placeholder. Otherwise each contact becomes phone,
        // four spaces, then name, with a placeholder for a null phone and "" for a null name.
        // Contacts are joined by two spaces, for example "p1    n1  p2    n2".
        if (unit.getContacts() == null || unit.getContacts().size() == 0) {
            mTvContact.setText("未填写业主电话");
        } else {
            List<Contact> contacts = unit.getContacts();
            String phoneAndNameMix = "";
            boolean first = true;
            for (Contact contact : contacts) {
                if (first) {
                    first = false;
                } else {
                    phoneAndNameMix += "  ";
                }
                phoneAndNameMix += new StringBuilder().append(contact.getPhone() == null ? "暂无电话" : contact.getPhone())
                        .append("  ")
                        .append("  ")
                        .append(contact.getName() == null ? "" : contact.getName())
                        .toString();
            }
            mTvContact.setText(phoneAndNameMix);
        }

        //is local
        boolean isLocal = unit.get_id() != null && !unit.get_id().contains("local") ? false : true;

        //prefer the stored copy when one is available
        Unit latestUnit = getLatestUnit(this.unit);
        // The holders below display the stored copy when there is one, and otherwise the unit
        // passed in.
        if (latestUnit == null) {
            latestUnit = this.unit;
        }

        if (isAgentOwner) {
            // The owner-only top row needs the context as an Activity.
            TopHolder topHolder = new TopHolder();
            topHolder.setActivity((Activity) this.context);
            topHolder.setData(latestUnit);
            topHolder.setCheckListener(new TopHolder.CheckListener() {
                @Override
                public void onChecked(boolean isChecked) {
                }
            });
            mContainer.addView(topHolder.getView());
        }

        if (isAgentOwner) {
            CallHolder callHolder = new CallHolder();
            // Calling closes this dialog first and then opens the call dialog for the same unit.
            callHolder.setListener(new CallHolder.CallListener() {
                @Override
                public void onCall() {
                    dismiss();
                    new DetailSelectionCallDialog(context, unit).show();
                }
            });
            mContainer.addView(callHolder.getView());
        }

        // The matched-clients row appears for state 2 even for group units owned by someone else.
        // Tapping it needs a network connection and membership, and it passes whether the unit
        // belongs to another agent's group listing.
        if (state == 2) {
            DetailSelectionDialogClientHolder clientHolder = new DetailSelectionDialogClientHolder();
            clientHolder.setListener(new DetailSelectionDialogClientHolder.OnClientClickListener() {
                @Override
                public void onClientClick() {
                    PermissionManager permissionManager = PermissionManager.getInstance();
                    if (permissionManager.isNetworkAvailable()) {
                        if (SessionManager.isCurrentAgentMember()) {
                            dismiss();
                            Intent intent = new Intent(context, UnitMatchClientActivity.class);
                            intent.putExtra("params1", DetailSelectionDialog.this.unit);
                            intent.putExtra("params2", isGroup && !isAgentOwner);
                            context.startActivity(intent);
                        } else {
                            showNotMemberDialog("会员可以查看匹配的客户。");
                        }
                    } else {
                        ToastUtils.showToast("无法连接服务器，请检查你的网络。");
                    }
                }
            });
            clientHolder.setData(this.unit);
            mContainer.addView(clientHolder.getView());
        }
        // Editing and the status change appear only for state 2 units that are not another agent's
        // group units.
        if (state == 2 && (!isGroup || isAgentOwner)) {
            DetailSelectionDialogModifyHolder modifyHolder = new DetailSelectionDialogModifyHolder();
            modifyHolder.setData(this.unit);
            modifyHolder.setListener(new DetailSelectionDialogModifyHolder.OnModifyListener() {
                @Override
                public void onModify() {
                    dismiss();
                    Intent intent = new Intent(context, HousesEditActivity.class);
                    intent.putExtra("fromActivity", "SharePicActivity");
                    // The editor receives the stored copy when there is one, but the photos and
                    // location extras are still read from the unit passed in.
                    Unit unitReplaced = getLatestUnit(DetailSelectionDialog.this.unit);
                    intent.putExtra("unit", unitReplaced == null ? DetailSelectionDialog.this.unit : unitReplaced);
                    intent.putExtra("photos", unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos());
                    intent.putExtra("posLatitude", unit.getCommonProperty().getUnitCommonForVisitor().getLat());
                    intent.putExtra("posLongitude", unit.getCommonProperty().getUnitCommonForVisitor().getLng());
                    intent.putExtra("commuName", unit.getCommonProperty().getUnitCommonForVisitor().getCommuName());
                    intent.putExtra("address", unit.getCommonProperty().getUnitCommonForVisitor().getAddress());
                    intent.putExtra("communityId", unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId());
                    intent.putExtra("hasRoomDetail", unit.getHasRoomDetail());
                    context.startActivity(intent);
                }
            });
            mContainer.addView(modifyHolder.getView());
        }
        if (state == 2 && (!isGroup || isAgentOwner)) {
            DetailSelectionDialogStatusHolder statusHolder = new DetailSelectionDialogStatusHolder();
            statusHolder.setData(this.unit);
            statusHolder.setListener(new DetailSelectionDialogStatusHolder.OnStatusListener() {
                @Override
                public void onStatus() {
                    dismiss();
                    Intent intent = new Intent(context, ModifyStatusActivity.class);
                    Unit unitReplaced = getLatestUnit(DetailSelectionDialog.this.unit);
                    intent.putExtra("unit", unitReplaced == null ? DetailSelectionDialog.this.unit : unitReplaced);
                    context.startActivity(intent);
                }
            });
            mContainer.addView(statusHolder.getView());
        }
        // Every state other than 2 gets the restart row, built from latestUnit, under the same
        // ownership rule.
        if (state != 2 && (!isGroup || isAgentOwner)) {
            DetailSelectionDialogRestartHolder restartHolder = new DetailSelectionDialogRestartHolder();
            restartHolder.setData(latestUnit);
            restartHolder.setListener(new DetailSelectionDialogRestartHolder.OnRestartListener() {
                @Override
                public void onRestart() {
                    dismiss();
                    // These writes go to the copy that gets synced and posted. Outside group mode
                    // getLatestUnit returns this.unit itself.
                    Unit unitReplaced = getLatestUnit(DetailSelectionDialog.this.unit);
                    unitReplaced = unitReplaced == null ? DetailSelectionDialog.this.unit : unitReplaced;
                    // Restarting sets state to 2, price to -1.0 and the modify time to the current
                    // Unix time in seconds. It syncs that copy and posts a UnitStatePayload so
                    // that subscribers can refresh.
                    unitReplaced.getOwnedProperty().getUnitOwnedForVisitor().setState(2);
                    unitReplaced.getOwnedProperty().getUnitOwnedForVisitor().setDealPrice(-1.0);
                    unitReplaced.getOwnedProperty().getUnitOwnedForVisitor().setStateModifyTime((int) (System.currentTimeMillis() / 1000));
                    UnitManager.getInstance().syncUnit(unitReplaced);
                    UnitStatePayload payload = new UnitStatePayload();
                    payload.unit = unitReplaced;
                    EventBusHelper.post(payload);
                }
            });
            mContainer.addView(restartHolder.getView());
        }
        // Updating the community also needs a server-backed unit, since it opens the community
        // editor with this unit's community id.
        if (!isLocal && state == 2 && (!isGroup || isAgentOwner)) {
            final String commuId = this.unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId();
            DetailSelectionDialogReportHolder reportHolder = new DetailSelectionDialogReportHolder();
            reportHolder.setData("更新小区");
            reportHolder.setListener(new DetailSelectionDialogReportHolder.OnReportListener() {
                @Override
                public void onReport() {
                    dismiss();
                    Intent intent = new Intent(DetailSelectionDialog.this.context, CreateCommunityActivity.class);
                    intent.putExtra("key_create_com_id", commuId);
                    DetailSelectionDialog.this.context.startActivity(intent);
                }
            });
            mContainer.addView(reportHolder.getView());
        }
        // Deletion is offered to everyone except non-owners in group mode. The context cast in the
        // listener requires an Activity.
        if (!isGroup || isAgentOwner) {
            DetailSelectionDialogDeleteHolder deleteHolder = new DetailSelectionDialogDeleteHolder();
            deleteHolder.setData("");
            deleteHolder.setListener(new DetailSelectionDialogDeleteHolder.OnDeleteListener() {
                @Override
                public void onDelete() {
                    dismiss();
                    Unit unitReplaced = getLatestUnit(DetailSelectionDialog.this.unit);
                    confirmDelete((Activity) context, unitReplaced == null ? DetailSelectionDialog.this.unit : unitReplaced);
                }
            });
            mContainer.addView(deleteHolder.getView());
        }
        // The poster red dot shows while a new poster exists or its first-use flag is still at its
        // default of true. The multi-picture dot uses only its own flag. onClick clears both
        // flags.
        updateSharePicRedPoint();
        mTvShareMultiPicRedPoint.setVisibility(SessionManager.getBooleanValue("key_action_share_multi_pic", true) ? View.VISIBLE : View.GONE);
        // Runs last because the padding depends on how many rows were added.
        applyContainerPadding();
    }

    /**
     * Opens the follow-up list (FOLLOW_UP_TAG) for this unit in the current mode, then dismisses
     * the dialog.
     */
    private void startCommonActivity() {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("params1", AppConstants.FOLLOW_UP_TAG);
        intent.putExtra("params2", DetailSelectionDialog.this.unit);
        intent.putExtra("is_group", isGroup);
        context.startActivity(intent);
        dismiss();
    }

    private void updateSharePicRedPoint() {
        boolean shouldShow = SessionManager.hasNewPoster() || SessionManager.getBooleanValue("key_action_share_pic", true);
        mTvSharePicRedPoint.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the first child gets left padding and only the last gets right padding, both 10dp.
     * Because setPadding replaces all four sides, their other sides become 0. With a single row,
     * the else-if gives it only the left padding. With no rows, nothing changes.
     */
    private void applyContainerPadding() {
        int childCount = mContainer.getChildCount();
        int padding = DisplayUtils.dpToPxRounded(10);
        for (int i = 0; i < childCount; i++) {
            View child = mContainer.getChildAt(i);
            if (i == 0) {
                child.setPadding(padding, 0, 0, 0);
            } else if (i == childCount - 1) {
                child.setPadding(0, 0, padding, 0);
            }
        }
    }

    /**
     * Asks for confirmation before deleting. On confirm, pending sync tasks are cancelled first. A
     * server-backed unit is deleted through the API, while a local unit is only announced as
     * removed. Every success path shows a toast, posts UnitHolderPayload and closes a
     * HouseDetailActivity host.
     */
    private void confirmDelete(final Activity activity, final Unit unit) {
        DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UnitManager.getInstance().cancelSyncTasks();
                if (unit.get_id() != null && !unit.get_id().contains("local")) {
                    ApiManager.getInstance()
                            .getAgentApi()
                            .deleteMyAgentForsaleUnitByID(unit.get_id())
                            .compose(RxHelper.handleHttpResult())
                            .subscribe(new DialogSubscriber<Nothing>() {
                                @Override
                                protected void onBind(Nothing nothing) {
                                    ToastUtils.showToast("删除成功");
                                    EventBusHelper.post(new UnitHolderPayload(unit));
                                    if (activity instanceof HouseDetailActivity) {
                                        activity.finish();
                                    }
                                }

                                @Override
                                protected void onFailure(String message) {

                                }

                                @Override
                                protected void onErrorWithCode(int code, Throwable throwable) {
                                    // A ServerException whose code ErrorMessages reports as "house
                                    // gone" counts as a successful delete, since the unit no
                                    // longer exists on the server. Any other error shows a failure
                                    // toast.
                                    if (throwable instanceof ServerException) {
                                        int error_code = ((ServerException) throwable).getError_code();
                                        if (ErrorMessages.getInstance().isHouseGone(error_code)) {
                                            ToastUtils.showToast("删除成功");
                                            EventBusHelper.post(new UnitHolderPayload(unit));
                                            if (activity instanceof HouseDetailActivity) {
                                                activity.finish();
                                            }
                                        } else {
                                            ToastUtils.showToast("删除失败");
                                        }
                                    } else {
                                        ToastUtils.showToast("删除失败");
                                    }
                                }
                            });
                } else {
                    ToastUtils.showToast("删除成功");
                    EventBusHelper.post(new UnitHolderPayload(unit));
                    if (activity instanceof HouseDetailActivity) {
                        activity.finish();
                    }
                }
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(R.string.confirm_to_delete)
                .setMessage(R.string.dialog_message_delete_unit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, positive)
                .show();
    }

    /**
     * Clears the rows and the four main share icons' listeners and sets those fields to null.
     * Nothing may use these fields after dismissal. Other fields, such as the red dots, stay
     * bound.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        mContainer.removeAllViews();
        mContainer = null;
        mIvCopyLink.setOnClickListener(null);
        mIvShareMoments.setOnClickListener(null);
        mIvShareWechat.setOnClickListener(null);
        mIvSharePic.setOnClickListener(null);
        mIvCopyLink = null;
        mIvSharePic = null;
        mIvShareWechat = null;
        mIvShareMoments = null;
    }

    /**
     * Every click except VIP share dismisses the dialog before dispatching, so only the VIP path
     * can still read mTvVipShare and show its own follow-up dialogs over a live dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.holder_detail_selection_dialog_call_iv_vip_share) {
            dismiss();
        }

        switch (v.getId()) {
            case R.id.dialog_detail_selection_ll_cancel:
                dismiss();
                break;
            // The login row dismisses the dialog and posts a HidePayload for whatever subscribes
            // to it.
            case R.id.dialog_detail_selection_share_rl_login:
                dismiss();
                EventBusHelper.post(new HidePayload());
                break;
            // Friends and moments share the same path and differ only in the WeChat scene constant
            // and the analytics event.
            case R.id.holder_detail_selection_dialog_call_iv_share_wechat:
                showPrivateHint();
                MobclickAgent.onEvent(getContext(), "detail_share_wechatfriends");
                shareToWeChat(SendMessageToWX.Req.WXSceneSession, unit);
                break;
            case R.id.holder_detail_selection_dialog_call_iv_share_moments:
                showPrivateHint();
                MobclickAgent.onEvent(getContext(), "detail_share_wechatmoments");
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline, unit);
                break;
            case R.id.holder_detail_selection_dialog_call_iv_chat:
                imDelegateClient.sendHouseUnitMessage(getContext(), HouseUnitUtils.buildShareMessage(getContext(), this.unit));
                break;
            // The first tap clears both red-dot triggers. The poster page is then opened with the
            // unit's id, and for non-owners the current agent's id is added as a further query
            // parameter.
            case R.id.holder_detail_selection_dialog_call_iv_share_pic:
                if (SessionManager.getBooleanValue("key_action_share_pic", true)) {
                    SessionManager.setBooleanValue("key_action_share_pic", false);
                    mTvSharePicRedPoint.setVisibility(View.GONE);
                }
                if (SessionManager.hasNewPoster()) {
                    SessionManager.setHasNewPoster(false);
                    mTvSharePicRedPoint.setVisibility(View.GONE);
                }
                MobclickAgent.onEvent(getContext(), "detail_image");
                Intent anmoIntent = new Intent(context, AgentWebActivity.class);
                anmoIntent.putExtra("key_anmo_web_url", isAgentOwner ? AppConstants.BASE_URL + "/app/poster/notes?note_id=" + unit.get_id() : AppConstants.BASE_URL + "/app/poster/notes?note_id=" + unit.get_id() + "&agent_id=" + SessionManager.getAgent().getId());
                anmoIntent.putExtra("useCapture", true);
                context.startActivity(anmoIntent);
                break;
            case R.id.holder_detail_selection_dialog_call_iv_share_multi_pic:
                if (SessionManager.getBooleanValue("key_action_share_multi_pic", true)) {
                    SessionManager.setBooleanValue("key_action_share_multi_pic", false);
                    mTvShareMultiPicRedPoint.setVisibility(View.GONE);
                }
                // Without WeChat, the action stops after a toast and hides the loading dialog if
                // the host is one of the two known activities.
                if (!AppSetup.getInstance().getWxApi().isWXAppInstalled()) {
                    ToastUtils.showToast("没有安装微信，无法分享");
                    if (context instanceof HouseDetailActivity) {
                        ((HouseDetailActivity) context).dismissLoadingDialog();
                    } else if (context instanceof MainActivity) {
                        ((MainActivity) context).dismissLoadingDialog();
                    }
                    return;
                }
                // Waits for the pending-unit count sync before copying text and opening the
                // multi-picture screen. The copied text is the share title and content on two
                // lines when both are non-empty; otherwise it is the built unit title.
                new PendingUnitCounter().syncUnitCount(new PendingUnitCounter.DoneCallback() {
                    @Override
                    public void onComplete() {
                        Unit latestUnit = getLatestUnit(unit);
                        latestUnit = latestUnit == null ? unit : latestUnit;
                        UnitShareInfo shareInfo = latestUnit.getShareInfo();
                        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getContent()) && !TextUtils.isEmpty(shareInfo.getTitle())) {
                            copyToClipboard(new StringBuilder().append(shareInfo.getTitle()).append("\n").append(shareInfo.getContent()).toString(), "房屋信息已复制到剪切板");
                        } else {
                            copyToClipboard(buildUnitTitle(), "房屋信息已复制到剪切板");
                        }

                        Intent intent = new Intent(context, ShareMultiPicActivity.class);
                        intent.putExtra("unit", latestUnit);
                        intent.putExtra("params1", isGroup && !isAgentOwner);
                        context.startActivity(intent);
                    }
                });
                break;
            case R.id.holder_detail_selection_dialog_call_iv_vip_share:
                onVipShareClick();
                break;
            // Copies the share URL from shareInfo when present, and otherwise one built from the
            // unit.
            case R.id.holder_detail_selection_dialog_call_iv_copy_link:
                MobclickAgent.onEvent(getContext(), "detail_share_url");
                UnitShareInfo shareInfo = unit.getShareInfo();
                String url;
                if (shareInfo != null && shareInfo.getUrl() != null) {
                    url = shareInfo.getUrl();
                } else {
                    url = UnitHelper.buildShareUrl(unit);
                }
                copyToClipboard(url, "已复制到剪切板");

                break;
        }
    }

    /**
     * Branches on the label set in setupContent, so the owner path goes to the VIP share and the
     * non-owner path goes to the copy request.
     */
    private void onVipShareClick() {
        if (mTvVipShare.getText().toString().equals(getContext().getString(R.string.copy_to_workmate))) {
            goVipShare();
        } else {
            showCopyToMyselfDialog();
        }
    }

    /**
     * asks to copy the unit into the current agent's own list
     */
    private void showCopyToMyselfDialog() {
        // Asks for confirmation, then requests a copy of this one unit id through reqCopyUnits and
        // shows the server's message on failure.
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_copy_to_myself_title)
                .setMessage(R.string.dialog_message_copy_to_myself)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.apply_the_copyright, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        List<String> ids = new ArrayList<String>();
                        ids.add(unit.get_id());
                        ApiManager.getInstance().getAgentApi().reqCopyUnits(new CopyGroupUnits().unitIds(ids))
                                .compose(RxHelper.handleHttpResult())
                                .subscribe(new ProgressSubscriber<Nothing>() {
                                    @Override
                                    protected void onBind(Nothing nothing) {
                                        ToastUtils.showToast(R.string.the_application_sent_already);
                                    }

                                    @Override
                                    protected void onFailure(String message) {
                                        ToastUtils.showToast(message);
                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * Uses the application context, so it still works after the dialog is gone. It replaces the
     * clipboard text and then shows the hint.
     */
    private void copyToClipboard(String content, String hint) {
        ClipboardManager cmb = (ClipboardManager) IApplicationLike.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
        ToastUtils.showToast(hint);
    }

    /**
     * not vip check, when click share
     */
    private void goVipShare() {
        // Only members proceed. It swaps this.unit for the stored copy when one exists, then opens
        // VipShareActivity with it.
        if (SessionManager.isCurrentAgentMember()) {
            dismiss();
            Unit u = getLatestUnit(unit);
            unit = u == null ? unit : u;
            Intent intent = new Intent(context, VipShareActivity.class);
            intent.putExtra("key_unit", unit);
            context.startActivity(intent);
        } else {
            showNotMemberDialog("会员可以将自己的看房日记完整分享给其他人，接收不需要会员。");
        }
    }

    /**
     * not member dialog
     *
     * @param msg
     */
    private void showNotMemberDialog(String msg) {
        // The positive button opens the member page with utm_source=vip_share appended as a query
        // parameter. When there is no member record or its URL is empty, it shows a "try later"
        // toast instead.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("你还不是会员");
        builder.setMessage(msg);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("成为会员", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Member member = SessionManager.getAgent().getMember();
                if (member != null && !TextUtils.isEmpty(member.getUrl())) {
                    Intent intent = new Intent(context, AgentWebActivity.class);
                    intent.putExtra("key_anmo_web_url", Uri.parse(MemberUrlUtils.buildMemberUrl(member)).buildUpon().appendQueryParameter("utm_source", "vip_share").build().toString());
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast("暂不可用,请稍后重试");
                }
            }
        });
        builder.show();
    }

    private void showPrivateHint() {
        // Only a privateState of 1 triggers the hint, and sharing continues either way.
        boolean isPrivate = unit.privateState != null && unit.privateState == 1;
        if (isPrivate) {
            ToastUtils.showToast("好友可以通过你的分享查看，但不会出现在你的对外主页里。");
        }
    }

    /**
     * Builds a WeChat webpage message and hands it to sendWeChatMessage. With shareInfo, the title
     * falls back to buildUnitTitle when empty. When the content is empty, the description is made
     * from feature tags, each prefixed by a space, so ["a","b"] gives " a b". Without shareInfo,
     * the title is always built and the description comes from the tags.
     */
    private void shareToWeChat(final int scene, final Unit unit) {
        if (!AppSetup.getInstance().getWxApi().isWXAppInstalled()) {
            showToast("没有安装微信，无法分享");
            if (context instanceof HouseDetailActivity) {
                ((HouseDetailActivity) context).dismissLoadingDialog();
            } else if (context instanceof MainActivity) {
                ((MainActivity) context).dismissLoadingDialog();
            }
            return;
        }
        // The loading dialog is shown only for the two known host activity types.
        if (context instanceof HouseDetailActivity) {
            ((HouseDetailActivity) context).showLoadingDialog();
        } else if (context instanceof MainActivity) {
            ((MainActivity) context).showLoadingDialog();
        }

        String url = UnitHelper.getUnitShareUrl(unit);
        UnitShareInfo shareInfo = unit.getShareInfo();

        if (unit.getShareInfo() != null) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = TextUtils.isEmpty(shareInfo.getTitle()) ? buildUnitTitle() : shareInfo.getTitle();
            boolean isContentEmpty = TextUtils.isEmpty(shareInfo.getContent());
            msg.description = isContentEmpty ? "" : shareInfo.getContent();
            if (isContentEmpty) {
                // Tags are read from this.unit while the URL comes from the parameter. Every
                // caller passes this.unit.
                ArrayList<String> labels = this.unit.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags();
                if (labels != null) {
                    if (labels.size() > 0) {
                        for (int j = 0; j < labels.size(); j++) {
                            msg.description += " " + labels.get(j);
                        }
                    }
                }
            }
            sendWeChatMessage(scene, msg, unit);
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = buildUnitTitle();
        msg.description = "";
        try {
            ArrayList<String> featureTags = this.unit.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags();
            if (featureTags != null) {
                if (featureTags.size() > 0) {
                    for (int i = 0; i < featureTags.size(); i++) {
                        msg.description += " " + featureTags.get(i);
                    }
                }
            }
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.toString());
        }
        sendWeChatMessage(scene, msg, unit);
    }

    /**
     * Copies "title description" to the clipboard first, then builds the thumbnail in two maps:
     * unit to cover path, then path to bitmap. The request is sent from onNext, so a failure in
     * the pipeline shows an error toast and sends nothing.
     */
    private void sendWeChatMessage(final int scene, final WXMediaMessage message, final Unit sharedUnit) {
        copyToClipboard(new StringBuilder().append(message.title).append(" ").append(message.description).toString(), "房屋信息已复制到剪切板");

        Observable.just(sharedUnit).map(new Func1<Unit, String>() {
            @Override
            public String call(Unit unit) {
                String coverPath = null;
                try {
                    UnitOwnedForVisitor ownedForVisitor = null;
                    UnitOwned owned = unit.getOwnedProperty();
                    if (owned == null) {
                        coverPath = null;
                    } else {
                        ownedForVisitor = owned.getUnitOwnedForVisitor();
                        if (ownedForVisitor == null) {
                            coverPath = null;
                        } else {
                            ArrayList<UnitPhoto> photoList = ownedForVisitor.getPhotos();
                            if (photoList != null) {
                                if (photoList.isEmpty()) {
                                    coverPath = null;
                                } else {
                                    // The first photo's URL, with the size and quality suffix,
                                    // becomes the cover. When there is no photo data, a cached or
                                    // newly created unit cache file is used instead.
                                    coverPath = UnitHelper.getPhotoUrl(photoList.get(0), unit.getAgentId(), "@1080h_1080w_0e_70Q");
                                }
                            } else {
                                coverPath = null;
                            }
                        }
                    }

                    if (coverPath == null) {
                        File file = UnitHelper.findUnitCacheFile(getContext(), unit);
                        if (file == null) {
                            file = UnitHelper.getOrCreateUnitCacheFile(getContext(), unit);
                        }
                        coverPath = file.getAbsolutePath();
                    }
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e.toString());
                }
                return coverPath;
            }
        }).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String coverPath) {
                if (coverPath != null) {
                    try {
                        // Integer.MIN_VALUE for both sizes asks Glide to load the image at its
                        // original size. get() blocks until loading ends, so this map must not run
                        // on the main thread. A load failure returns null and leads to the
                        // fallbacks.
                        return Glide.with(IApplicationLike.getContext()).load(coverPath).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).compose(RxHelper.ioToMain()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                com.orhanobut.logger.Logger.d(e.toString());
                ToastUtils.showToast("操作失败，请稍后重试");
            }

            @Override
            public void onNext(Bitmap bitmap) {
                sendWithThumbnail(bitmap);
            }

            // Picks the thumbnail in this order: the loaded bitmap, then the decoded non-empty
            // cache file, both scaled to 120x120, then the unscaled launcher icon. Errors here are
            // only logged, so the message is still sent without a thumbnail. The transaction id is
            // the MD5 of the current millisecond time.
            private void sendWithThumbnail(Bitmap bitmap) {
                try {
                    if (bitmap == null) {
                        File cacheFile = UnitHelper.findUnitCacheFile(context, sharedUnit);
                        if (cacheFile != null && cacheFile.exists() && cacheFile.length() > 0) {
                            bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                            if (bitmap != null) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                                message.setThumbImage(bitmap);
                            } else {
                                bitmap = drawableToBitmap(context.getResources().getDrawable(R.mipmap.ic_launcher));
                                message.setThumbImage(bitmap);
                            }
                        } else {
                            bitmap = drawableToBitmap(context.getResources().getDrawable(R.mipmap.ic_launcher));
                            message.setThumbImage(bitmap);
                        }
                    } else {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                        message.setThumbImage(bitmap);
                    }
                } catch (Exception e) {
                    com.orhanobut.logger.Logger.e(e.toString());
                }
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
                req.message = message;
                req.scene = scene;
                AppSetup.getInstance().getWxApi().sendReq(req);
            }
        });
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // Allocates the bitmap at the drawable's intrinsic size, using ARGB_8888 when the drawable
        // may be transparent and RGB_565 when it is opaque.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Builds a one-line summary. For example, area "X", sub-area "Y", name "Z", 89 m², 3 rooms,
     * unit type 0 at price 300, truephoto 1 and tags ["t"] give "【XY】Z 89平3房,售300万(实拍),均价3.37万/平,t
     * ".
     */
    private String buildUnitTitle() {
        String title = "";
        String commuArea = unit.getCommonProperty().getUnitCommonForVisitor().getCommuArea();
        String commuSubarea = unit.getCommonProperty().getUnitCommonForVisitor().getCommuSubarea();
        boolean hasCommnuArea = commuArea != null && !TextUtils.isEmpty(commuArea);
        boolean hasCommnuSubarea = commuSubarea != null && !TextUtils.isEmpty(commuSubarea);
        if (hasCommnuArea || hasCommnuSubarea) {
            title += "【";
            if (hasCommnuArea) {
                title += commuArea;
            }
            if (hasCommnuSubarea) {
                title += commuSubarea;
            }
            title += "】";
        }
        title += unit.getCommonProperty().getUnitCommonForVisitor().getCommuName() + " ";
        double size = unit.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
        // A size of 0 is left out, and the int cast truncates, so 89.6 is shown as 89.
        title += size == 0 ? "" : (int) size + "平";
        HouseStruct houseStruct = unit.getCommonProperty().getUnitCommonForVisitor().getRawLayout();
        if (houseStruct != null) {
            Integer room = houseStruct.getSection();
            title += room == null ? "" : room == 0 ? "" : room + "房";
        }
        double dealPrice = unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice();
        Integer type = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
        Double rentPrice = unit.getOwnedProperty().getUnitOwnedForVisitor().getRentPrice();
        // A null type is handled like type 0, showing only the sale price.
        if (type == null) {
            title += dealPrice == 0 ? "" : ",售" + String.valueOf((int) dealPrice) + "万";
        } else {
            switch (type) {
                case 0:
                    title += dealPrice == 0 ? "" : ",售" + String.valueOf((int) dealPrice) + "万";
                    break;
                case 1:
                    // Type 1 shows only the monthly rent. The Double is unboxed for the
                    // comparison.
                    title += rentPrice == 0d ? "" : ",租" + String.valueOf(rentPrice.intValue()) + "元/月";
                    break;
                case 2:
                    title += dealPrice == 0 ? "" : ",售" + String.valueOf((int) dealPrice) + "万";
                    // Type 2 shows both prices, with a comma only when both are non-zero, for
                    // example ",售300万,租5000元/月".
                    title += dealPrice == 0 || rentPrice == 0d ? "" : ",";
                    title += rentPrice == 0d ? "" : "租" + String.valueOf(rentPrice.intValue()) + "元/月";
                    break;
            }
        }

        // Photo flags 1 and 2 add a label, and any other value adds nothing.
        switch (unit.getOwnedProperty().getUnitOwnedForVisitor().getTruephoto()) {
            case 1:
                title += "(实拍)";
                break;
            case 2:
                title += "(现场实拍)";
                break;
        }
        // The average price is added only when both size and price are positive. It is rounded to
        // two decimals, so 300/89 gives 3.37.
        if (size > 0 && dealPrice > 0) {
            title += ",均价" + String.format("%.2f", (dealPrice / size)) + "万/平";
        }
        ArrayList<String> featureTags = unit.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags();
        if (featureTags != null) {
            if (featureTags.size() > 0) {
                title += ",";
            }
            // Every tag, including the last, is followed by a space.
            for (int i = 0; i < featureTags.size(); i++) {
                title += featureTags.get(i) + " ";
            }
        }
        return title;
    }

    /**
     * Creates the Toast once with the application context and reuses it afterwards.
     */
    private void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(IApplicationLike.getContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Any ActionPayload posted on the bus closes this dialog, whatever the payload contains.
     */
    @Subscribe
    public void addUnitToFavorite(ActionPayload payload) {
        dismiss();
    }

    /**
     * Also unregisters from the event bus, so bus events stop reaching the dialog once it is
     * closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also runs when the host activity is destroyed without dismissing the dialog.
        EventBusHelper.unregister(this);
    }

}
