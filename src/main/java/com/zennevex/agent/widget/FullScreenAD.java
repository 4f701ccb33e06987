/*
 * A dialog that shows one advert image, loaded by Glide from the FullScreenInfo picture URL.
 * Tapping the image closes the dialog and may open a web page, depending on the info's action
 * code. The window is set up before the image loads, because loading targets mImage, which is
 * bound only at the end of initWindow.
 */
package com.zennevex.agent.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.utils.DisplayUtils;

import io.swagger.client.model.FullScreenInfo;

public class FullScreenAD extends Dialog {

    private Context context;
    private FullScreenInfo info;

    @Bind(R.id.image)
    ImageView mImage;

    public FullScreenAD(Context context, FullScreenInfo info) {
        super(context);
        this.context = context;
        this.info = info;
        // This order matters: initWindow sets the content view and binds mImage, and loadImage
        // needs that field.
        initWindow();
        loadImage();
    }

    private void loadImage() {
        String url = info.getPicUrl();
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mImage);
    }

    private void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The platform requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.full_screen_dialog);
        setCancelable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the screen width minus 60 dp on both sides combined, and the height is 1.5
        // times that. If 60 dp is 180 px on a 1080-px screen, the dialog is 900 × 1350.
        lp.width = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPxRounded(60);
        lp.height = (int) (lp.width * 1.5);
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        // A no-argument ColorDrawable has colour 0, which is fully transparent, so the default
        // dialog frame is not drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable());

        ButterKnife.bind(this);
    }

    @OnClick(R.id.image)
    public void onClick() {
        dismiss();
        // Action 1 treats the data as a path after AppConstants.BASE_URL, and action 2 treats it
        // as a full URL. Any other action only dismisses the dialog.
        switch (info.getAction()) {
            case 1:
                openUrl(AppConstants.BASE_URL + info.getData());
                break;
            case 2:
                openUrl(info.getData());
                break;
        }
    }

    private void openUrl(String url) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("key_anmo_web_url", url);
        context.startActivity(intent);
    }
}
