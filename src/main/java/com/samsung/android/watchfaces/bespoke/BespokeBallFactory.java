/*
 * Selects the ball item subclass from a segment count: 6 gives the six-segment item, 10 gives the
 * ten-segment item and 8 gives the gradient item. Any other count throws, so the method never
 * returns null.
 */
package com.samsung.android.watchfaces.bespoke;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;

public class BespokeBallFactory {

    private static final String TAG = "BespokeBallFactory";

    public static BespokeBallBaseItem getBallItem(@NonNull InstanceContext instanceContext, Target target, ColorStorage colorStorage, int segmentCount) {
        BespokeBallBaseItem ballItem = null;
        if (segmentCount == 6) {
            AppLog.info(TAG, "Creating Ball for six segment");
            ballItem = new BespokeBallSixSegItem(instanceContext, target, colorStorage);
        } else if (segmentCount == 10) {
            AppLog.info(TAG, "Creating Ball for ten segment");
            ballItem = new BespokeBallTenSegItem(instanceContext, target, colorStorage);
        } else if (segmentCount == 8){
            AppLog.info(TAG, "Creating Ball for six segment gradient");
            ballItem = new BespokeBallGradientItem(instanceContext, target, colorStorage);
        }else{
            // Any count other than 6, 8 or 10 is rejected here rather than falling back to a
            // default item.
            throw new IllegalArgumentException("Invalid segmentCount: " + segmentCount);
        }

        return ballItem;
    }
}
