package com.samsung.android.watch.watchface.data;

import com.samsung.android.watchfaces.gradientfont.GradientFontWatchface;

/**
 * Routes notify by kind: 0 expects a TimeModel owner, and any other kind expects a
 * GradientFontWatchface owner. A mismatched owner fails the cast.
 */
public final class DataChangeListener implements DataListener
{
    public final int kind;
    public final Object owner;

    public DataChangeListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (this.kind) {
        default: {
            GradientFontWatchface.handleDataChanged((GradientFontWatchface)this.owner, dataSourceKey, dataValue);
            return;
        }
        case 0: {
            TimeModel timeModel = (TimeModel)this.owner;
            // Only YEAR_MONTH resets the preview calendar; other keys fall out of the switch
            // unhandled.
            if (dataSourceKey.matches(DataSourceType.YEAR_MONTH)) {
                TimeModel.setPreviewTime(timeModel.calendar);
                return;
            }
        }
        }
    }
}
