/*
 * A one-argument function that takes a TipsId. Kinds 0 and 1 pass it to the tips selection
 * fragment, whose handlers supply the result; other kinds pass it to the selection adapter's click
 * handler, which returns nothing.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId;

import kotlin.jvm.functions.Function1;

public final class TipsIdFunction implements Function1 {

    public final int kind;
    public final Object target;

    public TipsIdFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument is cast to TipsId in every branch, so any other argument type throws
        // ClassCastException. The target's type must also match the kind.
        switch (this.kind) {
            case 0:
                return TipsAndUserManualTipsSelectionFragment.onFirstTipsIdEvent((TipsAndUserManualTipsSelectionFragment) this.target, (TipsId) argument);
            case 1:
                return TipsAndUserManualTipsSelectionFragment.onSecondTipsIdEvent((TipsAndUserManualTipsSelectionFragment) this.target, (TipsId) argument);
            default:
                TipsSelectionAdapter.invokeOnClick((TipsSelectionAdapter) this.target, (TipsId) argument);
                // Returns the Unit singleton, because the adapter's click handler yields no value
                // and Function1 must return one.
                return kotlin.Unit.INSTANCE;
        }
    }
}
