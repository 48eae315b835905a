/*
 * Splits the outcome of a refresh token update into two callbacks, each with its own result type:
 * the update info on success, the failure info otherwise.
 */
package com.samsung.android.numbersync.authentication.eventhandler;

import com.samsung.android.numbersync.authentication.model.NumberSyncUpdateTokenFailedInfo;
import com.samsung.android.numbersync.authentication.model.NumberSyncUpdateTokenInfo;

/** Told by NumberSyncAuthentication.updateRefreshToken how the refresh token update ended. */
public interface UpdateRefreshTokenListener {
    void onSuccessRefreshTokenUpdate(NumberSyncUpdateTokenInfo updateTokenInfo);

    void onFailedRefreshTokenUpdate(NumberSyncUpdateTokenFailedInfo failedUpdateInfo);
}
