/*
 * Base for dialogs that show a QR code above a row of share buttons. The constructor sizes and
 * styles the window, inflates the shared layout and binds its views; a subclass then fills the QR
 * view from a string or a URL. Clicks on the buttons route through onClick to the three abstract
 * actions each subclass supplies. The dialog closes after a tap on any of the four buttons.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.utils.DisplayUtils;
import com.zennevex.agent.utils.QrCodeUtils;

/**
 * Base dialog for share QR code
 */

public abstract class ShareBaseDialog extends Dialog {
    @Bind(R.id.tv_btn_wechatfriends)
    protected TextView mTvBtnWechatfriends;

    @Bind(R.id.tv_btn_wechatmoments)
    protected TextView mTvBtnWechatmoments;

    @Bind(R.id.tv_btn_homepage)
    protected TextView mTvBtnHomepage;

    @Bind(R.id.tv_share_to_chat)
    protected TextView mTvShareToChat;

    @Bind(R.id.tv_up_desc)
    protected TextView mTvUpDesc;

    @Bind(R.id.tv_down_desc)
    protected TextView mTvDownDesc;

    @Bind(R.id.iv_qr_code)
    ImageView mIvQrCode;
    protected Context context;

    public ShareBaseDialog(Context context) {
        super(context);
        this.context = context;
        initWindow();
    }

    private void initWindow() {
        // The window flags and the no-title feature are set before setContentView, because a
        // feature request made after content is added is rejected.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_qr_dialog);
        setCancelable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is the screen width less 20 dp as converted by DisplayUtils. If that
        // conversion gives 60 px on a 1080 px screen, the dialog is 1020 px wide.
        lp.width = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPxRounded(20.0F);
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        getWindow().setBackgroundDrawable(new ColorDrawable());

        // Binding comes last because the views exist only once the layout is set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_btn_wechatfriends, R.id.tv_btn_wechatmoments, R.id.tv_btn_homepage, R.id.tv_share_to_chat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_wechatfriends:
                shareToWechatFriends();
                break;

            case R.id.tv_btn_wechatmoments:
                shareToWechatMoments();
                break;

            case R.id.tv_btn_homepage:
                openHomepage();
                break;

            // The chat button has no action here; it only falls through to dismiss.
            default:
        }

        dismiss();
    }

    protected void showQrCode(String qrContent) {
        Bitmap qrBitmap = QrCodeUtils.createQrCode(qrContent);
        mIvQrCode.setImageBitmap(qrBitmap);
    }

    protected void loadQrImage(String qrUrl) {
        Glide.with(context)
                .load(qrUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mIvQrCode);
    }

    /**
     * These abstract methods are package-private, so subclasses must live in this package.
     */
    abstract void shareToWechatMoments();

    abstract void openHomepage();

    abstract void shareToWechatFriends();
}
