package com.zennevex.agent.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.activity.HouseDetailActivity;
import com.zennevex.agent.activity.ShareMultiPicActivity;
import com.zennevex.agent.base.BaseBridgeWebViewClient;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.fragment.UnitListFragmentTest;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.oss.OssClientFactory;
import com.zennevex.agent.wxapi.WXEntryActivity;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.NumericAddressesOnly;
import com.zennevex.backend.Units;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Job 19: sharing a unit: by link from its action sheet, by 多图分享 and by poster from its page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddressesOnly.class)
public class UnitShareTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** By link from the action sheet (the share address on the clipboard), to a WeChat chat from the 分享 sheet, and by 多图分享 from the page of two units, one with two photos. */
    @Test
    public void copyLinkAndMultiPictureShareOfTwoUnits() throws Exception {
        Accounts.registerAndLogin("13916000019", "secret1");
        String other = UnitListFragmentTest.save("翠湖花园", 2, uploaded("room.jpg"), uploaded("hall.jpg")).get_id();
        Unit unit = Units.create(); // one sync of the units tab (a second within a second is skipped) brings both into Realm
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailSelectionDialog sheet = new DetailSelectionDialog(host, unit);
        sheet.show();
        sheet.findViewById(R.id.holder_detail_selection_dialog_call_iv_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) host.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppConstants.NOTES_URL + unit.get_id(), clip.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // 多图分享: each card shows its community's picture and goes on to WeChat with the unit's photos and the card, then closes.
        Application app = RuntimeEnvironment.getApplication();
        for (String id : new String[]{unit.get_id(), other}) {
            // the sync stores the units before their communities: wait for the unit's community picture
            Unit shared = Accounts.await(() -> { Unit u = UnitManager.getInstance().getUnitById(UnitRm.class, id); return u.getCommonProperty().getUnitCommonForVisitor().getCommuPic() != null ? u : null; });
            HouseDetailActivity page = Robolectric.buildActivity(HouseDetailActivity.class, new Intent(app, HouseDetailActivity.class).putExtra("unit", shared)).setup().get();
            if (id.equals(other)) { // 分享 → 微信好友: the card goes with the first photo as its thumbnail
                page.findViewById(R.id.fl_share_website).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_wechatfriends).performClick();
                String sent = Accounts.await(() -> ShadowLog.getLogsForTag("WeChat").isEmpty() ? null : ShadowLog.getLogsForTag("WeChat").get(0).msg);
                assertTrue(sent, sent.startsWith("share to chat: ") && sent.contains(", thumbnail "));
                shadowOf(app).getNextStartedActivity(); // WeChat's answer
            }
            page.findViewById(R.id.fl_share_multi).performClick();
            Accounts.await(() -> shadowOf(app).peekNextStartedActivity());
            ShareMultiPicActivity card = Robolectric.buildActivity(ShareMultiPicActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ImageView cover = card.findViewById(R.id.holder_share_multipic_iv);
            Accounts.await(cover::getDrawable); // the community's picture
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the card is drawn, then the photos are exported
            Accounts.await(() -> shadowOf(app).peekNextStartedActivity());
            Intent wechat = shadowOf(app).getNextStartedActivity();
            assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
            ArrayList<Uri> pictures = wechat.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            assertEquals(id.equals(other) ? 3 : 1, pictures.size());
            File last = new File(pictures.get(pictures.size() - 1).getPath());
            assertEquals(shared.get_id() + "_card.jpg", last.getName());
            assertTrue(last.length() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // no answer from WeChat: the dialog closes with the screen
            assertTrue(card.isFinishing());
        }
    }

    /** A photo put in the agent's folder of the photo storage, as a unit's upload puts it. */
    private static UnitPhoto uploaded(String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        OssClientFactory.create().upload(SessionManager.getAgentId() + "/" + name, picture.getPath(), null).waitUntilFinished();
        return new UnitPhoto(null, name, null, 0);
    }

    /** The poster page's screenshot share: the page asks for an 800 high picture, which is offered to share and sent to WeChat. */
    @Test
    public void posterScreenshotShareRunsToItsShare() throws Exception {
        Accounts.registerAndLogin("13916000219", "secret1");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HouseDetailActivity.class, new Intent(app, HouseDetailActivity.class).putExtra("unit", UnitListFragmentTest.save("翠湖花园", 2))).setup().get()
                .findViewById(R.id.fl_poster).performClick();
        AgentWebActivity poster = Robolectric.buildActivity(AgentWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) poster.findViewById(R.id.webview)).getView();
        ((BaseBridgeWebViewClient) shadowOf(page).getJavascriptInterface("AgentNative"))
                .postMessage("{\"handlerName\":\"showScreenshotShare\",\"data\":{\"height\":800},\"callbackId\":\"js\"}");
        Accounts.await(() -> ShadowDialog.getLatestDialog() instanceof ShareImageDialog ? true : null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_wechatmoments).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(shadowOf(page).getLastEvaluatedJavascript(), Accounts.await(() -> shadowOf(page).getLastEvaluatedJavascript()).contains("\\\"errCode\\\":0"));
    }
}
