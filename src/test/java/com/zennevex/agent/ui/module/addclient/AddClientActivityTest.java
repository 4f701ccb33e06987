package com.zennevex.agent.ui.module.addclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.zennevex.agent.ui.widget.LabelEditText;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.KeyBoardDataBean;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.model.CustomerFilter;
import io.swagger.client.model.CustomerInfo;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 24: add a client (sections picked, budget keyed in, phone handed over as the clipboard watcher does). */
@RunWith(RobolectricTestRunner.class)
public class AddClientActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void savesNewClientWithSectionsAndBudget() throws Exception {
        Accounts.registerAndLogin("13924000001", "secret1");
        Intent fromClipboard = new Intent().putExtra("params1", "13912345678").putExtra("params2", 0);
        AddClientActivity add = Robolectric.buildActivity(AddClientActivity.class, fromClipboard).setup().get();
        assertFalse(add.findViewById(R.id.btn_save).isEnabled()); // no name yet
        ((LabelEditText) add.findViewById(R.id.let_name)).setText("王先生");
        add.findViewById(R.id.let_purposeType).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sections = ShadowDialog.getLatestDialog();
        AppStart.findText(sections.getWindow().getDecorView(), "二房").performClick();
        sections.findViewById(R.id.btn_confirm).performClick();
        add.onConfirm(2, new KeyBoardDataBean("", 100, "万", "", 200, "万"));
        add.findViewById(R.id.btn_save).performClick();

        Accounts.await(() -> add.isFinishing() ? true : null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        CustomerInfo saved = ApiManager.getInstance().getCustomerApi().getCustomerList(new CustomerFilter(), null, null)
                .toBlocking().single().getMessage().getList().get(0);
        assertEquals("王先生", saved.getBasicInfo().getName());
        assertEquals("13912345678", saved.getBasicInfo().getPhone());
        assertEquals(Arrays.asList(2), saved.getRequirement().getSections());
        assertEquals(Integer.valueOf(100), saved.getRequirement().getMinPrice());
        assertEquals(Integer.valueOf(200), saved.getRequirement().getMaxPrice());
    }
}
