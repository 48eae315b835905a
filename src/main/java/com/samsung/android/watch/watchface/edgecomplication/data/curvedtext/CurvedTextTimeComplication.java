/*
 * Shows a world-clock city name and that city's current time as curved text along one edge of the
 * watch face. onAttach registers for time and world-clock data, looks up the time, preview-time
 * and world-clock models, creates and places the viewer, then calls refreshValue. refreshValue
 * copies the selected city and applies its time zone to the preview model and, outside
 * customization, to the live time model, before onUpdate formats "city time". onUpdate shortens
 * the city name until the text fits the edge's width and hands the result to the view. notify
 * turns every subscribed time or city change into a refreshValue call, and updateData releases the
 * data sources and clears the model references.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import android.icu.util.TimeZone;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.CityInfo;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WorldClockModel;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;
import com.samsung.android.watch.watchface.edgecomplication.view.EdgeComplicationWidget;
import com.samsung.android.watch.watchface.text.TextPaint2;
import com.samsung.android.watch.watchface.text.TypefaceLoader;

import unnamed.StringFormatter;

import java.util.HashMap;

public final class CurvedTextTimeComplication extends NumericEdgeComplicationData {
    /**
     * Maps each position to an edge name; inner positions reuse the names of their outer
     * counterparts, while the four corner positions and INNER_TOP map to an empty string.
     */
    public static final HashMap<Position, String> edgeNameByPosition = new HashMap<>();
    /**
     * Maximum text width per position, compared in onUpdate with the measured width of the text;
     * side edges allow 172 and bottom-style edges 188. A position missing from this map makes the
     * unboxing in onUpdate throw a NullPointerException.
     */
    public static final HashMap<Position, Integer> widthByPosition;

    /**
     * Live time source; it also formats the text and supplies the 24-hour flag and AM/PM
     * placement.
     */
    public TimeModel2 timeModel;
    /**
     * Time source for targets other than NORMAL and for fallback mode; refreshValue sets its time
     * zone to the selected city's.
     */
    public TimeModel previewTimeModel;
    /**
     * Copy of the selected city taken in refreshValue; its name is shown and its timeZonePath
     * selects the zone.
     */
    public CityInfo timeZoneInfo;
    public WorldClockModel worldClockModel;
    /**
     * Hub through which data sources are registered and models are looked up; updateData sets it
     * to null.
     */
    public ModelHub dataManager;

    static {
        edgeNameByPosition.put(Position.LEFT, "EDGE_TOP_LEFT");
        edgeNameByPosition.put(Position.RIGHT, "EDGE_TOP_RIGHT");
        edgeNameByPosition.put(Position.BOTTOM, "EDGE_BOTTOM");
        edgeNameByPosition.put(Position.TOP_LEFT, "");
        edgeNameByPosition.put(Position.TOP_RIGHT, "");
        edgeNameByPosition.put(Position.BOTTOM_LEFT, "");
        edgeNameByPosition.put(Position.BOTTOM_RIGHT, "");
        edgeNameByPosition.put(Position.INNER_LEFT, "EDGE_TOP_LEFT");
        edgeNameByPosition.put(Position.INNER_RIGHT, "EDGE_TOP_RIGHT");
        edgeNameByPosition.put(Position.INNER_BOTTOM, "EDGE_BOTTOM");
        edgeNameByPosition.put(Position.INNER_TOP, "");

        widthByPosition = new HashMap<>();
        widthByPosition.put(Position.LEFT, 172);
        widthByPosition.put(Position.RIGHT, 172);
        widthByPosition.put(Position.BOTTOM, 188);
        widthByPosition.put(Position.TOP_LEFT, 172);
        widthByPosition.put(Position.TOP_RIGHT, 172);
        widthByPosition.put(Position.BOTTOM_LEFT, 188);
        widthByPosition.put(Position.BOTTOM_RIGHT, 188);
        widthByPosition.put(Position.INNER_LEFT, 172);
        widthByPosition.put(Position.INNER_RIGHT, 172);
        widthByPosition.put(Position.INNER_BOTTOM, 188);
        widthByPosition.put(Position.INNER_TOP, 188);
    }

    public CurvedTextTimeComplication(InstanceContext instanceContext, Target target, Position position, EdgeComplicationListener edgeComplicationListener, Content content) {
        super(instanceContext, target, position, edgeComplicationListener, content);
    }

    @Override
    public final void onAttach() {
        Position position = this.position;
        String selectionId = position.getSelectionId();
        ModelType timeType = ModelType.TIME;
        // Subscribes this object to hour, minute, AM/PM, 24-hour-mode and time-zone changes under
        // the position's selection id, which is also the key for the model lookups below.
        this.dataManager.addDataSource(timeType, selectionId, this, DataSourceType.HOUR_0_23, DataSourceType.MINUTE, DataSourceType.AMPM_STATE, DataSourceType.IS_24HOUR_MODE, DataSourceType.TIMEZONE);
        ModelType worldClockType = ModelType.WORLDCLOCK;
        // City changes arrive separately through WORLDCLOCK_CITYINFO, which notify handles by
        // re-reading the city.
        this.dataManager.addDataSource(worldClockType, selectionId, this, DataSourceType.WORLDCLOCK_CITYINFO);
        ModelType previewTimeType = ModelType.PREVIEW_TIME;
        this.previewTimeModel = (TimeModel) this.dataManager.dynamicStore.getModel(previewTimeType, selectionId);
        this.timeModel = (TimeModel2) this.dataManager.dynamicStore.getModel(timeType, selectionId);
        this.worldClockModel = (WorldClockModel) this.dataManager.dynamicStore.getModel(worldClockType, selectionId);
        String edgeName = edgeNameByPosition.get(position);
        this.worldClockModel.logNotReady();

        Target target = this.target;
        Content content = this.content;
        InstanceContext instanceContext = this.context;
        // The view is created and placed before refreshValue because onUpdate draws straight into
        // this.view.
        CurvedTextComplicationViewer curvedTextComplicationViewer = new CurvedTextComplicationViewer(instanceContext, target, position, content);
        this.view = curvedTextComplicationViewer;
        this.view.create();
        this.controller.addFaceItem(position, this.view);
        refreshValue();
    }

    @Override
    public final void updateData() {
        // Undoes onAttach: releases the registered sources, detaches the change listener, drops
        // every model reference and removes the view from the face.
        this.dataManager.releaseAll();
        this.dataManager.setChangeListener(null);
        this.dataManager = null;
        this.previewTimeModel = null;
        this.timeModel = null;
        this.worldClockModel = null;
        Position position = this.position;
        EdgeComplicationWidget edgeComplicationWidget = this.view;
        this.controller.removeFaceItem(position, edgeComplicationWidget);
    }

    @Override
    public final String getLabel() {
        WorldClockModel worldClockModel = this.worldClockModel;
        boolean is24Hour = this.timeModel.timeState.is24Hour;
        worldClockModel.getClass();
        return "description";
    }

    @Override
    public final void onConfigChanged() {
        this.worldClockModel.checkPendingUpdate();
        super.onConfigChanged();
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 complicationData2 = new ComplicationData2();
        // City name from the most recent refreshValue; onUpdate depends on refreshValue having run
        // first.
        String str = this.timeZoneInfo.name;
        TimeModel2 timeModel = this.timeModel;
        String pattern;
        // Example: at 14:05, 24-hour mode gives "14:05"; 12-hour mode gives "PM 2:05" when the
        // marker comes first and "2:05 PM" otherwise.
        if (!timeModel.timeState.is24Hour) {
            // 0 puts the AM/PM marker before the time
            if (timeModel.getAmPmPosition() == 0) {
                pattern = "a h:mm";
            } else {
                pattern = "h:mm a";
            }
        } else {
            pattern = "HH:mm";
        }
        long timeMillis;
        // Any target other than NORMAL, and fallback mode, read the preview calendar, whose zone
        // refreshValue set to the city's; otherwise the live time state's milliseconds are used.
        if (this.target != Target.NORMAL || useFallback()) {
            timeMillis = this.previewTimeModel.calendar.getTimeInMillis();
        } else {
            timeMillis = this.timeModel.timeState.timeMillis;
        }
        String formattedTime = this.timeModel.formatTime(timeMillis, pattern, null, null);
        String ret = StringFormatter.join(str, " ", formattedTime);
        // The text is measured with the medium typeface at size 16, and that width is compared
        // with the limit for this position.
        TextPaint2 textPaint2 = new TextPaint2(0);
        textPaint2.setTypeface(TypefaceLoader.createTypeface("sec-medium"));
        textPaint2.setTextSize(16.0f);
        HashMap<Position, Integer> map = widthByPosition;
        Position position = this.position;
        float maxWidth = map.get(position).intValue();
        if (!(textPaint2.measureWidth(ret) <= maxWidth)) {
            // Shorten the city name until the text fits the edge
            int index = str.length() - 3;
            do {
                int next = index - 1;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(str.substring(0, index));
                stringBuilder.append("... ");
                stringBuilder.append(formattedTime);
                ret = stringBuilder.toString();
                index = next;
            } while (textPaint2.measureWidth(ret) > maxWidth);
        }
        complicationData2.text = ret;
        complicationData2.iconPath = "HeartEdge/Time_date/edge_worldclock.png";
        complicationData2.icon = com.bumptech.glide.f_2.A(position);
        this.view.attachDrawer(complicationData2);
        // The screen-reader text comes from getLabel rather than from the drawn string.
        this.view.setScreenReaderDescription(getLabel());
    }

    @Override
    public final void refreshValue() {
        // Reads the city from the world-clock model on every call, so the text always follows the
        // current selection.
        this.timeZoneInfo = this.worldClockModel.copyCity();
        TimeZone timeZone = TimeZone.getTimeZone(this.timeZoneInfo.timeZonePath);
        this.previewTimeModel.applyTimeZone(timeZone);
        // In customization only the preview model takes the city's zone; onUpdate reads the
        // preview time for that target in any case.
        if (this.target != Target.CUSTOMIZATION) {
            this.timeModel.updateTimeZone(timeZone);
        }
        onUpdate();
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Changes that arrive before onAttach has created the view are ignored.
        if (this.view == null) {
            return;
        }
        Target target = this.target;
        // In customization no data change redraws the complication.
        if (target != Target.CUSTOMIZATION) {
            // A city change applies the new zone here and then again inside refreshValue, so the
            // result is the same as calling refreshValue alone.
            if (dataSourceKey.matches(DataSourceType.WORLDCLOCK_CITYINFO)) {
                this.timeZoneInfo = this.worldClockModel.copyCity();
                TimeZone timeZone = TimeZone.getTimeZone(this.timeZoneInfo.timeZonePath);
                this.previewTimeModel.applyTimeZone(timeZone);
                if (target != Target.CUSTOMIZATION) {
                    this.timeModel.updateTimeZone(timeZone);
                }
                refreshValue();
            } else if (dataSourceKey.matches(DataSourceType.HOUR_0_23) || dataSourceKey.matches(DataSourceType.MINUTE)
                    || dataSourceKey.matches(DataSourceType.AMPM_STATE) || dataSourceKey.matches(DataSourceType.IS_24HOUR_MODE)
                    || dataSourceKey.matches(DataSourceType.TIMEZONE)) {
                refreshValue();
            }
        }
    }
}
