/*
 * A Kotlin Function1 callback that reacts to new data for the emergency call screen. It rebuilds
 * the fragment's number list and always returns Unit.
 */
package com.samsung.android.waterplugin.sos.v5.ssemergencycall;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SsEmergencyCallV5ResultHandler implements Function1<Object, Unit> {

    public final int kind;
    public final SSEmergencyCallFragmentV5 fragment;

    public SsEmergencyCallV5ResultHandler(SSEmergencyCallFragmentV5 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // Kind 0 expects a List and other kinds a String. A non-null argument of another type
        // throws ClassCastException before the rebuild, and the argument is not passed on.
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                this.fragment.initNumberList();
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) obj;
                this.fragment.initNumberList();
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                this.fragment.initNumberList();
                return Unit.INSTANCE;
            }
        }
    }
}
