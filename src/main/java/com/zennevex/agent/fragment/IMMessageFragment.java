/*
 * Inflates the IM message layout and adds nothing else to BaseFragment.
 */
package com.zennevex.agent.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseFragment;

public class IMMessageFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        View rootView = inflater.inflate(R.layout.fragment_im_message, container, false);
        return rootView;
    }
}
