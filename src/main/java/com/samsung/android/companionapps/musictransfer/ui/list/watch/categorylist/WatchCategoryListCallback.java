/*
 * Turns three untyped arguments into check and click callbacks for category lists. It unboxes them
 * and calls a static fragment handler chosen by type. Type 0 reports a change in check state, type
 * 1 a playlist click, and other types a generic category click, each with the stored fragment.
 */
package com.samsung.android.companionapps.musictransfer.ui.list.watch.categorylist;

import android.view.View;

import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchBaseListFragment;

import kotlin.jvm.functions.Function3;

// Dispatches to the fragment member selected by type.
public final class WatchCategoryListCallback implements Function3 {
    public final int type;
    public final WatchBaseListFragment target;

    public WatchCategoryListCallback(WatchBaseListFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.type) {
            case 0:
                // For check changes the arguments are the position, the checked state and whether
                // the change came from select-all. A null or wrongly boxed value throws while it
                // is unboxed.
                int position = ((Integer) obj).intValue();
                boolean checked = ((Boolean) obj2).booleanValue();
                boolean checkAll = ((Boolean) obj3).booleanValue();
                return WatchPlaylistFragment.onItemCheckedChanged((WatchPlaylistFragment) this.target, position, checked, checkAll);
            case 1:
                // Click arguments arrive as the clicked view, its position and its item id.
                return WatchPlaylistFragment.onPlaylistItemClicked((WatchPlaylistFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
            default:
                // The default branch requires the stored fragment to be a CategoryViewFragment.
                return CategoryViewFragment.onCategoryItemClicked((CategoryViewFragment) this.target, (View) obj, ((Integer) obj2).intValue(), ((Long) obj3).longValue());
        }
    }
}
