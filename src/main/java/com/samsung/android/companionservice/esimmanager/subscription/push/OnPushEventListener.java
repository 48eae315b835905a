package com.samsung.android.companionservice.esimmanager.subscription.push;

/**
 * What the subscription flow hears from the push manager: the push token request ended with a
 * status (the flow's push token status), or the token was refreshed.
 */
public interface OnPushEventListener {
    void onPushTokenReady(int ret);

    void onPushTokenRefreshed();
}
