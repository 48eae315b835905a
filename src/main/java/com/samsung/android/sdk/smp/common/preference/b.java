package com.samsung.android.sdk.smp.common.preference;

/**
 * Minified holder that a screen hands to its dialogs: it carries the screen (owner) and the kind
 * that says which screen and dialog it is (27, the SOS main screen's fall detection third-party
 * conditions dialog), so the dialog's buttons can reach the screen that opened it.
 */
public final class b {
    public final Object owner;
    public final int kind;

    public b(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
