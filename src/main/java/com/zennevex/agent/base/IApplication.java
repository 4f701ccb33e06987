/*
 * Tinker shell passing TinkerApplication the flags, the delegate class IApplicationLike that holds
 * the real startup logic, the loader class and load verification turned off.
 */
package com.zennevex.agent.base;

import com.tencent.tinker.loader.app.TinkerApplication;

public class IApplication extends TinkerApplication {

    public IApplication() {
        super(
                //tinkerFlags
                7,
                //应用程序类名
                "com.zennevex.agent.base.IApplicationLike",
                //loader类名
                "com.tencent.tinker.loader.TinkerLoader",
                //tinkerLoadVerifyFlag
                false);
    }

}
