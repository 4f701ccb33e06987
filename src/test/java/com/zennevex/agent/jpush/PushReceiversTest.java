package com.zennevex.agent.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.JPushListActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.fragment.MessageFragment;
import com.zennevex.backend.BackendServer;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    /** Job 36: a tapped JPush notification opens the message list; a tapped Rong chat push opens the messages tab. */
    @Test
    public void tappedPushesOpenMessageListAndTab() {
        Application app = RuntimeEnvironment.getApplication();
        AppStart start = new AppStart();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"notice\"}"));
        start.settle(1500);
        Activity list = start.current();
        assertTrue(String.valueOf(list), list instanceof JPushListActivity);
        assertTrue(((FragmentActivity) list).getSupportFragmentManager().findFragmentById(R.id.rl_common_root) instanceof MessageFragment);

        PushNotificationMessage push = new PushNotificationMessage();
        push.setConversationType(RongPushClient.ConversationType.PRIVATE);
        push.setObjectName("RC:TxtMsg");
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_CLICKED).setPackage(app.getPackageName()).putExtra("message", push));
        start.settle(500);
        Activity main = start.current();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertEquals(MainActivity.TAB_MESSAGE, ((ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem());

        // A Rong push with the Home action opens the me tab, its button checked; the running MainActivity takes it (singleTask).
        push.setExtra("{\"action\":\"Home\"}");
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_CLICKED).setPackage(app.getPackageName()).putExtra("message", push));
        start.settle(500);
        assertSame(main, start.current());
        assertEquals(MainActivity.TAB_ME, ((ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem());
        assertEquals(R.id.home_rb_me, ((RadioGroup) main.findViewById(R.id.home_rg_tab)).getCheckedRadioButtonId());
    }
}
