/*
 * Callback that is handed a response of one Response subtype.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message;

public interface CallbackResponse<T extends Response> {
    void onResponse(T response);
}
