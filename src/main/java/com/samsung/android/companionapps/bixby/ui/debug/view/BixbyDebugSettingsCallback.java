/*
 * A Kotlin one-argument callback that forwards a BixbyDebugSettings value or a Boolean to the
 * matching static handler on BixbyDebugSettingsFragment. It returns that handler's result.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view;

import com.samsung.android.companionapps.bixby.data.debug.BixbyDebugSettings;

import kotlin.jvm.functions.Function1;

public final class BixbyDebugSettingsCallback implements Function1 {
    public final int kind;
    public final BixbyDebugSettingsFragment fragment;


    public BixbyDebugSettingsCallback(BixbyDebugSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 expects a BixbyDebugSettings. Any other kind casts the argument to Boolean, so a
        // mismatched argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return BixbyDebugSettingsFragment.onDebugSettingsChanged(this.fragment, (BixbyDebugSettings) argument);
            default:
                return BixbyDebugSettingsFragment.onBooleanStateChanged(this.fragment, (Boolean) argument);
        }
    }
}
