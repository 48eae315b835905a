/*
 * Api subclass for the social service that names itself "SocialService" and leaves all
 * construction work to Api.
 */
package com.samsung.android.sdk.mobileservice.social;

import com.samsung.android.sdk.mobileservice.Api;
import com.samsung.android.sdk.mobileservice.k;
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException;

public final class SocialServiceApi  extends Api {
    @Override
    public final String[] getServiceNames() {
        // A new one-element array is built on each call, so a caller that changes it does not
        // affect later calls.
        return new String[]{ "SocialService" };
    }
    /**
     * Client and name go unchanged to Api, whose three checked exceptions this constructor
     * declares.
     */
    public SocialServiceApi(k client, String name) throws NotAuthorizedException, NotConnectedException, NotSupportedApiException {
        super(client, name);
    }
}
