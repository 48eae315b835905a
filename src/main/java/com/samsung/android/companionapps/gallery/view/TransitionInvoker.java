/*
 * Applies one hide step of an image manager transition to a fixed fragment transaction, as a
 * Kotlin one-argument function that takes the fragment. Mode 0 calls the new-fragment hide, and
 * any other mode calls the current-fragment hide. It returns that helper's result.
 */
package com.samsung.android.companionapps.gallery.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.functions.Function1;

public final class TransitionInvoker implements Function1 {
    // Selects which transition step this instance applies.
    public final int mode;
    public final FragmentTransaction transaction;

    public TransitionInvoker(FragmentTransaction transaction, int mode) {
        this.mode = mode;
        this.transaction = transaction;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.mode) {
            case 0:
                return ImageManagerTransition.hideNewFragment(this.transaction, (Fragment) argument);
            default:
                return ImageManagerTransition.hideCurrentFragment(this.transaction, (Fragment) argument);
        }
    }
}
