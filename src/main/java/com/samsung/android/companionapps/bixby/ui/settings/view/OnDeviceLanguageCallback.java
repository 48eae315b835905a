/*
 * Lets one Kotlin callback class serve two observers of BixbyLanguageOnDeviceFragment, passing
 * either a Boolean flag or a language list to the fragment's static handler.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OnDeviceLanguageCallback implements Function1 {
    public final int type;
    public final BixbyLanguageOnDeviceFragment fragment;

    public OnDeviceLanguageCallback(BixbyLanguageOnDeviceFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        BixbyLanguageOnDeviceFragment bixbyLanguageOnDeviceFragment = this.fragment;
        // Type 0 expects a Boolean and any other type a List. A null argument passes either cast
        // and reaches the handler as null.
        switch (this.type) {
            case 0:
                return BixbyLanguageOnDeviceFragment.onFlagChanged(bixbyLanguageOnDeviceFragment, (Boolean) argument);
            default:
                return BixbyLanguageOnDeviceFragment.onListChanged(bixbyLanguageOnDeviceFragment, (List) argument);
        }
    }
}
