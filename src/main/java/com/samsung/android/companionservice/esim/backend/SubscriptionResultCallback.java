/*
 * Receives the subscription-result reply and passes it to EsimManagerCsConnection's static logger.
 * The cast means any Response that is not a SubscriptionResultResponse throws ClassCastException.
 */
package com.samsung.android.companionservice.esim.backend;

import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.CallbackResponse;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.Response;
import com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.SubscriptionResultResponse;

public final class SubscriptionResultCallback implements CallbackResponse {
    @Override
    public final void onResponse(Response response) {
        EsimManagerCsConnection.logSubscriptionResultCallback((SubscriptionResultResponse) response);
    }
}
