/*
 * Layout listener that works out on every global layout pass whether the soft keyboard covers part
 * of the root view. It keeps the result in the fragment's shared keyboardShown flag. When the flag
 * goes from shown to hidden, it reloads the tile list into the available-tiles controller.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.samsung.android.waterplugin.tiles.multiInfoTile.availabletiles.AvailableTilesController;

import java.util.ArrayList;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final MultiInfoTileFragment fragment;

    public KeyboardLayoutListener(View view, MultiInfoTileFragment multiInfoTileFragment) {
        this.rootView = view;
        this.fragment = multiInfoTileFragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        View view = this.rootView;
        view.getWindowVisibleDisplayFrame(rect);
        // Example: root height 2000 and visible bottom 1500 give 500 hidden pixels, which is more
        // than 300 (15%), so the keyboard counts as shown. A bottom of 1900 hides only 100, so it
        // counts as hidden.
        int height = view.getRootView().getHeight();
        // The soft keyboard counts as shown when it hides more than 15% of the root view's height.
        boolean z = ((double) (height - rect.bottom)) > ((double) height) * 0.15d;
        MultiInfoTileFragment fragment = this.fragment;
        // Tiles are reloaded only when the keyboard was shown and is now hidden. Repeated layouts
        // with no change, or a change from hidden to shown, do nothing.
        if (fragment.keyboardShown && !z) {
            ArrayList arrayList = fragment.tileList;
            if (arrayList != null) {
                AvailableTilesController availableTilesController = fragment.tilesController;
                if (availableTilesController != null) {
                    availableTilesController.reloadTiles(arrayList);
                }
            }
        }
        // The flag must be written after the check above. Writing it first would erase the
        // previous state, and the hide transition could never be detected.
        fragment.keyboardShown = z;
    }
}
