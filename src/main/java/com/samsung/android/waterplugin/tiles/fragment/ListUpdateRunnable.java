/*
 * Runs one of several list refresh steps on TilesFragment2, chosen by the mode given at
 * construction, so callers can post a step and have it run later. The steps read and change the
 * fragment's shared state directly: its tileInfos list, the pageSize and currentPage paging
 * fields, the hasNewTile and refreshPending flags, the adapter, the RecyclerView and the header
 * text views. Modes 0 to 7 each have their own branch, and any other value only updates the tile
 * count.
 */
package com.samsung.android.waterplugin.tiles.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.waterplugin.tiles.adapter.TileAdapter;
import com.samsung.android.waterplugin.tiles.repository.TileInfo;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.StringsKt;

public final class ListUpdateRunnable implements Runnable {
    public final int mode;
    public final TilesFragment2 tileListFragment;

    public ListUpdateRunnable(TilesFragment2 tileListFragment, int mode) {
        this.mode = mode;
        this.tileListFragment = tileListFragment;
    }

    @Override
    public void run() {

        switch (mode) {
            case 0:
                // The count and header are updated first, then a layout pass of the list is
                // requested so it picks up the changes.
                tileListFragment.updateTileCount();
                tileListFragment.updateHeader();
                RecyclerView list = tileListFragment.recyclerView;
                if (list != null) {
                    RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.requestLayout();
                    }
                }
                return;
            case 1:
                RecyclerView.Adapter adapter = tileListFragment.tileAdapter;
                if (adapter != null) {
                    // Every row is rebound, because the whole data set is reported as changed
                    // rather than a range.
                    adapter.notifyDataSetChanged();
                }
                return;
            case 2:
                // refreshPending is cleared before loadTiles runs, so the flag reads false during
                // and after the load.
                tileListFragment.refreshPending = false;
                tileListFragment.loadTiles();
                return;
            case 3:
                TilesFragment2 other = tileListFragment;
                other.updateTileCount();
                // Paging restarts only when the list holds exactly one page. With pageSize 20, a
                // list of 20 tiles resets paging and sets currentPage to 1, while 19 or 21 tiles
                // leave paging untouched.
                if (other.tileInfos.size() == other.pageSize) {
                    other.resetPaging();
                    other.currentPage = 1;
                }
                if (other.recyclerView != null) {
                    // Moves the list one pixel left and one pixel down with a smooth scroll.
                    other.recyclerView.smoothScrollBy(-1, 1);
                }
                return;
            case 4:
                TilesFragment2 other2 = tileListFragment;
                if (other2.viewModel != null) {
                    ConcurrentHashMap categories =
                        other2.viewModel.getAvailableTilesCategoryList();
                    // Categories reach the adapter only when the view model and its category map
                    // both exist; otherwise the adapter keeps what it had.
                    if (categories != null) {
                        TileAdapter dAdapter = other2.tileAdapter;
                        if (dAdapter != null) {
                            dAdapter.setCategories(categories);
                        }
                    }
                }
                return;
            case 5:
                TilesFragment2 other4 = tileListFragment;
                other4.updateHeader();
                if (other4.hasNewTile) {
                    // The labels show the last tile only when the list has grown past one page.
                    // With pageSize 10 and 12 tiles, index 11 supplies the app and name text.
                    if (other4.tileInfos.size() > other4.pageSize) {
                        int lastIndex = other4.tileInfos.size() - 1;
                        TileInfo lastInfo = other4.tileInfos.get(lastIndex);

                        TextView appText = other4.appText;
                        if (appText != null) {
                            appText.setText(lastInfo.getApp());
                        }

                        TextView nameText = other4.nameText;
                        if (nameText != null) {
                            nameText.setText(lastInfo.getName());
                        }

                        // Hide the app label when it repeats the tile name
                        if (StringsKt.equals(lastInfo.getApp(), lastInfo.getName(), true)) {
                            // The comparison ignores case, so an app "Water" and a name "water"
                            // count as a repeat and the label is set to empty.
                            TextView appText2 = other4.appText;
                            if (appText2 != null) {
                                appText2.setText("");
                            }
                        } else {
                            TextView appText2 = other4.appText;
                            if (appText2 != null) {
                                appText2.setText(lastInfo.getApp());
                            }
                        }
                    }
                    // The flag is cleared before the insertion is announced, and the inserted
                    // count is what exceeds one page: 12 tiles with pageSize 10 report 2 new
                    // items.
                    other4.hasNewTile = false;
                    int insertedCount = other4.tileInfos.size() - other4.pageSize;
                    other4.notifyRangeInserted(insertedCount);
                } else {
                    other4.updateTileCount();
                }
                return;
            case 6:
                TilesFragment2 other5 = tileListFragment;
                if (other5.recyclerView != null) {
                    // Scrolls to the last index of tileInfos so the newest tile is in view before
                    // onTileAdded runs.
                    other5.recyclerView.scrollToPosition(other5.tileInfos.size() - 1);
                }
                other5.onTileAdded();
                return;
            case 7:
                tileListFragment.updateHeader();
                return;
            default:
                tileListFragment.updateTileCount();
        }
    }
}
