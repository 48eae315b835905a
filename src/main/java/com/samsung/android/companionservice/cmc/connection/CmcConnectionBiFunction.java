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

    public CmcConnectionBiFunction(Function2 kotlinFunction, int kind) {
        this.kind = kind;
        this.kotlinFunction = kotlinFunction;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object btAddress, Object cmcDevice) {
        // Kind 0 puts or updates the entry. Every other kind only updates it.
        switch (this.kind) {
            case 0:
                return CmcDeviceConnection.invokePutOrUpdate(this.kotlinFunction, (String) btAddress, (CmcDevice) cmcDevice);
            default:
                return CmcDeviceConnection.invokeUpdate(this.kotlinFunction, (String) btAddress, (CmcDevice) cmcDevice);
        }
    }
}
