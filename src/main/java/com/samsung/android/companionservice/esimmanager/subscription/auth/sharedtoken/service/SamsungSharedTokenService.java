/*
 * Forwards each SharedTokenService call to one SharedTokenManager built from the given context and
 * auth handler. Getting the token, registering the receiver and unregistering it all act on that
 * same manager instance, so register and unregister work on the state it holds.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.sharedtoken.service;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.companionservice.esimmanager.subscription.auth.sharedtoken.SharedTokenManager;

public class SamsungSharedTokenService implements SharedTokenService {

    private final SharedTokenManager mSharedTokenManager;

    public SamsungSharedTokenService(Context context, Handler authHandler){
        mSharedTokenManager = new SharedTokenManager(context, authHandler);
    }

    @Override
    public String getToken() {
        return mSharedTokenManager.getSharedToken();
    }

    @Override
    public void registerSharedTokenReceiver() {
        mSharedTokenManager.registerSharedTokenReceiver();
    }

    @Override
    public void unregisterSharedTokenReceiver() {
        mSharedTokenManager.unregisterSharedTokenReceiver();
    }
}
