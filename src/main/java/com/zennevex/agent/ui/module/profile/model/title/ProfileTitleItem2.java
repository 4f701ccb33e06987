/*
 * A profile title row that carries an int type, readable through getType. It always reports
 * item_profile_title, regardless of position or type.
 */
package com.zennevex.agent.ui.module.profile.model.title;

import com.zennevex.agent.R;
import com.zennevex.agent.ui.base.adapter.MultiTypeAdapter;

public final class ProfileTitleItem2 implements MultiTypeAdapter.ItemLayoutProvider {

    private int type;

    public ProfileTitleItem2(int type) {
        this.type = type;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_profile_title;
    }

    public final int getType() {
        return type;
    }

}
