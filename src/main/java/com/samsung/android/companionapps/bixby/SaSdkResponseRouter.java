/*
 * Receives a response Bundle through ISaSDKResponse and forwards it, together with the stored
 * AuthResponseCallback, to one of six static handlers on BixbyWatchSaWebSdkManagerProvider. The
 * handler is chosen by the integer given at construction, so a single class serves every response
 * kind.
 */
package com.samsung.android.companionapps.bixby;

import android.os.Bundle;

import com.osp.app.signin.sasdk.response.ISaSDKResponse;
import com.samsung.android.bixby.agent.authentication.di.AuthResponseCallback;

public final class SaSdkResponseRouter
        implements ISaSDKResponse {
    // Selects which handler in BixbyWatchSaWebSdkManagerProvider receives the response bundle.
    public final int responseCode;
    public final AuthResponseCallback authManager;

    public SaSdkResponseRouter(AuthResponseCallback authResponseCallback, int i) {
        this.responseCode = i;
        this.authManager = authResponseCallback;
    }

    @Override
    public final void onResponseReceived(Bundle bundle) {
        // Codes 0 to 4 select web linking, sign-in, app linking, confirm password and connected
        // services list in that order. Any other value, such as 5 or -1, falls through to the
        // account linking status handler.
        switch (this.responseCode) {
            case 0:
                BixbyWatchSaWebSdkManagerProvider.onWebLinkingResponse(this.authManager, bundle);
                return;
            case 1:
                BixbyWatchSaWebSdkManagerProvider.onSignInResponse(this.authManager, bundle);
                return;
            case 2:
                BixbyWatchSaWebSdkManagerProvider.onAppLinkingResponse(this.authManager, bundle);
                return;
            case 3:
                BixbyWatchSaWebSdkManagerProvider.onConfirmPasswordResponse(this.authManager, bundle);
                return;
            case 4:
                BixbyWatchSaWebSdkManagerProvider.onConnectedServicesListResponse(this.authManager, bundle);
                return;
            default:
                BixbyWatchSaWebSdkManagerProvider.onAccountLinkingStatusResponse(this.authManager, bundle);
                return;
        }
    }
}
