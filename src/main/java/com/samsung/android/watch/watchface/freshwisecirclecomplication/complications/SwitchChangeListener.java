/*
 * Adapter bound to one WorldClockComplication with two roles. As a ColorSource it picks one of the
 * owner's current color fields by its index. As a Callback2 it reloads the owner's models from the
 * owner's hub and redraws.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import com.samsung.android.watch.watchface.data.Callback2;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WorldClockModel;
import com.samsung.android.watch.watchface.text.ColorSource;

public final class SwitchChangeListener implements ColorSource, Callback2 {
    /**
     * Selects the color returned by getColor. 0 gives timeColor, 1 gives textColor, and any other
     * value gives subTextColor.
     */
    public final int colorIndex;
    public final WorldClockComplication owner;

    public SwitchChangeListener(WorldClockComplication owner, int colorIndex) {
        this.colorIndex = colorIndex;
        this.owner = owner;
    }

    /**
     * Replaces the owner's preview-time, time and world-clock references with the hub's current
     * models for the owner's cityName. checkPendingUpdate then runs on the new world-clock model,
     * and updateComplicationData, called last, reads all three.
     */
    @Override
    public void onDataChanged() {
        ModelHub modelHub = this.owner.dataManager;
        WorldClockComplication worldClockComplication = this.owner;
        worldClockComplication.previewTimeData = (TimeModel) modelHub.dynamicStore.getModel(ModelType.PREVIEW_TIME, worldClockComplication.cityName);
        WorldClockComplication worldClockComplication2 = this.owner;
        worldClockComplication2.timeData = (TimeModel2) worldClockComplication2.dataManager.dynamicStore.getModel(ModelType.TIME, worldClockComplication2.cityName);
        WorldClockComplication worldClockComplication3 = this.owner;
        worldClockComplication3.worldClockData = (WorldClockModel) worldClockComplication3.dataManager.dynamicStore.getModel(ModelType.WORLDCLOCK, worldClockComplication3.cityName);
        this.owner.worldClockData.checkPendingUpdate();
        this.owner.updateComplicationData();
    }

    /**
     * Example: the owner's time-text listener, built with index 1, returns owner.textColor. Index
     * 2 and the hub callback's index 3 both fall through to subTextColor.
     */
    @Override
    public int getColor() {
        int index = this.colorIndex;
        if (index != 0) {
            if (index == 1) {
                return this.owner.textColor;
            }
            return this.owner.subTextColor;
        }
        return this.owner.timeColor;
    }
}
