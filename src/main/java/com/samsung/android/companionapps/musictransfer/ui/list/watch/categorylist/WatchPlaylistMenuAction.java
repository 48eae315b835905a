/*
 * Routes a single value to a playlist-screen helper. Types 0 and 1 update menu item visibility
 * from the selected ids or items, and other types hand an operation result to the fragment.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist;

import android.view.Menu;

import com.samsung.android.companionapps.musictransfer.operations.OperationResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Dispatches to the fragment or menu member selected by type.
public final class WatchPlaylistMenuAction implements Function1 {
    public final int type;
    public final Object target;

    public WatchPlaylistMenuAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Rename visibility is worked out from a primitive id array, so the caller must
                // pass a long[] here and not a List.
                return WatchPlaylistFragment.updateRenameVisible((Menu) this.target, (long[]) obj);
            case 1:
                return WatchPlaylistFragment.updateEditVisible((Menu) this.target, (List) obj);
            default:
                // In this branch the target must be the fragment, not a Menu.
                return WatchPlaylistFragment.onOperationResultReceived((WatchPlaylistFragment) this.target, (OperationResult) obj);
        }
    }
}
