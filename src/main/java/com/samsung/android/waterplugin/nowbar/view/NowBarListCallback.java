/*
 * Adapts the now bar fragment's two list-update handlers to a one-argument Kotlin function, so
 * Kotlin code can deliver a list to either one. The final type picks the handler.
 */
package com.samsung.android.waterplugin.nowbar.view;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Passes a list to one of two fragment handlers, chosen by type.
public final class NowBarListCallback implements Function1 {
    public final int type;
    public final NowBarFragment fragment;

    public NowBarListCallback(NowBarFragment nowBarFragment, int type) {
        this.type = type;
        this.fragment = nowBarFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to ArrayList unchecked. Unit.INSTANCE is returned because Function1
        // must return an object and the Kotlin caller expects Unit.
        switch (this.type) {
            case 0:
                NowBarFragment.updatePrimaryList(this.fragment, (ArrayList) obj);
                return kotlin.Unit.INSTANCE;
            default:
                NowBarFragment.updateSecondaryList(this.fragment, (ArrayList) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
