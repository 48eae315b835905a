/*
 * Adapts two CmcPluginFragment callbacks to a Kotlin one-argument function. Index 0 casts the
 * argument to String for repository changes, and any other index casts it to Boolean for remote
 * connection changes. Both return Unit.
 */
package com.samsung.android.waterplugin.cmc.fragment;

import kotlin.jvm.functions.Function1;

public final class FragmentFunction implements Function1 {
    public final int index;
    public final CmcPluginFragment fragment;

    public FragmentFunction(CmcPluginFragment cmcPluginFragment, int index) {
        this.index = index;
        this.fragment = cmcPluginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                CmcPluginFragment.onRepositoryChanged(this.fragment, (String) obj);
                return kotlin.Unit.INSTANCE;
            default:
                CmcPluginFragment.onRemoteConnectionChanged(this.fragment, (Boolean) obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
