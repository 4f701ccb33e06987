package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.createcommunity.CreateCommunityActivity;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.model.NewCommunity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 17 (first half): the map's search finds a stored community by keyword, offers to create one, and returns the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void keywordListsTheBackendsCommunityAndReturnsTheChosenOne() throws Exception {
        Accounts.registerAndLogin("13912000017", "secret1");
        NewCommunity lake = new NewCommunity();
        lake.setName("翠湖花园");
        lake.setLat(30.0);
        lake.setLng(120.0);
        new AppStart().launch();
        Accounts.await(() -> SessionManager.getSelectedCity());
        String id = ApiManager.getInstance().getCommunityApi().addCommunity(lake).toBlocking().first().getMessage().getId();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MapSearchActivity.class).putExtra("lat", 30.001).putExtra("lng", 120.001).putExtra("params1", true);
        MapSearchActivity activity = Robolectric.buildActivity(MapSearchActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("翠湖");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        RecyclerView list = activity.findViewById(R.id.act_search_result_listView);
        View row = Accounts.await(() -> list.getChildCount() > 0 && list.getVisibility() == View.VISIBLE ? list.getChildAt(0) : null);

        ArrayList<View> create = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(create, "创建小区：翠湖", View.FIND_VIEWS_WITH_TEXT);
        ((View) create.get(0).getParent()).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CreateCommunityActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("翠湖", started.intent.getStringExtra("key_create_com_name"));

        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.getX() + 10, row.getY() + 10, 0));
        Accounts.await(() -> activity.isFinishing() ? activity : null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getStringExtra("id"));
    }
}
