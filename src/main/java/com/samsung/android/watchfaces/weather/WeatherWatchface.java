/*
 * Builds a 360x360 weather watch face and keeps it in step with the user's stored style selections
 * (font type and complication). onCreate loads those selections. It then adds items in stacking
 * order: a backdrop (only for non-NORMAL targets), a cover, current weather, an empty anchor
 * widget, the chosen complication and the digital clock. Selections come from an in-memory stream
 * if one was supplied, otherwise from a result file that is monitored for changes with this object
 * registered as listener. A later selection change rebuilds only the item it controls and restores
 * that item's stacking position.
 */
package com.samsung.android.watchfaces.weather;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.util.Size;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.I;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.freshwisedigitalclock.DigitalClockItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.List;

public class WeatherWatchface extends RealTimeInfo implements SelectionListener {
    public static final int COMPLICATION_ID = 101;
    /**
     * Natural design size, passed to the base constructor and to the cover item; these fields are
     * public and non-final, so changing them before construction changes the size used.
     */
    public static int NATURAL_HEIGHT = 360;
    public static int NATURAL_WIDTH = 360;
    private static final String TAG = "WeatherWatchface";
    /**
     * Both names identify this face's stored selections and are passed to every load, reload and
     * monitor call on the result data, as well as to the base class.
     */
    private static final String WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.weather.WeatherWatchFaceService";
    private static final String WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.weather";
    /**
     * Empty widget whose only role is a stacking reference: a complication recreated at runtime is
     * moved directly above it, matching the slot it gets in onCreate.
     */
    private FaceWidget complicationBaseWidget;
    /**
     * Stays null when the selected complication name is not one of the six recognised ones; the
     * runtime rebuild checks for null before tearing it down.
     */
    private WeatherComplicationItem complicationItem;
    private WeatherCurrentWeatherItem currentWeatherItem = null;
    /**
     * Assigned only in onCreate, yet the selection getters, callbacks, reload and save dereference
     * it, so none of them may run before onCreate.
     */
    private ResultXmlData simpleResultXmlData;
    /**
     * Clock item, replaced wholesale whenever the fonttype selection changes.
     */
    private DigitalClockItem timeItem;

    @Override
    public void onStateChanged() {
    }

    /**
     * Numeric-id overload; getSelectionId maps a string id to such a number.
     */
    public int getSelectedCandidateFromSetting(int selectionId) {
        return this.simpleResultXmlData.getSelectedCandidate(selectionId);
    }

    @Override
    public String getSelectedCandidateFromSetting(String id) {
        return this.simpleResultXmlData.getSelectedCandidate(id);
    }

    /**
     * Hands the fixed natural size and this face's package and service names to the base class; no
     * selection data is read until onCreate.
     */
    public WeatherWatchface(InstanceContext instanceContext, Target target, WatchfaceUpdateListener watchfaceListener, String settingsXmlPath, int screenIndex) {
        super(instanceContext, new Size(NATURAL_WIDTH, NATURAL_HEIGHT), target, watchfaceListener, settingsXmlPath, WATCHFACE_PACKAGE_NAME, WATCHFACE_CLASS_NAME, screenIndex);
    }

    @Override
    public int getSelectionId(String id) {
        return this.simpleResultXmlData.getSelectionId(id);
    }

    @Override
    public SettingsXmlData getSettingsXmlData() {
        return SettingsXmlData.getInstance(this.settingXmlFilePath);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return this.simpleResultXmlData;
    }

    @Override
    public void onCreate() {
        // Local reused for the background and cover items; not the clock field this.timeItem
        // assigned at the end.
        FaceItem timeItem;
        // Set when the stored complication name matches none of the known ones, which skips both
        // creating and adding a complication.
        boolean noneComplication = false;
        try {
            // A supplied buffer stream is used as is and is neither monitored nor listened to;
            // only the file-backed branch registers for change notifications.
            if (this.resultXmlBufferStream != null) {
                this.simpleResultXmlData = new ResultXmlData(this.context, SettingsXmlData.getInstance(this.settingXmlFilePath), this.resultXmlBufferStream);
            } else {
                this.simpleResultXmlData = new ResultXmlData(this.context, SettingsXmlData.getInstance(this.settingXmlFilePath), new ResultXmlFileStream(this.context, this.resultXmlFullPath));
                this.simpleResultXmlData.monitorResultXmlChanges(true, WATCHFACE_PACKAGE_NAME, WATCHFACE_CLASS_NAME);
                this.simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            // Loading happens in both branches after construction; any exception here is only
            // printed, and execution continues to the reads below.
            this.simpleResultXmlData.load(WATCHFACE_PACKAGE_NAME, WATCHFACE_CLASS_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String fontSelected = this.simpleResultXmlData.getSelectedCandidate("fonttype");
        WFLog.i(TAG, "fonttype:" + fontSelected);
        String complicationSelected = this.simpleResultXmlData.getSelectedCandidate("complication");
        WFLog.i(TAG, "complicationSelected:" + complicationSelected);
        // ICON is only the starting value; an unrecognised name leaves ICON assigned but sets
        // noneComplication, so e.g. any string outside the six listed yields no complication at
        // all.
        WeatherComplicationItem.Type complicationItemType = WeatherComplicationItem.Type.ICON;
        if (complicationSelected.equals("weather_icon")) {
            complicationItemType = WeatherComplicationItem.Type.ICON;
        } else if (complicationSelected.equals("weather_temperature")) {
            complicationItemType = WeatherComplicationItem.Type.TEMPERATURE;
        } else if (complicationSelected.equals("total_weather")) {
            complicationItemType = WeatherComplicationItem.Type.TOTAL_WEATHER;
        } else if (complicationSelected.equals("air_condition")) {
            complicationItemType = WeatherComplicationItem.Type.AIR_CONDITION;
        } else if (complicationSelected.equals("change_of_rain")) {
            complicationItemType = WeatherComplicationItem.Type.CHANCE_OF_RAIN;
        } else if (complicationSelected.equals("sunset_sunrise")) {
            complicationItemType = WeatherComplicationItem.Type.SUNSET_SUNRISE;
        } else {
            noneComplication = true;
        }
        if (!noneComplication) {
            // Created now but added to the face only after the anchor widget, so it stacks above
            // the weather items.
            this.complicationItem = new WeatherComplicationItem(this.context, this.target, complicationItemType);
            this.complicationItem.create();
        }
        // The NORMAL target gets no backdrop; any other target gets a 360x360 fill of 0xFF000000
        // (opaque black as an ARGB int) plus a background item, added before everything else so
        // they sit lowest.
        if (this.target == Target.NORMAL) {
            WFLog.d(TAG, "Target normal for watch");
        } else {
            FillColorWidget fillColorWidget = new FillColorWidget();
            fillColorWidget.setGeometry(0, 0, 360, 360);
            fillColorWidget.setColor(-16777216);
            getRootWidget().add(fillColorWidget);
            timeItem = new WeatherBackgroundItem(this.context, this.target);
            timeItem.create();
            addFaceItem(timeItem);
        }
        // Added for every target, after any backdrop, with the same colour value as the fill.
        timeItem = new FillColorCoverItem(this.context, this.target, NATURAL_WIDTH, NATURAL_HEIGHT, -16777216);
        timeItem.create();
        addFaceItem(timeItem);
        this.currentWeatherItem = new WeatherCurrentWeatherItem(this.context, this.target);
        this.currentWeatherItem.create();
        addFaceItem(this.currentWeatherItem);
        // Added to the root widget at this point in the sequence so a recreated complication can
        // later be placed relative to it with moveAbove.
        this.complicationBaseWidget = new FaceWidget();
        getRootWidget().add(this.complicationBaseWidget);
        if (!noneComplication) {
            addFaceItem(this.complicationItem);
        }
        // The clock is added last; its sibling order is what setStylizeSelectionCandidate records
        // and restores when the font changes.
        this.timeItem = new DigitalClockItem(this.context, this.target, I.j(fontSelected));
        this.timeItem.create();
        addFaceItem(this.timeItem);
    }

    @Override
    public void onDestroy() {
        // Undoes the listener registration and file monitoring set up in onCreate, then clears the
        // shared ModelManager instance.
        this.simpleResultXmlData.delResultXmlUpdateListener(this);
        this.simpleResultXmlData.monitorResultXmlChanges(false, WATCHFACE_PACKAGE_NAME, WATCHFACE_CLASS_NAME);
        ModelManager.instance.cleanUp();
    }

    @Override
    public void onReloadRequested() {
        // Re-reads stored selections only; this method itself rebuilds no face item.
        this.simpleResultXmlData.reload(WATCHFACE_PACKAGE_NAME, WATCHFACE_CLASS_NAME);
    }

    public void saveStylizeResult() {
        this.simpleResultXmlData.save();
    }

    /**
     * Stores the candidate, then rebuilds the affected item; a failed store is logged with ret
     * left false, but the rebuild still runs. The clock is rebuilt from the stored fonttype value,
     * the complication from candidateName as passed.
     */
    @Override
    public void setStylizeSelectionCandidate(@NonNull String selectionName, @NonNull String candidateName) {
        boolean noneComplication;
        boolean ret = false;
        try {
            ret = this.simpleResultXmlData.setSelectedCandidate(selectionName, candidateName);
        } catch (Exception e) {
            WFLog.e(TAG, "Failed to set selected candidate: " + e.getMessage());
        }
        WFLog.i(TAG, "selection: " + selectionName + " candidate: " + candidateName + " result: " + ret);
        if ("fonttype".equals(selectionName)) {
            // The old sibling order must be read before destroy and remove, because the new clock
            // is added afresh and must then be put back at the old position.
            int zRder = this.timeItem.getBaseWidget().getSiblingOrder();
            this.timeItem.destroy();
            removeFaceItem(this.timeItem);
            this.timeItem = new DigitalClockItem(this.context, this.target, I.j(this.simpleResultXmlData.getSelectedCandidate("fonttype")));
            this.timeItem.create();
            addFaceItem(this.timeItem);
            this.timeItem.getBaseWidget().setSiblingOrder(zRder);
        } else if (selectionName.equals("complication")) {
            noneComplication = false;
            // Same name-to-type mapping as onCreate; e.g. "total_weather" gives TOTAL_WEATHER,
            // while an unknown name removes the complication without a replacement.
            WeatherComplicationItem.Type complicationItemType = WeatherComplicationItem.Type.ICON;
            if (candidateName.equals("weather_icon")) {
                complicationItemType = WeatherComplicationItem.Type.ICON;
            } else if (candidateName.equals("weather_temperature")) {
                complicationItemType = WeatherComplicationItem.Type.TEMPERATURE;
            } else if (candidateName.equals("total_weather")) {
                complicationItemType = WeatherComplicationItem.Type.TOTAL_WEATHER;
            } else if (candidateName.equals("air_condition")) {
                complicationItemType = WeatherComplicationItem.Type.AIR_CONDITION;
            } else if (candidateName.equals("change_of_rain")) {
                complicationItemType = WeatherComplicationItem.Type.CHANCE_OF_RAIN;
            } else if (candidateName.equals("sunset_sunrise")) {
                complicationItemType = WeatherComplicationItem.Type.SUNSET_SUNRISE;
            } else {
                noneComplication = true;
            }
            // Any existing complication is torn down first, so choosing an unknown name leaves
            // complicationItem null and the face without one.
            if (this.complicationItem != null) {
                this.complicationItem.destroy();
                removeFaceItem(this.complicationItem);
                this.complicationItem = null;
            }
            if (!noneComplication) {
                this.complicationItem = new WeatherComplicationItem(this.context, this.target, complicationItemType);
                this.complicationItem.create();
                addFaceItem(this.complicationItem);
                // Places the new complication directly above the anchor widget, the same slot it
                // had when created in onCreate.
                this.complicationItem.getBaseWidget().moveAbove(this.complicationBaseWidget);
            }
        }
    }

    @Override
    public void updatedSelections(List<String> selection) {
        // Each changed selection id is re-applied with its current stored candidate, so the store
        // step inside writes back the same value before the rebuild.
        for (String candidateId : selection) {
            setStylizeSelectionCandidate(candidateId, this.simpleResultXmlData.getSelectedCandidate(candidateId));
        }
    }
}
