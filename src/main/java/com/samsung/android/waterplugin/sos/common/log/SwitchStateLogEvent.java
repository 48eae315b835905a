/*
 * Immutable event holding one switch state, given at construction and never changed.
 */
package com.samsung.android.waterplugin.sos.common.log;

public final class SwitchStateLogEvent extends com.samsung.android.sdk.smp.task.d {
    public final boolean enabled;

    public SwitchStateLogEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
