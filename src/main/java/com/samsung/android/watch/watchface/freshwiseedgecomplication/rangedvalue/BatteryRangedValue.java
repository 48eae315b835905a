/*
 * Battery-level edge progress complication whose logic here is storing battery percent updates and
 * redrawing the progress.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue;

import android.content.Context;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.ProgressRangedValueBase;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;

public final class BatteryRangedValue extends ProgressRangedValueBase {
    public BatteryModel2 batteryData;
    public ModelPreviewBattery previewBatteryData;
    public int batteryPercent;

    public BatteryRangedValue(Context context, Target target, Position position) {
        super(context, target, position);
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.progressWidget == null) {
            return;
        }
        // A battery percent update is applied only when the target can use normal model data and
        // the enabled flag is false; any other key or state leaves the stored percent unchanged.
        if (target.canUseNormalModelData() && !enabled
                && dataSourceKey.matches(DataSourceType.BATTERY_PERCENT)) {
            this.batteryPercent = dataValue.asInt();
            updateProgress();
        }
    }
}
