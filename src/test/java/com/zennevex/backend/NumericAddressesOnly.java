package com.zennevex.backend;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For tests that upload through the OSS SDK: as on a device, only address literals count as
 * numeric (Robolectric resolves any host name), so the SDK reaches the server by its host name.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class NumericAddressesOnly {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) throws UnknownHostException {
        return address.matches("[\\d.]+|.*:.*") ? InetAddress.getByName(address) : null;
    }
}
