// Stand-in for HMS Core's com.huawei.hms.aaid.HmsInstanceId (not served): there is no HMS Core to issue a token.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

/**
 * Asks HMS Core for the app's push token. No HMS Core runs beside the app, so every request
 * fails as it does on a device without it; a token then reaches the app only through
 * HmsMessageService.onNewToken.
 */
public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /**
     * Always throws here, where HMS Core would return the token.
     */
    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("HMS Core is not available: no token for app " + appId + " (" + scope + ")");
    }
}
