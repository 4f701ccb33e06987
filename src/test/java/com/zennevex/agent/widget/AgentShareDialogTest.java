package com.zennevex.agent.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.NumericAddressesOnly;

import android.content.Intent;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddressesOnly.class)
public class AgentShareDialogTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** Job 40: the me tab's share shows a QR code of the agent's homepage, opens the homepage, and shares it to a WeChat chat with the avatar as thumbnail. */
    @Test
    public void shareMyHomepageByQrLinkAndWeChat() throws Exception {
        String home = AppConstants.AGENTS_URL + Accounts.registerAndLogin("13900400040", "secret1").getAgent().getId();
        AppStart start = new AppStart();
        start.launch();
        start.step("click:home_rb_me");
        assertTrue("the share entry can be seen", start.current().findViewById(R.id.ll_share_profile).getHeight() > 0);
        start.step("click:ll_share_profile");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(share), share instanceof AgentShareDialog);

        ImageView qrView = share.findViewById(R.id.iv_qr_code);
        assertEquals(home, Accounts.await(() -> { start.settle(0); return decoded(qrView); }));

        share.findViewById(R.id.tv_btn_homepage).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(home, web.getStringExtra("key_anmo_web_url"));

        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg"); // an avatar, put on 修改我的资料
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", face);
        start.step("media:" + face);
        start.step("item:recyclerView=0");
        start.step("click:aty_setting_siv_avatar");
        start.step("item:gv_photos=0");
        Accounts.await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        start.step("back");
        start.step("click:ll_share_profile");
        start.step("click:tv_btn_wechatfriends");
        String sent = Accounts.await(() -> ShadowLog.getLogsForTag("WeChat").isEmpty() ? null : ShadowLog.getLogsForTag("WeChat").get(0).msg);
        assertTrue(sent, sent.startsWith("share to chat: title ") && sent.contains(", thumbnail ") && sent.endsWith(", link " + home));
    }

    /** The text of the QR code the view shows, or null while it shows none. */
    private static String decoded(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap qr = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception notYet) {
            return null;
        }
    }
}
