/*
 * Implements ConsumerCallback by casting the accepted object to an Android Context and passing it
 * to DefaultExtensionFactory.showUrlUnavailable; a non-Context argument throws ClassCastException.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.extension;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

public final class ExtensionContextConsumer implements ConsumerCallback {
    @Override // com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
    public final void accept(Object context) {
        DefaultExtensionFactory.showUrlUnavailable((Context) context);
    }
}
