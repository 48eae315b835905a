/*
 * Function1 adapter that routes one callback argument to a static handler on
 * QuickCommandMyCommandFragment, chosen by selector.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view;

import com.samsung.android.bixby.companionui.widget.quickcommand.SelectMode;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MyCommandFragmentCallback implements Function1 {
    public final QuickCommandMyCommandFragment fragment;
    public final int selector;

    public MyCommandFragmentCallback(QuickCommandMyCommandFragment quickCommandMyCommandFragment, int selector) {
        this.selector = selector;
        this.fragment = quickCommandMyCommandFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selector 0 treats the argument as a SelectMode; any other value, say 1, treats it as a
        // List. A mismatched argument throws ClassCastException.
        switch (this.selector) {
            case 0:
                return QuickCommandMyCommandFragment.onSelectModeChanged(this.fragment, (SelectMode) obj);
            default:
                return QuickCommandMyCommandFragment.onMyCommandListChanged(this.fragment, (List) obj);
        }
    }
}
