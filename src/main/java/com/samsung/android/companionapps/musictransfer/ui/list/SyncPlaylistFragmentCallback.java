/*
 * Adapts two SyncPlaylistFragment callbacks to one three-argument Kotlin function, picked by the
 * id given at construction.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import android.view.View;

public final class SyncPlaylistFragmentCallback implements kotlin.jvm.functions.Function3 {
    public final int id;
    public final SyncPlaylistFragment fragment;

    public SyncPlaylistFragmentCallback(SyncPlaylistFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            case 0:
                // Id 0 expects an Integer and then two Booleans, unboxed before the call, so a
                // null or wrongly typed argument throws.
                return SyncPlaylistFragment.checkPlaylist(this.fragment, ((Integer) obj).intValue(), ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
            default:
                // Any other id expects a View, an Integer position and a Long, in that order.
                return SyncPlaylistFragment.openPlaylistDetail(this.fragment, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
        }
    }
}
