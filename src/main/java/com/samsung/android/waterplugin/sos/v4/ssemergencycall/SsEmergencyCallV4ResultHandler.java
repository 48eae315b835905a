/*
 * A Kotlin Function1 callback that reacts to new data for the emergency call screen. It refreshes
 * the fragment's number list and always returns Unit.
 */
package com.samsung.android.waterplugin.sos.v4.ssemergencycall;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SsEmergencyCallV4ResultHandler implements Function1<Object, Unit> {

    public final int kind;
    public final SSEmergencyCallFragmentV4 fragment;

    public SsEmergencyCallV4ResultHandler(SSEmergencyCallFragmentV4 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object argument) {
        // Kind 0 expects a List and other kinds a String. A non-null argument of another type
        // throws ClassCastException before the refresh, and the argument is not passed on.
        switch (this.kind) {
            case 0: {
                List list = (List) argument;
                this.fragment.refreshNumberList();
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) argument;
                this.fragment.refreshNumberList();
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) argument;
                this.fragment.refreshNumberList();
                return Unit.INSTANCE;
            }
        }
    }
}
