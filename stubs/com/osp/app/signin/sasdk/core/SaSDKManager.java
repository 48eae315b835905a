// Stand-in for the account provider's web sign-in SDK (a vendor SDK no registry serves; sign-in
// is not rebuilt here). It opens no sign-in page: every request is answered at once, on the
// caller's thread, with "result" = "fail", so callers take their not-signed-in path. The account
// app counts as installed only when its package is on the device, and nothing is decrypted: with
// no sign-in there is no session key, so decrypt gives null.
package com.osp.app.signin.sasdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.osp.app.signin.sasdk.response.ISaSDKResponse;

public final class SaSDKManager {
    private static final String ACCOUNT_PACKAGE = "com.osp.app.signin";
    private static final SaSDKManager INSTANCE = new SaSDKManager();

    private SaSDKManager() {
    }

    public static SaSDKManager getInstance() {
        return INSTANCE;
    }

    private static void refuse(ISaSDKResponse listener, String request) {
        if (listener == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("result", "fail");
        data.putString("error_message", request + ": the account service is not available");
        listener.onResponseReceived(data);
    }

    public void signIn(Context context, Activity activity, ISaSDKResponse listener, Bundle bundle) {
        refuse(listener, "signIn");
    }

    public void confirmPassword(Context context, Activity activity, ISaSDKResponse listener, Bundle bundle) {
        refuse(listener, "confirmPassword");
    }

    public void signOut(Context context, Activity activity, ISaSDKResponse listener, Bundle bundle) {
        refuse(listener, "signOut");
    }

    public void requestAccountAppLinking(Context context, Activity activity, ISaSDKResponse listener, Bundle bundle) {
        refuse(listener, "requestAccountAppLinking");
    }

    public void requestAccountWebLinking(Context context, Activity activity, ISaSDKResponse listener, Bundle bundle) {
        refuse(listener, "requestAccountWebLinking");
    }

    public void startConnectedServicesList(Context context, Activity activity, ISaSDKResponse listener, Bundle bundle) {
        refuse(listener, "startConnectedServicesList");
    }

    public void checkAccountLinkingStatus(Context context, Activity activity, ISaSDKResponse listener, Bundle bundle) {
        refuse(listener, "checkAccountLinkingStatus");
    }

    /** True when the account app's package is installed. */
    public boolean isSAInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ACCOUNT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** No custom tab is ever bound, so there is nothing to unbind. */
    public void unBindCustomTabs() {
    }

    public String decrypt(String encrypted, String state) {
        return null;
    }
}
