/*
 * Refreshes the tile count and then the header of the TilesFragment2 held by a TilesFragment. Both
 * branches do the same work, so the mode does not change the result. Nothing happens while
 * tileListFragment is null.
 */
package com.samsung.android.waterplugin.tiles.fragment;

public final class ReloadRunnable implements Runnable {

    public final int mode;
    public final TilesFragment tilesFragment;

    public ReloadRunnable(TilesFragment tilesFragment, int mode) {
        this.mode = mode;
        this.tilesFragment = tilesFragment;
    }

    @Override
    public void run() {

        switch (mode) {
            case 0:
                TilesFragment2 frag = this.tilesFragment.tileListFragment;
                if (frag != null) {
                    frag.updateTileCount();
                    frag.updateHeader();
                }
                return;
            default:
                TilesFragment2 frag1 = this.tilesFragment.tileListFragment;
                if (frag1 != null) {
                    frag1.updateTileCount();
                    frag1.updateHeader();
                }
                return;
        }
    }
}
