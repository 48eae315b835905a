/*
 * Receives send results as an app id, request id and return code.
 */
package com.samsung.android.companionapps.message.transaction;

public interface RemoteResponseInterface {
    void onResponse(final int appID, final int requestID, final int returnCode);
}
