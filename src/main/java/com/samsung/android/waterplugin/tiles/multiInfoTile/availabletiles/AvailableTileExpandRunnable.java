/*
 * Runnable that reapplies the controller's stored group selection to a holder's expandable list
 * view once it runs. The position is read from the controller at run time, not at construction, so
 * any selection change made before the runnable executes is the one applied.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.availabletiles;

public final class AvailableTileExpandRunnable implements Runnable {
    public final int type;
    public final AvailableTilesController tiles;
    public final TileGroupHolder binding;

    public AvailableTileExpandRunnable(AvailableTilesController availableTilesController, TileGroupHolder tileGroupHolder, int i) {
        this.type = i;
        this.tiles = availableTilesController;
        this.binding = tileGroupHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Whatever the type value is, the same call is made with the current selectedGroupPosition
        // and the holder's listView.
        switch (this.type) {
            case 0:
                AvailableTilesController.selectGroup(this.binding.listView, this.tiles.selectedGroupPosition);
                break;
            case 1:
                AvailableTilesController.selectGroup(this.binding.listView, this.tiles.selectedGroupPosition);
                break;
            default:
                AvailableTilesController.selectGroup(this.binding.listView, this.tiles.selectedGroupPosition);
                break;
        }
    }
}
