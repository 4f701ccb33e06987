package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;
import com.zennevex.agent.ui.module.profile.model.label.LabelData;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import java.util.List;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 22: the me tab's visitor statistics row is VIP-gated; an agent who is no member gets the permission dialog, not the page. */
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
    public void nonMemberGetsThePermissionDialogInsteadOfTheStatistics() throws Exception {
        AppStart start = new AppStart();
        start.launch();
        Accounts.registerAndLogin("13916000022", "secret1");
        start.step("click:home_rb_me");
        Activity main = start.current();
        assertTrue(clickRow(main.getWindow().getDecorView(), main.getString(R.string.title_my_visitor_statistics)));
        start.settle(300);

        Dialog deny = ShadowDialog.getLatestDialog();
        assertTrue(deny.isShowing());
        assertEquals(main.getString(R.string.visitor_analysis_permission_deny_message), ((TextView) deny.findViewById(android.R.id.message)).getText().toString());
        assertTrue(start.current() instanceof MainActivity);
    }
}
