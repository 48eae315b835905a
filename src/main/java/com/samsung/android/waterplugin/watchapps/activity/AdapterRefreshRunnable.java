/*
 * Tells one of two list adapters that its data changed; actionType picks which one. 0 refreshes
 * the helper's apps adapter, and any other value refreshes whatever adapter is set on the folder
 * view's RecyclerView. Each link in the chain may be null, and a null anywhere ends the run
 * without doing anything.
 */
package com.samsung.android.waterplugin.watchapps.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.waterplugin.databinding.ReorderAppsLayoutBinding;

public final class AdapterRefreshRunnable implements Runnable {
    public final int actionType;
    public final AppsScreenHelper helper;

    public AdapterRefreshRunnable(AppsScreenHelper appsScreenHelper, int actionType) {
        this.actionType = actionType;
        this.helper = appsScreenHelper;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                RecyclerView.Adapter appsScreenAdapter = this.helper.appsAdapter;
                if (appsScreenAdapter != null) {
                    // notifyDataSetChanged rebinds every visible item, since no position range is
                    // known here.
                    appsScreenAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Every actionType other than 0 lands here, for example 1 or -1. The adapter is read
            // from the RecyclerView at run time, so the one attached at that moment is refreshed.
            default:
                ReorderAppsLayoutBinding mainLayoutBinding = this.helper.binding;
                if (mainLayoutBinding != null) {
                    AppsScreenFolderView appsFolderView = mainLayoutBinding.appsFolderView;
                    if (appsFolderView != null) {
                        RecyclerView appsFolderRecyclerView = appsFolderView.getAppsFolderRecyclerView();
                        if (appsFolderRecyclerView != null) {
                            RecyclerView.Adapter currentAdapter = appsFolderRecyclerView.getAdapter();
                            if (currentAdapter != null) {
                                currentAdapter.notifyDataSetChanged();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
