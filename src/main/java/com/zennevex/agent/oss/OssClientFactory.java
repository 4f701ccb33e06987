/*
 * Builds OssUploader instances backed by an OSS client that gets temporary credentials from the
 * app's token endpoint. One credential provider lives in a static field, so every client created
 * reuses it until createFor clears it. Each call to create builds a new client configuration and
 * client, with fixed timeouts, concurrency and retry limits. createFor remembers the first
 * non-empty folder and drops the shared provider when it is asked for a different folder.
 */
package com.zennevex.agent.oss;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.bean.OssTokenBean;
import com.zennevex.agent.bean.StateDescribeBean;
import com.zennevex.agent.retrofit.service.ApiBase;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import retrofit2.Call;

public class OssClientFactory {
    /**
     * A null value makes the next create build a new provider, which is how createFor forces fresh
     * credentials.
     */
    private static OSSCredentialProvider credentialProvider;
    private static String ossFolder;

    public static OssUploader create() {

        if (credentialProvider == null) {
            // The SDK calls getFederationToken when it needs credentials. The request runs
            // synchronously with execute, and null is returned when the body is null, when the
            // type is not "ok", or when an IOException occurs.
            credentialProvider = new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    OSSFederationToken token = null;
                    try {
                        Call<StateDescribeBean<OssTokenBean>> call = ApiBase.getApiService().getOssToken();
                        StateDescribeBean<OssTokenBean> mukeNetBean = call.execute().body();
                        if (mukeNetBean == null) {
                            return token;
                        }
                        String tType = mukeNetBean.getType();
                        // Only type "ok" yields a token. For any other type, the code and errmsg
                        // are read from the same message payload and logged.
                        if (!TextUtils.isEmpty(tType) && TextUtils.equals("ok",tType)) {
                            OssTokenBean ossTokenBean = (OssTokenBean)mukeNetBean.getMessage();
                            token = new OSSFederationToken(ossTokenBean.getAccessKeyId(), ossTokenBean.getAccessKeySecret(), ossTokenBean.getSecurityToken(), ossTokenBean.getExpiration());
                        } else {
                            OssTokenBean ossTokenBean = (OssTokenBean)mukeNetBean.getMessage();
                            Logger.e("getOssToken fail :" + ossTokenBean.getCode() + "," + ossTokenBean.getErrmsg());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return token;
                }
            };
        }

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        // A new client is built on every call, even when the credential provider is reused.
        OSS oss = new OSSClient(IApplicationLike.getContext(), AppConstants.OSS_ENDPOINT, credentialProvider, conf);

        OssUploader ossUploader = new OssUploader(oss, "fangyuantupian");

        return ossUploader;
    }

    public static OssUploader createFor(String folder) {
        // An empty or null folder skips the folder bookkeeping and leaves the provider as it is.
        if (TextUtils.isEmpty(folder)) {
            return create();
        }
        // ossFolder keeps the first value it receives. Any later call with a different folder
        // clears the provider again before create runs.
        if (TextUtils.isEmpty(ossFolder)) {
            ossFolder = folder;
        } else if (!TextUtils.equals(folder,ossFolder)) {
            credentialProvider = null;
        }
        return create();
    }
}
