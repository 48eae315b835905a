/*
 * One listener object implements several callback interfaces, and an action code fixed at
 * construction decides how each callback treats the shared owner object. Only callbacks whose
 * switch covers the code are meaningful for an instance, and the owner must have the type that
 * branch casts to. onDataChanged reloads the preview-time, time and world-clock models from a
 * dynamic store and refreshes the owner. getColor reads a text or accent color, onContentChanged
 * asks an edge complication manager for an update, and onSuccess, onFailure and onResponse forward
 * task and data-layer results.
 */
package com.samsung.android.companionservice.service.settings.wearable;

import android.icu.util.TimeZone;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.samsung.android.companionservice.sos.helpers.SosFunctionDispatcher;
import com.samsung.android.companionservice.tiles.message.TilesTxManager;
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.FeatureCallbackDispatcher;
import com.samsung.android.companionservice.watchface.manager.WatchFaceReSyncManager;
import com.samsung.android.companionservice.watchstatus.devicecare.DcBaseStats;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.Callback2;
import com.samsung.android.watch.watchface.data.ModelHub;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.WorldClockModel;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationManager;
import com.samsung.android.watch.watchface.edgecomplication.data.curvedtext.CurvedTextTimeComplication;
import com.samsung.android.watch.watchface.edgecomplication.event.ContentChangeListener;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedDashComplicationViewer;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedDashValueViewer;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.CompassComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext.IconTextComplicationBase;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontimetext.ComplicationIconTimeTextBase;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.BatteryComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.ChanceOfRainComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.FineDustComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.StepComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.StressComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.UvIndexComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle.Vo2MaxComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.EdgeTextComplication;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.WorldClockDataFeeder;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.AirQualityViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.AlarmViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.BloodOxygenComplication;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.BreatheComplication;
import com.samsung.android.watch.watchface.text.ColorSource;

/**
 * Two ContentChangeListener interfaces from different packages are implemented, so the freshwise
 * one is named by its full path to avoid clashing with the imported one.
 */
public final class ModelChangeListener implements OnSuccessListener, WatchFaceReSyncManager.DataLayer.Response, OnFailureListener, ContentChangeListener, Callback2, ColorSource, com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener {
    // Selects which target and callback this instance dispatches to.
    public final int action;
    /**
     * The object that callbacks act on; its runtime type depends on the action code and is cast
     * separately in each branch.
     */
    public final Object owner;

    /**
     * No check ties the action code to the owner's type, so a mismatch shows up only as a
     * ClassCastException when a callback fires.
     */
    public ModelChangeListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onDataChanged() {
        Object obj = this.owner;
        // Only codes 9 and 24 have their own branches; each branch replaces three model fields on
        // the owner before it triggers a refresh, so the refresh sees the new models.
        switch (this.action) {
            case 9:
                CurvedTextTimeComplication curvedTextTimeComplication = (CurvedTextTimeComplication) obj;
                // The models are looked up under the selection id of the complication's position,
                // so each position reads its own entries from the shared store.
                String selectionId = curvedTextTimeComplication.position.getSelectionId();
                curvedTextTimeComplication.previewTimeModel = (TimeModel) curvedTextTimeComplication.dataManager.dynamicStore.getModel(ModelType.PREVIEW_TIME, selectionId);
                curvedTextTimeComplication.timeModel = (TimeModel2) curvedTextTimeComplication.dataManager.dynamicStore.getModel(ModelType.TIME, selectionId);
                curvedTextTimeComplication.worldClockModel = (WorldClockModel) curvedTextTimeComplication.dataManager.dynamicStore.getModel(ModelType.WORLDCLOCK, selectionId);
                curvedTextTimeComplication.refreshValue();
                return;
            case 24:
                // This is the same reload as case 9 for an EdgeTextComplication, whose source and
                // dataSource fields are cast to Position and ModelHub; refreshData runs before
                // r().
                EdgeTextComplication edgeTextComplication = (EdgeTextComplication) obj;
                String selectionId2 = ((Position) edgeTextComplication.source).getSelectionId();
                edgeTextComplication.timeValue = (TimeModel) ((ModelHub) edgeTextComplication.dataSource).dynamicStore.getModel(ModelType.PREVIEW_TIME, selectionId2);
                edgeTextComplication.timeModel = (TimeModel2) ((ModelHub) edgeTextComplication.dataSource).dynamicStore.getModel(ModelType.TIME, selectionId2);
                edgeTextComplication.secondaryValue = (WorldClockModel) ((ModelHub) edgeTextComplication.dataSource).dynamicStore.getModel(ModelType.WORLDCLOCK, selectionId2);
                edgeTextComplication.refreshData();
                edgeTextComplication.r();
                return;
            default:
                // Any other code treats the owner as a WorldClockDataFeeder and uses the fixed key
                // "complication-box" instead of a position's selection id.
                WorldClockDataFeeder worldClockDataFeeder = (WorldClockDataFeeder) obj;
                worldClockDataFeeder.previewTimeModel = (TimeModel) worldClockDataFeeder.dataHub.dynamicStore.getModel(ModelType.PREVIEW_TIME, "complication-box");
                worldClockDataFeeder.timeModel = (TimeModel2) worldClockDataFeeder.dataHub.dynamicStore.getModel(ModelType.TIME, "complication-box");
                worldClockDataFeeder.worldClockModel = (WorldClockModel) worldClockDataFeeder.dataHub.dynamicStore.getModel(ModelType.WORLDCLOCK, "complication-box");
                // The zone comes from the timeZonePath of the world-clock city and is assigned
                // before applyTimeZone, which receives the zone just stored.
                worldClockDataFeeder.timeZone = TimeZone.getTimeZone(worldClockDataFeeder.worldClockModel.copyCity().timeZonePath);
                worldClockDataFeeder.previewTimeModel.applyTimeZone(worldClockDataFeeder.timeZone);
                // In the CUSTOMIZATION target only the preview model gets the new zone, and the
                // live time model keeps its previous one.
                if (worldClockDataFeeder.target != Target.CUSTOMIZATION) {
                    worldClockDataFeeder.timeModel.updateTimeZone(worldClockDataFeeder.timeZone);
                }
                // This call runs in every target, after the models have been updated.
                worldClockDataFeeder.updateTimeZone();
                return;
        }
    }

    @Override
    public final int getColor() {
        // Holds the result of the accent-color branches, which break out of the switch instead of
        // returning directly.
        int accentColor;
        Object obj = this.owner;
        switch (this.action) {
            case 10:
                RangedDashComplicationViewer rangedDashComplicationViewer = (RangedDashComplicationViewer) obj;
                // Outside ambient mode the primary color is queried with index -1, unlike case 11,
                // which passes an offset computed from the viewer's state.
                return rangedDashComplicationViewer.isInAmbientMode() ? rangedDashComplicationViewer.getStrokeColor() : rangedDashComplicationViewer.getPrimaryColor(-1);
            case 11:
                RangedDashValueViewer rangedDashValueViewer = (RangedDashValueViewer) obj;
                // The index is the current position minus the minimum truncated to int: with
                // minValue 2.5 and currentIndex 5, (int) 2.5 is 2, so index 3 is passed.
                return rangedDashValueViewer.getPrimaryColor(rangedDashValueViewer.currentIndex - ((int) rangedDashValueViewer.minValue));
            // Codes 12 to 22 return the owner's textColor field directly, with no ambient-mode
            // check.
            case 12:
                return ((CompassComplication) obj).textColor;
            case 13:
                return ((IconTextComplicationBase) obj).textColor;
            case 14:
                return ((ComplicationIconTimeTextBase) obj).textColor;
            case 15:
                return ((BatteryComplication) obj).textColor;
            case 16:
                return ((ChanceOfRainComplication) obj).textColor;
            case 17:
                return ((FineDustComplication) obj).textColor;
            case 18:
                return ((StepComplication) obj).textColor;
            case 19:
                return ((StressComplication) obj).textColor;
            case 20:
                return ((FineDustComplication) obj).textColor;
            case 21:
                return ((UvIndexComplication) obj).textColor;
            case 22:
                return ((Vo2MaxComplication) obj).textColor;
            // Codes 26 to 28 and the default ask the owner for an accent color computed from its
            // current content field.
            case 26:
                AirQualityViewer airQualityViewer = (AirQualityViewer) obj;
                accentColor = airQualityViewer.getAccentColor(airQualityViewer.content);
                break;
            case 27:
                AlarmViewer alarmViewer = (AlarmViewer) obj;
                accentColor = alarmViewer.getAccentColor(alarmViewer.content);
                break;
            case 28:
                BloodOxygenComplication bloodOxygenComplication = (BloodOxygenComplication) obj;
                accentColor = bloodOxygenComplication.getAccentColor(bloodOxygenComplication.content);
                break;
            // Every code not listed, including 23, 25 and anything below 10, is treated as a
            // BreatheComplication.
            default:
                BreatheComplication breatheComplication = (BreatheComplication) obj;
                accentColor = breatheComplication.getAccentColor(breatheComplication.content);
                break;
        }
        return accentColor;
    }

    @Override
    public final void onContentChanged() {
        Object obj = this.owner;
        switch (this.action) {
            // Action 8 schedules an update on an EdgeComplicationManager. Any other action
            // requests one on the freshwise EdgeComplicationManager.
            case 8:
                ((EdgeComplicationManager) obj).scheduleUpdate();
                return;
            default:
                ((com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationManager) obj).requestUpdate();
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // The action code is ignored here: the owner is always cast to DataLayer.Response and is
        // passed with the exception to notifyFailure.
        WatchFaceReSyncManager.DataLayer.notifyFailure((WatchFaceReSyncManager.DataLayer.Response) this.owner, exc);
    }

    @Override // com.samsung.android.companionservice.watchface.manager.WatchFaceReSyncManager.DataLayer.Response
    public final void onResponse(String response) {
        // The action code is also ignored here; the owner must be a WatchFaceReSyncManager, and
        // the response string is passed through unchanged.
        WatchFaceReSyncManager.handleResponse((WatchFaceReSyncManager) this.owner, response);
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is forwarded untyped, and each helper receives the owner cast to the type it
        // expects.
        Object obj2 = this.owner;
        switch (this.action) {
            case 0:
                // Codes 0 and 1 both treat the owner as a Kotlin Function1 callback and forward to
                // the put and get data-item callback helpers respectively.
                DataClientExtKt.invokePutDataItemCallback((kotlin.jvm.functions.Function1) obj2, result);
                return;
            case 1:
                DataClientExtKt.invokeGetDataItemCallback((kotlin.jvm.functions.Function1) obj2, result);
                return;
            case 2:
                // Code 2 casts the owner to SosFunctionDispatcher, although the helper it calls is
                // on TilesTxManager.
                TilesTxManager.handleSuccessCallback((SosFunctionDispatcher) obj2, result);
                return;
            case 4:
                WatchFaceReSyncManager.DataLayer.handleSuccess((FeatureCallbackDispatcher) obj2, result);
                return;
            // Any code other than 0, 1, 2 and 4 lands here, so the owner must then be a
            // FeatureCallbackDispatcher, the same type as for code 4, but it is routed to
            // DcBaseStats.invokeCallback.
            default:
                DcBaseStats.invokeCallback((FeatureCallbackDispatcher) obj2, result);
                return;
        }
    }
}
