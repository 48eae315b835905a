// Stand-in for the wear companion SDK (not served): one tile placed on a watch.
package com.google.android.libraries.wear.companion.tiles;

public class Tile {
    private final int id;
    private final TileType type;
    private final byte[] vendorMetadata;

    public Tile(int id, TileType type, byte[] vendorMetadata) {
        this.id = id;
        this.type = type;
        this.vendorMetadata = vendorMetadata;
    }

    public int getId() {
        return id;
    }

    public TileType getType() {
        return type;
    }

    public byte[] getVendorMetadata() {
        return vendorMetadata;
    }

}
