package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.os.Message;
import com.hadoopz.MyDroidLib.orm.core.AppLog;

class ModelHealth$UpdateRunnable implements Runnable {
    private Context context;
    private ModelHealth$HealthUpdateDataHandler handler;
    private ModelHealth$HealthType type;

    @Override // java.lang.Runnable
    public final void run() {
        // If the provider is not ready, the query throws IllegalArgumentException or
        // NullPointerException; only a warning is logged and no message reaches the handler.
        try {
            AppLog.debug("ModelHealth", "Begin fetching health data!! " + this.type);
            ModelHealth$HealthData queryHealthData = HealthProvider.queryHealthData(this.context.getContentResolver(), this.type);
            AppLog.debug("ModelHealth", "Send health data to main thread!!");
            // The message's what is the type's int code and its obj is the query result.
            Message obtainMessage = this.handler.obtainMessage(this.type.getInt(), queryHealthData);
            this.handler.sendMessage(obtainMessage);
        } catch (IllegalArgumentException | NullPointerException e) {
            AppLog.warn("ModelHealth", "health content provider is not ready " + e.getLocalizedMessage());
        }
    }
}
