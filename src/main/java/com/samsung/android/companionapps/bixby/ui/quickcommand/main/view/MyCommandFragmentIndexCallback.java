/*
 * Function1 adapter that casts its argument to Integer and forwards it, with the captured view and
 * fragment, to updateSelectionActionBar, returning that call's result.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class MyCommandFragmentIndexCallback implements Function1 {
    public final QuickCommandMyCommandFragment fragment;
    public final View view;

    public MyCommandFragmentIndexCallback(QuickCommandMyCommandFragment fragment, View view) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        return QuickCommandMyCommandFragment.updateSelectionActionBar(this.view, this.fragment, (Integer) argument);
    }
}
