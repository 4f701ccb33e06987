/*
 * View contract that adds showProfile, which receives a ProfileResponse, to MessageCallback.
 */
package com.zennevex.agent.presenter;

import com.zennevex.agent.bean.ProfileResponse;

public interface ProfileView extends MessageCallback {

    void showProfile(ProfileResponse response);

}
