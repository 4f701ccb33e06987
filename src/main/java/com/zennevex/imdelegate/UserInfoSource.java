/*
 * Lets a cached user record expose the Rong UserInfo that UserInfoCache passes to RongIM.
 */
package com.zennevex.imdelegate;

import io.rong.imlib.model.UserInfo;

public interface UserInfoSource {
    UserInfo userInfo();
}
