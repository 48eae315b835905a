/*
 * Injects a BixbyConnectionStatusReceiver's dependencies on the first broadcast it receives and
 * skips the step for later broadcasts on the same object.
 */
package com.samsung.android.companionapps.bixby.external.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_BixbyConnectionStatusReceiver extends BroadcastReceiver {
    /**
     * Volatile so the unlocked first check sees a true value written by another thread.
     */
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    public void inject(Context context) {
        if (!this.injected) {
            synchronized (this.injectedLock) {
                // Checked again under the lock so two concurrent first broadcasts inject only
                // once.
                if (!this.injected) {
                    ((BixbyConnectionStatusReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectBixbyConnectionStatusReceiver((BixbyConnectionStatusReceiver) this);
                    this.injected = true;
                }
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        // Subclasses overriding onReceive must call super so the fields are set before use.
        inject(context);
    }
}
