package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.widget.DetailSelectionDialog;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Units;

import io.swagger.client.model.UnitForSync;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 16: the unit's action sheet changes its state (ModifyStatusActivity), restarts it and deletes it on the server. */
@RunWith(RobolectricTestRunner.class)
public class ModifyStatusActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private DetailSelectionDialog sheet(Activity host, String id) {
        DetailSelectionDialog d = new DetailSelectionDialog(host, UnitManager.getInstance().getUnitById(UnitRm.class, id));
        d.show();
        return d;
    }

    @Test
    public void statusIsSavedThenRestartedThenTheUnitIsDeleted() throws Exception {
        Accounts.registerAndLogin("13916000016", "secret1");
        String id = Units.create().get_id();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        DetailSelectionDialog first = sheet(host, id);
        assertFalse(first.findViewById(R.id.dialog_detail_selection_share_rl_login).isShown()); // no 去登录 for a logged-in agent
        first.findViewById(R.id.holder_detail_selection_dialog_status_iv).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        Activity status = Robolectric.buildActivity(ModifyStatusActivity.class, next).setup().get();
        assertFalse(status.findViewById(R.id.check1).isShown()); // no state is checked before one is picked
        status.findViewById(R.id.layout_status_1).performClick();
        assertTrue(status.findViewById(R.id.check1).isShown());
        assertFalse(status.findViewById(R.id.check2).isShown());
        ((EditText) status.findViewById(R.id.edit_price)).setText("150");
        status.findViewById(R.id.save).performClick();
        UnitForSync sold = Accounts.await(() -> { UnitForSync u = Units.onServer(id); return u.getState() == 3 && !UnitManager.getInstance().hasSyncingTasks() ? u : null; });
        assertEquals(150, sold.getDealPrice(), 0);

        sheet(host, id).findViewById(R.id.holder_detail_selection_dialog_restart_iv).performClick();
        Accounts.await(() -> Units.onServer(id).getState() == 2 ? true : null);

        // In a group's list the owner restarts the group's copy: the restart reaches the own unit.
        Accounts.await(() -> UnitManager.getInstance().hasSyncingTasks() ? null : true);
        Unit stopped = UnitManager.getInstance().getUnitById(UnitRm.class, id);
        stopped.getOwnedProperty().getUnitOwnedForVisitor().setState(3);
        UnitManager.getInstance().syncUnit(stopped);
        Accounts.await(() -> Units.onServer(id).getState() == 3 && !UnitManager.getInstance().hasSyncingTasks() ? true : null);
        Unit groupCopy = UnitManager.getInstance().getUnitById(UnitRm.class, id);
        groupCopy.setSyncUnitId(id);
        DetailSelectionDialog fromGroup = new DetailSelectionDialog(host, groupCopy, true);
        fromGroup.show();
        fromGroup.findViewById(R.id.holder_detail_selection_dialog_restart_iv).performClick();
        Accounts.await(() -> Units.onServer(id).getState() == 2 && !UnitManager.getInstance().hasSyncingTasks() ? true : null);

        ViewGroup rows = sheet(host, id).findViewById(R.id.dialog_detail_selection_ll);
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.holder_detail_selection_dialog_delete_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Accounts.await(() -> Units.onServer(id).getDelState() == 1 ? true : null);
    }
}
