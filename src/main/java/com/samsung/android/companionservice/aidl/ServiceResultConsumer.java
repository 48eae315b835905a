package com.samsung.android.companionservice.aidl;

import android.os.Parcel;

import com.samsung.android.companionservice.tiles.operation.tiledevice.MultiInfoDeviceTile;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelWeather;

import java.util.function.BiConsumer;

/**
 * The target type depends on kind. Kind 0 needs a Parcel with String key and value. Kind 1 needs the
 * action of a map entry (a Function2). Any other kind needs a ModelWeather with a DataSourceKey and a
 * DataValue.
 */
public final class ServiceResultConsumer implements BiConsumer {

    public final int kind;
    public final Object target;

    public ServiceResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object key, Object value) {
        switch (this.kind) {
            case 0:
                ICompanionServiceInterface.Stub.writeWatchAppStorageEntry((Parcel) this.target, (String) key, (String) value);
                break;
            case 1:
                MultiInfoDeviceTile.invokeReorderAction((kotlin.jvm.functions.Function2) this.target, key, value);
                break;
            // Every kind other than 0 and 1 lands here. A target or argument of the wrong type
            // throws ClassCastException.
            default:
                ((ModelWeather) this.target).dispatch((DataSourceKey) key, (DataValue) value);
                break;
        }
    }
}
