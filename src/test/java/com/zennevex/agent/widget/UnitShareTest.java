package com.zennevex.agent.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.zennevex.agent.R;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.Units;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 19: sharing a unit from its action sheet by link puts the unit's share address on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class UnitShareTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void copyLinkPutsTheUnitsShareUrlOnTheClipboard() throws Exception {
        Accounts.registerAndLogin("13916000019", "secret1");
        Unit unit = Units.create();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailSelectionDialog sheet = new DetailSelectionDialog(host, unit);
        sheet.show();
        sheet.findViewById(R.id.holder_detail_selection_dialog_call_iv_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) host.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(AppConstants.NOTES_URL + unit.get_id(), clip.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }
}
