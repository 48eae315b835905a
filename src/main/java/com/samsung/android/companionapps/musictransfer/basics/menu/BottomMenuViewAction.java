/*
 * Kotlin Function1 adapter that takes a View and passes it, together with the stored menu and
 * listener wrapper, to one of two static BottomMenu callbacks. Kind 0 selects onBottomMenuHidden,
 * and any other kind selects onPairViewHidden.
 */
package com.samsung.android.companionapps.musictransfer.basics.menu;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class BottomMenuViewAction implements Function1 {
    public final int kind;
    public final BottomMenu menu;
    public final BottomMenu.ActionModeListenerWrapper wrapper;

    public BottomMenuViewAction(BottomMenu menu, BottomMenu.ActionModeListenerWrapper wrapper, int kind) {
        this.kind = kind;
        this.menu = menu;
        this.wrapper = wrapper;
    }

    @Override
    public final Object invoke(Object view) {
        switch(this.kind) {
            case 0:
                return BottomMenu.onBottomMenuHidden(this.menu, this.wrapper, (View)view);
            default:
                return BottomMenu.onPairViewHidden(this.menu, this.wrapper, (View)view);
        }
    }
}
