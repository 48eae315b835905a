/*
 * Adapter observer that scrolls the folder RecyclerView in the activity's layout back to position
 * 0 after an item moves to or from the top slot. The binding, folder view and RecyclerView are
 * each null-checked, so a move seen while the layout is unbound is ignored.
 */
package com.samsung.android.waterplugin.watchapps.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.waterplugin.databinding.ReorderAppsLayoutBinding;

public final class FolderScrollObserver extends RecyclerView.AdapterDataObserver {
    public final AppsScreenActivity activity;
    public FolderScrollObserver(AppsScreenActivity activity) {
        this.activity = activity;
    }

    /** Keeps the folder list scrolled to the top when an item moves to or from the first position. */
    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // For example, a move from 3 to 0 or from 0 to 2 scrolls to the top, while a move from 2
        // to 4 does not. itemCount plays no part.
        if (fromPosition == 0 || toPosition == 0) {
            ReorderAppsLayoutBinding mainLayout = this.activity.binding;
            if (mainLayout != null) {
                AppsScreenFolderView appsFolderView = mainLayout.appsFolderView;
                if (appsFolderView != null) {
                    RecyclerView appsFolderRecyclerView = appsFolderView.getAppsFolderRecyclerView();
                    if (appsFolderRecyclerView != null) {
                        appsFolderRecyclerView.scrollToPosition(0);
                    }
                }
            }
        }
    }
}
