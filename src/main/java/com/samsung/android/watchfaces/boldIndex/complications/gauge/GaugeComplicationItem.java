/*
 * Wraps one of the gauge complications, chosen by an id string, and adds a tap target over it.
 * onCreate builds the matching content item and creates it. It then places a 252-pixel feedback
 * widget into the item's base widget and gives the item the edit selection id and the tap
 * rectangle. onDestroy destroys the content item and drops it. getGaugePath builds the ring-band
 * outline of the gauge in that same 252-pixel space, matching the band that
 * GaugeComplicationTapFilter builds at screen scale.
 */
package com.samsung.android.watchfaces.boldIndex.complications.gauge;

import android.graphics.Matrix;
import android.graphics.Path;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watchfaces.boldIndex.BoldIndexColorStorage;

public class GaugeComplicationItem extends ComplicationBase {
    private static final String ID = "GaugeComplicationItem";
    private static final String TAG = ID;
    private final String compId;
    private boolean setTouchFeedback = true;
    private FaceWidget touchFeedbackBase;
    public static final String GAUGE_COMPLICATION_STEPS = "gauge_steps";
    public static final String GAUGE_COMPLICATION_CALORIES = "gauge_calories";
    public static final String GAUGE_COMPLICATION_BATTERY = "gauge_battery";
    public static final String EDIT_ID_COMPLICATION_GAUGE = "complication-gauge";

    /**
     * Null until onCreate and again after onDestroy, so callers of getContentItem must handle both
     * cases.
     */
    public GaugeComplicationBase contentItem = null;
    private BoldIndexColorStorage boldIndexColorStorage;
    public GaugeComplicationItem(@NonNull InstanceContext context, Target target, String compId, BoldIndexColorStorage boldIndexColorStorage) {
        super(context, ID, target);
        this.compId = compId;
        this.boldIndexColorStorage = boldIndexColorStorage;
    }

    /**
     * Ids other than the three constants fall back to a plain GaugeComplicationBase instead of
     * failing.
     */
    private void setContentItem() {
        setTouchFeedback = true;
        switch (compId) {
            case GAUGE_COMPLICATION_STEPS :
                contentItem = new GaugeComplicationSteps(context, target, boldIndexColorStorage);
                break;
            case GAUGE_COMPLICATION_CALORIES :
                contentItem = new GaugeComplicationCalories(context, target, boldIndexColorStorage);
                break;
            case GAUGE_COMPLICATION_BATTERY :
                contentItem = new GaugeComplicationBattery(context, target, boldIndexColorStorage);
                break;
            default:
                contentItem = new GaugeComplicationBase(context, target, boldIndexColorStorage);
                break;
        }
    }

    @Override
    public void onCreate() {
        AppLog.log(TAG, "onCreate : " + compId);
        setContentItem();
        contentItem.create();

        // setContentItem sets this flag to true, so with this code the feedback item is added on
        // every create.
        if (setTouchFeedback) {
            AppLog.log(TAG, "set touch feedback");
            addTouchFeedbackItem();
        }
    }

    private void addTouchFeedbackItem() {
        touchFeedbackBase = new FaceWidget();
        // An offset of 54 with a size of 252 matches the outer band box (54 to 306) that the tap
        // filter uses on a 360-pixel face.
        touchFeedbackBase.setGeometry(54, 54, 252, 252);
        // Relies on contentItem.create() having run just before, since the item's base widget is
        // used right away.
        contentItem.getBaseWidget().add(touchFeedbackBase);

        contentItem.setSelectionId(EDIT_ID_COMPLICATION_GAUGE);
        contentItem.setTapAreaRectangle(touchFeedbackBase.getGeometryRect(), false);
    }

    @NonNull
    public static Path getGaugePath() {
        Path path = new Path();
        // The outer arc of a 252 box (centre 126) starts at -238 degrees and sweeps 238 degrees,
        // ending at 0. The lineTo to 218,126 steps inward by the 34-pixel stroke to the inner
        // circle, whose 34..218 box is swept back by -238 degrees to close the band. Rotating 29
        // degrees about the centre then places the band from -209 to 29 degrees.
        path.addArc(0, 0, 252, 252, -29f+(-209f), 238);
        path.lineTo(218, 126);
        path.arcTo(34, 34, 218, 218, 0, -238, false);
        path.close();
        Matrix matrix = new Matrix();
        matrix.setRotate(29, 126, 126);
        path.transform(matrix);
        return path;
    }

    public void onComplicationTapped() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a second onDestroy skip destroying the item instead of failing.
        if ( contentItem != null) {
            contentItem.destroy();
        }
        contentItem = null;
    }

    public ComplicationBase getContentItem() {
        return contentItem;
    }
}
