// Stand-in for the response callback of the account provider's web sign-in SDK (a vendor SDK no
// registry serves). The SDK hands each request's outcome back as a Bundle; "result" holds
// "success" or "fail".
package com.osp.app.signin.sasdk.response;

import android.os.Bundle;

public interface ISaSDKResponse {
    void onResponseReceived(Bundle data);
}
