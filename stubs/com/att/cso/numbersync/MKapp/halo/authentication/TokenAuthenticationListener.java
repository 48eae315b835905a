// Stand-in for the carrier's EAP sign-in SDK (not served by any registry): the listener that
// receives the sign-in result.
package com.att.cso.numbersync.MKapp.halo.authentication;

import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;

public interface TokenAuthenticationListener {
    void onSuccess(String accessToken, String refreshToken, String fqdnUrl, String tokenEndpoint);

    void onFailure(ErrorResponse errorResponse);
}
