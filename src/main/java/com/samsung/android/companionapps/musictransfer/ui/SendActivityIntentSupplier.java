/*
 * Defers building a SendActivity message about the shared content: kind 0 reads a list of uris and
 * every other kind reads an Intent, and both receive the stored text.
 */
package com.samsung.android.companionapps.musictransfer.ui;

import android.content.Intent;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

// Builds the SendActivity message selected by kind; source is a uri list (kind 0) or an intent.
public final class SendActivityIntentSupplier implements Function0 {
    public final int kind;
    public final String text;
    /**
     * Typed as Cloneable because both ArrayList and Intent implement it; invoke casts it back by
     * kind, so a mismatch throws ClassCastException.
     */
    public final Cloneable source;

    public SendActivityIntentSupplier(String str, Cloneable cloneable, int i) {
        this.kind = i;
        this.text = str;
        this.source = cloneable;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SendActivity.emptyUrisMessage(this.text, (ArrayList) this.source);
            default:
                return SendActivity.emptyAudioIdsMessage((Intent) this.source, this.text);
        }
    }
}
