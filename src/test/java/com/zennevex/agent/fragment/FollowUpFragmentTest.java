package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.CommonActivity;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Units;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: a follow-up written for a unit is saved on the server and in Realm, listed, and deleted from its row. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private static Activity open(String tag, Unit unit) {
        Intent intent = new Intent().putExtra("params1", tag).putExtra("params2", unit);
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    @Test
    public void writtenFollowUpIsStoredListedAndDeleted() throws Exception {
        Accounts.registerAndLogin("13916000018", "secret1");
        String id = Units.create().get_id();

        Activity write = open(AppConstants.WRITE_FOLLOW_UP_TAG, UnitManager.getInstance().getUnitById(UnitRm.class, id));
        ((EditText) write.findViewById(R.id.et_write_followup)).setText("Owner lowers the price");
        write.findViewById(R.id.unit_edit_tv_save).performClick();
        Accounts.await(() -> write.isFinishing() ? true : null);
        Unit stored = UnitManager.getInstance().getUnitById(UnitRm.class, id);
        assertEquals("Owner lowers the price", stored.getFollowUpList().get(0).getContent());

        Activity list = open(AppConstants.FOLLOW_UP_TAG, stored);
        RecyclerView rows = list.findViewById(R.id.rv_followup_list);
        rows.scrollToPosition(1); // below the unit's share header
        Accounts.await(() -> rows.findViewHolderForAdapterPosition(1)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView actions = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        TextView delete = actions.getChildAt(actions.getChildCount() - 1).findViewById(R.id.tv_label);
        assertEquals("删除跟进", delete.getText().toString());
        delete.performClick();
        Accounts.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertTrue(UnitManager.getInstance().getUnitById(UnitRm.class, id).getFollowUpList().isEmpty());
    }
}
