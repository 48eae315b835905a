/*
 * One curved-edge complication class serving three sources, chosen by the constructor's type
 * argument: 0 shows the missed-call count, 1 the media title with a play or pause icon, and any
 * other value the battery percent on a dash viewer. Every lifecycle method switches on type, so
 * its casts of model and preview rely on what onAttach stored for that same type. The shared value
 * field holds the count, the playback state code or the percent. For media, preview holds the
 * displayed title string from setTitle instead of a preview model. refreshValue loads value from
 * the model or a fixed fallback and calls onUpdate, which builds ComplicationData2 and hands it to
 * the view.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import android.text.TextUtils;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.CallLogsModel;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.ModelMediaController.State;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.data.ModelPreviewBlank;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationResources;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedDashComplicationViewer;

import unnamed.StringFormatter;

public final class MultiSourceText extends NumericEdgeComplicationData {
    final static String TAG = "MediaController";

    /**
     * Holds a CallLogsModel, ModelMediaController or BatteryModel2 depending on type.
     */
    public DataModel2 model;
    /**
     * Missed-call count, with -1 treated as no information; media playback state code; or battery
     * percent.
     */
    public int value;
    public final int type;
    /**
     * A ModelPreviewBlank for calls, a ModelPreviewBattery for battery, and the displayed title
     * String for media; only the media branches cast it to String.
     */
    public Object preview;

    public MultiSourceText(InstanceContext instanceContext,
                           Target target,
                           Position position,
                           EdgeComplicationListener watchFaceListener,
                           Content content,
                           int missedcallType) {
        super(instanceContext, target, position, watchFaceListener, content);
        // type stays fixed for the object's life; cases 0 and 1 are explicit and every other value
        // is handled as battery.
        type = missedcallType;
    }

    @Override
    public void onAttach() {
        switch (type) {
            case 0:  // phonecall
                model = (CallLogsModel) ModelManager.instance.getOrCreateModel(ModelType.CALLLOGS, "default");
                DataModel2.beginChangeNotify(model, target);
                ((CallLogsModel) model).addListener(DataSourceType.CALLLOGS_MISSED_CALL_COUNT, this);
                // The acquired call-log preview is released in the matching updateData case.
                preview = (ModelPreviewBlank) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_CALLLOGS, "default");
                ((ModelPreviewBlank) preview).acquire();

                view = new CurvedTextComplicationViewer(context, target, position, content);
                view.create();
                controller.addFaceItem(position, view);
                refreshValue();
                break;
            case 1:  // media
                // Media acquires no preview model, so its updateData case releases nothing;
                // preview is filled by setTitle during refreshValue.
                model = (ModelMediaController) ModelManager.instance.getOrCreateModel(ModelType.MEDIACONTROLLER, "default");
                DataModel2.beginChangeNotify(model, target);
                ((ModelMediaController) model).addListener(DataSourceType.MEDIA_CONTROLLER_TITLE, this);
                ((ModelMediaController) model).addListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, this);
                view = new CurvedTextComplicationViewer(context, target, position, content);
                view.create();
                controller.addFaceItem(position, view);
                refreshValue();
                break;
            default:  // battery
                // Battery is the only case drawn with RangedDashComplicationViewer, which takes
                // the percent as a progress value.
                model = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
                DataModel2.beginChangeNotify(model, target);
                ((BatteryModel2) model).addListener(DataSourceType.BATTERY_PERCENT, this);
                preview = (ModelPreviewBattery) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_BATTERY, "default");
                ((ModelPreviewBattery) preview).acquire();

                // Battery uses the dash viewer, and its style is set before create() lays it out.
                RangedDashComplicationViewer dashView = new RangedDashComplicationViewer(context, target, position, content);
                view = dashView;
                dashView.defaults = state;
                view.create();
                controller.addFaceItem(position, view);
                refreshValue();
                break;
        }
    }

    @Override
    public void updateData() {
        // Each case mirrors its onAttach case, removing exactly the listeners registered there and
        // releasing any acquired preview before the view is removed.
        switch (type) {
            case 0:  // phonecall
                DataModel2.endChangeNotify((CallLogsModel) model, target);
                ((CallLogsModel) model).removeListener(DataSourceType.CALLLOGS_MISSED_CALL_COUNT, this);
                model = null;
                ((ModelPreviewBlank) preview).release();
                preview = null;
                controller.removeFaceItem(position, view);
                break;
            case 1:  // media
                DataModel2.endChangeNotify((ModelMediaController) model, target);
                ((ModelMediaController) model).removeListener(DataSourceType.MEDIA_CONTROLLER_TITLE, this);
                ((ModelMediaController) model).removeListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, this);
                model = null;
                controller.removeFaceItem(position, view);
                break;
            default:  // battery
                DataModel2.endChangeNotify((BatteryModel2) model, target);
                ((BatteryModel2) model).removeListener(DataSourceType.BATTERY_PERCENT, this);
                model = null;
                ((ModelPreviewBattery) preview).release();
                preview = null;
                controller.removeFaceItem(position, view);
                break;
        }
    }

    @Override
    public String getLabel() {
        // Screen-reader text: calls build their own sentence, while media and battery delegate to
        // their model.
        switch (type) {
            case 0:  // phonecall
                StringBuilder builder = new StringBuilder();
                builder.append(context.getString(EdgeComplicationStringIds.compl_name_phone));
                builder.append(", ");

                // -1 or a locked device gives "phone, no info"; otherwise the pd_missed_call
                // plural is chosen by value, which is also passed as the format argument, so 3
                // picks the form for three.
                if (value == -1 || isDeviceLocked()) {
                    builder.append(context.getString(EdgeComplicationStringIds.compl_data_no_info));
                } else {
                    builder.append(context.getResources().getQuantityString(
                                    EdgeComplicationResources.pd_missed_call, value, value));
                }
                return builder.toString();
            case 1:
                return ((ModelMediaController) model).getDescription();
            default:
                return ((BatteryModel2) model).percentText();
        }
    }

    @Override
    public void onUpdate() {
        ComplicationData2 data;
        switch (type) {
            case 0:  // phonecall
                data = new ComplicationData2();
                // Same -1 and locked test as getLabel, but the visible text becomes the call
                // history name rather than the no-info string.
                String value2 = (value == -1 || isDeviceLocked())
                                ? context.getString(EdgeComplicationStringIds.compl_name_call_history)
                                : context.getResources().getQuantityString(
                                  EdgeComplicationResources.pd_missed_call, value, value);
                data.text = value2;
                data.iconPath = "HeartEdge/Apps/edge_call.png";
                data.maxViewBox = com.bumptech.glide.f_2.A(position);
                view.attachDrawer(data);
                view.setScreenReaderDescription(getLabel());
                break;
            case 1:
                data = new ComplicationData2();
                // Logs the title and state code under TAG before rendering.
                WatchFaceUtils.logAppendedInt(new StringBuilder("getCurvedTextContent ")
                        .append((String) preview).append(" "), TAG, value);
                data.text = (String) preview;
                // The pause icon appears only when value equals the PLAYING state code; every
                // other state, including the PAUSED fallback, gets the play icon.
                data.iconPath = (value == State.PLAYING.getState())
                                ? "HeartEdge/Apps/edge_music_pause.png"
                                : "HeartEdge/Apps/edge_music_play.png";
                data.maxViewBox = com.bumptech.glide.f_2.A(position);
                view.attachDrawer(data);
                view.setScreenReaderDescription(((ModelMediaController) model).getDescription());
                break;
            default:
                data = new ComplicationData2();
                data.iconPath = "HeartEdge/Apps/edge_battery.png";
                // value drives both the percent text and the dash progress, e.g. 100 in fallback
                // fills the dash completely.
                data.text = StringFormatter.formatPercent(new StringBuilder(), "%", value);
                data.progressValue = value;
                view.attachDrawer(data);
                view.setScreenReaderDescription(((BatteryModel2) model).percentText());
                break;
        }
    }

    @Override
    public void onDestroy() {
        switch (type) {
            case 0:  // phonecall
                // Nothing further to release here
                break;
            case 1:
                break;
            default:  // battery
                break;
        }
    }

    @Override
    public void refreshValue() {
        switch (type) {
            case 0:  // phonecall
                // Fallback shows a fixed count of 5, which passes the -1 check and goes through
                // the plural resource.
                if (useFallback()) {
                    // fixed preview value
                    value = 5;
                } else {
                    value = ((CallLogsModel) model).missedCallCount;
                }
                onUpdate();
                break;
            case 1:
                // Fallback forces the PAUSED state, so the play icon shows, and uses the generic
                // media controller name as the title.
                if (useFallback()) {
                    int stopState = State.PAUSED.getState();
                    if (value != stopState) {
                        value = stopState;
                    }
                    setTitle(context.getString(EdgeComplicationStringIds.compl_name_media_controller));
                } else {
                    // Live mode copies the model's current state code and title each time, so
                    // notify's earlier assignments are overwritten by the model's values.
                    int stateValue = ((ModelMediaController) model).state.getState();
                    if (value != stateValue) {
                        value = stateValue;
                    }
                    setTitle(((ModelMediaController) model).title);
                }
                onUpdate();
                break;
            default:  // battery
                if (useFallback()) {
                    // fixed preview value
                    value = 100;
                } else {
                    value = ((BatteryModel2) model).batteryPercent();
                }
                onUpdate();
                break;
        }
    }

    /**
     * Uses the given title only when the model reports a valid playback state and the title is
     * non-empty; otherwise preview gets the generic media controller name.
     */
    public void setTitle(String title) {
        preview = (((ModelMediaController) model).hasValidPlaybackState() && !TextUtils.isEmpty(title))
                  ? title
                  : context.getString(EdgeComplicationStringIds.compl_name_media_controller);
    }

    @Override
    public void notify(DataSourceKey key, DataValue value2) {
        switch (type) {
            case 0:
                // Each type ignores changes until the view exists and while fallback values are
                // shown.
                if (view == null) {
                    return;
                } else if (useFallback()) {
                    return;
                }
                // Only the missed-call key updates value, and it uses the notification's int
                // rather than re-reading the model.
                if (key.matches(DataSourceType.CALLLOGS_MISSED_CALL_COUNT)) {
                    value = value2.asInt();
                    onUpdate();
                }
                break;
            case 1:
                if (view == null) {
                    return;
                } else if (useFallback()) {
                    return;
                }

                // Title and state from the notification are applied first, but refreshValue then
                // reloads both from the model, so the final display follows the model's current
                // title and state.
                if (key.matches(DataSourceType.MEDIA_CONTROLLER_TITLE)) {
                    setTitle(value2.asString());
                } else if (key.matches(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE)) {
                    int stateValue = value2.asInt();
                    if (value != stateValue) {
                        value = stateValue;
                    }
                }
                String stringBuilder = "notify " + (String) preview + " " + value;
                AppLog.log(TAG, stringBuilder);
                refreshValue();
                break;
            default:
                if (view == null) {
                    return;
                } else if (useFallback()) {
                    return;
                }
                // The notified percent is replaced by refreshValue's batteryPercent() read,
                // because fallback mode has already returned above.
                if (key.matches(DataSourceType.BATTERY_PERCENT)) {
                    value = value2.asInt();
                    refreshValue();
                }
                break;
        }
    }
}
