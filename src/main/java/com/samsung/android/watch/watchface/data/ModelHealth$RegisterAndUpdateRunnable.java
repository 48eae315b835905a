package com.samsung.android.watch.watchface.data;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import com.hadoopz.MyDroidLib.orm.core.AppLog;

class ModelHealth$RegisterAndUpdateRunnable implements Runnable {
        private Context context;
        private ModelHealth$HealthUpdateDataHandler handler;
        private ModelHealth$RegisteredHealthTypeWrapper registeredHealthTypeWrapper;
        private ModelHealth$HealthType type;

        /**
         * Queries the provider if the type is already registered; otherwise it registers the type
         * and uses the returned bundle. Any result is sent to the handler with the type's int as
         * the message code. A null result is only logged.
         */
        @Override
        public final void run() {
            try {
                HealthDataModel model = this.registeredHealthTypeWrapper.this$0;
                boolean isAlreadySubscribed;
                // the set of registered types is guarded by the model's lock
                synchronized (model) {
                    isAlreadySubscribed = model.registeredTypes.contains(this.type);
                }
                // The model lock covers only the membership check. The provider calls below run
                // without holding it.
                ModelHealth$HealthData queryHealthData;
                if (isAlreadySubscribed) {
                    AppLog.info("ModelHealth", "Begin fetching health data!! " + this.type);
                    queryHealthData = HealthDataModel.queryHealthData(this.context.getContentResolver(), this.type);
                } else {
                    AppLog.info("ModelHealth", "Register and update!! " + this.type);
                    ContentResolver contentResolver = this.context.getContentResolver();
                    Uri callUri = HealthDataModel.getCallUri();
                    Bundle call = contentResolver.call(callUri, this.type.getTypeString(), "register", null);
                    // Registration is recorded as soon as call() returns, even when the bundle is
                    // null, so the next run takes the query path.
                    this.registeredHealthTypeWrapper.updateRegistration(this.type, true);
                    AppLog.debug("ModelHealth", "returned bundle : " + call);
                    if (call != null) {
                        queryHealthData = HealthDataModel.fromBundle(this.type, call);
                    } else {
                        queryHealthData = null;
                    }
                }
                if (queryHealthData != null) {
                    AppLog.info("ModelHealth", "Send health data to main thread!!");
                    ModelHealth$HealthUpdateDataHandler healthUpdateDataHandler = this.handler;
                    // The message carries the data object itself, not a copy, so the receiver gets
                    // this exact instance.
                    healthUpdateDataHandler.sendMessage(healthUpdateDataHandler.obtainMessage(this.type.getInt(), queryHealthData));
                    return;
                }
                AppLog.error("ModelHealth", "HealthData is null!! " + this.type);
            } catch (NullPointerException | IllegalArgumentException e) {
                AppLog.error("ModelHealth", "health content provider is not ready " + e.getLocalizedMessage());
            }
        }
    }
