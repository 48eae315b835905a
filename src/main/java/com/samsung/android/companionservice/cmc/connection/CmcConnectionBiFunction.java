package com.samsung.android.companionservice.cmc.connection;

import com.samsung.android.companionservice.cmc.data.CmcDevice;

import java.util.function.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * Lets a Kotlin Function2 serve as a java BiFunction. The function must take a bt address and a CmcDevice,
 * or apply() throws ClassCastException.
 */
public final class CmcConnectionBiFunction implements BiFunction {
    public final int kind;
    public final Function2 kotlinFunction;

    public CmcConnectionBiFunction(Function2 function2, int i) {
        this.kind = i;
        this.kotlinFunction = function2;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Kind 0 puts or updates the entry. Every other kind only updates it.
        switch (this.kind) {
            case 0:
                return CmcDeviceConnection.invokePutOrUpdate(this.kotlinFunction, (String) obj, (CmcDevice) obj2);
            default:
                return CmcDeviceConnection.invokeUpdate(this.kotlinFunction, (String) obj, (CmcDevice) obj2);
        }
    }
}
