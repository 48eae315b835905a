// Stand-in for the wear companion SDK (not served): a kind of tile that a watch app offers.
package com.google.android.libraries.wear.companion.tiles;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public class TileType {
    private final String name;
    private final String app;
    private final ComponentName componentName;
    private final String description;
    private final boolean supportsMultiInstance;
    private final byte[] vendorMetadata;
    private final Drawable previewImageDrawable;

    public TileType(String name, String app, ComponentName componentName, String description,
            boolean supportsMultiInstance, byte[] vendorMetadata, Drawable previewImageDrawable) {
        this.name = name;
        this.app = app;
        this.componentName = componentName;
        this.description = description;
        this.supportsMultiInstance = supportsMultiInstance;
        this.vendorMetadata = vendorMetadata;
        this.previewImageDrawable = previewImageDrawable;
    }

    public String getName() {
        return name;
    }

    public String getApp() {
        return app;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public String getDescription() {
        return description;
    }

    public boolean getSupportsMultiInstance() {
        return supportsMultiInstance;
    }

    public byte[] getVendorMetadata() {
        return vendorMetadata;
    }

    public Drawable getPreviewImageDrawable() {
        return previewImageDrawable;
    }
}
