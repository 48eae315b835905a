/*
 * Mutable holder for an access token, refresh token, FQDN URL and token endpoint; all four public
 * fields start null and are set directly.
 */
package com.samsung.android.numbersync.authentication.model;

import com.samsung.android.numbersync.common.NSLog;

public class NumberSyncAuthInfo {
    public String accessToken = null, fqdnUrl = null, refreshToken= null, token_endpoint= null;
    private static final String TAG = "NumberSyncAuthInfo";
    public NumberSyncAuthInfo() {
        NSLog.i(TAG, "NumberSyncAuthInfo", "NumberSyncAuthInfo Constructor is called");
    }
}
