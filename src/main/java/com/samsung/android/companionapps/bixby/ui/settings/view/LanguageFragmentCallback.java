/*
 * Lets one Kotlin callback class serve two observers of BixbyLanguageFragment, forwarding either a
 * Boolean flag or a list to the fragment's matching static handler.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LanguageFragmentCallback implements Function1 {
    public final int type;
    public final BixbyLanguageFragment fragment;

    public LanguageFragmentCallback(BixbyLanguageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Type 0 takes a Boolean. Any other type takes a List, and a mismatched argument fails the
        // cast.
        switch (this.type) {
            case 0:
                return BixbyLanguageFragment.onFlagChanged(this.fragment, (Boolean) obj);
            default:
                return BixbyLanguageFragment.onListChanged(this.fragment, (List) obj);
        }
    }
}
