package dagger.hilt.android.internal.modules;

import android.app.Application;

import com.samsung.android.waterplugin.tiles.multiInfoTile.ApplicationContextModule;

import dagger.hilt.android.internal.Contexts;

/**
 * Minified helper: a(module) is the application of the application component's context module
 * (Hilt's provideApplication).
 */
public final class a_2 {
    private a_2() {
    }

    public static Application a(ApplicationContextModule module) {
        return Contexts.getApplication(module.applicationComponentManager);
    }
}
