/*
 * Bundle callback that feeds a SingleEmitter. Each response Bundle is handed, with the emitter
 * captured at construction, to ResetModel.handlePasswordResult.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import android.os.Bundle;

import com.samsung.android.bixby.agent.authentication.accountlinker.BundleCallback;
import com.samsung.android.bixby.companion.settings.ResetModel;

import io.reactivex.SingleEmitter;

public final class SingleResponseListener implements BundleCallback {
    public final SingleEmitter emitter;

    public SingleResponseListener(SingleEmitter singleEmitter) {
        this.emitter = singleEmitter;
    }

    @Override
    public void onResponse(Bundle arg0) {
        ResetModel.handlePasswordResult(this.emitter, arg0);
    }
}
