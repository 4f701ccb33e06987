package com.zennevex.agent.ui.module.addclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.KeyBoardDataBean;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.widget.LabelEditText;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Membership;

import io.swagger.client.model.CustomerFilter;
import io.swagger.client.model.CustomerInfo;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 24: a member adds a client from the clients tab's create button (sections picked, budget keyed in); the client is listed. */
@RunWith(RobolectricTestRunner.class)
public class AddClientActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void memberSavesNewClientFromTheClientsTabAndItIsListed() throws Exception {
        AppStart start = new AppStart();
        start.launch();
        Accounts.registerAndLogin("13924000001", "secret1");
        Membership.buy();
        start.step("loc:22.54,114.05"); // the phone's fix: the form looks up its city (福田区's)
        start.step("click:home_rb_customer");
        ViewGroup main = start.current().findViewById(R.id.activity_main);
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i).getId() == R.id.rl_main_create) main.getChildAt(i).performClick(); // MainActivity's, not the tab's
        }
        start.settle(300);
        AddClientActivity add = (AddClientActivity) start.current();
        assertFalse(add.findViewById(R.id.btn_save).isEnabled()); // no name yet
        ((LabelEditText) add.findViewById(R.id.let_name)).setText("王先生");
        start.step("click:let_purposeType");
        Dialog sections = ShadowDialog.getLatestDialog();
        AppStart.findText(sections.getWindow().getDecorView(), "二房").performClick();
        sections.findViewById(R.id.btn_confirm).performClick();
        add.onConfirm(2, new KeyBoardDataBean("", 100, "万", "", 200, "万"));
        start.step("click:ll_purposeBlock");
        Dialog areas = Accounts.await(() -> AppStart.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "香蜜湖") != null ? ShadowDialog.getLatestDialog() : null);
        AppStart.findText(areas.getWindow().getDecorView(), "香蜜湖").performClick();
        areas.findViewById(R.id.btn_confirm).performClick();
        add.findViewById(R.id.btn_save).performClick();

        Accounts.await(() -> add.isFinishing() ? true : null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        start.settle(300);
        Activity back = start.current();
        View listed = Accounts.await(() -> AppStart.findText(back.findViewById(R.id.home_viewpager), "王先生"));
        assertTrue(listed.isShown());
        CustomerInfo saved = ApiManager.getInstance().getCustomerApi().getCustomerList(new CustomerFilter(), null, null)
                .toBlocking().single().getMessage().getList().get(0);
        assertEquals(Arrays.asList(2), saved.getRequirement().getSections());
        assertEquals(Integer.valueOf(100), saved.getRequirement().getMinPrice());
        assertEquals(Integer.valueOf(200), saved.getRequirement().getMaxPrice());
        assertEquals(Arrays.asList("香蜜湖"), saved.getRequirement().getDistricts().get(0).getAreas().get(0).getSubAreas());
    }
}
