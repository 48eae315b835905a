/*
 * Deferred action against the tile fragment, chosen by type. Type 0 redraws the fragment's
 * recycler view. Type 1 pushes the fragment's tile list into its available-tiles controller. Any
 * other type redraws the recycler view and then schedules a settings runnable on the UI thread
 * with the fragment's group list and tile list. Each branch reads the fragment's fields when it
 * runs, so whatever lists are present at that moment are the ones used.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.fragment;

import android.app.Activity;

import com.samsung.android.waterplugin.activity.setting.items.SettingItemsRunnable;
import com.samsung.android.waterplugin.tiles.multiInfoTile.availabletiles.AvailableTilesController;

import java.util.ArrayList;
import java.util.List;

public final class FragmentActionRunnable implements Runnable {
    public final int type;
    public final MultiInfoTileFragment fragment;

    public FragmentActionRunnable(MultiInfoTileFragment multiInfoTileFragment, int i) {
        this.type = i;
        this.fragment = multiInfoTileFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MultiInfoTileFragment multiInfoTileFragment = this.fragment;
                multiInfoTileFragment.refreshRecyclerView(multiInfoTileFragment.recyclerView);
                break;
            case 1:
                MultiInfoTileFragment multiInfoTileFragment2 = this.fragment;
                // The tiles are bound only when both the tile list and the controller exist; if
                // either is still null, nothing happens.
                ArrayList arrayList = multiInfoTileFragment2.tileList;
                if (arrayList != null) {
                    AvailableTilesController availableTilesController = multiInfoTileFragment2.tilesController;
                    if (availableTilesController != null) {
                        availableTilesController.bindTiles(arrayList);
                    }
                }
                break;
            default:
                MultiInfoTileFragment multiInfoTileFragment3 = this.fragment;
                multiInfoTileFragment3.refreshRecyclerView(multiInfoTileFragment3.recyclerView);
                // The refresh always runs, but the runnable is queued only when the group list,
                // the tile list and the activity are all non-null. runOnUiThread runs it right
                // away when already on the UI thread and otherwise posts it there.
                List listOf = multiInfoTileFragment3.tileGroupList;
                if (listOf != null) {
                    ArrayList arrayList2 = multiInfoTileFragment3.tileList;
                    if (arrayList2 != null) {
                        Activity activity = multiInfoTileFragment3.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new SettingItemsRunnable(multiInfoTileFragment3, 6, listOf, arrayList2));
                        }
                    }
                }
                break;
        }
    }
}
