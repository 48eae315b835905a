package com.bumptech.glide.load.resource.gif;

import android.os.Handler;
import android.os.Message;

import com.samsung.android.watch.watchface.data.SensorDataModel;

/**
 * Minified helper: a handler callback. Kind 6 serves the sensor model's UI handler: its altitude
 * interval message (1) reads the altitude again, as a change of the altitude provider does.
 */
public final class g_2 implements Handler.Callback {
    public final Object owner;
    public final int kind;

    public g_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (this.kind == 6 && message.what == 1) {
            ((SensorDataModel) this.owner).altitudeObserver.onChange(false);
            return true;
        }
        return false;
    }
}
