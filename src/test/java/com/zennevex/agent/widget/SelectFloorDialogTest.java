package com.zennevex.agent.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.UnitLocateCommu;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectFloorDialogTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** Job 38: the floor picker's "report" button takes a text and posts it to agents/me/report. */
    @Test
    public void reportWrongBuildingDataIsPosted() throws Exception {
        Accounts.registerAndLogin("13900380038", "secret1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle floors = new Bundle();
        floors.putStringArrayList("floorList", new ArrayList<>(Arrays.asList("1栋", "2栋")));
        SelectFloorDialog picker = SelectFloorDialog.create(host, "c1", floors, new UnitLocateCommu(), "30");
        picker.show();
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.tv_data_report).performClick();

        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dialog_input)).setText("3栋不存在");
        input.findViewById(R.id.tv_dialog_right).performClick();
        String ok = host.getString(R.string.submit_success);
        assertEquals(ok, Accounts.await(() -> ok.equals(ShadowToast.getTextOfLatestToast()) ? ok : null));
    }
}
