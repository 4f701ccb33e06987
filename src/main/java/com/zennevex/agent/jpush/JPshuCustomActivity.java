/*
 * A bare activity that adds nothing to the default Activity startup.
 */
package com.zennevex.agent.jpush;

import android.app.Activity;
import android.os.Bundle;

public class JPshuCustomActivity extends Activity {
    @Override
    protected void onCreate(Bundle instances) {
        super.onCreate(instances);
    }
}
