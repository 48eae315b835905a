package com.android.volley;

import android.content.Context;

import com.samsung.android.companionapps.bixby.di.BixbyDomainModule;
import com.samsung.android.companionapps.bixby.di.BixbyRepositoryModule;
import com.samsung.android.waterplugin.WaterPluginComponent;
import com.samsung.android.waterplugin.tiles.multiInfoTile.ApplicationContextModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Minified helper: one class for several small jobs, chosen by kind. Kind 22 supplies the
 * application component of the application it was made with (Hilt_WaterPluginApplication's
 * component manager asks for it once, on the first generatedComponent()).
 */
public final class f_2 implements ComponentSupplier {
    public final Object owner;
    public final int kind;

    public f_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 22:
                return new WaterPluginComponent(new ApplicationContextModule((Context) owner),
                        new BixbyDomainModule(), new BixbyRepositoryModule());
            default:
                throw new UnsupportedOperationException("f_2 kind " + kind + " supplies no component");
        }
    }
}
