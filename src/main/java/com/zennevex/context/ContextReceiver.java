/*
 * Offers a no-argument constructor and a context hook whose body does nothing.
 */
package com.zennevex.context;

import android.content.Context;

/**
 * 接收context
 *
 */
public class ContextReceiver {

    public ContextReceiver() {
    }

	public void attachContext(Context application) {

	}
}
