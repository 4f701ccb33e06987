/*
 * A customer filter model whose getClientType is fixed at 2, built with null as the second
 * constructor argument.
 */
package com.zennevex.agent.ui.module.clientmanager.dataclient;

import android.content.Context;

import com.zennevex.agent.ui.module.clientmanager.CustomerFilterModel;

public class DataClientAdapter extends CustomerFilterModel {
    public DataClientAdapter(Context context) {
        super(context, null);
    }

    @Override
    public int getClientType() {
        return 2;
    }
}
