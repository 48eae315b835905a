package com.samsung.android.waterplugin.tiles.multiInfoTile;

import android.content.Context;

/**
 * The application component's module of the application itself: WaterPluginComponent reads the
 * application from it for every binding that needs a context.
 */
public final class ApplicationContextModule {
    /** The application whose component this module belongs to. */
    public final Context applicationComponentManager;

    public ApplicationContextModule(Context application) {
        this.applicationComponentManager = application;
    }
}
