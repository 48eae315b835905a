package com.samsung.android.numbersync.authentication.eventhandler;

import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;
import com.samsung.android.numbersync.authentication.model.NumberSyncAuthInfo;

/**
 * Told by NumberSyncAuthentication when a sign-in ends (the token, or the error) and when a new
 * access token was fetched.
 */
public interface AuthCompletionListener {
    void onComplete(NumberSyncAuthInfo accessTokenObj, ErrorResponse error);

    void onGettingNewAccessToken(NumberSyncAuthInfo accessTokenObj);
}
