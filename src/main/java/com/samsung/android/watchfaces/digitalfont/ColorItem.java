/*
 * Invisible face item that keeps a shared ColorStorage index equal to the current hour on a
 * 12-hour scale, 0 to 11, so anything observing that storage can switch to the colour set for that
 * hour. In normal live display it follows the time model's HOUR_0_11 source. In preview mode, or
 * for any target other than NORMAL, it reads the preview time model instead and ignores live
 * updates. onCreate obtains both models and must run before any hour update; onDestroy releases
 * them.
 */
package com.samsung.android.watchfaces.digitalfont;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;

import java.util.Calendar;

public class ColorItem extends FaceItem implements DataListener {

    private static final String ID = "ColorItem";
    private static final String TAG = "ColorItem";

    // datamodel
    private TimeModel2 modelTime;
    /**
     * Preview time model; acquired in onCreate and released in onDestroy, so each acquire has one
     * matching release.
     */
    private TimeModel modelPreviewTime;

    private ColorStorage mColorStorage;

    public ColorItem(@NonNull InstanceContext context, Target target, ColorStorage colorStorage) {
        super(context, ID, target);
        this.mColorStorage = colorStorage;
    }

    /**
     * Chooses the same source as notify: preview calendar when previewing or not NORMAL, live
     * model otherwise. A 12 from the calendar is folded to 0 so the index stays within the 0 to 11
     * range the live path yields.
     */
    private void setCurrentHour() {
        int hour;

        if (isPreviewMode() || target != Target.NORMAL) {
            hour = modelPreviewTime.calendar.get(Calendar.HOUR);
            if (hour == 12)
                hour = 0;
        } else
            hour = modelTime.getHour0To11();

        androidx.constraintlayout.widget.a_2.v(hour, "set hour:", TAG);
        mColorStorage.setIndex(hour);
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Preview and non-NORMAL targets take their hour from the preview model, so live ticks
        // must not overwrite that index.
        if (isPreviewMode() || target != Target.NORMAL)
            return;

        if (key.matches(DataSourceType.HOUR_0_11))
            setCurrentHour();
    }

    @Override
    public void onCreate() {

        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.HOUR_0_11, this);

        modelPreviewTime = (TimeModel)
                ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();

        // The item draws nothing; it exists only to drive the ColorStorage index.
        getBaseWidget().setVisible(false);
        // Must come after both models are assigned, since setCurrentHour dereferences whichever
        // one applies.
        setCurrentHour();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.HOUR_0_11, this);
        modelTime = null;

        modelPreviewTime.release();
        modelPreviewTime = null;
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);
        // Switching preview on or off changes which model supplies the hour, so the index is
        // recomputed at once.
        setCurrentHour();
    }
}
