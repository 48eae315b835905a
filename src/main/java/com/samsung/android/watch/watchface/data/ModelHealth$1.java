/*
 * Watches a content source and, on each change notification, asks the owning health model to
 * refresh its active types, provided the model's executor is running and the model is registered.
 */
package com.samsung.android.watch.watchface.data;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

class ModelHealth$1 extends ContentObserver {
    final HealthDataModel this$0;

    public ModelHealth$1(HealthDataModel healthProvider, Handler handler) {
        super(handler);
        this.this$0 = healthProvider;
    }

    @Override
    public final void onChange(boolean z) {
        // Forwards with a null Uri so both callback forms share the same guarded refresh path.
        onChange(z, (Uri) null);
    }

    @Override
    public final void onChange(boolean z, Uri uri) {
        ExecutorService executorService = this.this$0.executor;
        // Ignored while the executor is missing or shut down, or the model has not registered yet.
        if (executorService != null && !executorService.isShutdown() && this.this$0.registered) {
            this.this$0.updateActiveTypes();
        }
    }
}
