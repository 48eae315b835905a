/*
 * Binds a fragment or view holder and a second value ahead of time, then forwards the single value
 * delivered later to the matching static fragment handler. Types 0 to 2 pass a view and a changed
 * list for the album, artist or playlist screens. Any other type handles the async info for one
 * item.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist;

import android.view.View;

import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder;
import com.samsung.android.companionapps.musictransfer.ui.list.ItemAsyncUpdater;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Dispatches to the fragment member selected by type.
public final class CategoryListItemAction implements Function1 {
    public final int type;
    public final Object target;
    /**
     * A View for types 0 to 2; in the default branch it is the WatchPlaylistFragment, while target
     * is the view holder.
     */
    public final Object argument;

    public CategoryListItemAction(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return WatchAlbumFragment.onDataChanged((WatchAlbumFragment) this.target, (View) this.argument, (List) obj);
            case 1:
                return WatchArtistFragment.onArtistListChanged((WatchArtistFragment) this.target, (View) this.argument, (List) obj);
            case 2:
                return WatchPlaylistFragment.onPlaylistListChanged((WatchPlaylistFragment) this.target, (View) this.argument, (List) obj);
            // The roles are swapped in this branch: target is cast to BaseViewHolder and argument
            // to the fragment.
            default:
                return WatchPlaylistFragment.onItemInfoReady((BaseViewHolder) this.target, (WatchPlaylistFragment) this.argument, (ItemAsyncUpdater.ItemInfo) obj);
        }
    }
}
