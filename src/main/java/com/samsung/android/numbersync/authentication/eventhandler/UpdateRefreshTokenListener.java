package com.samsung.android.numbersync.authentication.eventhandler;

import com.samsung.android.numbersync.authentication.model.NumberSyncUpdateTokenFailedInfo;
import com.samsung.android.numbersync.authentication.model.NumberSyncUpdateTokenInfo;

/**
 * Hears how an update of the carrier tokens by the refresh token
 * (NumberSyncAuthentication.updateRefreshToken) ends.
 */
public interface UpdateRefreshTokenListener {
    /** The new tokens, already saved. */
    void onSuccessRefreshTokenUpdate(NumberSyncUpdateTokenInfo updateTokenInfo);

    void onFailedRefreshTokenUpdate(NumberSyncUpdateTokenFailedInfo failedUpdateInfo);
}
