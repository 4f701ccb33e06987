package com.zennevex.agent.ui.module.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.ProfileSettingActivity;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.module.group.GroupActivity;
import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;

import io.swagger.client.model.Group;
import io.swagger.client.model.Session;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 30: the me tab shows the agent's card and one row per group; the card opens the profile editor, a group row the group. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProfileFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void meTabShowsCardAndGroups() throws Exception {
        Accounts.registerAndLogin("13900300001", "secret1");
        ApiManager.getInstance().getGroupApi().createOneGroup(new Group().name("三十组")).toBlocking().first();
        AppStart start = new AppStart();
        start.launch();
        start.step("click:home_rb_me");
        View root = start.current().findViewById(R.id.home_viewpager);
        TextView name = Accounts.await(() -> withText(root, "13900300001"));
        TextView group = Accounts.await(() -> withText(root, "三十组"));

        row(group).performClick();
        assertEquals(GroupActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        row(name).performClick();
        assertEquals(ProfileSettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A logged-out user's me tab shows the server's answer to the tags request, not a failed cast. */
    @Test
    public void loggedOutMeTabShowsTheServersMessage() {
        AppStart start = new AppStart();
        start.launch();
        start.step("click:home_rb_me");
        assertEquals(ErrorMessages.getInstance().getMessage(201), ShadowToast.getTextOfLatestToast());
    }

    /** A profile model made before login reads the session saved at login. */
    @Test
    public void profileModelReadsTheSessionSavedAfterIt() throws Exception {
        ProfileModel model = new ProfileModel(RuntimeEnvironment.getApplication());
        Session session = Accounts.registerAndLogin("13900300002", "secret2");
        assertEquals(session.getAgent().getId(), model.getSession().getAgent().getId());
    }

    private static View row(View view) {
        return view.getParent() instanceof RecyclerView ? view : row((View) view.getParent());
    }

    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
