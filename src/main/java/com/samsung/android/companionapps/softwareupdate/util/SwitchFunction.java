/*
 * Maps one input object to one result, with the kind fixed at construction choosing both how the
 * argument is cast and which conversion runs. Because the argument is cast without a check, an
 * object of the wrong type for the chosen kind fails with ClassCastException. Kind 4 always
 * returns a new, distinct Object, and kind 6 returns the same constant whatever it is given. Kinds
 * 8 and 9 both read the DataPoint value. Any kind outside 0 to 11, negatives included, falls
 * through to the ApiContext conversion.
 */
package com.samsung.android.companionapps.softwareupdate.util;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.data.ComplicationDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.DataPoint;
import com.samsung.scsp.error.ErrorSupplier;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.util.DeviceUtil;
import com.samsung.scsp.odm.dos.common.OdmDosTargetHeader;

import java.lang.reflect.Method;
import java.util.function.Function;

public final class SwitchFunction implements Function {
    /**
     * Stays fixed for the lifetime of the instance, so one instance always performs the same
     * conversion.
     */
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0:
                return FotaTelephonyManager.fromSubscriptionManager((SubscriptionManager) object);
            case 1:
                return FotaTelephonyManager.fromSubscriptionInfo((SubscriptionInfo) object);
            case 2:
                return Boolean.valueOf(((SubscriptionInfo) object).isOpportunistic());
            case 3:
                return ((Method) object).getName();
            case 4:
                // A fresh Object is made on every call, so two results from this kind never
                // compare equal by identity.
                return new Object();
            case 5:
                return new ComplicationDataFeeder(((Position) object).getSlotId());
            case 6:
                return EdgeComplicationStyle.DEFAULT;
            case 7:
                return ((ModelHealth.MedicationScheduleData) object).scheduleTime;
            case 8:
                return ((DataPoint) object).value;
            case 9:
                return ((DataPoint) object).value;
            case 10:
                return ErrorSupplier.fromThrowable((Throwable) object);
            case 11:
                return DeviceUtil.fromContext((Context) object);
            // The default branch also covers kinds 12 and above and all negative kinds, not only
            // kind 12.
            default:
                return OdmDosTargetHeader.fromApiContext((ApiContext) object);
        }
    }
}
