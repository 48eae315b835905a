/*
 * Maps a string slot type, read from the slot data when the object is built, to three things: an
 * icon asset path in ICON_PATHS, a localized screen-reader label, and a
 * ComplicationBaseData.Complication value handed to the complication base in onCreate. onCreate
 * runs the base lifecycle first, which calls setDataModel, setLayout and createComponents in that
 * order, so dataModel and the icon bitmap are in place before getScreenReaderLabel runs. The same
 * bitmap serves as both the default and the ambient icon, so the image stays the same in both
 * modes and only the color chosen in the base class differs. Type strings not listed fall back to
 * an empty label and Complication.NONE.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icononly;

import com.samsung.android.watch.watchface.data.ModelManager;


import com.samsung.android.watch.watchface.context.InstanceContext;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.R;

import java.util.HashMap;

public final class ExerciseComplication extends IconOnlyComplicationBase {
    /**
     * Keyed by slot type string, and several keys share one file: circle_workout and
     * circle_exerciselist both map to exercise_workout.png, and circle_running and
     * circle_exercise_running both map to exercise_running.png. A type with no entry gets null
     * from get.
     */
    public static final HashMap ICON_PATHS;
    /**
     * Slot type string taken from the slot data at construction. It drives the icon, label and
     * complication choice and is fixed for the object's life.
     */
    public final String type;
    /**
     * Shared health model fetched from ModelManager in setDataModel and cleared in
     * releaseDataModel. getScreenReaderLabel reads it for every listed type, so it must be set
     * before any label lookup.
     */
    public HealthDataModel dataModel;

    static {
        HashMap hashMap = new HashMap();
        ICON_PATHS = hashMap;
        hashMap.put("circle_body_composition", "Circle_type/Health/body_composition.png");
        hashMap.put("circle_together", "Circle_type/Health/steps_challenge.png");
        hashMap.put("circle_bike", "Circle_type/Exercise/exercise_bike.png");
        hashMap.put("circle_cycling", "Circle_type/Exercise/exercise_cycling.png");
        hashMap.put("circle_elliptical", "Circle_type/Exercise/exercise_elliptical.png");
        hashMap.put("circle_hiking", "Circle_type/Exercise/exercise_hiking.png");
        hashMap.put("circle_exerciselist", "Circle_type/Exercise/exercise_workout.png");
        hashMap.put("circle_track_run", "Circle_type/Exercise/exercise_track_running.png");
        hashMap.put("circle_treadmill", "Circle_type/Exercise/exercise_treadmill.png");
        hashMap.put("circle_workout", "Circle_type/Exercise/exercise_workout.png");
        hashMap.put("circle_swimming", "Circle_type/Exercise/exercise_swimming.png");
        hashMap.put("circle_circuit_training", "Circle_type/Exercise/exercise_circuit_training.png");
        hashMap.put("circle_weight_machine", "Circle_type/Exercise/exercise_weight_machines.png");
        hashMap.put("circle_running_coach", "Circle_type/Exercise/exercise_running_coach.png");
        hashMap.put("circle_running", "Circle_type/Exercise/exercise_running.png");
        hashMap.put("circle_exercise_running", "Circle_type/Exercise/exercise_running.png");
        hashMap.put("circle_swimming_outside", "Circle_type/Exercise/exercise_swimming_outside.png");
        hashMap.put("circle_walking", "Circle_type/Exercise/exercise_walking.png");
        hashMap.put("circle_other_workout", "Circle_type/Exercise/exercise_other_workout.png");
        hashMap.put("circle_multi_sports", "Circle_type/Exercise/exercise_multisports.png");
    }

    public ExerciseComplication(InstanceContext context, Target target, XE data, CircleComplicationStyle config) {
        // Passes the resolved exercise icon color as the base's colorIndex argument. The base
        // later hands this int to settings.getIconColor and getAmbientIconColor.
        super(context.getColor(R.color.complication_icon_exercise_color), data, target, context, config);
        // The cast requires the slot data's c_3 value to be a String, or construction throws
        // ClassCastException.
        this.type = (String)this.slotData.c_3;
    }

    @Override
    public final void createComponents() {
        super.createComponents();
        // The mask is optional. The base has already turned masking off, and applyIconState turns
        // it on only when settings.isIconMasking().
        String iconMaskingImagePath = settings.getIconMaskingImagePath();
        if (iconMaskingImagePath != null) {
            Bitmap bitmap = imageLoader.loadBitmap(iconMaskingImagePath);
            iconGroup.setMask(bitmap);
        }
        // Looks the icon up by type; for example, circle_treadmill loads
        // Circle_type/Exercise/exercise_treadmill.png. Storing the same bitmap as default and
        // ambient means the base's setIconImage shows this image whichever branch it takes.
        Bitmap icon = imageLoader.loadBitmap((String)ICON_PATHS.get(type));
        ambientIcon = icon;
        defaultIcon = icon;
        iconWidget.setImage(defaultIcon);
    }

    @Override
    public final void reloadComplication() {
        AppLog.debug("ComplicationExercise", "reloadComplication");
        // Only the accessibility text is refreshed here. The icon image and color were already
        // handled by updateIconColor, earlier in the same updateComplicationData pass.
        setScreenReaderDescription(getScreenReaderLabel());
    }

    /**
     * Picks a localized label by type. Most labels come from the shared library's R strings
     * through the health model's context. circle_together instead prefers the model's together
     * text and falls back to this module's compl_name_together string. Unknown types return an
     * empty string without touching dataModel.
     */
    public final String getScreenReaderLabel() {
        switch (type) {
            case "circle_together": {
                if (dataModel.getTogetherText() != null) {
                    return dataModel.getTogetherText();
                }
                return context.getString(R.string.compl_name_together);
            }
            case "circle_treadmill": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_treadmill);
            }
            case "circle_walking": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_walking);
            }
            case "circle_cycling": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_cycling);
            }
            case "circle_workout": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_work_out);
            }
            // Both running type strings read as running, matching the icon they share in
            // ICON_PATHS.
            case "circle_running":
            case "circle_exercise_running": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_running);
            }
            case "circle_track_run": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_track_run);
            }
            // circle_exerciselist reads as other workout, although its icon in ICON_PATHS is the
            // workout image.
            case "circle_exerciselist":
            case "circle_other_workout": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_other_workout);
            }
            case "circle_swimming": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_swimming_pool);
            }
            case "circle_circuit_training": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_circuit_training);
            }
            case "circle_swimming_outside": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_swimming_outdoor);
            }
            case "circle_bike": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_exercise_bike);
            }
            case "circle_hiking": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_hiking);
            }
            case "circle_running_coach": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_running_coach);
            }
            case "circle_weight_machine": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_weight_machine);
            }
            case "circle_elliptical": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_elliptical_trainer);
            }
            case "circle_body_composition": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_body_composition);
            }
            case "circle_multi_sports": {
                return dataModel.context.getString(com.samsung.android.watch.watchface.R.string.health_multi_sports);
            }
            // Unlisted types give an empty string, so setScreenReaderDescription receives ""
            // rather than null.
            default: {
                return "";
            }
        }
    }

    @Override
    public final void onCreate() {
        LogUtils.logTarget(new StringBuilder("onCreate: "), this.target, "ComplicationExercise");
        // super.onCreate runs setDataModel, setLayout, createComponents and then a first
        // updateComplicationData, which already calls reloadComplication.
        super.onCreate();
        // tapAreaRect is the Rect the base constructor cast from the slot data. The false flag
        // passes straight through to setTapAreaRectangle.
        this.setTapAreaRectangle(this.tapAreaRect, false);
        // The slot info is built from the slot data's b_3 value, and its complication field is
        // filled from the switch below.
        final ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.slotData.b_3);
        ComplicationBaseData.Complication complication;
        // Mirrors the label switch case for case, so a new type belongs in ICON_PATHS,
        // getScreenReaderLabel and here together. For example, circle_weight_machine becomes
        // WEIGHT_MACHINES, and an unlisted type becomes NONE.
        switch (this.type) {
            case "circle_together": {
                complication = ComplicationBaseData.Complication.TOGETHER;
                break;
            }
            case "circle_treadmill": {
                complication = ComplicationBaseData.Complication.EXERCISE_TREADMILL;
                break;
            }
            case "circle_walking": {
                complication = ComplicationBaseData.Complication.EXERCISE_WALKING;
                break;
            }
            case "circle_cycling": {
                complication = ComplicationBaseData.Complication.EXERCISE_CYCLING;
                break;
            }
            case "circle_workout": {
                complication = ComplicationBaseData.Complication.EXERCISE_WORKOUT;
                break;
            }
            case "circle_running":
            case "circle_exercise_running": {
                complication = ComplicationBaseData.Complication.EXERCISE_RUNNING;
                break;
            }
            case "circle_track_run": {
                complication = ComplicationBaseData.Complication.EXERCISE_TRACK_RUN;
                break;
            }
            case "circle_exerciselist":
            case "circle_other_workout": {
                complication = ComplicationBaseData.Complication.OTHER_WORKOUT;
                break;
            }
            case "circle_swimming": {
                complication = ComplicationBaseData.Complication.EXERCISE_SWIMMING;
                break;
            }
            case "circle_circuit_training": {
                complication = ComplicationBaseData.Complication.EXERCISE_CIRCUIT_TRAINING;
                break;
            }
            case "circle_swimming_outside": {
                complication = ComplicationBaseData.Complication.EXERCISE_SWIMMING_OUTDOOR;
                break;
            }
            case "circle_bike": {
                complication = ComplicationBaseData.Complication.EXERCISE_BIKE;
                break;
            }
            case "circle_hiking": {
                complication = ComplicationBaseData.Complication.EXERCISE_HIKING;
                break;
            }
            case "circle_running_coach": {
                complication = ComplicationBaseData.Complication.EXERCISE_RUNNING_COACH;
                break;
            }
            case "circle_weight_machine": {
                complication = ComplicationBaseData.Complication.WEIGHT_MACHINES;
                break;
            }
            case "circle_elliptical": {
                complication = ComplicationBaseData.Complication.EXERCISE_ELLIPTICAL;
                break;
            }
            case "circle_body_composition": {
                complication = ComplicationBaseData.Complication.BODY_COMPOSITION;
                break;
            }
            case "circle_multi_sports": {
                complication = ComplicationBaseData.Complication.MULTI_SPORT;
                break;
            }
            default: {
                complication = ComplicationBaseData.Complication.NONE;
                break;
            }
        }
        slotInfo.complication = complication;
        // Uses 360 by 360 as the reference size when scaling the slot's Rect, which is the same
        // Rect object the base stored as tapAreaRect.
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect)this.slotData.f);
        // Registers the slot info before the label is set once more.
        this.setComplicationBaseSlotInfo(slotInfo);
        this.setScreenReaderDescription(this.getScreenReaderLabel());
    }

    @Override
    public final void onDestroy() {
        LogUtils.logTarget(new StringBuilder("onDestroy: "), this.target, "ComplicationExercise");
        super.onDestroy();
    }

    @Override
    public final void releaseDataModel() {
        // Only drops the reference. setDataModel registers no listeners on this model, so there is
        // nothing to remove.
        this.dataModel = null;
    }

    @Override
    public final void setDataModel() {
        // Fetches the shared HEALTH model under the key default. The cast requires ModelManager to
        // return a HealthDataModel for ModelType.HEALTH.
        this.dataModel = (HealthDataModel)ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
    }
}
