package com.samsung.android.waterplugin.activity.setting.items;

import com.samsung.android.waterplugin.tiles.multiInfoTile.availabletiles.AvailableTilesController;
import com.samsung.android.waterplugin.tiles.multiInfoTile.fragment.MultiInfoTileFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one UI step on the main thread, picked by type, with the lists it was made with. Type 6
 * shows the available tiles of the multi-info tiles editor (target) in their groups.
 */
public final class SettingItemsRunnable implements Runnable {
    public final Object target;
    public final int type;
    public final Object first;
    public final Object second;

    public SettingItemsRunnable(Object target, int type, Object first, Object second) {
        this.target = target;
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 6: {
                AvailableTilesController controller = ((MultiInfoTileFragment) this.target).tilesController;
                if (controller != null) {
                    controller.bindGroups((List<?>) this.first, (ArrayList<?>) this.second);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("no setting items step of type " + this.type);
        }
    }
}
