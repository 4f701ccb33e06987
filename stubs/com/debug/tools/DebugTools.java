// Stand-in for com.debug.tools: the debug-build tool panel; there is no panel to attach here, so install only lets the app start.
package com.debug.tools;

import android.content.Context;

public class DebugTools {
    public static void install(Context context) {
    }
}
