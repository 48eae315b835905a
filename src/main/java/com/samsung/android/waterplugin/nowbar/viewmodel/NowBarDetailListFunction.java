/*
 * Adapts two now bar detail view model handlers to a one-argument Kotlin function, so Kotlin code
 * can pass a list to either one. The final type picks the handler.
 */
package com.samsung.android.waterplugin.nowbar.viewmodel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Passes a list to one of two view model handlers, chosen by type.
public final class NowBarDetailListFunction implements Function1 {
    public final int type;
    public final NowBarDetailViewModel viewModel;

    public NowBarDetailListFunction(NowBarDetailViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object argument) {
        // Type 0 passes the list to the item selection step; any other type passes it to general
        // list handling. Both cast unchecked and return Unit.INSTANCE to satisfy Function1.
        switch (this.type) {
            case 0:
                NowBarDetailViewModel.selectNowBarItem(this.viewModel, (ArrayList) argument);
                return kotlin.Unit.INSTANCE;
            default:
                NowBarDetailViewModel.handleItemList(this.viewModel, (ArrayList) argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
