/*
 * Common base for this face's complications: it passes context, id and target to ComplicationBase
 * and adds a tap hook that only logs the event value, while onCreate just forwards to the parent.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;

public class PremiumAnalogComplicationItem extends ComplicationBase {

    private static final String TAG = "PremiumAnalogComplicationItem";
    private static final String ID = "PremiumAnalogComplicationItem";

    public PremiumAnalogComplicationItem(@NonNull InstanceContext instanceContext, @NonNull String id, @NonNull Target target) {
        super(instanceContext, id, target);
    }

    /**
     * Only logs the event value; neither the heart-rate nor the monogram complication overrides
     * it.
     */
    public void onComplicationTapped(long event) {
        AppLog.logInfo(TAG, "onComplicationTapped : " + event);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
