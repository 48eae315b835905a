// Stand-in for the carrier's EAP sign-in SDK (not served by any registry). A sign-in service is
// not rebuilt: there is no carrier network or SIM authentication here, so every sign-in is
// refused through the listener's onFailure.
package com.att.cso.numbersync.MKapp.halo.core;

import android.content.Context;

import com.att.cso.numbersync.MKapp.halo.authentication.TokenAuthenticationListener;
import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;
import com.att.halox.common.beans.XEnv;

public final class EAPAuthnSDK {
    private static final EAPAuthnSDK INSTANCE = new EAPAuthnSDK();

    private EAPAuthnSDK() {
    }

    public static EAPAuthnSDK getEAPAuthnInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String clientId, XEnv env, TokenAuthenticationListener listener) {
        listener.onFailure(new ErrorResponse("EAP_UNAVAILABLE",
                "carrier EAP sign-in is not available (" + env + ")", 0, false));
    }
}
