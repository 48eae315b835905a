// Stand-in for the wear companion SDK (not served): the tiles of one watch. With no watch here,
// it keeps the list on the phone: adding, moving and removing change it at once.
package com.google.android.libraries.wear.companion.tiles.model;

import com.google.android.libraries.wear.companion.common.ObservableValue;
import com.google.android.libraries.wear.companion.tiles.Tile;
import com.google.android.libraries.wear.companion.tiles.TileType;
import java.util.ArrayList;
import java.util.List;

public class TilesModel {
    public enum CanAddTileStatus {
        UNKNOWN, CAN_ADD_TILE, MAX_TILES_REACHED
    }

    private static final int MAX_NUM_TILES = 15;

    private final List<Tile> tiles = new ArrayList<>();
    private int nextId = 1;
    private final ObservableValue<List<Tile>> activeTiles = new ObservableValue<>(new ArrayList<>());
    private final ObservableValue<List<TileType>> availableTileTypes = new ObservableValue<>(new ArrayList<>());
    private final ObservableValue<Integer> maxNumTiles = new ObservableValue<>(MAX_NUM_TILES);
    private final ObservableValue<CanAddTileStatus> canAddTileStatus =
            new ObservableValue<>(CanAddTileStatus.CAN_ADD_TILE);

    public ObservableValue<List<Tile>> getActiveTiles() {
        return activeTiles;
    }

    public ObservableValue<List<TileType>> getAvailableTileTypes() {
        return availableTileTypes;
    }

    public ObservableValue<Integer> getMaxNumTiles() {
        return maxNumTiles;
    }

    public ObservableValue<CanAddTileStatus> getCanAddTileStatus() {
        return canAddTileStatus;
    }

    /** What the watch offers; a host or test sets it. */
    public void setAvailableTileTypes(List<TileType> types) {
        availableTileTypes.set(new ArrayList<>(types));
    }

    public synchronized void addTile(TileType type) {
        addTile(type, new byte[0]);
    }

    public synchronized void addTile(TileType type, byte[] vendorMetadata) {
        tiles.add(new Tile(nextId++, type, vendorMetadata));
        publish();
    }

    public synchronized void removeTile(Tile tile) {
        tiles.removeIf(t -> t.getId() == tile.getId());
        publish();
    }

    public synchronized void moveTileToPosition(Tile tile, int position) {
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getId() == tile.getId()) {
                Tile moved = tiles.remove(i);
                tiles.add(Math.max(0, Math.min(position, tiles.size())), moved);
                break;
            }
        }
        publish();
    }

    public synchronized void updateTileWithVendorMetadata(Tile tile, byte[] vendorMetadata) {
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getId() == tile.getId()) {
                tiles.set(i, new Tile(tile.getId(), tile.getType(), vendorMetadata));
            }
        }
        publish();
    }

    private void publish() {
        activeTiles.set(new ArrayList<>(tiles));
        canAddTileStatus.set(tiles.size() < MAX_NUM_TILES
                ? CanAddTileStatus.CAN_ADD_TILE : CanAddTileStatus.MAX_TILES_REACHED);
    }
}
