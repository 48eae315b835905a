/*
 * Holds the data for one edge complication: the fixed target, instance context, position and
 * content, plus a listener, style and view that can change after construction. The constructor
 * stores these, scales the position's launch bounds through ComplicationSlotInfo, and then
 * branches on content, where each listed case resolves to Complication.NONE. Subclasses supply the
 * label, the data update and onUpdate, and may override the empty lifecycle hooks. setState pushes
 * a new style into the attached view, redoes its layout, and for curved text data also calls
 * onUpdate.
 */
package com.samsung.android.watch.watchface.edgecomplication.data;

import android.util.Size;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.CurvedTextData;
import com.samsung.android.watch.watchface.edgecomplication.view.EdgeComplicationWidget;

public abstract class EdgeComplicationData {
    public final Target target;
    public final InstanceContext context;
    public final Position position;
    /**
     * Listener passed in at construction; it is public and not final, so it can be swapped later.
     */
    public EdgeComplicationListener controller;
    /**
     * Current style, DEFAULT until setState or a direct write changes it; setState also copies it
     * into the view.
     */
    public EdgeComplicationStyle state;
    /**
     * Null until a widget is assigned; setState and the numeric subclass's isDeviceLocked both
     * check for null before using it.
     */
    public EdgeComplicationWidget view;
    /**
     * Fixed at construction and used to pick the constructor's switch branch.
     */
    public final Content content;

    public EdgeComplicationData(InstanceContext instanceContext, Target target, Position position, EdgeComplicationListener edgeComplicationListener, Content content) {
        // Field defaults are set first; the constructor argument then overwrites controller
        // further down.
        this.controller = null;
        this.state = EdgeComplicationStyle.DEFAULT;
        this.view = null;
        this.context = instanceContext;
        this.target = target;
        this.position = position;
        this.controller = edgeComplicationListener;
        this.content = content;
        position.getSlotId();
        ComplicationBaseData.Complication complication = ComplicationBaseData.Complication.NONE;
        ComplicationSlotInfo.scaleRectToDisplay(instanceContext, new Size(360, 360), position.getLaunchBounds());
        ComplicationBaseData.Complication defaultComplication = ComplicationBaseData.Complication.NONE;
        // Every listed content, from ALARMS to WORLDCLOCK, sets the local complication to NONE and
        // returns at once, so nothing after the switch runs. Contents that have no case reach
        // default and return too.
        switch (content) {
            case ALARMS:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case ALTIMETER:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case BAROMETER:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case BATTERY:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case BIXBY:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case BLOOD_OXYGEN:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case BLOOD_PRESSURE:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case BODY_COMPOSITION:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case BREATHE:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case CALENDAR_EVENT:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case CALL_HISTORY:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case CHANCE_OF_RAIN:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case CIRCUIT_TRAINING:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case COMPASS:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case CONSUMED:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case CYCLING:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case DAILY_ACTIVITY:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case DATE:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case DATE_AND_WEATHER:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case DAY_COUNTER:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case ECG:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case ELLIPTICAL_TRAINER:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case EXERCISE_BIKE:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case FEEL_LIKE_TEMP:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case HEART_RATE:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case HIKING:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case MEDIA_CONTROLLER:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case MEDICATION:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case MESSAGES:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case MULTI_SPORTS:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case OTHER_WORKING:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case PHONE:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case RECENT_APPS:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case REMINDERS:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case RUNNING:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case RUNNING_COACH:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case SLEEP:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case SLEEP_COACHING:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case STEPS:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case STOPWATCH:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case STRESS:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case SUNRISE_SUNSET:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case SWIMMING:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case SWIMMING_OUTDOOR:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case TIMER:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case TOGETHER:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case TRACK_RUN:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case TREADMILL:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            // The six fine-dust and ultra-fine-dust variants share one branch and end the same way
            // as the single cases.
            case FINE_DUST_4:
            case FINE_DUST_6:
            case FINE_DUST_5:
            case ULTRA_FINE_DUST_4:
            case ULTRA_FINE_DUST_6:
            case ULTRA_FINE_DUST_5:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case UV_INDEX:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case VITALITY_SCORE:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case WALKING:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case WATER:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case WEATHER:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case WEIGHT_MACHINES:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case WIND:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case WOMENS_HEALTH:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case WORK_OUT:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            case WORLDCLOCK:
                complication = ComplicationBaseData.Complication.NONE;
                return;
            // Contents with no case of their own land here and leave the local at its NONE
            // default.
            default:
                return;
        }
    }

    /**
     * True for CurvedTextData and any subclass of it; setState uses this to decide whether to call
     * onUpdate.
     */
    public boolean isCurved() {
        return (this instanceof CurvedTextData);
    }

    /**
     * Text label that each subclass must supply.
     */
    public abstract String getLabel();

    /**
     * Each subclass defines how it refreshes its data; this class never calls it itself.
     */
    public abstract void updateData();
    
    /**
     * Empty by default, so a subclass with nothing to release need not override it.
     */
    public void onDestroy() {
    }

    /**
     * Empty by default; a subclass overrides it to react when it is attached.
     */
    public void onAttach() {
    }

    /**
     * Ignored here; NumericEdgeComplicationData overrides it to store the flag and recompute its
     * value.
     */
    public void setFallbackMode(final boolean fallbackMode) {
    }

    /**
     * Empty by default, so visibility changes have no effect unless a subclass overrides it.
     */
    public void onVisibilityChanged(final boolean visible) {
    }
    
    /**
     * Empty here; the numeric subclass overrides it to rebuild its number format and refresh the
     * value.
     */
    public void onConfigChanged() {
    }

    /**
     * setState calls this after the layout update, but only for curved data; each subclass decides
     * what the update redraws.
     */
    public abstract void onUpdate();

    /**
     * The new style is always stored, even when no view is attached; only when a view exists is
     * the style copied into view.defaults and the layout rebuilt. For example, a CurvedTextData
     * with a view runs updateLayout and then onUpdate. A non-curved instance with a view stops
     * after updateLayout, and either kind without a view only records the style.
     */
    public final void setState(final EdgeComplicationStyle state) {
        this.state = state;
        if (this.view != null) {
            this.view.defaults = state;
            this.view.updateLayout();
            if (this.isCurved()) {
                this.onUpdate();
            }
        }
    }
}
