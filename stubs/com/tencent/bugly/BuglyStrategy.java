// Stand-in for Bugly (com.tencent.bugly): the served crashreport_upgrade 1.3.4 fails bytecode verification under Robolectric on Java 17 (no stackmap frames); report settings (only the uploading process matters here).
package com.tencent.bugly;

public class BuglyStrategy {
    boolean uploadProcess = true;

    public BuglyStrategy setAppChannel(String appChannel) {
        return this;
    }

    public BuglyStrategy setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
        return this;
    }
}
