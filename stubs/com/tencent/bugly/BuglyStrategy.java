// Stand-in for Bugly (com.tencent.bugly): the served crashreport_upgrade 1.3.4 fails Java 17 bytecode verification under Robolectric (no stackmap frames); the report settings.
package com.tencent.bugly;

public class BuglyStrategy {
    String appChannel;
    boolean uploadProcess = true;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public BuglyStrategy setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
        return this;
    }
}
