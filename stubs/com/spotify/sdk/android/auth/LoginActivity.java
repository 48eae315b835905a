// Stand-in for the Spotify Android auth SDK (com.spotify.android:auth, not served by the registries
// reached here), under the member names the shrunk build gave it. Only the members the code calls.
// The SDK's sign-in screen. The Spotify sign-in service can't be had here, so it answers every
// request at once with an ERROR response (in the EXTRA_AUTH_RESPONSE bundle under "response"),
// handing back the request's state; no code or token is ever issued.
package com.spotify.sdk.android.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle requestBundle = getIntent().getBundleExtra("EXTRA_AUTH_REQUEST");
        AuthorizationRequest request = requestBundle != null ? requestBundle.getParcelable("request") : null;
        AuthorizationResponse response = new AuthorizationResponse(AuthorizationResponse.Type.ERROR, null, null,
                request != null ? request.state : null, "sign-in is not available", 0);
        Bundle responseBundle = new Bundle();
        responseBundle.putParcelable("response", response);
        Intent result = new Intent();
        result.putExtra("EXTRA_AUTH_RESPONSE", responseBundle);
        setResult(RESULT_OK, result);
        finish();
    }
}
