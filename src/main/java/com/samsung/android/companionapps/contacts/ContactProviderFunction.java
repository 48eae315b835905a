/*
 * Supplies one of two collaborators of a SaContactB2ContactProviderImpl only when invoke runs:
 * mode 0 yields its call-log parser and any other mode its message handler callback.
 */
package com.samsung.android.companionapps.contacts;

import kotlin.jvm.functions.Function0;

public final class ContactProviderFunction implements Function0 {
    public final SaContactB2ContactProviderImpl impl;
    public final int mode;

    public ContactProviderFunction(SaContactB2ContactProviderImpl saContactB2ContactProviderImpl, int i) {
        this.mode = i;
        this.impl = saContactB2ContactProviderImpl;
    }

    @Override
    public final Object invoke() {
        // This object keeps no result, so each invoke repeats the static lookup against the stored
        // provider.
        switch (this.mode) {
            case 0:
                return SaContactB2ContactProviderImpl.getCallLogParserFor(this.impl);
            default:
                return SaContactB2ContactProviderImpl.getMessageHandlerCallbackFor(this.impl);
        }
    }
}
