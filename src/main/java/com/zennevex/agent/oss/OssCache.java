/*
 * Stores an OSS client, a bucket name and a part size, along with a concurrent string map that
 * starts empty.
 */
package com.zennevex.agent.oss;

import com.alibaba.sdk.android.oss.OSS;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OssCache {
    private OSS oss;
    private String bucket;
    private int partSize;
    private Map<String, String> cache = new ConcurrentHashMap();

    public OssCache(OSS oss, String bucket, int partSize) {
        this.oss = oss;
        this.bucket = bucket;
        this.partSize = partSize;
    }
}
