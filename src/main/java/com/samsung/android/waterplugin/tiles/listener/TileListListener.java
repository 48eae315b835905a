/*
 * Receives changes to a tile list: a full load, a clear, and lists of added, removed or updated
 * tiles.
 */
package com.samsung.android.waterplugin.tiles.listener;

import com.samsung.android.waterplugin.tiles.repository.TileInfo;
import java.util.List;

public interface TileListListener {
    void onLoaded(List<?> list);

    void onCleared2();

    void onAdded(List<TileInfo> list);

    void onRemoved(List<?> list);

    void onUpdated(List<TileInfo> list);
}
