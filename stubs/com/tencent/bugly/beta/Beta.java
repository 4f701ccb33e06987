// Stand-in for Bugly (com.tencent.bugly.beta): the served 1.3.4 can't load here (see BuglyStrategy); no patches are served here, so Tinker is left as loaded.
package com.tencent.bugly.beta;

public class Beta {
    public static void installTinker(Object applicationLike) {
    }
}
