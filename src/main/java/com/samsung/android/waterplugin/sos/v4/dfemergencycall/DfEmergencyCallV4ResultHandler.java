/*
 * A Kotlin Function1 callback that reacts to new data for the emergency call screen. It reloads
 * the fragment's country numbers and always returns Unit.
 */
package com.samsung.android.waterplugin.sos.v4.dfemergencycall;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DfEmergencyCallV4ResultHandler implements Function1 {

    public final int kind;
    public final SOSDFEmergencyCallFragmentV4 fragment;

    public DfEmergencyCallV4ResultHandler(SOSDFEmergencyCallFragmentV4 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Kind 0 expects a List and other kinds a String. A non-null argument of another type
        // throws ClassCastException before the reload, and the argument is not passed on.
        switch (this.kind) {
            case 0: {
                List list = (List) argument;
                this.fragment.loadCountryNumbers();
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) argument;
                this.fragment.loadCountryNumbers();
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) argument;
                this.fragment.loadCountryNumbers();
                return Unit.INSTANCE;
            }
        }
    }
}
