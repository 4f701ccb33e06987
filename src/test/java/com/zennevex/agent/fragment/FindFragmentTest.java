package com.zennevex.agent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.AgentWebActivity;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 33: the discovery tab shows the column strip and the article feed; an article opens in the web page. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void feedShowsArticlesAndOpensOne() throws Exception {
        // A guest back from an article doesn't crash (AgentWebActivity.onDestroy read the agent).
        AppStart guest = new AppStart();
        guest.launch();
        guest.step("click:home_rb_add");
        Accounts.await(() -> ((RecyclerView) guest.current().findViewById(R.id.rv_column_list)).getAdapter().getItemCount() >= 3 ? true : null);
        guest.step("item:rv_column_list=1");
        assertTrue(guest.current() instanceof AgentWebActivity);
        guest.step("back");
        assertTrue(guest.current() instanceof MainActivity);

        Accounts.registerAndLogin("13900330001", "secret1");
        AppStart start = new AppStart();
        start.launch();
        start.step("click:home_rb_add");
        RecyclerView feed = start.current().findViewById(R.id.rv_column_list);
        Accounts.await(() -> feed.getAdapter().getItemCount() >= 3 ? true : null);
        start.settle(200);
        RecyclerView.ViewHolder article = feed.findViewHolderForAdapterPosition(1);
        assertEquals("二手房带看的十个细节", ((TextView) article.itemView.findViewById(R.id.tv_item_find_title)).getText().toString());

        article.itemView.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConstants.BASE_URL + "/articles/101", web.getStringExtra("key_anmo_web_url"));
    }
}
