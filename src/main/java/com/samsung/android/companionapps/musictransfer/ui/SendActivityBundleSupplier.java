/*
 * Defers building a SendActivity message until it is asked for: kind 0 asks for the empty extra
 * stream message and every other kind for the empty uri message, each given the stored extras and
 * text.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

// Builds the SendActivity message selected by kind from the extras.
public final class SendActivityBundleSupplier implements Function0 {
    public final int kind;
    /**
     * Passed after the extras in both calls.
     */
    public final String text;
    public final Bundle extras;

    public SendActivityBundleSupplier(int i, String str, Bundle bundle) {
        this.kind = i;
        this.text = str;
        this.extras = bundle;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SendActivity.emptyExtraStreamMessage(this.extras, this.text);
            default:
                return SendActivity.emptyUriMessage(this.extras, this.text);
        }
    }
}
