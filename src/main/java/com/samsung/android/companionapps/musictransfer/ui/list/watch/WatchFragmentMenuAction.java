/*
 * Adapts static menu and thumbnail helpers to a one-argument Kotlin function. The stored target
 * and the argument given at call time are cast for each branch and passed on, with type picking
 * the helper.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch;

import android.view.Menu;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Dispatches to the fragment member selected by type.
public final class WatchFragmentMenuAction implements Function1 {
    public final int type;
    /**
     * Holds a Menu for types 0 and 1 and a WatchPlaylistDetailFragment otherwise; a mismatch with
     * type fails at the cast in invoke.
     */
    public final Object target;

    public WatchFragmentMenuAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0:
                return WatchAllTrackFragment.updateEditItemVisibility((Menu) this.target, (List) argument);
            case 1:
                return WatchPlaylistDetailFragment.updateEditMenuVisibility((Menu) this.target, (List) argument);
            // Any type other than 0 or 1 treats the argument as a playlist id boxed as a Long.
            default:
                return WatchPlaylistDetailFragment.loadPlaylistThumbnail((WatchPlaylistDetailFragment) this.target, (Long) argument);
        }
    }
}
