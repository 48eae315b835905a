/*
 * Builds and drives a four-slot dashboard watch face. onCreate loads the stylize result data and
 * copies the background and text color indices into a shared ColorStorage. It then adds a
 * background item, a time item, one complication item per slot and a cover item, in that order.
 * Each slot pairs a view item with a data source chosen from that slot's selected candidate, and
 * left/right partner slots decide together whether one slot takes a large layout. Selection
 * changes go through setStylizeSelectionCandidate, and lifecycle callbacks are passed on to every
 * slot's data source.
 */
package com.samsung.android.watchfaces.basicdashboard;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.graphics.Color;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watchfaces.basicdashboard.complications.Alarm;
import com.samsung.android.watchfaces.basicdashboard.complications.Altimeter;
import com.samsung.android.watchfaces.basicdashboard.complications.Barometer;
import com.samsung.android.watchfaces.basicdashboard.complications.Battery;
import com.samsung.android.watchfaces.basicdashboard.complications.BloodOxygen;
import com.samsung.android.watchfaces.basicdashboard.complications.BloodPressure;
import com.samsung.android.watchfaces.basicdashboard.complications.BodyComposition;
import com.samsung.android.watchfaces.basicdashboard.complications.Breathe;
import com.samsung.android.watchfaces.basicdashboard.complications.ChanceOfRain;
import com.samsung.android.watchfaces.basicdashboard.complications.DailyActivity;
import com.samsung.android.watchfaces.basicdashboard.complications.Date;
import com.samsung.android.watchfaces.basicdashboard.complications.DayCounter;
import com.samsung.android.watchfaces.basicdashboard.complications.ECG;
import com.samsung.android.watchfaces.basicdashboard.complications.Finedust;
import com.samsung.android.watchfaces.basicdashboard.complications.Food;
import com.samsung.android.watchfaces.basicdashboard.complications.Heartrate;
import com.samsung.android.watchfaces.basicdashboard.complications.Medication;
import com.samsung.android.watchfaces.basicdashboard.complications.Message;
import com.samsung.android.watchfaces.basicdashboard.complications.Music;
import com.samsung.android.watchfaces.basicdashboard.complications.None;
import com.samsung.android.watchfaces.basicdashboard.complications.Phone;
import com.samsung.android.watchfaces.basicdashboard.complications.Recent;
import com.samsung.android.watchfaces.basicdashboard.complications.Reminder;
import com.samsung.android.watchfaces.basicdashboard.complications.Sleep;
import com.samsung.android.watchfaces.basicdashboard.complications.SleepCoaching;
import com.samsung.android.watchfaces.basicdashboard.complications.Steps;
import com.samsung.android.watchfaces.basicdashboard.complications.Stopwatch;
import com.samsung.android.watchfaces.basicdashboard.complications.Stress;
import com.samsung.android.watchfaces.basicdashboard.complications.Sunset;
import com.samsung.android.watchfaces.basicdashboard.complications.Timer;
import com.samsung.android.watchfaces.basicdashboard.complications.Together;
import com.samsung.android.watchfaces.basicdashboard.complications.UVIndex;
import com.samsung.android.watchfaces.basicdashboard.complications.UltraFinedust;
import com.samsung.android.watchfaces.basicdashboard.complications.VitalityScore;
import com.samsung.android.watchfaces.basicdashboard.complications.Water;
import com.samsung.android.watchfaces.basicdashboard.complications.Weather;
import com.samsung.android.watchfaces.basicdashboard.complications.WomenHealth;
import com.samsung.android.watchfaces.basicdashboard.complications.Workout;
import com.samsung.android.watchfaces.basicdashboard.complications.Worldclock;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicDashboardWatchFace extends RealTimeInfo implements SelectionListener {
    private static final String TAG = "BasicDashboardWatchFace";
    private static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.basicdashboard";
    /**
     * PACKAGE_NAME and CLASS_NAME go to the base constructor and to every load, reload and
     * monitoring call on the result data, so changing them changes which stored result is read.
     */
    private static final String CLASS_NAME = PACKAGE_NAME + "." + "BasicDashboardWatchFaceService";
    /**
     * Numeric complication ids for the four corners; the static block links each one to its slot
     * setting name.
     */
    public static final int BASIC_DASHBOARD_WATCHFACE_TOP_LEFT_COMPLICATION_ID = 101;
    public static final int BASIC_DASHBOARD_WATCHFACE_TOP_RIGHT_COMPLICATION_ID = 102;
    public static final int BASIC_DASHBOARD_WATCHFACE_BOTTOM_LEFT_COMPLICATION_ID = 103;
    public static final int BASIC_DASHBOARD_WATCHFACE_BOTTOM_RIGHT_COMPLICATION_ID = 104;

    /**
     * Filled once in the static block with one entry per corner id; the shown methods never change
     * it afterwards.
     */
    private static final HashMap<Integer, String> complicationIdSelectionIdMap = new HashMap<>();
    /**
     * getComplicationPosition picks a corner by finding "lt", "rt", "lb" or "rb" inside these
     * names, so a renamed slot must keep its two-letter corner code.
     */
    public static final String TOP_LEFT_COMP_SETTING_NAME =         "complication-lt";
    public static final String TOP_RIGHT_COMP_SETTING_NAME =        "complication-rt";
    public static final String BOTTOM_LEFT_COMP_SETTING_NAME =      "complication-lb";
    public static final String BOTTOM_RIGHT_COMP_SETTING_NAME =     "complication-rb";
    public static final String BG_COLOR_SETTING_NAME =              "bg_color";
    public static final String COLOR_SETTING_NAME =                 "color";

    /**
     * The 360 by 360 size is passed to the base class and also sizes the cover item, so both use
     * the same canvas.
     */
    public static int NATURAL_WIDTH = 360;
    public static int NATURAL_HEIGHT = 360;
    public static Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);

    private static final String AMBIENT_COLOR = "#00000020%";
    /**
     * Stays null until onCreate assigns it, and nearly every method here reads it, so onCreate has
     * to run before the other callbacks.
     */
    private ResultXmlData simpleResultXmlData;
    private BasicDashboardTimeItem timeItem;
    /**
     * The same instance is handed to the background, time and complication items, so an index set
     * on it by a color selection is set on the object those items hold.
     */
    private final ColorStorage colorStorage = new ColorStorage();

    /**
     * Keeps a slot's view item and its data source together; on a selection change the item is
     * reused and repositioned, while the data source is replaced.
     */
    public static class ComplicationInfo {
        BasicDashboardComplicationItem item;
        IComplicationData data;
    }

    /**
     * Keyed by slot setting name; onCreate adds one entry for each key of selectionSymmetricMap.
     */
    private final HashMap<String, ComplicationInfo> selectionComplicationMap = new HashMap<>();
    /**
     * Pairs each slot with its horizontal partner in both directions. Its key set also serves as
     * the list of slots that onCreate and the lifecycle callbacks loop over.
     */
    private static final HashMap<String, String> selectionSymmetricMap = new HashMap<>();

    static {
        complicationIdSelectionIdMap.put(BASIC_DASHBOARD_WATCHFACE_TOP_LEFT_COMPLICATION_ID, TOP_LEFT_COMP_SETTING_NAME);
        complicationIdSelectionIdMap.put(BASIC_DASHBOARD_WATCHFACE_TOP_RIGHT_COMPLICATION_ID, TOP_RIGHT_COMP_SETTING_NAME);
        complicationIdSelectionIdMap.put(BASIC_DASHBOARD_WATCHFACE_BOTTOM_LEFT_COMPLICATION_ID, BOTTOM_LEFT_COMP_SETTING_NAME);
        complicationIdSelectionIdMap.put(BASIC_DASHBOARD_WATCHFACE_BOTTOM_RIGHT_COMPLICATION_ID, BOTTOM_RIGHT_COMP_SETTING_NAME);

        selectionSymmetricMap.put(TOP_LEFT_COMP_SETTING_NAME, TOP_RIGHT_COMP_SETTING_NAME);
        selectionSymmetricMap.put(TOP_RIGHT_COMP_SETTING_NAME, TOP_LEFT_COMP_SETTING_NAME);
        selectionSymmetricMap.put(BOTTOM_LEFT_COMP_SETTING_NAME, BOTTOM_RIGHT_COMP_SETTING_NAME);
        selectionSymmetricMap.put(BOTTOM_RIGHT_COMP_SETTING_NAME, BOTTOM_LEFT_COMP_SETTING_NAME);
    }

    /**
     * Only forwards arguments to the base class; no items or data sources exist until onCreate.
     */
    public BasicDashboardWatchFace(InstanceContext instanceContext, Target target, WatchfaceUpdateListener updateListener, String settingXmlFilePath, int watchfaceId) {
        super(instanceContext, NATURAL_SIZE, target, updateListener, settingXmlFilePath, PACKAGE_NAME, CLASS_NAME, watchfaceId);
    }

    /**
     * Reads the slot's selected candidate id and returns a matching data source, or None when no
     * case matches. For example, an id whose text after the prefix is "calendar" yields Date, and
     * "sunrise" yields Sunset.
     */
    private IComplicationData createPrivateComplicationData(String selection) {
        String type = simpleResultXmlData.getSelectedCandidate(selection);
        WFLog.e(TAG, "complication = " + type);
        // This check runs before the prefix is stripped, so "none" anywhere in the id, prefix
        // included, selects None.
        if (type.contains("none")) {
            return new None();
        }
        // candidate ids start with a 3-character prefix
        switch (type.substring(3)) {
            case "uv_index":        return new UVIndex(context, target);
            case "sleep_coaching":  return new SleepCoaching(context, target);
            case "sunrise":         return new Sunset(context, target);
            case "women_health":    return new WomenHealth(context, target);
            case "altimeter":       return new Altimeter(context, target);
            case "together":        return new Together(context, target);
            case "call_history":    return new Phone(context, target);
            case "stress":          return new Stress(context, target);
            case "finedust":        return new Finedust(context, target);
            case "media_controller": return new Music(context, target);
            case "reminder":        return new Reminder(context, target);
            case "messages":        return new Message(context, target);
            case "battery":         return new Battery(context, target);
            case "body_composition": return new BodyComposition(context, target);
            case "blood_oxygen":    return new BloodOxygen(context, target);
            case "calendar":        return new Date(context, target);
            case "ecg":             return new ECG(context, target);
            case "food":            return new Food(context, target);
            case "alarm":           return new Alarm(context, target);
            case "d_day":           return new DayCounter(context, target);
            case "daily":           return new DailyActivity(context, target);
            case "sleep":           return new Sleep(context, target);
            case "steps":           return new Steps(context, target);
            case "timer":           return new Timer(context, target);
            case "water":           return new Water(context, target);
            case "breathe":         return new Breathe(context, target);
            case "heartrate":       return new Heartrate(context, target);
            case "ultra_finedust":  return new UltraFinedust(context, target);
            // Worldclock also gets the slot name and a string built from the package name and the
            // slot, such as the package name followed by "_complication-lt", so each slot passes a
            // different string.
            case "worldclock":      return new Worldclock(context, target, selection, context.getPackageName() + "_" + selection);
            case "blood_pressure":  return new BloodPressure(context, target);
            case "recentApp":       return new Recent(context, target);
            case "weather":         return new Weather(context, target);
            case "chance_of_rain":  return new ChanceOfRain(context, target);
            case "workout":         return new Workout(context, target);
            case "stopwatch":       return new Stopwatch(context, target);
            case "barometer":       return new Barometer(context, target);
            case "vitality_score":  return new VitalityScore(context, target);
            case "medication":      return new Medication(context, target);
            // An unrecognised suffix falls back to an empty complication instead of failing.
            default:                return new None();
        }
    }

    /**
     * Decides a slot's layout from its own candidate and its partner's. Example: slot
     * "complication-lt" holds a steps candidate, its partner "complication-rt" holds a none
     * candidate, and the target is NORMAL, so the result is TOP_LARGE; on any other target the
     * same inputs give TOP_LEFT.
     */
    private BasicDashboardComplicationItem.Position getComplicationPosition(String selId, String symselId) {
        String selCandidate = simpleResultXmlData.getSelectedCandidate(selId);
        String symSelCandidate = simpleResultXmlData.getSelectedCandidate(symselId);
        BasicDashboardComplicationItem.Position pos = BasicDashboardComplicationItem.Position.NONE;

        // A missing candidate on either side, or an empty own candidate, gives NONE; an empty
        // partner candidate does not.
        if (selCandidate == null || symSelCandidate == null || selCandidate.isEmpty()) {
            return pos;
        }

        if (selCandidate.contains("none")) {
            pos = BasicDashboardComplicationItem.Position.NONE;
        } else if (symSelCandidate.contains("none") && showLargeComplication()){
            // Both top slots grow into the same top-large area, and both bottom slots into the
            // bottom-large area.
            if (selId.contains("lt") || selId.contains("rt")) {
                pos = BasicDashboardComplicationItem.Position.TOP_LARGE;
            } else {
                pos = BasicDashboardComplicationItem.Position.BOTTOM_LARGE;
            }
        } else if (selId.contains("lt")) {
            pos = BasicDashboardComplicationItem.Position.TOP_LEFT;
        } else if (selId.contains("rt")) {
            pos = BasicDashboardComplicationItem.Position.TOP_RIGHT;
        } else  if (selId.contains("lb")) {
            pos = BasicDashboardComplicationItem.Position.BOTTOM_LEFT;
        } else if (selId.contains("rb")) {
            pos = BasicDashboardComplicationItem.Position.BOTTOM_RIGHT;
        } else {
            pos = BasicDashboardComplicationItem.Position.NONE;
            WFLog.e(TAG, "wrong position[" + selId + "]");
        }
        return pos;
    }

    /**
     * Large layouts are allowed only for these three targets; on every other target a slot keeps
     * its fixed corner even when its partner is empty.
     */
    private boolean showLargeComplication() {
        return target == Target.NORMAL || target == Target.ANDROIDX_HEADLESS || target == Target.SCREENSHOT_TEST;
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selectionId, @NonNull String candidateId) {
        boolean res = false;
        try {
            res = simpleResultXmlData.setSelectedCandidate(selectionId, candidateId);
        } catch (Exception e) {
            WFLog.e(TAG, e.getMessage());
        }
        WFLog.i(TAG, "selection:" + selectionId + " candidate:" + candidateId + " result : " + res);

        ComplicationInfo curComp, oldComp;
        switch (selectionId) {
            case TOP_LEFT_COMP_SETTING_NAME:
            case TOP_RIGHT_COMP_SETTING_NAME:
            case BOTTOM_LEFT_COMP_SETTING_NAME:
            case BOTTOM_RIGHT_COMP_SETTING_NAME: {
                // The partner slot is needed because this slot's change can resize the partner.
                String oldSelection  = selectionSymmetricMap.get(selectionId);
                curComp = selectionComplicationMap.get(selectionId);
                oldComp = selectionComplicationMap.get(oldSelection);
                // Both slots must have been built by onCreate; if either is missing, nothing is
                // rebuilt.
                if (curComp == null || oldComp == null) {
                    WFLog.e(TAG, "info is null");
                    break;
                }
                BasicDashboardComplicationItem.Position selectionPos = getComplicationPosition(selectionId, oldSelection);
                // A change in this slot's position means the partner's layout may have changed
                // too. Example: "complication-lt" was none and "complication-rt" was TOP_LARGE;
                // choosing steps for "complication-lt" gives TOP_LEFT, which differs from NONE, so
                // "complication-rt" is recomputed to TOP_RIGHT. The partner keeps its data source
                // and is only rebound to its rebuilt item.
                if (curComp.item.getPosition() != selectionPos) {
                    oldComp.item.destroy();
                    oldComp.item.setPosition(getComplicationPosition(oldSelection, selectionId));
                    oldComp.item.create();
                    oldComp.data.setComplicationViewer(oldComp.item);
                    oldComp.data.setPreviewMode(isInPreviewMode());
                }

                // The changed slot is rebuilt every time, even when its position is the same;
                // destroy comes before setPosition and create.
                curComp.item.destroy();
                curComp.item.setPosition(selectionPos);
                curComp.item.create();

                // The old data source is destroyed before its replacement is created. The new one
                // is then bound to the rebuilt item and given the current preview mode.
                curComp.data.destroy();
                curComp.data = createPrivateComplicationData(selectionId);
                curComp.data.create();
                curComp.data.setComplicationViewer(curComp.item);
                curComp.data.setPreviewMode(isInPreviewMode());
                // This stores the same object the map already held, so the entry is unchanged.
                selectionComplicationMap.put(selectionId, curComp);
                break;
            }

            case BG_COLOR_SETTING_NAME: {
                // Color selections are resolved as numbers: the selection name gives a selection
                // index, which gives the selected candidate's index.
                int index = simpleResultXmlData.getSelectionId(selectionId);
                int selectedIndex = simpleResultXmlData.getSelectedCandidate(index);
                colorStorage.getBackgroundIndex().setValue(selectedIndex);
                break;
            }

            case COLOR_SETTING_NAME: {
                int index = simpleResultXmlData.getSelectionId(selectionId);
                int selectedIndex = simpleResultXmlData.getSelectedCandidate(index);
                colorStorage.getTextIndex().setValue(selectedIndex);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Integer-keyed lookup, with the same meaning as the selection index used for the color
     * settings.
     */
    public int getSelectedCandidateFromSetting(int selection_id) {
        return simpleResultXmlData.getSelectedCandidate(selection_id);
    }

    @Override
    public String getSelectedCandidateFromSetting(String name) {
        return simpleResultXmlData.getSelectedCandidate(name);
    }


    @Override
    public ResultXmlData getSimpleResultXmlData() { return simpleResultXmlData; }

    @Override
    public void onAmbientModeChanged(boolean isAmbientMode) {
        super.onAmbientModeChanged(isAmbientMode);

        WFLog.i(TAG, "onAmbientModeChanged");
    }

    @Override
    public void onCreate() {

        try {
            // A buffer stream is loaded as it is. A file stream additionally turns on change
            // monitoring and registers this object, so updatedSelections receives outside changes.
            // A failure here is only logged.
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
            } else {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), new ResultXmlFileStream(context, resultXmlFullPath));
                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception e) {
            WFLog.e(TAG, e.getMessage());
        }

        {
            // The color indices are set before any item is built, so each item is created with a
            // ColorStorage that already holds the stored colors.
            int index = simpleResultXmlData.getSelectionId(BG_COLOR_SETTING_NAME);
            int color = simpleResultXmlData.getSelectedCandidate(index);
            colorStorage.getBackgroundIndex().setValue(color);
        }

        {
            int index = simpleResultXmlData.getSelectionId(COLOR_SETTING_NAME);
            int color = simpleResultXmlData.getSelectedCandidate(index);
            colorStorage.getTextIndex().setValue(color);
        }

        WFLog.i(TAG, "background color:" + Color.valueOf(colorStorage.getBackgroundColorSet().color1).toString());
        WFLog.i(TAG, "text color:" + Color.valueOf(colorStorage.getTextColorSet().color1).toString());

        // Background and time items come first, the complication items after them and the cover
        // item last, in the order they are passed to addFaceItem.
        FaceItem backgroundItem = new BasicDashboardBackgroundItem(context, target, colorStorage);
        backgroundItem.create();
        addFaceItem(backgroundItem);

        timeItem = new BasicDashboardTimeItem(context, target, colorStorage);
        timeItem.create();
        addFaceItem(timeItem);

        // One slot per symmetric-map key. HashMap iteration order is not fixed, so the order in
        // which the four complication items are added among themselves is unspecified.
        for (Map.Entry<String, String> entry : selectionSymmetricMap.entrySet()) {
            BasicDashboardComplicationItem complication = new BasicDashboardComplicationItem(context, target, colorStorage, getComplicationPosition(entry.getKey(), entry.getValue()));
            complication.create();
            complication.setSelectionId(entry.getKey()); // key = watchface side
            addFaceItem(complication);

            // The data source is created and then bound to its view item, and it starts in the
            // watch face's current preview mode.
            IComplicationData comp = createPrivateComplicationData(entry.getKey());
            comp.create();
            comp.setComplicationViewer(complication);
            comp.setPreviewMode(isInPreviewMode());

            ComplicationInfo info = new ComplicationInfo();
            info.item = complication;
            info.data = comp;
            selectionComplicationMap.put(entry.getKey(), info);
        }

        // The cover spans the full natural size and is added after every other item.
        FaceItem coverItem = new FillColorCoverItem(context, target, NATURAL_WIDTH, NATURAL_HEIGHT, WatchUtils.parseHexColor("#00000017%"));
        coverItem.create();
        addFaceItem(coverItem);
    }

    @Override
    public void onDestroy() {
        // Destroys each slot's data source, skipping slots never built, then removes the update
        // listener and turns monitoring off.
        for (Map.Entry<String, String> entry : selectionSymmetricMap.entrySet()) {
            ComplicationInfo info = selectionComplicationMap.get(entry.getKey());
            if (info == null) {
                continue;
            }
            info.data.destroy();
        }
        simpleResultXmlData.delResultXmlUpdateListener(this);
        simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public void onDeviceLockedChanged() {
        // Passes the lock change to each built slot's data source; view items get no call.
        for (Map.Entry<String, String> entry : selectionSymmetricMap.entrySet()) {
            ComplicationInfo info = selectionComplicationMap.get(entry.getKey());
            if (info == null) {
                continue;
            }
            info.data.onDeviceLockedChanged();
        }
    }

    @Override
    public void onLocaleChanged() {
        for (Map.Entry<String, String> entry : selectionSymmetricMap.entrySet()) {
            ComplicationInfo info = selectionComplicationMap.get(entry.getKey());
            if (info == null) {
                continue;
            }
            info.data.onLocaleChanged();
        }
    }

    @Override
    public void onPreviewModeChanged(boolean isInPreviewMode) {
        // The base class is updated first, then each slot's data source gets the new preview flag.
        super.onPreviewModeChanged(isInPreviewMode);
        for (Map.Entry<String, String> entry : selectionSymmetricMap.entrySet()) {
            ComplicationInfo info = selectionComplicationMap.get(entry.getKey());
            if (info == null) {
                continue;
            }
            info.data.setPreviewMode(isInPreviewMode);
        }
    }

    @Override
    public void onReloadRequested() {
        // Reloads the stored result under the same package and class names used by load in
        // onCreate.
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public void onStateChanged() {

    }

    @Override
    public void onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout();
        WFLog.i(TAG, "onUpdateAmbientOffloadLayout():: is ambient mode: " + isInAmbientMode());
    }

    /**
     * Writes the current selections back through the result data.
     */
    public void saveStylizeResult() {
        simpleResultXmlData.save();
    }

    @Override
    public void updatedSelections(List<String> selectionList) {
        for (String selectionId : selectionList) {
            String candidateId = simpleResultXmlData.getSelectedCandidate(selectionId);
            setStylizeSelectionCandidate(selectionId, candidateId);
        }
    }
}
