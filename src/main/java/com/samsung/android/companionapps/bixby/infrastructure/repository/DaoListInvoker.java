/*
 * Wraps one list write of the DAO as a Function1 that receives a connection: invoke casts its
 * argument to SQLiteConnection and forwards the stored DAO and list to the static helper chosen by
 * the selector.
 */
package com.samsung.android.companionapps.bixby.infrastructure.repository;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Shared lambda holder: the selector picks which list operation of the DAO runs on the connection. */
public final class DaoListInvoker implements Function1 {
    public final int selector;
    public final WearBixbyCacheDao_Impl dao;
    public final List items;

    public DaoListInvoker(final WearBixbyCacheDao_Impl wearBixbyCacheDao_Impl, final List list, final int n) {
        this.selector = n;
        this.dao = wearBixbyCacheDao_Impl;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(final Object o) {
        // Selector 0 inserts the list; every other value, not only 1, takes the replace path.
        switch (this.selector) {
            case 0: {
                return WearBixbyCacheDao_Impl.insertListOnConnection(this.dao, this.items, (SQLiteConnection)o);
            }
            default: {
                return WearBixbyCacheDao_Impl.replaceListOnConnection(this.dao, this.items, (SQLiteConnection)o);
            }
        }
    }
}
