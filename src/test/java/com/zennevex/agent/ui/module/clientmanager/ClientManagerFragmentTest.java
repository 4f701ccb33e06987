package com.zennevex.agent.ui.module.clientmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.utils.click.ClickGuard;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.model.CustomerBasicInfo;
import io.swagger.client.model.CustomerInfo;
import io.swagger.client.model.CustomerProperty;
import io.swagger.client.model.CustomerRequirement;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 23: the clients tab lists the agent's buyers on the sell page; search and screening narrow it. */
@RunWith(RobolectricTestRunner.class)
public class ClientManagerFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private static void addClient(String name, int priority, CustomerRequirement requirement) {
        ApiManager.getInstance().getCustomerApi().addCustomerInfo(new CustomerInfo()
                .basicInfo(new CustomerBasicInfo().name(name).phone("13912345678"))
                .property(new CustomerProperty().priority(priority).origin(""))
                .requirement(requirement)).toBlocking().single();
    }

    private static List<String> names(View page) {
        ViewGroup list = page.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static void assertNames(View page, String... expected) throws InterruptedException {
        for (int i = 0; i < 400 && !names(page).equals(Arrays.asList(expected)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(Arrays.asList(expected), names(page));
    }

    /** Opens the page through its tab, as a user does. */
    private static View page(FragmentActivity main, int title, int index) {
        ViewPager pager = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClientManagerFragment).findFirst().get().getView().findViewById(R.id.view_pager);
        AppStart.findText(main.getWindow().getDecorView(), main.getString(title)).performClick();
        assertEquals(index, pager.getCurrentItem());
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static void screen(AppStart start, View page, String condition, String option) throws Exception {
        Field clicks = ClickGuard.class.getDeclaredField("lastClicks"); // its static throttle outlives a test's clock
        clicks.setAccessible(true);
        ((SparseArray<?>) clicks.get(null)).clear();
        assertTrue(page.findViewById(R.id.btn_filter).getHeight() > 0);
        page.findViewById(R.id.btn_filter).performClick();
        start.settle(500);
        Dialog screening = ShadowDialog.getLatestDialog();
        assertTrue(screening.findViewById(R.id.btn_confirm).getGlobalVisibleRect(new Rect()));
        AppStart.findText(screening.getWindow().getDecorView(), condition).performClick();
        start.settle(300);
        AppStart.findText(screening.getWindow().getDecorView(), option).performClick();
        screening.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void sellPageListsBuyersAndSearchAndScreeningNarrowIt() throws Exception {
        Accounts.registerAndLogin("13923000001", "secret1");
        AppStart start = new AppStart();
        FragmentActivity main = (FragmentActivity) start.launch();
        addClient("王先生", 1, new CustomerRequirement().type(0));
        addClient("李女士", 2, new CustomerRequirement().type(0));
        addClient("赵先生", 1, new CustomerRequirement().type(1));
        start.step("click:home_rb_customer");
        View sell = page(main, R.string.purpose_buy, 0);
        assertNames(sell, "李女士", "王先生");

        ((EditText) sell.findViewById(R.id.et_editor)).setText("王");
        assertNames(sell, "王先生");

        ((EditText) sell.findViewById(R.id.et_editor)).setText("");
        assertNames(sell, "李女士", "王先生");
        screen(start, sell, "优先级", "B 一般");
        assertNames(sell, "李女士");
        start.settle(300);
        assertNotNull(AppStart.findText(sell.findViewById(R.id.hftb_filterBar), "B 一般")); // the filter's chip
    }

    @Test
    public void rentPageBudgetScreeningKeepsClientsWhoseBudgetMeetsIt() throws Exception {
        Accounts.registerAndLogin("13923000002", "secret1");
        AppStart start = new AppStart();
        FragmentActivity main = (FragmentActivity) start.launch();
        addClient("周女士", 1, new CustomerRequirement().type(1).minPrice(4500).maxPrice(7000));
        ApiManager.getInstance().getCustomerApi().addCustomerInfo(new CustomerInfo() // synced to a group: its row shows the sync label
                .basicInfo(new CustomerBasicInfo().name("孙先生").phone("13912345678")).groups(Arrays.asList("g1"))
                .property(new CustomerProperty().priority(1).origin("")).requirement(new CustomerRequirement().type(1).minPrice(1500).maxPrice(1800)))
                .toBlocking().single();
        start.step("click:home_rb_customer");
        View rent = page(main, R.string.purpose_rent, 1);
        assertNames(rent, "孙先生", "周女士");
        screen(start, rent, "租金", "4000~6000");
        assertNames(rent, "周女士");
    }
}
