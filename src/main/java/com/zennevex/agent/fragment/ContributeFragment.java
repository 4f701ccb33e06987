/*
 * Shows a contribute screen that, after three seconds, opens a web page and closes its host
 * activity without a transition animation. The back button drops that pending step before
 * finishing. Tearing down the view drops it as well, so the delayed task does not run after the
 * screen is gone.
 */
package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.utils.Navigator;

public class ContributeFragment extends BaseFragment {

    @Bind(R.id.base_tv_title)TextView tvTitleView;

    /**
     * Stays null until onViewCreated creates it, which is why onDestroyView checks it before use.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contribute, container, false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitleView.setText(getString(R.string.title_contribute));

        // A Handler built with no arguments uses the calling thread's looper, here the main
        // thread, so run executes on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Navigator.openWebUrl(activity,"https://www.baidu.com");
                activity.finish();
                // Passing 0 for both animations closes the activity with no exit transition.
                activity.overridePendingTransition(0,0);
            }
        },3000);
    }

    @OnClick({R.id.base_iv_back_btn})
    public void onClick(View v){
        // Removes the delayed task so the web page is not opened after the user has already left.
        handler.removeCallbacksAndMessages(null);
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
