/*
 * Builds and maintains the four edge complications of a watch face, one per Position, and keeps
 * per-slot state in parallel four-entry arrays indexed by Position.toInt(). Each slot's Content
 * picks one of four item kinds in createItem. NONE_OR_PUBLIC slots are fed by an
 * EdgeComplicationFeeder with platform complication data. The thirteen ranged contents pair a
 * FreshwiseEdgeComplication with a RangedValueBase helper. BATTERY pairs an
 * EdgeArcComplicationItem with a BatteryRangedValue, and every other content pairs a
 * TextEdgeComplication with an a_2 helper. initialize() must run before items exist; setContent
 * then tears down and rebuilds one slot, and clear() releases every helper and detaches every
 * feeder.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.ComplicationSlotsManager;
import androidx.wear.watchface.complications.data.ComplicationData;
import androidx.wear.watchface.complications.data.ComplicationType;

import com.google.android.gms.internal.smartdevice.q;
import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.sdk.mobileservice.common.api.a_2;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.common.ComplicationColors;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.AlarmCurvedText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.BixbyCurvedText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.CalendarCurvedText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.CallLogCurvedText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.CompassCurvedText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.DailyActivityText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.DateSleepText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.DayCountReminderText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.EdgeTextComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.FeelsLikeText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.MediaControllerText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.MonogramComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.MultiAppCurvedText;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.SleepCoachingComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.StopwatchComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.SunriseSunsetComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.WindComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.health.WorkoutComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.weather.DateWeatherComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.weather.WeatherComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.BarometerRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.BatteryRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.BloodOxygenRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.EnergyScoreRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.FinedustRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.FoodRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.HeartRateRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.RainProbabilityRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.StepsRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.StressRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.TimerRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.UltraFineDustRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.UvIndexRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.WaterRangedValue;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.ProgressRangedValueBase;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.RangedValueBase;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.rangedvalue.common.RangedValueComponent;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget.Geometry;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.RenderClipWidget;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Besides owning the slots, acts as the tap callback for complication slot ids 101 to 104 and
 * forwards each tap to the item shown in that slot.
 */
public final class EdgeComplicationManager implements ComplicationSlotsManager.TapCallback {
    /**
     * Raw map from settings keys to Content values, filled once in the static block;
     * contentFromKey falls back to NONE_OR_PUBLIC for any key that is not present.
     */
    public static final HashMap contentByKey;
    /**
     * One feeder per position index. For NORMAL and ANDROIDX_HEADLESS targets the entries start
     * null and are filled only by setComplication, so every reader must null-check them.
     */
    public EdgeComplicationFeeder[] complications;
    /**
     * Handed to each NONE_OR_PUBLIC slot's feeder in createItem. requestUpdate also calls it
     * directly in headless or preview mode.
     */
    public ContentChangeListener contentListener;
    /**
     * Stays false until initialize(); before that, setContent only records the new content and
     * requests an update, with no item built.
     */
    public boolean initialized = false;
    /**
     * Starts true and is copied into every helper when it is built; setPreview changes it later
     * and pushes the new value to the live helpers.
     */
    public boolean isPreview = true;
    /**
     * Message code 1 on this handler is the coalesced update request posted by requestUpdate and
     * removed again by clear().
     */
    public final q mainHandler = new q(this, Looper.getMainLooper(), 11);
    public final InstanceContext context;
    public final Target target;
    public FaceItemManager faceItemHost;
    /**
     * Face item shown in each slot, or null when the slot has none; setContent uses the runtime
     * class of this entry to pick the matching teardown.
     */
    public final EdgeComplication[] items;
    /**
     * Chosen content per slot, the single input createItem branches on; it can change before
     * initialize() and is read again once items are built.
     */
    public final Content[] contents;
    /**
     * Text helper per slot, set only for slots built by the curved-text branch of createItem; null
     * in all others.
     */
    public final a_2[] curvedTextItems;
    /**
     * Ranged-value helper per slot, set only for the thirteen ranged contents.
     */
    public final RangedValueComponent[] rangedValueItems;
    /**
     * Battery helper per slot; only BatteryRangedValue instances are ever stored here, which the
     * casts in clear and setContent rely on.
     */
    public final ProgressRangedValueBase[] batteryItems;
    /**
     * Style per slot, kept even while no item exists so that the next createItem picks it up.
     */
    public final EdgeComplicationStyle[] faceItemSources;

    /**
     * Every slot starts as NONE_OR_PUBLIC with DEFAULT style and no item, helper or feeder;
     * nothing is drawn until initialize() is called.
     */
    public EdgeComplicationManager(InstanceContext instanceContext, Target target, FaceItemManager faceItemManager) {
        context = instanceContext;
        this.target = target;
        faceItemHost = faceItemManager;
        items = new EdgeComplication[]{null, null, null, null};
        contents = new Content[]{Content.NONE_OR_PUBLIC, Content.NONE_OR_PUBLIC, Content.NONE_OR_PUBLIC, Content.NONE_OR_PUBLIC};
        curvedTextItems = new a_2[]{null, null, null, null};
        rangedValueItems = new RangedValueComponent[]{null, null, null, null};
        batteryItems = new ProgressRangedValueBase[]{null, null, null, null};
        faceItemSources = new EdgeComplicationStyle[]{EdgeComplicationStyle.DEFAULT, EdgeComplicationStyle.DEFAULT, EdgeComplicationStyle.DEFAULT, EdgeComplicationStyle.DEFAULT};
    }

    /**
     * Maps a complication slot id to a position index, for example 103 to BOTTOM_LEFT.toInt(). Any
     * id outside 101 to 104 yields -1, which setComplication and loadComplicationData treat as
     * "ignore".
     */
    public static int positionFromSlotId(int i) {
        if (i == 101) {
            return Position.TOP_LEFT.toInt();
        }
        if (i == 102) {
            return Position.TOP_RIGHT.toInt();
        }
        if (i == 103) {
            return Position.BOTTOM_LEFT.toInt();
        }
        return i == 104 ? Position.BOTTOM_RIGHT.toInt() : -1;
    }

    /**
     * Looks a settings key up in contentByKey, for example "edge_hr" to HEART_RATE. A key with no
     * entry, such as a misspelled one, becomes NONE_OR_PUBLIC instead of failing.
     */
    public static Content contentFromKey(String str) {
        Content content = (Content) contentByKey.getOrDefault(str, Content.NONE_OR_PUBLIC);
        c.A("EdgeComplication", "name:" + str + " content:" + content);
        return content;
    }

    /**
     * Sets the initialized flag first, then builds the feeder array, because createItem reads
     * complications[slotId] when it wires NONE_OR_PUBLIC items.
     */
    public final void initialize() {
        initialized = true;
        if (target == Target.NORMAL || target == Target.ANDROIDX_HEADLESS) {
            // These two targets get empty slots here; the platform supplies feeders later through
            // setComplication.
            complications = new EdgeComplicationFeeder[4];
        } else {
            // Every other target builds its own feeders, one per slot id in order 101 to 104.
            complications = new EdgeComplicationFeeder[]{new EdgeComplicationFeeder(101), new EdgeComplicationFeeder(102), new EdgeComplicationFeeder(103), new EdgeComplicationFeeder(104)};
        }
        // Builds an item for each position up to MAX; MAX and any value after it are sentinels and
        // get no item.
        for (Position position : Position.values()) {
            if (position == Position.MAX) break;
            createItem(position);
        }
    }

    /**
     * Builds the item for one position from contents[slotId] and registers it with faceItemHost.
     * The face item is always added to the host, but items[slotId] is set only once a matching
     * helper exists. The four branches are NONE_OR_PUBLIC, the thirteen ranged contents, BATTERY,
     * and all remaining contents as curved text. Callers must have removed any earlier item for
     * the position first, as setContent does.
     */
    public final void createItem(Position position) {
        Content freshwiseEdgeComplication;
        int slotId = position.toInt();
        Content content = contents[slotId];
        c.v0("EdgeComplication", "create pos:" + position + " content:" + content + " isPreview: " + isPreview);
        // An empty or public slot shows platform complication data from the slot's feeder rather
        // than data from a model helper.
        if (content == Content.NONE_OR_PUBLIC) {
            EdgeComplicationItem edgeComplicationItem = new EdgeComplicationItem(context, "EdgeComplicationNoneItem", target, position, content);
            // Starts with no data, a next change time of Long.MAX_VALUE and a zero timestamp, so
            // nothing is shown until a feeder pushes data.
            edgeComplicationItem.complicationData = null;
            edgeComplicationItem.nextChangeTime = Long.MAX_VALUE;
            edgeComplicationItem.lastTimestamp = 0L;
            // The slot's style is assigned before refresh() so the item is styled for this
            // position when it is first created.
            edgeComplicationItem.style = faceItemSources[slotId];
            edgeComplicationItem.refresh();
            items[slotId] = edgeComplicationItem;
            edgeComplicationItem.create();
            edgeComplicationItem.setSelectionId(position.getSelectionId());
            faceItemHost.addFaceItem(position, edgeComplicationItem);
            // The feeder can still be null here for NORMAL and headless targets. When it exists,
            // the new item becomes its listener and gets the feeder's current data at once, so the
            // slot does not wait for the next data push.
            if (complications[slotId] != null) {
                EdgeComplicationFeeder edgeComplicationFeeder = complications[slotId];
                edgeComplicationFeeder.listener = edgeComplicationItem;
                edgeComplicationItem.updateComplication(edgeComplicationFeeder.data);
                complications[slotId].contentListener = contentListener;
            }
        } else if (Content.BAROMETER.equals(content) || Content.BLOOD_OXYGEN.equals(content) || Content.CHANCE_OF_RAIN.equals(content) || Content.CONSUMED.equals(content) || Content.FINE_DUST.equals(content) || Content.HEART_RATE.equals(content) || Content.STEPS.equals(content) || Content.STRESS.equals(content) || Content.TIMER.equals(content) || Content.UV_INDEX.equals(content) || Content.ULTRA_FINE_DUST.equals(content) || Content.WATER.equals(content) || Content.VITALITY_SCORE.equals(content)) {
            Content content2 = contents[position.toInt()];
            FreshwiseEdgeComplication freshwiseEdgeComplication2 = new FreshwiseEdgeComplication(context, "EdgeComplicationRangedValueItem", target, position, content2);
            // Resets every widget field and the value before refresh() and create(), so the
            // widgets are built further down only after the helper is chosen.
            freshwiseEdgeComplication2.graph = null;
            freshwiseEdgeComplication2.graph = null;
            freshwiseEdgeComplication2.iconImage = null;
            freshwiseEdgeComplication2.valueText = null;
            freshwiseEdgeComplication2.dotGraph = null;
            freshwiseEdgeComplication2.value = 0.0f;
            freshwiseEdgeComplication2.text = "";
            freshwiseEdgeComplication2.style = faceItemSources[slotId];
            freshwiseEdgeComplication2.refresh();
            freshwiseEdgeComplication2.create();
            freshwiseEdgeComplication2.setSelectionId(position.getSelectionId());
            faceItemHost.addFaceItem(position, freshwiseEdgeComplication2);
            // Picks the data helper. BLOOD_OXYGEN, FINE_DUST, HEART_RATE, STRESS, ULTRA_FINE_DUST
            // and UV_INDEX use the DOT graph and also get the position. VITALITY_SCORE uses
            // NORMAL_FILL_GRADIENT, and the other six use NORMAL_FILL.
            RangedValueBase rangedValueBase;
            if (content2 == Content.BAROMETER) {
                rangedValueBase = new BarometerRangedValue(context, target, CurvedGraphWidget.GraphType.NORMAL_FILL);
            } else if (content2 == Content.BLOOD_OXYGEN) {
                BloodOxygenRangedValue bloodOxygenRangedValue = new BloodOxygenRangedValue(context, target, position, CurvedGraphWidget.GraphType.DOT);
                bloodOxygenRangedValue.healthData = null;
                bloodOxygenRangedValue.previewHealthData = null;
                bloodOxygenRangedValue.bloodOxygenValue = 999.0f;
                bloodOxygenRangedValue.continuousMinValue = 999.0f;
                bloodOxygenRangedValue.continuousMaxValue = 999.0f;
                bloodOxygenRangedValue.measureMode = "";
                rangedValueBase = bloodOxygenRangedValue;
            } else if (content2 == Content.CHANCE_OF_RAIN) {
                rangedValueBase = new RainProbabilityRangedValue(context, target, CurvedGraphWidget.GraphType.NORMAL_FILL);
            } else if (content2 == Content.CONSUMED) {
                FoodRangedValue foodRangedValue = new FoodRangedValue(context, target, CurvedGraphWidget.GraphType.NORMAL_FILL);
                foodRangedValue.healthData = null;
                foodRangedValue.previewHealthData = null;
                rangedValueBase = foodRangedValue;
            } else if (content2 == Content.FINE_DUST) {
                rangedValueBase = new FinedustRangedValue(context, target, position, CurvedGraphWidget.GraphType.DOT);
            } else if (content2 == Content.HEART_RATE) {
                HeartRateRangedValue heartRateRangedValue = new HeartRateRangedValue(context, target, position, CurvedGraphWidget.GraphType.DOT);
                heartRateRangedValue.healthModel = null;
                heartRateRangedValue.previewHealthModel = null;
                rangedValueBase = heartRateRangedValue;
            } else if (content2 == Content.STEPS) {
                StepsRangedValue stepsRangedValue = new StepsRangedValue(context, target, CurvedGraphWidget.GraphType.NORMAL_FILL);
                stepsRangedValue.healthModel = null;
                stepsRangedValue.previewHealthModel = null;
                rangedValueBase = stepsRangedValue;
            } else if (content2 == Content.STRESS) {
                StressRangedValue stressRangedValue = new StressRangedValue(context, target, position, CurvedGraphWidget.GraphType.DOT);
                stressRangedValue.healthModel = null;
                stressRangedValue.previewHealthModel = null;
                stressRangedValue.stressValue = -1.0f;
                stressRangedValue.stressMin = -1.0f;
                stressRangedValue.stressMax = -1.0f;
                rangedValueBase = stressRangedValue;
            } else if (content2 == Content.TIMER) {
                TimerRangedValue timerRangedValue = new TimerRangedValue(context, target, CurvedGraphWidget.GraphType.NORMAL_FILL);
                rangedValueBase = timerRangedValue;
            } else if (content2 == Content.ULTRA_FINE_DUST) {
                rangedValueBase = new UltraFineDustRangedValue(context, target, position, CurvedGraphWidget.GraphType.DOT);
            } else if (content2 == Content.UV_INDEX) {
                UvIndexRangedValue uvIndexRangedValue = new UvIndexRangedValue(context, target, position, CurvedGraphWidget.GraphType.DOT);
                uvIndexRangedValue.weatherModel = null;
                uvIndexRangedValue.previewWeatherModel = null;
                rangedValueBase = uvIndexRangedValue;
            } else if (content2 == Content.VITALITY_SCORE) {
                rangedValueBase = new EnergyScoreRangedValue(context, target, CurvedGraphWidget.GraphType.NORMAL_FILL_GRADIENT);
            } else {
                if (content2 != Content.WATER) {
                    return;
                }
                WaterRangedValue waterRangedValue = new WaterRangedValue(context, target, CurvedGraphWidget.GraphType.NORMAL_FILL);
                waterRangedValue.healthModel = null;
                waterRangedValue.previewModel = null;
                rangedValueBase = waterRangedValue;
            }
            // Registered only after a helper was chosen; the graph type chosen above decides
            // further down whether the extra dot widgets are built.
            items[slotId] = freshwiseEdgeComplication2;
            // Order matters: the fallback flag is set from isPreview before refreshData, so the
            // first data load already follows preview mode. setPreview later repeats the same
            // flag, refresh and update order.
            rangedValueBase.create();
            rangedValueBase.useFallbackData = isPreview;
            rangedValueBase.refreshData();
            rangedValueBase.updateWidget();
            // Links the helper to its face widget; the widget assembly below reads its bitmaps and
            // graph type through this link.
            rangedValueBase.widget = freshwiseEdgeComplication2;
            String iconPath = rangedValueBase.getImagePath();
            Context iconContext = rangedValueBase.context;
            // The icon is loaded only once per helper: skipped when there is no context, no path,
            // or an overlay bitmap already set.
            if (iconContext != null && !TextUtils.isEmpty(iconPath) && rangedValueBase.overlayBitmap == null) {
                // cached bitmap first, asset file as fallback
                Bitmap bitmap = BitmapLoader.getCachedBitmap(WatchUtils.bitmapCache, iconPath);
                // The shared bitmap cache is checked first; only on a miss is the asset decoded.
                // If opening or decoding fails, the stack trace is printed and the overlay stays
                // null, so the icon widget gets no image.
                if (bitmap == null) {
                    try (InputStream iconStream = iconContext.getAssets().open(iconPath)) {
                        bitmap = BitmapFactory.decodeStream(iconStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                rangedValueBase.overlayBitmap = bitmap;
            }
            // Copies the helper's graph type and bitmaps onto the widget: the overlay icon becomes
            // the base bitmap, and the helper's background bitmap becomes the active one.
            FreshwiseEdgeComplication widget = rangedValueBase.widget;
            widget.graphType = rangedValueBase.graphType;
            widget.baseBitmap = rangedValueBase.overlayBitmap;
            widget.activeBitmap = rangedValueBase.backgroundBitmap;
            (widget.iconImage = widget.createImageWidget()).setImage(widget.baseBitmap);
            widget.getBaseWidget().add(widget.iconImage);
            widget.updateImageVisibility();
            Position widgetPosition = widget.position;
            // DOT graphs get extra layers: an image placed at this position's quadrant geometry
            // and a second curved graph held at value 1.0 with NORMAL_FILL options and color 0.
            if (widget.graphType == CurvedGraphWidget.GraphType.DOT) {
                widget.dotImage = new ImageWidget();
                Geometry[] geometries = FreshwiseEdgeComplication.quadrants;
                widget.dotImage.setGeometry(geometries[widgetPosition.toInt()].x, geometries[widgetPosition.toInt()].y, geometries[widgetPosition.toInt()].width, geometries[widgetPosition.toInt()].height);
                widget.getBaseWidget().add(widget.dotImage);
                (widget.dotGraph = new CurvedGraphWidget()).setValue(1.0F);
                widget.dotGraph.setOptions(widget.dotGraphOptions = widget.createGraphOptions(CurvedGraphWidget.GraphType.NORMAL_FILL, 0));
                widget.getBaseWidget().add(widget.dotGraph);
            }
            (widget.graph = new CurvedGraphWidget()).setGeometry(0, 0, 360, 360);
            widget.graph.setOptions(widget.graphOptions = widget.createGraphOptions(widget.graphType, widget.style.baseColor));
            widget.getBaseWidget().add(widget.graph);
            Point center = ComplicationColors.center;
            // The value text follows an arc around ComplicationColors.center whose ring size,
            // start angle and sweep all come from per-position tables. For example, slot index 2
            // uses entry 2 of all three arrays.
            widget.valueText = EdgeComplication.createTextWidget(WatchUtils.createArcPath(center.x, center.y,
                    ComplicationColors.ringSizes[widgetPosition.toInt()],
                    ComplicationColors.startAngles[widgetPosition.toInt()],
                    ComplicationColors.sweepAngles[widgetPosition.toInt()]), -38.0F);
            widget.getBaseWidget().add(widget.valueText);
            widget.updateView();
            // The widget's scale runs from 0, set at construction above, to 100. The second
            // updateWidget() runs after the scale is set, so the first drawn value uses it.
            rangedValueBase.widget.maxValue = 100.0F;
            rangedValueBase.updateWidget();
            // Stored so that setPreview, setActive, refresh, clear and setContent can reach this
            // helper; the screen reader text comes from the helper rather than the widget.
            rangedValueItems[slotId] = rangedValueBase;
            freshwiseEdgeComplication2.setScreenReaderDescription(rangedValueBase.getContentDescription());
        } else {
            // Contents other than NONE_OR_PUBLIC and the ranged thirteen land here: BATTERY gets
            // the arc item, and everything else gets curved text.
            Content content3 = contents[position.toInt()];
            if (content3 == Content.BATTERY) {
                EdgeArcComplicationItem edgeArcComplicationItem = new EdgeArcComplicationItem(context, "EdgeComplicationRangedDashValueItem", target, position, content3);
                edgeArcComplicationItem.backgroundWidget = null;
                edgeArcComplicationItem.labelWidget = null;
                edgeArcComplicationItem.glowWidget = null;
                edgeArcComplicationItem.ringWidget = null;
                edgeArcComplicationItem.clipWidget = null;
                edgeArcComplicationItem.overlayWidget = null;
                // The arc starts full, with progress 100 out of a maximum of 100, until the
                // battery helper updates it.
                edgeArcComplicationItem.progress = 100.0F;
                edgeArcComplicationItem.maxValue = 100.0F;
                edgeArcComplicationItem.text = "";
                edgeArcComplicationItem.style = faceItemSources[position.toInt()];
                edgeArcComplicationItem.refresh();
                edgeArcComplicationItem.create();
                edgeArcComplicationItem.setSelectionId(position.getSelectionId());
                faceItemHost.addFaceItem(position, edgeArcComplicationItem);
                if (content3 == Content.BATTERY) {
                    BatteryRangedValue batteryRangedValue = new BatteryRangedValue(context, target, position);
                    items[position.toInt()] = edgeArcComplicationItem;
                    // Subscribes to the shared battery model for BATTERY_PERCENT and acquires the
                    // preview battery model. clear() and setContent undo each step with
                    // endChangeNotify, removeListener and release, so the calls stay paired.
                    DataModel2.beginChangeNotify(batteryRangedValue.batteryData = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default"), target);
                    batteryRangedValue.batteryData.addListener(DataSourceType.BATTERY_PERCENT, batteryRangedValue);
                    (batteryRangedValue.previewBatteryData = (ModelPreviewBattery) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_BATTERY, "default")).acquire();
                    // The percent comes from the live model only when the target can use normal
                    // model data and the helper is not enabled; otherwise it is fixed at 100.
                    if (target.canUseNormalModelData() && !batteryRangedValue.enabled) {
                        batteryRangedValue.batteryPercent = batteryRangedValue.batteryData.batteryPercent();
                    } else {
                        batteryRangedValue.batteryPercent = 100;
                    }
                    // enabled mirrors isPreview, and the percent is computed again with the new
                    // flag. For example, in preview the result is 100, and on a normal target out
                    // of preview it is the model's battery percent.
                    batteryRangedValue.enabled = isPreview;
                    if (target.canUseNormalModelData() && !batteryRangedValue.enabled) {
                        batteryRangedValue.batteryPercent = batteryRangedValue.batteryData.batteryPercent();
                    } else {
                        batteryRangedValue.batteryPercent = 100;
                    }
                    // Runs once before the arc widget is linked, and once more after the widget is
                    // fully assembled further down.
                    batteryRangedValue.updateProgress();
                    batteryRangedValue.progressWidget = edgeArcComplicationItem;
                    // Same loading order as the ranged icon: shared cache first, then the fixed
                    // battery asset; on failure the cached bitmap stays null.
                    if (context != null && !TextUtils.isEmpty("QuartEdge/Apps/edge_battery.png") && batteryRangedValue.cachedBitmap == null) {
                        // cached bitmap first, asset file as fallback
                        Bitmap bitmap = BitmapLoader.getCachedBitmap(WatchUtils.bitmapCache, "QuartEdge/Apps/edge_battery.png");
                        if (bitmap == null) {
                            try (InputStream iconStream = context.getAssets().open("QuartEdge/Apps/edge_battery.png")) {
                                bitmap = BitmapFactory.decodeStream(iconStream);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        batteryRangedValue.cachedBitmap = bitmap;
                    }
                    // Assembles the arc: a background image from the cached icon, a glow image,
                    // and a ring image at 40 percent alpha, all placed at SECTOR_BOUNDS for this
                    // position.
                    EdgeArcComplicationItem arcItem = batteryRangedValue.progressWidget;
                    arcItem.sourceBitmap = batteryRangedValue.cachedBitmap;
                    arcItem.glowBitmap = batteryRangedValue.progressBitmap;
                    // Bitmap.copy with mutable set to true gives the item its own writable
                    // ARGB_8888 bitmap, so edits to the item's ring bitmap do not reach the helper's
                    // bitmap.
                    arcItem.ringBitmap = batteryRangedValue.batteryProgressBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    (arcItem.backgroundWidget = arcItem.createImageWidget()).setImage(arcItem.sourceBitmap);
                    ImageWidget arcWidget = arcItem.glowWidget = WatchFaceUtils.addImageWidget(arcItem.getBaseWidget(), arcItem.backgroundWidget);
                    Geometry[] geometries = EdgeArcComplicationItem.SECTOR_BOUNDS;
                    Position arcPosition = arcItem.position;
                    arcWidget.setGeometry(geometries[arcPosition.toInt()].x, geometries[arcPosition.toInt()].y, geometries[arcPosition.toInt()].width, geometries[arcPosition.toInt()].height);
                    (arcItem.ringWidget = WatchFaceUtils.addImageWidget(arcItem.getBaseWidget(), arcItem.glowWidget))
                            .setGeometry(geometries[arcPosition.toInt()].x, geometries[arcPosition.toInt()].y, geometries[arcPosition.toInt()].width, geometries[arcPosition.toInt()].height);
                    arcItem.ringWidget.setAlpha(0.4F);
                    arcItem.getBaseWidget().add(arcItem.ringWidget);
                    // The clip covers the full 360 by 360 face and starts at the path for 100
                    // percent; the overlay image is added inside the clip widget rather than to
                    // the base widget.
                    Path clipPath = arcItem.buildClipPath(100.0F);
                    (arcItem.clipWidget = new RenderClipWidget(clipPath)).setPosition(0, 0);
                    arcItem.clipWidget.setSize(360, 360);
                    arcItem.clipWidget.setClip(true);
                    arcItem.getBaseWidget().add(arcItem.clipWidget);
                    (arcItem.overlayWidget = new ImageWidget())
                            .setGeometry(geometries[arcPosition.toInt()].x, geometries[arcPosition.toInt()].y, geometries[arcPosition.toInt()].width, geometries[arcPosition.toInt()].height);
                    arcItem.clipWidget.add(arcItem.overlayWidget);
                    // The label uses the same per-position arc tables as the ranged value text,
                    // with ellipsis turned on so long text is cut to fit the arc.
                    Point center = ComplicationColors.center;
                    (arcItem.labelWidget = EdgeComplication.createTextWidget(WatchUtils.createArcPath(center.x, center.y,
                            ComplicationColors.ringSizes[arcPosition.toInt()],
                            ComplicationColors.startAngles[arcPosition.toInt()],
                            ComplicationColors.sweepAngles[arcPosition.toInt()]), -38.0F)).setEllipsis(true);
                    arcItem.getBaseWidget().add(arcItem.labelWidget);
                    arcItem.updateImages();
                    // Progress is reset to 100 and updateProgress runs again now that every arc
                    // widget exists, so the helper's percent is applied to the finished item.
                    batteryRangedValue.progressWidget.progress = 100.0F;
                    batteryRangedValue.updateProgress();
                    batteryItems[position.toInt()] = batteryRangedValue;
                    // The screen reader text is taken from the live battery model's percent text,
                    // even when the arc shows the preview value of 100.
                    edgeArcComplicationItem.setScreenReaderDescription(batteryRangedValue.batteryData.percentText());
                }
            } else {
                // Despite its name, this local holds the slot's Content, not a widget.
                int slotId2 = position.toInt();
                freshwiseEdgeComplication = contents[slotId2];
                TextEdgeComplication textEdgeComplication = new TextEdgeComplication(context, "EdgeComplicationCurvedTextItem", target, position, freshwiseEdgeComplication);
                textEdgeComplication.textWidget = null;
                textEdgeComplication.style = faceItemSources[slotId2];
                textEdgeComplication.refresh();
                textEdgeComplication.create();
                textEdgeComplication.setSelectionId(position.getSelectionId());
                faceItemHost.addFaceItem(position, textEdgeComplication);
                // Maps each remaining content to a text helper; several share a class with an int
                // variant. WorkoutComplication takes 0 to 19 for twenty workout contents, and
                // MultiAppCurvedText takes 0 to 3 for blood pressure, ECG, messages and recent
                // apps. DateSleepText uses 0 for date and 1 for sleep, and DayCountReminderText
                // uses 0 for day counter and 1 for reminders. A content matched by no branch
                // leaves this null.
                a_2 curvedText = null;
                if (freshwiseEdgeComplication == Content.ALARMS) {
                    AlarmCurvedText alarmCurvedText = new AlarmCurvedText(context, target);
                    alarmCurvedText.alarmTime = 0L;
                    alarmCurvedText.is24HourMode = Boolean.FALSE;
                    alarmCurvedText.ampmState = -1;
                    alarmCurvedText.alarmTimeText = "";
                    alarmCurvedText.ampmText = "";
                    curvedText = alarmCurvedText;
                } else if (freshwiseEdgeComplication == Content.BIXBY) {
                    curvedText = new BixbyCurvedText(context, target);
                } else if (freshwiseEdgeComplication == Content.BLOOD_PRESSURE) {
                    curvedText = new MultiAppCurvedText(context, 0);
                } else if (freshwiseEdgeComplication == Content.BODY_COMPOSITION) {
                    curvedText = new WorkoutComplication(context, 0);
                } else if (freshwiseEdgeComplication == Content.BREATHE) {
                    curvedText = new WorkoutComplication(context, 1);
                } else if (freshwiseEdgeComplication == Content.CALENDAR_EVENT) {
                    CalendarCurvedText calendarCurvedText = new CalendarCurvedText(context, target);
                    // A new calendar helper starts with the resource string for no upcoming
                    // events, so that text shows until event data arrives.
                    calendarCurvedText.eventTitle = context.getString(R.string.compl_data_no_upcoming_events);
                    curvedText = calendarCurvedText;
                } else if (freshwiseEdgeComplication == Content.CALL_HISTORY) {
                    curvedText = new CallLogCurvedText(context, target);
                } else if (freshwiseEdgeComplication == Content.COMPASS) {
                    CompassCurvedText compassCurvedText = new CompassCurvedText(context, target);
                    compassCurvedText.heading = 0.0f;
                    curvedText = compassCurvedText;
                } else if (freshwiseEdgeComplication == Content.CIRCUIT_TRAINING) {
                    curvedText = new WorkoutComplication(context, 2);
                } else if (freshwiseEdgeComplication == Content.CYCLING) {
                    curvedText = new WorkoutComplication(context, 3);
                } else if (freshwiseEdgeComplication == Content.DAILY_ACTIVITY) {
                    curvedText = new DailyActivityText(context, target);
                } else if (freshwiseEdgeComplication == Content.DATE) {
                    DateSleepText dateText = new DateSleepText(context, target, 0);
                    dateText.timeMillis = 0L;
                    curvedText = dateText;
                } else if (freshwiseEdgeComplication == Content.DATE_AND_WEATHER) {
                    curvedText = new DateWeatherComplication(context, target);
                } else if (freshwiseEdgeComplication == Content.DAY_COUNTER) {
                    curvedText = new DayCountReminderText(context, target, 0);
                } else if (freshwiseEdgeComplication == Content.ECG) {
                    curvedText = new MultiAppCurvedText(context, 1);
                } else if (freshwiseEdgeComplication == Content.ELLIPTICAL_TRAINER) {
                    curvedText = new WorkoutComplication(context, 4);
                } else if (freshwiseEdgeComplication == Content.EXERCISE_BIKE) {
                    curvedText = new WorkoutComplication(context, 5);
                } else if (freshwiseEdgeComplication == Content.FEEL_LIKE_TEMP) {
                    curvedText = new FeelsLikeText(context, target);
                } else if (freshwiseEdgeComplication == Content.HIKING) {
                    curvedText = new WorkoutComplication(context, 6);
                } else if (freshwiseEdgeComplication == Content.MEDIA_CONTROLLER) {
                    MediaControllerText mediaControllerText = new MediaControllerText(context, target);
                    mediaControllerText.mediaText = "";
                    mediaControllerText.playbackState = ModelMediaController.State.NONE.getState();
                    curvedText = mediaControllerText;
                } else if (freshwiseEdgeComplication == Content.MEDICATION) {
                    curvedText = new EdgeTextComplication(context, target);
                } else if (freshwiseEdgeComplication == Content.MESSAGES) {
                    curvedText = new MultiAppCurvedText(context, 2);
                } else if (freshwiseEdgeComplication == Content.MONOGRAM) {
                    curvedText = new MonogramComplication(context, target);
                } else if (freshwiseEdgeComplication == Content.MULTI_SPORTS) {
                    curvedText = new WorkoutComplication(context, 7);
                } else if (freshwiseEdgeComplication == Content.OTHER_WORKING) {
                    curvedText = new WorkoutComplication(context, 8);
                } else if (freshwiseEdgeComplication == Content.PHONE) {
                    curvedText = new CallLogCurvedText(context, target);
                } else if (freshwiseEdgeComplication == Content.RECENT_APPS) {
                    curvedText = new MultiAppCurvedText(context, 3);
                } else if (freshwiseEdgeComplication == Content.REMINDERS) {
                    DayCountReminderText reminderText = new DayCountReminderText(context, target, 1);
                    reminderText.reminderTitle = "";
                    curvedText = reminderText;
                } else if (freshwiseEdgeComplication == Content.RUNNING) {
                    curvedText = new WorkoutComplication(context, 9);
                } else if (freshwiseEdgeComplication == Content.RUNNING_COACH) {
                    curvedText = new WorkoutComplication(context, 10);
                } else if (freshwiseEdgeComplication == Content.SLEEP) {
                    curvedText = new DateSleepText(context, target, 1);
                } else if (freshwiseEdgeComplication == Content.SLEEP_COACHING) {
                    curvedText = new SleepCoachingComplication(context, target);
                } else if (freshwiseEdgeComplication == Content.STOPWATCH) {
                    curvedText = new StopwatchComplication(context, target);
                } else if (freshwiseEdgeComplication == Content.SUNRISE_SUNSET) {
                    SunriseSunsetComplication sunriseSunsetComplication = new SunriseSunsetComplication(context, target);
                    sunriseSunsetComplication.sunriseTime = 0L;
                    sunriseSunsetComplication.sunsetTime = 0L;
                    sunriseSunsetComplication.weatherData = null;
                    curvedText = sunriseSunsetComplication;
                } else if (freshwiseEdgeComplication == Content.SWIMMING) {
                    curvedText = new WorkoutComplication(context, 11);
                } else if (freshwiseEdgeComplication == Content.SWIMMING_OUTDOOR) {
                    curvedText = new WorkoutComplication(context, 12);
                } else if (freshwiseEdgeComplication == Content.TOGETHER) {
                    curvedText = new WorkoutComplication(context, 13);
                } else if (freshwiseEdgeComplication == Content.TRACK_RUN) {
                    curvedText = new WorkoutComplication(context, 14);
                } else if (freshwiseEdgeComplication == Content.TREADMILL) {
                    curvedText = new WorkoutComplication(context, 15);
                } else if (freshwiseEdgeComplication == Content.WALKING) {
                    curvedText = new WorkoutComplication(context, 16);
                } else if (freshwiseEdgeComplication == Content.WIND) {
                    curvedText = new WindComplication(context, target);
                } else if (freshwiseEdgeComplication == Content.WEATHER) {
                    curvedText = new WeatherComplication(context, target);
                } else if (freshwiseEdgeComplication == Content.WEIGHT_MACHINES) {
                    curvedText = new WorkoutComplication(context, 17);
                } else if (freshwiseEdgeComplication == Content.WOMENS_HEALTH) {
                    curvedText = new WorkoutComplication(context, 18);
                } else if (freshwiseEdgeComplication == Content.WORK_OUT) {
                    curvedText = new WorkoutComplication(context, 19);
                } else if (freshwiseEdgeComplication == Content.WORLDCLOCK) {
                    curvedText = new EdgeTextComplication(context, target, position);
                }
                // Without a helper, the text item stays added to the host but is not recorded in
                // items or curvedTextItems. With one, calls run in the order b(), q(isPreview),
                // then p(item); teardown later calls p(null) and then e().
                if (curvedText != null) {
                    items[slotId2] = textEdgeComplication;
                    curvedText.b();
                    curvedText.q(isPreview);
                    curvedText.p(textEdgeComplication);
                    curvedTextItems[slotId2] = curvedText;
                    textEdgeComplication.setScreenReaderDescription(curvedText.f());
                }
            }
        }
    }

    /**
     * Releases every helper kind in the same way setContent does for one slot, empties items, and
     * detaches all feeders but keeps them in complications. It then drops any pending update
     * message and replaces faceItemHost with a new handler object.
     */
    public final void clear() {
        int i = 0;
        while (true) {
            a_2[] curvedTextItems2 = curvedTextItems;
            if (i >= curvedTextItems2.length) {
                break;
            }
            a_2 curvedTextItem = curvedTextItems2[i];
            // p(null) runs before e(), matching the order in setContent, and the entry is nulled
            // so later loops skip it.
            if (curvedTextItem != null) {
                curvedTextItem.p(null);
                curvedTextItems[i].e();
                curvedTextItems[i] = null;
            }
            i++;
        }
        int j = 0;
        while (true) {
            RangedValueComponent[] rangedValueComponents = rangedValueItems;
            if (j >= rangedValueComponents.length) {
                break;
            }
            RangedValueComponent rangedValueComponent = rangedValueComponents[j];
            if (rangedValueComponent != null) {
                ((RangedValueBase)rangedValueComponent).widget = null;
                rangedValueComponent.destroy();
                rangedValueComponents[j] = null;
            }
            j++;
        }
        int k = 0;
        while (true) {
            ProgressRangedValueBase[] progressRangedValueBases = batteryItems;
            if (k >= progressRangedValueBases.length) {
                break;
            }
            ProgressRangedValueBase progressRangedValueBase = progressRangedValueBases[k];
            if (progressRangedValueBase != null) {
                progressRangedValueBase.progressWidget = null;
                // The cast holds because createItem stores only BatteryRangedValue in
                // batteryItems. The release steps mirror the acquire steps in createItem one for
                // one.
                BatteryRangedValue batteryRangedValue = (BatteryRangedValue) progressRangedValueBase;
                DataModel2.endChangeNotify(batteryRangedValue.batteryData, batteryRangedValue.target);
                batteryRangedValue.batteryData.removeListener(DataSourceType.BATTERY_PERCENT, batteryRangedValue);
                batteryRangedValue.batteryData = null;
                batteryRangedValue.previewBatteryData.release();
                batteryRangedValue.previewBatteryData = null;
                progressRangedValueBases[k] = null;
            }
            k++;
        }
        // Items are only forgotten here; they are neither destroyed nor removed from the host in
        // this method.
        Arrays.fill(items, null);
        int m = 0;
        while (true) {
            EdgeComplicationFeeder[] edgeComplicationFeeders = complications;
            if (m >= edgeComplicationFeeders.length) {
                break;
            }
            EdgeComplicationFeeder edgeComplicationFeeder = edgeComplicationFeeders[m];
            // Feeders survive clear(), but with both listeners nulled, later data no longer
            // reaches the old items or the manager.
            if (edgeComplicationFeeder != null) {
                edgeComplicationFeeder.contentListener = null;
                edgeComplicationFeeder.listener = null;
            }
            ++m;
        }
        // A queued update of code 1 would otherwise still run after the slots were emptied.
        mainHandler.removeMessages(1);
        faceItemHost = new com.samsung.android.sdk.bixby2.state.WatchAppsEventHandler(11);
    }

    /**
     * Any content other than NONE_OR_PUBLIC always counts as having data. A NONE_OR_PUBLIC slot
     * counts only when its feeder exists and its data type is LONG_TEXT, SHORT_TEXT, RANGED_VALUE,
     * NO_PERMISSION or NO_DATA. For example, a null feeder or an EMPTY type gives false.
     */
    public final boolean hasComplicationData(Position position) {
        if (contents[position.toInt()] == Content.NONE_OR_PUBLIC) {
            int n = position.toInt();
            EdgeComplicationFeeder edgeComplicationFeeder = complications[n];
            if (edgeComplicationFeeder != null) {
                ComplicationData complicationData = edgeComplicationFeeder.getData();
                ComplicationType complicationType = complicationData.getType();
                switch (complicationType) {
                    case LONG_TEXT:
                    case SHORT_TEXT:
                    case RANGED_VALUE:
                    case NO_PERMISSION:
                    case NO_DATA:
                        return true;
                    default:
                        break;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Outside headless and preview, a request posts message 1 only if none is queued, so three
     * calls in a row give one message. In headless or preview mode the listener is called at once,
     * or nothing happens if none is set.
     */
    public final void requestUpdate() {
        if (target != Target.ANDROIDX_HEADLESS && !isPreview) {
            Handler handler = mainHandler;
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessage(1);
            }
        } else if (contentListener != null) {
            contentListener.onContentChanged();
        }
    }

    /**
     * Focus changes reach only the ranged-value helpers; text and battery helpers are not told.
     */
    public final void setActive(boolean z) {
        for (RangedValueComponent rangedValueComponent : rangedValueItems) {
            if (rangedValueComponent != null) {
                rangedValueComponent.onFocusChanged(z);
            }
        }
    }

    /**
     * Accepts only EdgeComplicationFeeder, places it by slot id, and silently ignores ids outside
     * 101 to 104. The old feeder loses its listener before the new one is stored, so it no longer
     * reaches the item. The new feeder pushes its current data at once when the slot's item is an
     * EdgeDataListener.
     */
    public final void setComplication(CanvasComplication canvasComplication) {
        if (canvasComplication instanceof EdgeComplicationFeeder) {
            EdgeComplicationFeeder edgeComplicationFeeder = (EdgeComplicationFeeder) canvasComplication;
            int n = positionFromSlotId(edgeComplicationFeeder.slotId);
            if (n != -1) {
                EdgeComplicationFeeder edgeComplicationFeeder2 = complications[n];
                EdgeDataListener edgeDataListener = null;
                if (edgeComplicationFeeder2 != null) {
                    edgeComplicationFeeder2.listener = null;
                }
                complications[n] = edgeComplicationFeeder;
                EdgeComplication edgeComplication = items[n];
                if (edgeComplication instanceof EdgeDataListener) {
                    edgeDataListener = (EdgeDataListener) edgeComplication;
                }
                edgeComplicationFeeder.listener = edgeDataListener;
                if (edgeDataListener != null) {
                    ((EdgeComplicationItem) edgeDataListener).updateComplication(edgeComplicationFeeder.data);
                }
                // Each accepted feeder gets a fresh ModelChangeListener built on this manager, and
                // an update is then requested.
                complications[n].contentListener = new ModelChangeListener(this, 23);
                requestUpdate();
            }
        } else {
            c.v0("EdgeComplication", "not supported CanvasComplication!! canvasComplication:" + canvasComplication);
        }
    }

    /**
     * The style is stored even if the slot has no item yet, so the next createItem uses it. An
     * existing item is restyled in place through refresh() without being rebuilt.
     */
    public final void setItemSource(Position position, EdgeComplicationStyle edgeComplicationStyle) {
        faceItemSources[position.toInt()] = edgeComplicationStyle;
        EdgeComplication edgeComplication = items[position.toInt()];
        if (edgeComplication != null) {
            edgeComplication.style = edgeComplicationStyle;
            edgeComplication.refresh();
        }
    }

    /**
     * Setting the same content again does nothing at all. Before initialize() only the array and
     * an update request change. After it, the slot's old item is removed from the host, destroyed
     * and its helper released by item class, and then createItem builds the new one.
     */
    public final void setContent(Position position, Content content) {
        if (contents[position.toInt()] != content) {
            contents[position.toInt()] = content;
            if (initialized) {
                int n = position.toInt();
                EdgeComplication complication = items[n];
                if (complication != null) {
                    c.v0("EdgeComplication", "destroy pos:" + position + " item:" + complication);
                    // A NONE_OR_PUBLIC item only has its feeder listener cut; the feeder itself
                    // stays in place for the next item.
                    if (complication instanceof EdgeComplicationItem) {
                        faceItemHost.removeFaceItem(position, complication);
                        complication.destroy();
                        items[n] = null;
                        if (complications[n] != null) {
                            complications[n].listener = null;
                        }
                    } else if (complication instanceof TextEdgeComplication) {
                        faceItemHost.removeFaceItem(position, complication);
                        complication.destroy();
                        items[n] = null;
                        a_2 curvedTextItem = curvedTextItems[n];
                        curvedTextItem.p(null);
                        curvedTextItem.e();
                        curvedTextItems[n] = null;
                    } else if (complication instanceof FreshwiseEdgeComplication) {
                        faceItemHost.removeFaceItem(position, complication);
                        complication.destroy();
                        items[n] = null;
                        RangedValueComponent rangedValueBase = rangedValueItems[n];
                        ((RangedValueBase)rangedValueBase).widget = null;
                        rangedValueBase.destroy();
                        rangedValueItems[n] = null;
                    } else if (complication instanceof EdgeArcComplicationItem) {
                        faceItemHost.removeFaceItem(position, complication);
                        complication.destroy();
                        items[n] = null;
                        ProgressRangedValueBase progressRangedValueBase = batteryItems[n];
                        progressRangedValueBase.progressWidget = null;
                        BatteryRangedValue batteryRangedValue = (BatteryRangedValue) progressRangedValueBase;
                        DataModel2.endChangeNotify(batteryRangedValue.batteryData, batteryRangedValue.target);
                        batteryRangedValue.batteryData.removeListener(DataSourceType.BATTERY_PERCENT, batteryRangedValue);
                        batteryRangedValue.batteryData = null;
                        batteryRangedValue.previewBatteryData.release();
                        batteryRangedValue.previewBatteryData = null;
                        batteryItems[n] = null;
                    }
                }
                createItem(position);
            }
            requestUpdate();
        }
    }

    /**
     * Pushes the flag to every live helper. Ranged helpers reload data with the new fallback flag,
     * and battery helpers recompute the percent. For example, z true gives 100, and z false on a
     * target that can use normal model data gives the live percent.
     */
    public final void setPreview(boolean z) {
        isPreview = z;
        for (a_2 curvedTextItem : curvedTextItems) {
            if (curvedTextItem != null) {
                curvedTextItem.q(z);
            }
        }
        for (RangedValueComponent rangedValueComponent : rangedValueItems) {
            if (rangedValueComponent != null) {
                RangedValueBase rangedValueBase = (RangedValueBase)rangedValueComponent;
                rangedValueBase.useFallbackData = z;
                rangedValueBase.refreshData();
                rangedValueBase.updateWidget();
            }
        }
        for (ProgressRangedValueBase progressRangedValueBase : batteryItems) {
            if (progressRangedValueBase != null) {
                progressRangedValueBase.enabled = z;
                BatteryRangedValue batteryRangedValue = (BatteryRangedValue) progressRangedValueBase;
                if (batteryRangedValue.target.canUseNormalModelData() && !batteryRangedValue.enabled) {
                    batteryRangedValue.batteryPercent = batteryRangedValue.batteryData.batteryPercent();
                } else {
                    batteryRangedValue.batteryPercent = 100;
                }
                progressRangedValueBase.updateProgress();
            }
        }
    }

    /**
     * On a locale change, ranged helpers get onLocaleChanged, text helpers get n(), and battery
     * helpers redraw through updateProgress.
     */
    public final void refresh() {
        for (final RangedValueComponent rangedValueComponent : rangedValueItems) {
            if (rangedValueComponent != null) {
                rangedValueComponent.onLocaleChanged();
            }
        }
        for (final a_2 curvedTextItem : curvedTextItems) {
            if (curvedTextItem != null) {
                curvedTextItem.n();
            }
        }
        for (final ProgressRangedValueBase progressRangedValueBase : batteryItems) {
            if (progressRangedValueBase != null) {
                progressRangedValueBase.updateProgress();
            }
        }
    }

    /**
     * Routes data by slot id to the slot's feeder with true as the second argument; unknown ids
     * and slots without a feeder drop the data.
     */
    public final void loadComplicationData(int n, ComplicationData complicationData) {
        int n2 = positionFromSlotId(n);
        if (n2 != -1) {
            EdgeComplicationFeeder edgeComplicationFeeder = complications[n2];
            if (edgeComplicationFeeder != null) {
                edgeComplicationFeeder.loadData(complicationData, true);
            }
        }
    }

    @Override
    public final void onComplicationSlotTapped(int n) {
        if (n == 101 || n == 102 || n == 103 || n == 104) {
            int n2 = Position.fromSlotId(n).toInt();
            if (n2 >= 0) {
                c.v0("EdgeComplication", "complication tapped!! id:" + n + " content:" + contents[n2]);
                ((ComplicationSlotsManager.TapCallback)items[n2]).onComplicationSlotTapped(n);
            }
        } else {
            c.A("EdgeComplication", "onComplicationSlotTapped id:" + n + ", ignored!!");
        }
    }

    static {
        // Fifty-eight keys; lookups are case-sensitive, as in "edge_recentApp".
        // "edge_call_history" maps to PHONE, so contentFromKey never returns CALL_HISTORY, and
        // "none" gives the same NONE_OR_PUBLIC as a missing key.
        HashMap hashMap2;
        (contentByKey = hashMap2 = new HashMap()).put("edge_alarm", Content.ALARMS);
        hashMap2.put("edge_barometer", Content.BAROMETER);
        hashMap2.put("edge_battery", Content.BATTERY);
        hashMap2.put("edge_bike", Content.EXERCISE_BIKE);
        hashMap2.put("edge_bixby", Content.BIXBY);
        hashMap2.put("edge_blood_oxygen", Content.BLOOD_OXYGEN);
        hashMap2.put("edge_blood_pressure", Content.BLOOD_PRESSURE);
        hashMap2.put("edge_body_composition", Content.BODY_COMPOSITION);
        hashMap2.put("edge_breathe", Content.BREATHE);
        hashMap2.put("edge_calendar", Content.CALENDAR_EVENT);
        hashMap2.put("edge_call_history", Content.PHONE);
        hashMap2.put("edge_chance_of_rain", Content.CHANCE_OF_RAIN);
        hashMap2.put("edge_circuit_training", Content.CIRCUIT_TRAINING);
        hashMap2.put("edge_compass", Content.COMPASS);
        hashMap2.put("edge_cycling", Content.CYCLING);
        hashMap2.put("edge_daily", Content.DAILY_ACTIVITY);
        hashMap2.put("edge_date", Content.DATE);
        hashMap2.put("edge_date_weather", Content.DATE_AND_WEATHER);
        hashMap2.put("edge_ecg", Content.ECG);
        hashMap2.put("edge_elliptical", Content.ELLIPTICAL_TRAINER);
        hashMap2.put("edge_feel_like_temp", Content.FEEL_LIKE_TEMP);
        hashMap2.put("edge_finedust", Content.FINE_DUST);
        hashMap2.put("edge_food", Content.CONSUMED);
        hashMap2.put("edge_hiking", Content.HIKING);
        hashMap2.put("edge_hr", Content.HEART_RATE);
        hashMap2.put("edge_media_controller", Content.MEDIA_CONTROLLER);
        hashMap2.put("edge_medication", Content.MEDICATION);
        hashMap2.put("edge_messages", Content.MESSAGES);
        hashMap2.put("edge_multi_sports", Content.MULTI_SPORTS);
        hashMap2.put("edge_other_workout", Content.OTHER_WORKING);
        hashMap2.put("edge_recentApp", Content.RECENT_APPS);
        hashMap2.put("edge_reminder", Content.REMINDERS);
        hashMap2.put("edge_running", Content.RUNNING);
        hashMap2.put("edge_running_coach", Content.RUNNING_COACH);
        hashMap2.put("edge_sleep", Content.SLEEP);
        hashMap2.put("edge_sleep_coaching", Content.SLEEP_COACHING);
        hashMap2.put("edge_steps", Content.STEPS);
        hashMap2.put("edge_stopwatch", Content.STOPWATCH);
        hashMap2.put("edge_stress", Content.STRESS);
        hashMap2.put("edge_sunrise", Content.SUNRISE_SUNSET);
        hashMap2.put("edge_swimming", Content.SWIMMING);
        hashMap2.put("edge_swimming_outside", Content.SWIMMING_OUTDOOR);
        hashMap2.put("edge_timer", Content.TIMER);
        hashMap2.put("edge_together", Content.TOGETHER);
        hashMap2.put("edge_track_run", Content.TRACK_RUN);
        hashMap2.put("edge_treadmill", Content.TREADMILL);
        hashMap2.put("edge_ultra_finedust", Content.ULTRA_FINE_DUST);
        hashMap2.put("edge_uv_index", Content.UV_INDEX);
        hashMap2.put("edge_vitality_score", Content.VITALITY_SCORE);
        hashMap2.put("edge_walking", Content.WALKING);
        hashMap2.put("edge_water", Content.WATER);
        hashMap2.put("edge_weather", Content.WEATHER);
        hashMap2.put("edge_weight_machine", Content.WEIGHT_MACHINES);
        hashMap2.put("edge_wind", Content.WIND);
        hashMap2.put("edge_women_health", Content.WOMENS_HEALTH);
        hashMap2.put("edge_workout", Content.WORK_OUT);
        hashMap2.put("edge_worldclock", Content.WORLDCLOCK);
        hashMap2.put("none", Content.NONE_OR_PUBLIC);
    }
}
