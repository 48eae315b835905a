package com.samsung.android.numbersync.authentication.eventhandler;

import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;
import com.samsung.android.numbersync.authentication.model.NumberSyncAuthInfo;

/**
 * Hears how a carrier sign-in (NumberSyncAuthentication) ends.
 */
public interface AuthCompletionListener {
    /** The sign-in ended: the access token on success, else the carrier's error. */
    void onComplete(NumberSyncAuthInfo accessTokenObj, ErrorResponse error);

    /** A new access token, got by signing in again after a failed refresh-token update. */
    void onGettingNewAccessToken(NumberSyncAuthInfo accessTokenObj);
}
