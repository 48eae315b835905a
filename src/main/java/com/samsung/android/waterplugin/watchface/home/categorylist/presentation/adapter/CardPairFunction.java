/*
 * Kotlin single-argument function that forwards its untyped argument to one of five static
 * handlers and returns whatever that handler returns. Four handlers are on
 * WatchFaceCategoryCardAdapter and one is on WatchFaceCategoryListFragment. The branch fixed at
 * construction decides both the handler and the type the argument is cast to.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter;

import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment.WatchFaceCategoryListFragment;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;

public final class CardPairFunction implements Function1 {
    public final int branch;
    public final WatchFaceCategoryCardAdapter adapter;

    public CardPairFunction(WatchFaceCategoryCardAdapter adapter, int branch) {
        this.branch = branch;
        this.adapter = adapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast must match the branch: 0 expects a Pair, 1 and the default expect a Boolean,
        // and 2 and 3 expect a Triple. A mismatched argument throws ClassCastException before any
        // handler runs. Branch 4 or any other unmatched value reaches the fragment's
        // onCardAdapterFlagChanged with this adapter.
        switch (this.branch) {
            case 0:
                return WatchFaceCategoryCardAdapter.onCardPairChanged(this.adapter, (Pair) obj);
            case 1:
                return WatchFaceCategoryCardAdapter.onCardFlagChanged(this.adapter, (Boolean) obj);
            case 2:
                return WatchFaceCategoryCardAdapter.onCardTripleChanged(this.adapter, (Triple) obj);
            case 3:
                return WatchFaceCategoryCardAdapter.onCardTripleUpdated(this.adapter, (Triple) obj);
            default:
                return WatchFaceCategoryListFragment.onCardAdapterFlagChanged(this.adapter, (Boolean) obj);
        }
    }
}
