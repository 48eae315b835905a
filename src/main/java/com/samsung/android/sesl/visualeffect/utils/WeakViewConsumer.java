/*
 * Adapts a Kotlin function to a Java Consumer, passing each accepted value with that function to a
 * static invokeCallback chosen by id.
 */
package com.samsung.android.sesl.visualeffect.utils;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class WeakViewConsumer implements Consumer {
    public final int id;
    public final Function1 action;

    public WeakViewConsumer(int id, Function1 action) {
        this.id = id;
        this.action = action;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Only id 0 selects WeakViewArrayList; any other id goes to WeakViewHashSet.
        switch (this.id) {
            case 0:
                WeakViewArrayList.invokeCallback(this.action, obj);
                return;
            default:
                WeakViewHashSet.invokeCallback(this.action, obj);
                return;
        }
    }
}
