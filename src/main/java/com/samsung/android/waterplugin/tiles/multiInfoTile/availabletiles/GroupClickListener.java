/*
 * Click listener for the group headers of the holder's expandable list. On each tap it passes the
 * tapped group position to the controller's static selectGroup, so the selection follows the
 * user's taps. The type value given at construction does not change what happens.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.availabletiles;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final int type;
    public final AvailableTilesController tiles;
    public final TileGroupHolder binding;

    public GroupClickListener(AvailableTilesController availableTilesController, TileGroupHolder tileGroupHolder, int i) {
        this.type = i;
        this.tiles = availableTilesController;
        this.binding = tileGroupHolder;
    }

    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                ExpandableListView expandableListView2 = this.binding.listView;
                AvailableTilesController.selectGroup(expandableListView2, i);
                // Returning false tells ExpandableListView the click was not consumed, so its
                // default expand or collapse handling still runs after the group is selected.
                return false;
            case 1:
                ExpandableListView expandableListView3 = this.binding.listView;
                AvailableTilesController.selectGroup(expandableListView3, i);
                return false;
            default:
                ExpandableListView expandableListView4 = this.binding.listView;
                AvailableTilesController.selectGroup(expandableListView4, i);
                return false;
        }
    }
}
