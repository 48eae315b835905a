/*
 * Pairs an integer value with the DataModel2 that owns it; both are fixed at construction.
 */
package com.samsung.android.watch.watchface.data;

public final class ListenerRef {
    public final int value;
    public final DataModel2 owner;

    public ListenerRef(DataModel2 owner, int value) {
        this.value = value;
        this.owner = owner;
    }
}
