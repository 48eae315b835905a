/*
 * Builds and maintains a 360x360 watch face from stylize selections: a black background, a digital
 * time item chosen by "clockfont", left and right circle complications, left and right edge
 * complications, and a full-size cover item. onCreate loads the result XML selections first,
 * because every later step reads them. The "color" selection sets the index of a shared
 * ColorStorage that the time item, the circle items and the edge slot styles all receive.
 * Complication items sit on two layer widgets, and "complication-type" decides which layer is
 * shown and forces the unused slots to "none". Later changes arrive through
 * setStylizeSelectionCandidate, also reached from updatedSelections, which rebuilds only the
 * affected part. On Target.NORMAL a GLES background renderer and a canvas renderer redirect the
 * time item's widget and take its tilt changes.
 */
package com.samsung.android.watchfaces.dynamicfont;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.graphics.Color;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.ComplicationDataSourceInfo;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationManager;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.data.ComplicationDataFeeder;
import com.samsung.android.watch.watchface.edgecomplication.event.ContentChangeListener;
import com.samsung.android.watch.watchface.gles.GlesEventMarker;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.PunchAreaWidget;
import com.samsung.android.watchfaces.dynamicfont.complication.ComplicationFactory;
import com.samsung.android.watchfaces.dynamicfont.complication.IComplicationData;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.List;
import java.util.Set;

public class DynamicFontWatchface extends RealTimeInfo implements SelectionListener {
    /**
     * Passed to the superclass and used to load, reload and monitor the result XML for this face.
     */
    private static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.dynamicfont";
    private static final String CLASS_NAME = PACKAGE_NAME + ".DynamicFontWatchFaceService";

    /**
     * Natural coordinate space; every full-face widget and the cover item are sized to it, and it
     * is handed to the superclass as NATURAL_SIZE.
     */
    public static final int NATURAL_WIDTH = 360;
    public static final int NATURAL_HEIGHT = 360;
    public static final Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);

    private static final String TAG = "DynamicFontWatchface";

    /**
     * Current time item; replaced whenever the "clockfont" selection changes.
     */
    private FaceItem timeItem;
    private DynamicFontExerciseComplicationItem leftCircleComplicationItem;
    /**
     * Data source wrapped by the right circle item; this class creates it and destroys it before
     * replacing it and again in onDestroy.
     */
    private IComplicationData rightCircleComplicationData;
    private DynamicFontCircleComplicationItem rightCircleComplicationItem;

    /**
     * Holds every selection the face reads; built in onCreate, so methods that read it need
     * onCreate to have run.
     */
    private ResultXmlData simpleResultXmlData;
    /**
     * Only created on Target.NORMAL; on other targets it stays null, and getGlesBackgroundRenderer
     * returns null.
     */
    private GlesBackgroundRenderer glesBackgroundRenderer;
    private GlesSimpleCanvasRenderer glesSimpleCanvasRenderer;
    private String clockFont;

    /**
     * One instance shared with every time item and circle item, so changing its index in one place
     * reaches all of them.
     */
    private final ColorStorage colorStorage;

    /**
     * Parent of both circle complication widgets; toggling its visibility shows or hides them
     * together.
     */
    private FaceWidget circleComplicationLayerWidget;
    private EdgeComplicationManager edgeComplication;
    private FaceWidget edgeComplicationLayerWidget;

    /**
     * When the edge manager adds a slot item, its widget is also put on the edge layer so it
     * follows that layer's visibility; removal only detaches the face item.
     */
    private final EdgeComplicationListener faceItemAddRemoveRequest = new EdgeComplicationListener() {
        @Override
        public void addFaceItem(@NonNull Position position, @NonNull FaceItem cp) {
            DynamicFontWatchface.this.addFaceItem(cp);
            DynamicFontWatchface.this.edgeComplicationLayerWidget.add(cp.getBaseWidget());
        }

        @Override
        public void removeFaceItem(@NonNull Position position, @NonNull FaceItem cp) {
            DynamicFontWatchface.this.removeFaceItem(cp);
        }
    };


    /**
     * Renderers and the right circle data are left null here; they are created in onCreate once
     * selections are loaded.
     */
    public DynamicFontWatchface(InstanceContext instanceContext, Target target, WatchfaceUpdateListener listener, String watchFaceFilePath, Integer favoriteId) {
        super(instanceContext, NATURAL_SIZE, target, listener, watchFaceFilePath, PACKAGE_NAME, CLASS_NAME, favoriteId);

        this.glesBackgroundRenderer = null;
        this.glesSimpleCanvasRenderer = null;
        this.colorStorage = new ColorStorage();

        this.rightCircleComplicationData = null;
    }

    public GlesEventMarker getGlesBackgroundRenderer() {
        return glesBackgroundRenderer;
    }

    @Override
    public int getSelectionId(String stringId) {
        // Delegates to the loaded result XML; valid only after onCreate.
        return this.simpleResultXmlData.getSelectionId(stringId);
    }

    @Override
    public SettingsXmlData getSettingsXmlData() {
        return SettingsXmlData.getInstance(settingXmlFilePath);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return this.simpleResultXmlData;
    }

    /**
     * Index form of the lookup, used with ids from getSelectionId; the String overload below
     * returns the candidate key instead.
     */
    public int getSelectedCandidateFromSetting(int selection) {
        return this.simpleResultXmlData.getSelectedCandidate(selection);
    }

    @Override
    public String getSelectedCandidateFromSetting(String selection) {
        return this.simpleResultXmlData.getSelectedCandidate(selection);
    }

    @Override
    public void onAmbientModeChanged(boolean ambientMode) {
        super.onAmbientModeChanged(ambientMode);
        // The base class handles ambient mode first, then edge complications are told so they can
        // switch their own look.
        this.edgeComplication.setAmbientMode(ambientMode);
    }

    @Override
    public void onCreate() {
        try {
            // With an in-memory buffer, the data is built from it with no file monitoring;
            // otherwise it reads the result file, watches it for changes and registers this face
            // to receive updatedSelections callbacks.
            if (null != this.resultXmlBufferStream) {
                this.simpleResultXmlData = new ResultXmlData(this.context, getSettingsXmlData(), this.resultXmlBufferStream);
            } else {
                this.simpleResultXmlData = new ResultXmlData(this.context, this.getSettingsXmlData(), new ResultXmlFileStream(this.context, this.resultXmlFullPath));
                this.simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                this.simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            // Loading must finish before the selection reads below.
            this.simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception e) {
            WFLog.e(TAG, e.getMessage());
        }

        // The color selection is read by id and stored as an index in ColorStorage before any item
        // is created, so items built below start with the chosen colors.
        int id = this.simpleResultXmlData.getSelectionId("color");
        int colorSelect = this.simpleResultXmlData.getSelectedCandidate(id);
        WatchFaceUtils.logInfo(colorSelect, "colorSelected:", TAG);
        clockFont = this.simpleResultXmlData.getSelectedCandidate("clockfont");
        this.colorStorage.getIndex().setValue(colorSelect);

        // Added first so it lies under every later widget.
        FillColorWidget background = new FillColorWidget();
        background.setPosition(0, 0);
        background.setSize(NATURAL_WIDTH, NATURAL_HEIGHT);
        background.setColor(Color.BLACK);
        getRootWidget().add(background);

        // Any value other than "cycling_clock" or "running_clock" falls through to the hiking
        // item.
        if (clockFont.equals("cycling_clock")) {
            this.timeItem = new DynamicFontCyclingDigitalTimeItem(context, target, colorStorage);
        } else if (clockFont.equals("running_clock")) {
            this.timeItem = new DynamicFontRunningDigitalTimeItem(context, target, colorStorage);
        } else {
            this.timeItem = new DynamicFontHikingDigitalTimeItem(context, target, colorStorage);
        }

        // Only the normal target gets the punch area widget and the GLES renderers; other targets
        // just create and add the time item.
        if (this.target == Target.NORMAL) {
            FaceWidget punchArea = new PunchAreaWidget();
            punchArea.setPosition(0, 0);
            punchArea.setSize(NATURAL_WIDTH, NATURAL_HEIGHT);
            getRootWidget().add(punchArea);

            this.glesBackgroundRenderer = new GlesBackgroundRenderer();
            this.glesBackgroundRenderer.create();

            this.timeItem.create();
            this.addFaceItem(this.timeItem);

            // The canvas renderer draws the root widget, and the time item's base widget is
            // redirected through it; the cast needs every time item class here to implement
            // TiltSource so tilt changes reach the renderer.
            this.glesSimpleCanvasRenderer = new GlesSimpleCanvasRenderer(getRootWidget());
            this.glesBackgroundRenderer.setGlesSimpleCanvasRenderer(this.glesSimpleCanvasRenderer);
            this.glesSimpleCanvasRenderer.setRedirectBaseWidget(this.timeItem.getBaseWidget());
            ((TiltSource)this.timeItem).setTiltChangedListener(this.glesSimpleCanvasRenderer);
        } else {
            this.timeItem.create();
            this.addFaceItem(this.timeItem);
        }

        // The circle layer is added before the edge layer, and both after the time item.
        this.circleComplicationLayerWidget = new FaceWidget();
        this.getRootWidget().add(this.circleComplicationLayerWidget);
        this.edgeComplicationLayerWidget = new FaceWidget();
        this.getRootWidget().add(this.edgeComplicationLayerWidget);

        String complicationType = simpleResultXmlData.getSelectedCandidate("complication-type");
        WFLog.i(TAG, "complicationType:" + complicationType);

        String leftEdge = simpleResultXmlData.getSelectedCandidate("complication-left-edge");
        String rightEdge = simpleResultXmlData.getSelectedCandidate("complication-right-edge");
        String leftCircle = simpleResultXmlData.getSelectedCandidate("complication-left-circle");
        String rightCircle = simpleResultXmlData.getSelectedCandidate("complication-right-circle");

        DynamicFontTapFilterControl tapFilterControl = DynamicFontTapFilterControl.getInstance();
        // "circle" and any value other than "edge" clear both edge slots; circle slots are cleared
        // separately inside the create methods when the type is not "circle". The tap filter
        // singleton is told the same type for this target.
        if (complicationType.equals("circle")) {
            tapFilterControl.setComplicationType(this.target, DynamicFontTapFilterControl.ComplicationType.CIRCLE);
            leftEdge = "none";
            rightEdge = "none";
        } else if (complicationType.equals("edge")) {
            tapFilterControl.setComplicationType(this.target, DynamicFontTapFilterControl.ComplicationType.EDGE);
        } else {
            tapFilterControl.setComplicationType(this.target, DynamicFontTapFilterControl.ComplicationType.NONE);
            leftEdge = "none";
            rightEdge = "none";
        }

        // The manager reports slot items through faceItemAddRemoveRequest, so setContent places
        // them on the edge layer.
        this.edgeComplication = new EdgeComplicationManager(context, target, faceItemAddRemoveRequest);
        this.edgeComplication.setContent(EdgeComplicationManager.contentFromKey(leftEdge), Position.LEFT);
        this.edgeComplication.setContent(EdgeComplicationManager.contentFromKey(rightEdge), Position.RIGHT);
        // Slot styles need the color index stored above.
        this.updateEdgeComplicationColors();
        this.edgeComplication.eventListener = new ContentChangeListener() {
            @Override
            public void onContentChanged() {
                // No extra handling needed on content changes.
            }
        };

        // Circle items are created after the edge manager and added to the circle layer.
        createLeftCircleComplication(leftCircle);

        createRightCircleComplication(rightCircle);

        // Layer visibility is set last, after both layers have their items.
        this.updateCircleEdgeComplicationVisibility();

        // Full-size cover item added after every complication, with a color parsed by WatchUtils.
        FaceItem coverItem = new FillColorCoverItem(this.context, target, NATURAL_WIDTH, NATURAL_HEIGHT, WatchUtils.parseHexColor("#00000055%"));
        coverItem.create();
        this.addFaceItem(coverItem);
    }

    /**
     * Re-reads the stored complication type, so the argument is ignored unless the type is
     * "circle". Any previous item is destroyed and removed before a new one is created and put on
     * the circle layer.
     */
    private void createLeftCircleComplication(String leftCircle) {
        String complicationType = simpleResultXmlData.getSelectedCandidate("complication-type");
        WFLog.i(TAG, "complicationType:" + complicationType);
        if (!complicationType.equals("circle")) {
            leftCircle = "none";
        }

        if (null != this.leftCircleComplicationItem) {
            this.leftCircleComplicationItem.destroy();
            this.removeFaceItem(this.leftCircleComplicationItem);
        }
        this.leftCircleComplicationItem = new DynamicFontExerciseComplicationItem(context, target, colorStorage, leftCircle);
        this.leftCircleComplicationItem.create();
        this.addFaceItem(this.leftCircleComplicationItem);
        this.circleComplicationLayerWidget.add(this.leftCircleComplicationItem.getBaseWidget());
    }

    /**
     * Same replacement flow as the left side, but the content comes from a data object built by
     * ComplicationFactory from the slot key; the data is created before the item because the item
     * wraps it.
     */
    private void createRightCircleComplication(String rightCircle) {
        String complicationType = simpleResultXmlData.getSelectedCandidate("complication-type");
        WFLog.i(TAG, "complicationType:" + complicationType);
        if (!complicationType.equals("circle")) {
            rightCircle = "none";
        }

        // The old data is destroyed before the old item, and both are replaced below.
        if(null != this.rightCircleComplicationData) {
            this.rightCircleComplicationData.destroy();
        }

        if (null != this.rightCircleComplicationItem) {
            this.rightCircleComplicationItem.destroy();
            this.removeFaceItem(this.rightCircleComplicationItem);
        }
        this.rightCircleComplicationData = ComplicationFactory.create(context, target, rightCircle);
        this.rightCircleComplicationData.create();
        this.rightCircleComplicationItem = new DynamicFontCircleComplicationItem(context, target, colorStorage, this.rightCircleComplicationData);
        this.rightCircleComplicationItem.create();
        this.addFaceItem(this.rightCircleComplicationItem);
        this.circleComplicationLayerWidget.add(this.rightCircleComplicationItem.getBaseWidget());
    }

    /**
     * At most one layer is visible: "circle" shows only circles, "edge" shows only edges, and any
     * other value, such as "none", hides both.
     */
    private void updateCircleEdgeComplicationVisibility() {

        String complicationType = simpleResultXmlData.getSelectedCandidate("complication-type");
        WFLog.i(TAG, "complicationType:" + complicationType);

        boolean showCircle = complicationType.equals("circle");
        boolean showEdge = complicationType.equals("edge");
        WFLog.i(TAG, "showCircle:" + showCircle + " showEdge:" + showEdge);

        this.circleComplicationLayerWidget.setVisible(showCircle);

        this.edgeComplicationLayerWidget.setVisible(showEdge);

    }

    /**
     * The left slot uses the primary color as start, end and single gradient stop. The right slot
     * uses the first and last secondary colors, e.g. secondary {a, b, c} gives start a, end c and
     * all three as stops; with a single entry, start and end are the same color.
     */
    private void updateEdgeComplicationColors() {
        ColorStorage.ColorSet cs = this.colorStorage.getColorSet();

        int primary = cs.primaryColor;
        int secondary[] = cs.secondaryColor;
        this.edgeComplication.setSlotConfig(Position.LEFT,
                new EdgeComplicationStyle(primary, primary, new int[]{primary}));

        this.edgeComplication.setSlotConfig(Position.RIGHT,
                new EdgeComplicationStyle(secondary[0], secondary[secondary.length - 1], secondary));
    }

    @Override
    public void onDestroy() {
        // Stops result XML callbacks and file monitoring before tearing down the rendering parts.
        this.simpleResultXmlData.delResultXmlUpdateListener(this);
        this.simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);

        this.edgeComplication.release();

        // Null on targets other than NORMAL, so it is checked first; the field is cleared after
        // destroy.
        if (null != this.glesBackgroundRenderer) {
            this.glesBackgroundRenderer.destroy();
            this.glesBackgroundRenderer = null;
        }

        if (null != this.rightCircleComplicationData) {
            this.rightCircleComplicationData.destroy();
            this.rightCircleComplicationData = null;
        }

        // Shared model data is cleaned up after this face's own resources are released.
        ModelManager.instance.cleanUp();
    }

    @Override
    public void onDeviceLockedChanged() {
        // A lock-state change pauses every edge complication.
        this.edgeComplication.pauseAll();
    }

    @Override
    public void onLocaleChanged() {
        // A locale change stops every edge complication.
        this.edgeComplication.stopAll();

    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);

        // Edge complications take the preview flag as their interactive state, and the right
        // circle data is told as well.
        this.edgeComplication.setInteractive(previewMode);

        if (null != this.rightCircleComplicationData) {
            this.rightCircleComplicationData.setPreviewMode(previewMode);
        }
    }

    @Override
    public void onReloadRequested() {
        // Reloads the stored selections under this face's package and class names.
        this.simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout();
    }

    @Override
    public void onVisibilityChanged(@NonNull boolean visible) {
        super.onVisibilityChanged(visible);
    }

    /**
     * Writes the current selections back through the result XML data.
     */
    public void saveStylizeResult() {
        this.simpleResultXmlData.save();
    }

    @Override
    public void setCanvasComplication(CanvasComplication canvasComplication) {
        // Hands the platform canvas complication to the edge manager.
        this.edgeComplication.attachComplication(canvasComplication);
    }

    @Override
    public void setPublicComplicationComponentName(int complicationId, String appName) {
        super.setPublicComplicationComponentName(complicationId, appName);
    }

    /**
     * Stores the new candidate, then applies it by option key. A failed store is logged and the
     * change is still applied, but branches that re-read stored values then see the old ones.
     */
    @WorkerThread
    @Override
    public void setStylizeSelectionCandidate(@NonNull String options, @NonNull String selection) {
        boolean isSelectChanged = false;
        try {
            isSelectChanged = this.simpleResultXmlData.setSelectedCandidate(options, selection);
        } catch (Exception e) {
            WFLog.e(TAG, e.getMessage());
        }

        WFLog.d(TAG, "selection:" + options + " candidate:" + selection + " result : " + isSelectChanged);

        // Re-reads the stored index rather than parsing selection, updates the shared ColorStorage
        // and rebuilds both edge slot styles from it.
        if (options.equals("color")) {
            int id = this.simpleResultXmlData.getSelectionId(options);
            int colorSelect = this.simpleResultXmlData.getSelectedCandidate(id);

            this.colorStorage.getIndex().setValue(colorSelect);

            this.updateEdgeComplicationColors();

        } else if (options.equals("complication-left-edge")) {

            // An edge slot change only shows content while the stored type is "edge"; otherwise
            // the slot is set to "none", though the stored choice is kept for later.
            String complicationType = simpleResultXmlData.getSelectedCandidate("complication-type");
            WFLog.i(TAG, "complicationType:" + complicationType);

            if (!complicationType.equals("edge")) {
                selection = "none";
            }

            this.edgeComplication.setContent(EdgeComplicationManager.contentFromKey(selection), Position.LEFT);

        } else if (options.equals("complication-right-edge")) {
            String complicationType = simpleResultXmlData.getSelectedCandidate("complication-type");
            WFLog.i(TAG, "complicationType:" + complicationType);

            if (!complicationType.equals("edge")) {
                selection = "none";
            }

            this.edgeComplication.setContent(EdgeComplicationManager.contentFromKey(selection), Position.RIGHT);

        } else if (options.equals("clockfont")) {
            // The old time item stays in place until the new one is created and added, so the face
            // never lacks a time item; it is removed and destroyed last.
            FaceItem previousTimeItem;
            previousTimeItem = this.timeItem;

            this.clockFont = this.simpleResultXmlData.getSelectedCandidate(options);
            // The branch uses the incoming selection, while clockFont holds the stored value read
            // just above.
            if (selection.equals("cycling_clock")) {
                this.timeItem = new DynamicFontCyclingDigitalTimeItem(context, this.target, this.colorStorage);
            } else if (selection.equals("running_clock")) {
                this.timeItem = new DynamicFontRunningDigitalTimeItem(context, this.target, this.colorStorage);
            } else {
                this.timeItem = new DynamicFontHikingDigitalTimeItem(context, this.target, this.colorStorage);
            }

            this.timeItem.create();
            this.addFaceItem(timeItem);

            // Keeps the new time item beneath the circle complication layer instead of at the top
            // where addFaceItem would leave it.
            this.timeItem.getBaseWidget().moveBelow(this.circleComplicationLayerWidget);

            // On the normal target the renderer is re-pointed at the new widget and takes its tilt
            // changes, as in onCreate.
            if (this.target == Target.NORMAL) {
                this.glesSimpleCanvasRenderer.setRedirectBaseWidget(this.timeItem.getBaseWidget());
                ((TiltSource)this.timeItem).setTiltChangedListener(this.glesSimpleCanvasRenderer);
            }

            if (null != previousTimeItem) {
                this.removeFaceItem(previousTimeItem);
                previousTimeItem.destroy();
            }
        } else if (options.equals("complication-type")) {

            // Uses the incoming selection for the tap filter and edge slots, while the circle
            // create methods re-read the stored type, so both agree only after the store above
            // succeeded.
            WFLog.i(TAG, "complicationType:" + selection);
            // Stored slot choices are re-read so switching the type back restores each slot's
            // previous content.
            String leftEdge = simpleResultXmlData.getSelectedCandidate("complication-left-edge");
            String rightEdge = simpleResultXmlData.getSelectedCandidate("complication-right-edge");
            String leftCircle = simpleResultXmlData.getSelectedCandidate("complication-left-circle");
            String rightCircle = simpleResultXmlData.getSelectedCandidate("complication-right-circle");

            DynamicFontTapFilterControl tapFilterControl = DynamicFontTapFilterControl.getInstance();
            if (selection.equals("circle")) {
                tapFilterControl.setComplicationType(this.target, DynamicFontTapFilterControl.ComplicationType.CIRCLE);

                leftEdge = "none";
                rightEdge = "none";
            } else if (selection.equals("edge")) {
                tapFilterControl.setComplicationType(this.target, DynamicFontTapFilterControl.ComplicationType.EDGE);
            } else {
                tapFilterControl.setComplicationType(this.target, DynamicFontTapFilterControl.ComplicationType.NONE);

                leftEdge = "none";
                rightEdge = "none";
            }

            this.edgeComplication.setContent(EdgeComplicationManager.contentFromKey(leftEdge), Position.LEFT);
            this.edgeComplication.setContent(EdgeComplicationManager.contentFromKey(rightEdge), Position.RIGHT);

            this.createLeftCircleComplication(leftCircle);

            this.createRightCircleComplication(rightCircle);

            this.updateCircleEdgeComplicationVisibility();
        } else if ("complication-left-circle".equals(options)) {

            // Rebuilds only the left circle; the method itself turns it to "none" unless the
            // stored type is "circle".
            this.createLeftCircleComplication(selection);
        } else if ("complication-right-circle".equals(options)) {

            // Rebuilds the right circle's data and item together.
            this.createRightCircleComplication(selection);
        }
    }

    /**
     * Finds the edge slot whose id equals complicationId and, if it has a data feeder, fires the
     * feeder's content listener so the slot refreshes; the loop stops after the first match, and
     * an unknown id does nothing.
     */
    @Override
    public void updatePreviewModeDataSourceInfo(int complicationId, ComplicationDataSourceInfo dataSourceInfo) {
        EdgeComplicationManager manager = this.edgeComplication;
        // slotComplications is read through a raw map, so its keys are cast to Position here.
        for (Position position : (Set<Position>) manager.slotComplications.keySet()) {
            if (position.getSlotId() != complicationId) {
                continue;
            }
            ComplicationDataFeeder dataFeeder = (ComplicationDataFeeder) manager.slotComplications.get(position);
            if (dataFeeder != null) {
                AppLog.log("EdgeComplicationDataFeeder",
                        "slotId:" + dataFeeder.slotId + " loadPreviewModeDataSourceInfo: " + dataSourceInfo);
                if (dataSourceInfo != null) {
                    dataSourceInfo.getComponentName();
                }
                ContentChangeListener listener = dataFeeder.listener;
                if (listener != null) {
                    listener.onContentChanged();
                }
            } else {
                // A matching slot with no feeder is only logged.
                AppLog.log("EdgeComplication", "Complication is not a public complication");
            }
            break;
        }
    }

    @Override
    public void updatePublicComplicationData(int complicationId, ComplicationData data) {
        // Forwards platform complication data to the edge slot with that id.
        this.edgeComplication.loadSlotData(complicationId, data);
    }

    @Override
    public void updatedSelections(@NonNull List<String> selections) {
        // Each changed key is replayed, in list order, with its stored candidate, as if it had
        // just been selected.
        for (String key : selections) {
            this.setStylizeSelectionCandidate(key, this.simpleResultXmlData.getSelectedCandidate(key));
        }
    }
}
