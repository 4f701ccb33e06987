package com.zennevex.agent.activity.createcommunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.houseedit.HousesEditActivity;
import com.zennevex.agent.dao.CommunitiesRm;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.realm.Realm;
import io.swagger.client.model.NewCommunity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: a community created on the map screen is saved on the server and handed to the house editor, which stores it; editing it saves the change. */
@RunWith(RobolectricTestRunner.class)
public class CreateCommunityActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    private static NewCommunity onServer(String id) {
        return ApiManager.getInstance().getCommunityApi().getCommunity(id).toBlocking().first().getMessage();
    }

    @Test
    public void createdCommunityOpensTheHouseEditorAndEditsAreSaved() throws Exception {
        Accounts.registerAndLogin("13916000017", "secret1");
        Intent fromMapSearch = new Intent().putExtra("key_create_com_lat", 22.54).putExtra("key_create_com_lng", 114.05).putExtra("key_create_com_name", "Lakeside");
        Activity create = Robolectric.buildActivity(CreateCommunityActivity.class, fromMapSearch).setup().get();
        Accounts.await(() -> create.findViewById(R.id.base_tv_right_btn).isEnabled() ? true : null);
        create.findViewById(R.id.base_tv_right_btn).performClick();
        Intent edit = Accounts.await(() -> shadowOf(create).peekNextStartedActivity());
        assertEquals(HousesEditActivity.class.getName(), edit.getComponent().getClassName());
        String id = edit.getStringExtra("communityId");
        assertEquals("Lakeside", onServer(id).getName());
        Robolectric.buildActivity(HousesEditActivity.class, edit).setup();
        Accounts.await(() -> Realm.getDefaultInstance().where(CommunitiesRm.class).equalTo("id", id).findFirst());

        Activity modify = Robolectric.buildActivity(CreateCommunityActivity.class, new Intent().putExtra("key_create_com_id", id)).setup().get();
        Accounts.await(() -> ((EditText) modify.findViewById(R.id.et_name)).length() > 0 ? true : null);
        ((EditText) modify.findViewById(R.id.et_build_year)).setText("2008");
        modify.findViewById(R.id.base_tv_right_btn).performClick();
        Accounts.await(() -> modify.isFinishing() ? true : null);
        assertEquals("2008", onServer(id).getBuildYear());

        // a community that can't be fetched closes its edit form, which would save blanks over it
        Activity unknown = Robolectric.buildActivity(CreateCommunityActivity.class, new Intent().putExtra("key_create_com_id", "unknown")).setup().get();
        Accounts.await(() -> unknown.isFinishing() ? true : null);
    }
}
