package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.FavoriteUnit;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.widget.dialog.FavoriteUnitDialog;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Units;

import io.swagger.client.model.FavoriteInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 21: a favorites folder is created from the list, a unit is added to it from the unit's dialog, shown in it and removed. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private static List<?> rows(Object root) throws InterruptedException {
        RecyclerView rv = root instanceof Activity ? ((Activity) root).findViewById(R.id.rv_column_list) : ((Dialog) root).findViewById(R.id.rv_column_list);
        return Accounts.await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty() ? null : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData());
    }

    private static FavoriteUnit rowType(RecyclerView rv, int row, int type) {
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        return data.size() > row && ((FavoriteUnit) data.get(row)).getItemType() == type ? (FavoriteUnit) data.get(row) : null;
    }

    @Test
    public void folderIsCreatedUnitAddedShownAndRemoved() throws Exception {
        Accounts.registerAndLogin("13916000021", "secret1");
        Unit unit = Units.create();
        Activity list = Robolectric.buildActivity(FavoriteActivity.class, new Intent().putExtra("params1", AppConstants.FAVORITE_LIST_TAG)).setup().get();
        list.findViewById(R.id.activity_tv_right).performClick();
        Activity create = Robolectric.buildActivity(FavoriteActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText("Seaside");
        create.findViewById(R.id.tv_finish).performClick();
        FavoriteInfo folder = (FavoriteInfo) rows(list).get(0);
        assertEquals("Seaside", folder.getName());

        FavoriteUnitDialog add = new FavoriteUnitDialog(list, unit);
        add.show();
        rows(add);
        ((RecyclerView) add.findViewById(R.id.rv_column_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        add.findViewById(R.id.tv_complete_btn).performClick();

        Activity mine = Robolectric.buildActivity(FavoriteActivity.class, new Intent().putExtra("params1", AppConstants.MY_FAVORITE_TAG).putExtra("params2", folder)).setup().get();
        RecyclerView units = mine.findViewById(R.id.rv_column_list);
        FavoriteUnit shown = Accounts.await(() -> rowType(units, 1, 0));
        assertEquals(unit.get_id(), shown.get_id());
        units.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Accounts.await(() -> rowType(units, 1, 3));
        mine.onBackPressed();
        assertTrue(mine.isFinishing()); // back closes the page, not only its fragment
    }
}
