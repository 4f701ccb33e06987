package com.zennevex.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.fragment.UnitListFragmentTest;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: a tap on a unit in the list opens its detail, with the server's visit count, and a tap on a photo opens the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void rowTapOpensDetailAndPhotoTapOpensViewer() throws Exception {
        Accounts.registerAndLogin("13912000013", "secret1");
        UnitListFragmentTest.save("翠湖花园", 2, new UnitPhoto("客厅", "a1.jpg", null, 10), new UnitPhoto("卧室", "a2.jpg", null, 10));
        AppStart start = new AppStart();
        RecyclerView list = start.launch().findViewById(R.id.rcv_unit_fragment_list);
        View row = Accounts.await(() -> list.getChildAt(0));
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.getX() + 10, row.getY() + 10, 0));
        }
        start.settle(1000);
        HouseDetailActivity detail = (HouseDetailActivity) start.current();
        assertEquals("翠湖花园", ((TextView) detail.findViewById(R.id.tv_commity_name)).getText().toString());
        TextView visits = detail.findViewById(R.id.tv_read_count);
        assertEquals("1", Accounts.await(() -> visits.getText().length() > 0 ? visits.getText().toString() : null));

        ViewPager photos = detail.findViewById(R.id.viewPager_detail);
        photos.setCurrentItem(1);
        start.settle(300);
        photos.getChildAt(1).performClick();
        start.settle(500);
        assertTrue(String.valueOf(start.current()), start.current() instanceof ShowImageActivity);
        assertEquals("2/2", ((TextView) start.current().findViewById(R.id.tv_position)).getText().toString());
    }
}
