/*
 * Shares one house unit, with the QR code, the chat button, WeChat moments and WeChat chat all
 * describing the same Unit. The constructor picks the QR URL and sets which views show from the
 * unit's share info and the face-to-face flag. Each WeChat action logs an analytics event and may
 * warn about a private unit. shareUnit then builds a web page message whose title and description
 * come from the share info, or from buildUnitDescription and the feature tags. sendMessage copies
 * that text to the clipboard and sends it, using the first photo as the thumbnail when there is
 * one.
 */
package com.zennevex.agent.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.HouseStruct;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.util.Md5Hasher;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.model.UnitShareInfo;
import com.zennevex.agent.utils.HouseUnitUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.imdelegate.ImDelegate;
import com.zennevex.imdelegate.conversation.RongIMDelegate;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class UnitShareDialog extends ShareBaseDialog {

    private Unit unit;
    /**
     * When true, the chat button is hidden, and the down description text depends on whether the
     * current agent owns the unit.
     */
    private boolean faceToFace;
    /**
     * Reused by showToast, so a new message replaces the text of the toast already shown instead
     * of stacking another.
     */
    private Toast toast = null;
    private ImDelegate imShareHelper = RongIMDelegate.getInstance();

    public UnitShareDialog(Context context, Unit unit) {
        this(context, unit, false);
    }

    public UnitShareDialog(Context context, Unit unit, boolean faceToFace) {
        super(context);
        this.unit = unit;
        this.faceToFace = faceToFace;
        UnitShareInfo shareInfo = unit.getShareInfo();
        String url;
        // The QR URL prefers the share info's bundle URL; with no share info or an empty bundle
        // URL it falls back to UnitHelper.buildShareUrl.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getBundleUrl())){
            url = shareInfo.getBundleUrl();
        }else{
            url = UnitHelper.buildShareUrl(unit);
        }

        showQrCode(url);

        mTvBtnHomepage.setVisibility(View.GONE);
        // Chat sharing is offered only when the unit has share info and the dialog is not face to
        // face.
        mTvShareToChat.setVisibility(unit.getShareInfo() == null
            || faceToFace ? View.GONE : View.VISIBLE);

        // Owner means the unit's agent id is non-empty and equals the session agent id.
        // share_face_to_face is used only for face-to-face dialogs opened by a non-owner.
        boolean isOwner = !TextUtils.isEmpty(unit.getAgentId())
            && unit.getAgentId().equals(SessionManager.getAgentId());
        mTvDownDesc.setText(faceToFace && !isOwner ? R.string.share_face_to_face
            : R.string.share_and_subscribe_face_to_face);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            // The chat button sends the unit as a house message through the IM delegate; every
            // other view falls through to the base click handling.
            case R.id.tv_share_to_chat:
                imShareHelper.sendHouseUnitMessage(getContext(),
                    HouseUnitUtils.buildShareMessage(getContext(), unit));
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    void shareToWechatMoments() {
        initWindow();
        // The event name tells moments shares apart from chat shares. Both then pass the unit's
        // current share info, which may be null.
        MobclickAgent.onEvent(context, "detail_share_wechatmoments");

        shareUnit(SendMessageToWX.Req.WXSceneTimeline, unit.getShareInfo());
    }

    @Override
    void openHomepage() {
    }

    @Override
    void shareToWechatFriends() {
        initWindow();
        MobclickAgent.onEvent(context, "detail_share_wechatfriends");

        shareUnit(SendMessageToWX.Req.WXSceneSession, unit.getShareInfo());
    }

    private void initWindow() {
        // privateState is boxed, so it is null-checked before the comparison. Only the value 1
        // shows the privacy toast, and the share goes on either way.
        boolean isPrivate = unit.privateState != null && unit.privateState == 1;
        if (isPrivate) {
            ToastUtils.showToast("好友可以通过你的分享查看，但不会出现在你的对外主页里。");
        }
    }

    /**
     * The WeChat page URL always comes from UnitHelper.buildShareUrl, even when the QR code used
     * the bundle URL.
     */
    private void shareUnit(final int scene, UnitShareInfo shareInfo) {
        if (!AppSetup.getInstance().getWxApi().isWXAppInstalled()) { //判断是否安装微信
            // Uses the dialog's own reusable toast rather than the host activity's.
            showToast("没有安装微信，无法分享");
            if (context instanceof HouseDetailActivity) {
                ((HouseDetailActivity) context).dismissLoadingDialog();
            } else if (context instanceof MainActivity) {
                ((MainActivity) context).dismissLoadingDialog();
            }
        } else {
            if (context instanceof HouseDetailActivity) {
                ((HouseDetailActivity) context).showLoadingDialog();
            } else if (context instanceof MainActivity) {
                ((MainActivity) context).showLoadingDialog();
            }
            if (shareInfo != null) {
                WXWebpageObject webpage = new WXWebpageObject();
                final String houseSharUrl = UnitHelper.buildShareUrl(unit);
                webpage.webpageUrl = houseSharUrl;
                // Joins the agent_id parameter with ? when the URL has no "private" substring and
                // with & when it does, so agent 7 gives ...?agent_id=7 or ...&agent_id=7.
                webpage.webpageUrl += !houseSharUrl.contains("private")
                    ? "?agent_id=" + SessionManager.getAgentId()
                    : "&agent_id=" + SessionManager.getAgentId();
                //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                // An empty share title falls back to the composed unit text from
                // buildUnitDescription.
                msg.title = TextUtils.isEmpty(shareInfo.getTitle()) ? buildUnitDescription()
                    : shareInfo.getTitle();
                boolean isDescriptionEmpty = TextUtils.isEmpty(shareInfo.getContent());
                msg.description = isDescriptionEmpty ? "" : shareInfo.getContent();

                // Each feature tag is appended with a leading space, so tags [a, b] give the
                // description " a b".
                if (isDescriptionEmpty) {
                    //拼接描述
                    ArrayList<String> featureTags =
                        unit.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags();
                    if (featureTags != null && featureTags.size() > 0) {
                        for (int i = 0; i < featureTags.size(); i++) {
                            msg.description += " " + featureTags.get(i);
                        }
                    }
                }

                sendMessage(scene, msg);
            } else {
                // Without share info, the title is the composed unit text and the description
                // holds only the tags.
                WXWebpageObject webpage = new WXWebpageObject();
                final String houseSharUrl = UnitHelper.buildShareUrl(unit);
                webpage.webpageUrl = houseSharUrl;
                webpage.webpageUrl += !houseSharUrl.contains("private")
                    ? "?agent_id=" + SessionManager.getAgentId()
                    : "&agent_id=" + SessionManager.getAgentId();
                //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                final WXMediaMessage msg = new WXMediaMessage(webpage);

                msg.title = buildUnitDescription();

                msg.description = "";

                //拼接描述
                ArrayList<String> featureTags =
                    unit.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags();
                if (featureTags != null && featureTags.size() > 0) {
                    for (int i = 0; i < featureTags.size(); i++) {
                        msg.description += " " + featureTags.get(i);
                    }
                }

                sendMessage(scene, msg);
            }
        }
    }

    private void copyToClipboard(String text, String message) {
        ClipboardManager cm =
            (ClipboardManager) IApplicationLike.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        ToastUtils.showToast(message);
    }

    /**
     * The clipboard gets title, a space and the description before any image work, so it is filled
     * even if no request follows.
     */
    private void sendMessage(final int scene, final WXMediaMessage msg) {
        String presetCopywriting = msg.title + " " + msg.description;
        copyToClipboard(presetCopywriting, "房屋信息已复制到剪切板");

        ArrayList<UnitPhoto> photos =
            unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();

        if (photos != null && photos.size() > 0) {
            // The thumbnail comes only from the first photo, found under a fixed image host, the
            // unit's agent id and a path separator.
            final String photoUrl = "http://img-bucket.example/" + unit.getAgentId() + File.separator
                + photos.get(0).getUrl();
            Observable.OnSubscribe onSubscribe = new Observable.OnSubscribe() {
                @Override
                public void call(Object subscriber) {
                    loadBitmap((Subscriber<? super Bitmap>) subscriber);
                }

                public void loadBitmap(Subscriber<? super Bitmap> subscriber) {
                    // The blocking get() turns a caught load error into a null bitmap, so onNext
                    // still fires and the message is sent without a thumbnail.
                    Bitmap bmp = null;
                    try {
                        bmp = Glide.with(IApplicationLike.getContext())
                            .load(photoUrl)
                            .asBitmap()
                            .into(500, 500)
                            .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    subscriber.onNext(bmp);
                    subscriber.onCompleted();
                }
            };
            Observable.create(onSubscribe)
                .compose(RxHelper.ioToMain())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override public void onNext(Bitmap bitmap) {
                        sendThumbnail(bitmap);
                    }

                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable throwable) {

                    }

                    public void sendThumbnail(Bitmap bitmap) {
                        if (bitmap != null) {
                            // Scaling to 120 by 120 ignores aspect ratio.
                            Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                            msg.setThumbImage(thumbBitmap);
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction =
                            Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
                        req.message = msg;
                        req.scene = scene;
                        AppSetup.getInstance().getWxApi().sendReq(req);
                    }
                });
        } else {
            // With no photos the request is sent straight away, without a thumbnail.
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
            req.message = msg;
            req.scene = scene;
            AppSetup.getInstance().getWxApi().sendReq(req);
        }
    }

    /**
     * Composes a one-line summary: bracketed area and subarea, community name, whole square
     * metres, room count, sale and/or rent price by unit type, a photo label, average price per
     * square metre and feature tags. Example: area A, subarea B, name C, area 89.6, 3 rooms, type
     * 2, sale 300, rent 5000, truephoto 1 and tags x y give "【AB】C
     * 89平3房,售300万,租5000元/月(实拍),均价3.35万/平,x y ".
     */
    private String buildUnitDescription() {
        //拼接房源描述
        String presetCopywriting = "";
        String commuArea = unit.getCommonProperty().getUnitCommonForVisitor().getCommuArea();
        String commuSubarea = unit.getCommonProperty().getUnitCommonForVisitor().getCommuSubarea();
        boolean isSetArea = commuArea != null && !TextUtils.isEmpty(commuArea);
        boolean isSetSubarea = commuSubarea != null && !TextUtils.isEmpty(commuSubarea);
        // Brackets appear only when area or subarea is set, and the two are joined with no
        // separator.
        if (isSetArea || isSetSubarea) {
            presetCopywriting += "【";
            if (isSetArea) {
                presetCopywriting += commuArea;
            }
            if (isSetSubarea) {
                presetCopywriting += commuSubarea;
            }
            presetCopywriting += "】";
        }
        presetCopywriting +=
            unit.getCommonProperty().getUnitCommonForVisitor().getCommuName() + " ";

        double floorArea = unit.getCommonProperty()
            .getUnitCommonForVisitor()
            .getConstructionArea();
        // The area is truncated, not rounded, so 89.6 shows as 89平; zero adds nothing.
        String simpleFloorArea = floorArea == 0 ? ""
            : (int) (floorArea) + "平";
        presetCopywriting += simpleFloorArea;
        //设置几室，为0时不显示
        HouseStruct rawLayout = unit.getCommonProperty()
            .getUnitCommonForVisitor()
            .getRawLayout();
        if (rawLayout != null) {
            Integer bedroomNum = rawLayout.getSection();
            if (bedroomNum != null) {
                String simpleBedroomNum = bedroomNum == 0 ? "" : bedroomNum + "房";
                presetCopywriting += simpleBedroomNum;
            }
        }

        double minSalePrice =
            unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice();
        Integer unitType = unit.getOwnedProperty()
            .getUnitOwnedForVisitor()
            .getUnitType();
        Double minLeasePrice =
            unit.getOwnedProperty().getUnitOwnedForVisitor().getRentPrice();
        // A null unit type is treated like type 0, sale price only; types other than 0, 1 and 2
        // add no price.
        if (unitType == null) {
            presetCopywriting = minSalePrice == 0 ? presetCopywriting
                : presetCopywriting + ",售" + String.valueOf((int) minSalePrice) + "万";
        } else {
            switch (unitType) {
                case 0:
                    presetCopywriting = minSalePrice == 0 ? presetCopywriting
                        : presetCopywriting + ",售" + String.valueOf((int) minSalePrice) + "万";
                    break;
                case 1:
                    presetCopywriting = minLeasePrice == 0 ? presetCopywriting
                        : presetCopywriting + ",租" + String.valueOf(minLeasePrice.intValue())
                            + "元/月";
                    break;
                case 2:
                    presetCopywriting = minSalePrice == 0 ? presetCopywriting
                        : presetCopywriting + ",售" + String.valueOf((int) minSalePrice) + "万";
                    // The comma between sale and rent is added only when both are non-zero, so
                    // sale 300 with rent 0 gives just ,售300万.
                    presetCopywriting += (minSalePrice == 0 || minLeasePrice == 0) ? "" : ",";
                    presetCopywriting = minLeasePrice == 0 ? presetCopywriting
                        : presetCopywriting + "租" + String.valueOf(minLeasePrice.intValue())
                            + "元/月";
                    break;
            }
        }

        int isRealPhoto =
            unit.getOwnedProperty().getUnitOwnedForVisitor().getTruephoto();
        // Only 1 and 2 add a photo label; any other value adds none.
        switch (isRealPhoto) {
            case 1:
                presetCopywriting += "(实拍)";
                break;
            case 2:
                presetCopywriting += "(现场实拍)";
                break;
        }

        // The average uses the untruncated area and sale price, formatted to two decimals in the
        // default locale, so 300 over 89.6 gives 3.35.
        if (floorArea > 0 && minSalePrice > 0) {
            String buildUnitAvgPriceTips = ",均价"
                + String.format("%.2f", minSalePrice / floorArea) + "万/平";
            presetCopywriting += buildUnitAvgPriceTips;
        }
        //特征标签
        ArrayList<String> featureTags =
            unit.getOwnedProperty().getUnitOwnedForVisitor().getFeatureTags();
        if (featureTags != null && featureTags.size() > 0) {
            // Tags follow a comma and each gets a trailing space, so the returned text ends in a
            // space.
            presetCopywriting += ",";
            for (int i = 0; i < featureTags.size(); i++) {
                presetCopywriting += featureTags.get(i) + " ";
            }
        }
        return presetCopywriting;

    }

    /**
     * Creates the toast once with the application context and afterwards only swaps its text
     * before showing it.
     */
    private void showToast(String text) {
        if (this.toast == null) {
            this.toast = Toast.makeText(IApplicationLike.getContext(), text, Toast.LENGTH_SHORT);
        } else {
            this.toast.setText(text);
        }
        this.toast.show();
    }
}
