/*
 * Feeds service connection events back to its selector through the shared bindingState.
 */
package com.samsung.android.watch.watchface.data.provider;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ProviderServiceConnection implements ServiceConnection {

    public final ContentProviderSelector selector;

    public ProviderServiceConnection(ContentProviderSelector selector) {
        this.selector = selector;
    }

    /**
     * unbind runs first so the old connection is released and the state reset before bind requests
     * a new one.
     */
    @Override
    public void onBindingDied(ComponentName name) {
        selector.unbind();
        selector.bind();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        selector.bindingState = BindingState.BOUND;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        selector.bindingState = BindingState.BINDING;
    }
}
