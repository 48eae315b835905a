/*
 * Adapts the static handlers of WatchFaceManageBaseFragment to Kotlin's Function1 so they can be
 * passed as one-argument callbacks. The variant fixed at construction picks the handler. invoke
 * casts the untyped argument to the type that handler takes: Boolean for 0, SECEditingState for 1,
 * Integer for 6, and Response for the rest. The handler's return value is handed back unchanged as
 * invoke's result.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.fragment;

import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState;
import com.samsung.android.waterplugin.watchface.common.model.data.Response;

import kotlin.jvm.functions.Function1;

public final class WatchFaceManageFragmentCallback implements Function1 {
    // Selects which fragment handler this callback forwards to.
    public final int variant;
    public final WatchFaceManageBaseFragment fragment;

    public WatchFaceManageFragmentCallback(WatchFaceManageBaseFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The cast happens before the call, so an argument of the wrong type for the chosen
        // variant throws ClassCastException here, while a null argument passes every cast.
        switch (this.variant) {
            case 0:
                return WatchFaceManageBaseFragment.l(this.fragment, (Boolean) argument);
            case 1:
                return WatchFaceManageBaseFragment.m(this.fragment, (SECEditingState) argument);
            case 2:
                return WatchFaceManageBaseFragment.p(this.fragment, (Response) argument);
            case 3:
                return WatchFaceManageBaseFragment.j(this.fragment, (Response) argument);
            case 4:
                return WatchFaceManageBaseFragment.k(this.fragment, (Response) argument);
            case 5:
                return WatchFaceManageBaseFragment.n(this.fragment, (Response) argument);
            case 6:
                return WatchFaceManageBaseFragment.o(this.fragment, (Integer) argument);
            // Variant 7 and any value outside 0 to 6 reach r with the argument cast to Response.
            default:
                return WatchFaceManageBaseFragment.r(this.fragment, (Response) argument);
        }
    }
}
