/*
 * Adapts one Kotlin callback to three observers of BixbyLinkAccountFragment. It forwards an
 * account list, a Boolean flag or a CapsuleAuthenticationState to the matching static handler,
 * chosen by the type fixed at construction.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import com.samsung.android.companionapps.bixby.ui.settings.data.CapsuleAuthenticationState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LinkAccountCallback implements Function1 {
    public final int type;
    public final BixbyLinkAccountFragment fragment;

    public LinkAccountCallback(BixbyLinkAccountFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        BixbyLinkAccountFragment bixbyLinkAccountFragment = this.fragment;
        // Type 0 expects a List and type 1 a Boolean. Every other value is treated as an
        // authentication state change, and an argument of the wrong class throws on the cast.
        switch (this.type) {
            case 0:
                return BixbyLinkAccountFragment.onAccountListChanged(bixbyLinkAccountFragment, (List) argument);
            case 1:
                return BixbyLinkAccountFragment.onFlagChanged(bixbyLinkAccountFragment, (Boolean) argument);
            default:
                return BixbyLinkAccountFragment.onAuthenticationStateChanged(bixbyLinkAccountFragment, (CapsuleAuthenticationState) argument);
        }
    }
}
