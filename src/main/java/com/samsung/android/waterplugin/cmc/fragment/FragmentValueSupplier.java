/*
 * Acts as a Kotlin no-argument function for CmcPluginFragment: indexes 0 and 1 run the companion
 * service disconnect and connect callbacks, 2 returns the fragment's context, and any other index
 * returns its view model.
 */
package com.samsung.android.waterplugin.cmc.fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentValueSupplier implements Function0 {
    public final int index;
    public final CmcPluginFragment fragment;

    public FragmentValueSupplier(CmcPluginFragment cmcPluginFragment, int i) {
        this.index = i;
        this.fragment = cmcPluginFragment;
    }

    /**
     * Cases 0 and 1 have no result of their own and return Unit.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                CmcPluginFragment.onCompanionServiceDisconnected(this.fragment);
                return kotlin.Unit.INSTANCE;
            case 1:
                CmcPluginFragment.onCompanionServiceConnected(this.fragment);
                return kotlin.Unit.INSTANCE;
            case 2:
                return CmcPluginFragment.resolveContext(this.fragment);
            default:
                return CmcPluginFragment.resolveViewModel(this.fragment);
        }
    }
}
