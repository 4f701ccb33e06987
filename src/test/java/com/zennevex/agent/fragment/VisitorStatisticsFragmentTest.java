package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.ui.module.profile.model.label.LabelData;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Membership;
import com.zennevex.backend.Units;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 22: a client's visit to a unit's share page shows in a member's visitor statistics, opened from the me tab's row. */
@RunWith(RobolectricTestRunner.class)
public class VisitorStatisticsFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** Scrolls a profile list to the row with this label and clicks it. */
    static boolean clickRow(View v, String label) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MultiTypeAdapter) {
            List<?> items = ((MultiTypeAdapter<?>) ((RecyclerView) v).getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof LabelData && label.equals(((LabelData<?>) items.get(i)).getLabel())) {
                    RecyclerView.ViewHolder row = null;
                    for (int t = 0; t < 50 && row == null; t++) {
                        ((RecyclerView) v).scrollToPosition(i);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                        row = ((RecyclerView) v).findViewHolderForAdapterPosition(i);
                    }
                    return row.itemView.performClick();
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (clickRow(((ViewGroup) v).getChildAt(i), label)) return true;
        return false;
    }

    @Test
    public void aClientsVisitToTheUnitsSharePageShowsInTheStatistics() throws Exception {
        Accounts.registerAndLogin("13916000022", "secret1");
        Membership.buy();
        Unit unit = Units.create();
        HttpURLConnection browser = (HttpURLConnection) new URL(unit.getShareInfo().getUrl()).openConnection();
        assertEquals(200, browser.getResponseCode());
        browser.disconnect();

        AppStart start = new AppStart();
        start.launch();
        start.step("click:home_rb_me");
        Activity main = start.current();
        assertTrue(clickRow(main.getWindow().getDecorView(), main.getString(R.string.title_my_visitor_statistics)));
        start.settle(300);
        View list = start.current().findViewById(R.id.rv_column_list);
        TextView visitor = (TextView) Accounts.await(() -> AppStart.findText(list, "访客"));
        assertTrue(visitor.isShown());
        assertTrue(((TextView) ((View) visitor.getParent()).findViewById(R.id.tv_content)).getText().toString().endsWith("看了你的房源"));
    }
}
