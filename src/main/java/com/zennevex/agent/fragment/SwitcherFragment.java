/*
 * Hosts a pager of profile fragments that cannot be swiped, and switches its page when a
 * TypePayload event arrives. Registration on the event bus runs from onCreate to onDestroy, so an
 * event can arrive before the view exists. For that reason the handler checks viewPager and
 * pagerAdapter for null.
 */
package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.agent.R;
import com.zennevex.agent.activity.MainActivity;
import com.zennevex.agent.adapter.ProfileFragmentPagerAdapter;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.TypePayload;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.widget.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;

public class SwitcherFragment extends BaseFragment implements Observer {

    private NoScrollViewPager viewPager;


    public static SwitcherFragment newInstance() {
        return new SwitcherFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so layout parameters set on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_switcher, null);
        viewPager = (NoScrollViewPager) view.findViewById(R.id.switcher_viewpager);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewPager != null) {
            // Keeps two pages on either side of the current one created while they are not shown.
            viewPager.setOffscreenPageLimit(2);
            pagerAdapter = new ProfileFragmentPagerAdapter(getChildFragmentManager());
            pagerAdapter.initFragments();
            viewPager.setAdapter(pagerAdapter);
            viewPager.setNoScroll(true);
            // MainActivity is asked to run its pending actions only after the pager has its
            // adapter.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).checkPendingActions();
            }
        }

    }

    private ProfileFragmentPagerAdapter pagerAdapter;

    /**
     * payload.type is used directly as the page index. If switching throws, the fragments are
     * rebuilt and the switch is tried once more, and an exception from that retry is not caught.
     */
    @Subscribe
    public void loginStatusCHange(TypePayload payload) {
        try {
            if (null != viewPager) {
                viewPager.setCurrentItem(payload.type);
            }
        } catch (Exception e) {
            if (pagerAdapter != null) {
                pagerAdapter.initFragments();
                if (null != viewPager) {
                    viewPager.setCurrentItem(payload.type);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
