/*
 * Supplies day-of-week text colours from the owning complication's style: variant 0 gives the
 * active colour and any other variant the inactive one, with -1 when the owner has no style.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.text.ColorSource;

public final class DayOfWeekColorProvider implements ColorSource {

    public final int variant;
    public final DayOfWeekComplication owner;

    public DayOfWeekColorProvider(final DayOfWeekComplication owner, final int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final int getColor() {
        // The style is read on every call, so colour changes and a cleared style take effect
        // without recreating this provider.
        switch (variant) {
            case 0 : {
                CircleComplicationStyle complicationConfig = owner.complicationConfig;
                return complicationConfig != null ? complicationConfig.getDayOfWeekActiveColor(-1) : -1;
            }
            default : {
                CircleComplicationStyle complicationConfig = owner.complicationConfig;
                return complicationConfig != null ? complicationConfig.getDayOfWeekDeActiveColor(-1) : -1;
            }
        }
    }
}
