/*
 * Receives a string result; SaWebAuthCallback treats it as the auth code.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker;

public interface ResultCallback {
    void onResult(String result);
}
