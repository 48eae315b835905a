/*
 * Builds and runs a 360 by 360 modular digital watch face from the user's stylize selections.
 * onCreate loads the saved selections into ResultXmlData, then adds a background, the date, four
 * edge complications, a box complication, a top icon, the clock and an ambient cover, in that
 * order. Later selection changes arrive either through setStylizeSelectionCandidate or through
 * updatedSelections, and are routed by selection key to the matching item. Ambient, preview, lock,
 * locale and complication-data callbacks are passed to the edge manager and the box complication,
 * so they rely on onCreate having run first.
 */
package com.samsung.android.watchfaces.digitalmodular;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.ComplicationDataSourceInfo;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.fasterxml.jackson.annotation.I;
import com.fasterxml.jackson.databind.deser.g_2;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwisedigitalclock.DigitalClockItem;
import com.samsung.android.watch.watchface.freshwisedigitalclock.type.DigitalClockStyle;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationFeeder;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationStyle;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.FaceItemManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.heartboxcomplication.BoxComplication;
import com.samsung.android.watch.watchface.heartboxcomplication.BoxComplicationColor;
import com.samsung.android.watch.watchface.heartboxcomplication.ComplicationFaceHost;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watchfaces.digitalmodular.complications.DigitalModularTopIcon;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends RealTimeInfo for the face lifecycle and implements SelectionListener, so the result data
 * can report changed selections back to updatedSelections.
 */
public class DigitalModularWatchface extends RealTimeInfo implements SelectionListener {
    private static final String AMBIENT_COLOR = "#00000020%";
    public static final String CLASS_NAME = "com.samsung.android.watch.watchface.digitalmodular.DigitalModularWatchFaceService";
    public static final int NATURAL_HEIGHT = 360;
    public static final Size NATURAL_SIZE = new Size(360, NATURAL_HEIGHT);
    public static final int NATURAL_WIDTH = 360;
    public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.digitalmodular";
    private static final String TAG = "DigitalModularWatchface";
    /**
     * Filled in the static block with the same five key and slot id pairs that compSlotToXmlIdMap
     * holds in reverse.
     */
    private static final Map<String, Integer> compXmlToSlotIdMap = new HashMap();
    private static final Map<Integer, String> compSlotToXmlIdMap;
    /**
     * Holds only the box complication's rectangle, put in by the static block and read once in
     * onCreate when the BoxComplication is built.
     */
    public static final HashMap<String, Rect> SELECTION_ID_GEOMETRY_MAP = new HashMap();
    private static final Point FIXED_WEATHER_COMPLICATION_POSITION = new Point(159, 50);
    private static final Size FIXED_WEATHER_COMPLICATION_SIZE = new Size(42, 42);
    /**
     * These item and data fields are assigned only in onCreate, and the callbacks below that use
     * them assume it has already run.
     */
    private DigitalModularTopIcon topIconItem;
    private DigitalModularDateItem dateItem;
    private BoxComplication boxComplication;
    private EdgeComplicationManager edgeComplication;
    private ResultXmlData simpleResultXmlData;
    private DigitalClockItem timeItem;

    /**
     * The edge manager calls this adapter to add and remove its items; the position argument is
     * ignored. An item added once the clock exists is moved below the clock's widget, which keeps
     * the time on top. Items added during onCreate, while timeItem is still null, skip the move
     * and come before the clock simply because the clock is added later.
     */
    private final FaceItemManager faceItemAddRemoveRequest = new FaceItemManager() {
        @Override // com.samsung.android.watch.watchface.freshwiseedgecomplication.FaceItemManager
        public void addFaceItem(Position position, FaceItem item) {
            DigitalModularWatchface.this.addFaceItem(item);
            if (timeItem != null) {
                item.getBaseWidget().moveBelow(timeItem.getBaseWidget());
            }
        }

        @Override // com.samsung.android.watch.watchface.freshwiseedgecomplication.FaceItemManager
        public void removeFaceItem(Position position, FaceItem item) {
            DigitalModularWatchface.this.removeFaceItem(item);
        }
    };

    /**
     * Shared with the date item and the top icon, so one call to setColorCustomization changes the
     * selected colors that all of them read.
     */
    private final DigitalModularColorCustomization colorCustomization;

    /**
     * Only stores the natural size, target and settings path with the base class; no item is built
     * until onCreate.
     */
    public DigitalModularWatchface(InstanceContext context, Target target, WatchfaceUpdateListener listener, String settingXmlFilePath, int highQuality) {
        super(context, NATURAL_SIZE, target, listener, settingXmlFilePath, PACKAGE_NAME, CLASS_NAME, highQuality);
        this.colorCustomization = new DigitalModularColorCustomization(context);
    }

    /**
     * In various-color mode the tracker color type is used with zero colors. Otherwise the primary
     * color fills both color fields. The settings go to the box complication, which redraws its
     * viewer in them when one exists.
     */
    private void updateBoxComplicationColors() {
        DigitalModularColorCustomization.ColorInfo colorInfo = this.colorCustomization.getSelectedColorInfo();
        g_2 colorSettings = colorInfo.isVariousColor() ? new g_2(0, new int[]{0}, BoxComplicationColor.ColorType.TRACKER) : new g_2(colorInfo.getPrimaryColor(), new int[]{colorInfo.getPrimaryColor()}, null);
        this.boxComplication.setColors(colorSettings);
    }

    /**
     * In various-color mode all four corners share one style object. Otherwise the primary color
     * goes to one diagonal and the secondary to the other: top-left and bottom-right get style1,
     * top-right and bottom-left get style2.
     */
    private void updateEdgeComplicationColors() {
        DigitalModularColorCustomization.ColorInfo colorInfo = this.colorCustomization.getSelectedColorInfo();
        if (colorInfo.isVariousColor()) {
            EdgeComplicationStyle style = new EdgeComplicationStyle(0, -1711276033, -1711276033);
            this.edgeComplication.setItemSource(Position.TOP_LEFT, style);
            this.edgeComplication.setItemSource(Position.TOP_RIGHT, style);
            this.edgeComplication.setItemSource(Position.BOTTOM_LEFT, style);
            this.edgeComplication.setItemSource(Position.BOTTOM_RIGHT, style);
            return;
        }
        EdgeComplicationStyle style1 = new EdgeComplicationStyle(colorInfo.getPrimaryColor(), colorInfo.getPrimaryColor(), colorInfo.getPrimaryColor());
        EdgeComplicationStyle style2 = new EdgeComplicationStyle(colorInfo.getSecondaryColor(), colorInfo.getSecondaryColor(), colorInfo.getSecondaryColor());
        this.edgeComplication.setItemSource(Position.TOP_LEFT, style1);
        this.edgeComplication.setItemSource(Position.TOP_RIGHT, style2);
        this.edgeComplication.setItemSource(Position.BOTTOM_LEFT, style2);
        this.edgeComplication.setItemSource(Position.BOTTOM_RIGHT, style1);
    }

    /**
     * Not an override; reads the candidate index for a numeric selection id from the same result
     * data.
     */
    public int getSelectedCandidateFromSetting(int selectionId) {
        return this.simpleResultXmlData.getSelectedCandidate(selectionId);
    }

    @Override
    public String getSelectedCandidateFromSetting(String str) {
        return this.simpleResultXmlData.getSelectedCandidate(str);
    }

    @Override
    public int getSelectionId(String str) {
        return this.simpleResultXmlData.getSelectionId(str);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return this.simpleResultXmlData;
    }

    @Override
    public void onAmbientModeChanged(boolean ambientMode) {
        super.onAmbientModeChanged(ambientMode);
        this.edgeComplication.setActive(ambientMode);
        // The box's viewer is one of the face's items, so it gets the ambient change with them.
    }

    @Override
    public void onCreate() {
        try {
            // With a buffered stream supplied, selections are read from it and no file watch or
            // listener is set up. Otherwise they are read from the file at resultXmlFullPath,
            // which is then watched, with this face registered to hear about changes.
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
            } else {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), new ResultXmlFileStream(context, resultXmlFullPath));
                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception e) {
            WFLog.e(TAG, "setStylizeSelectionCandidate: e.getMessage [" + e.getMessage() + "]");
            // A failure inside load is logged and tolerated as long as the data object exists;
            // only a failure while constructing it leaves the field null and aborts creation.
            if (simpleResultXmlData == null) {
                throw new IllegalStateException(e);
            }
        }

        String fontType = simpleResultXmlData.getSelectedCandidate("fonttype");
        WFLog.i(TAG, "fonttype:" + fontType);

        String color = simpleResultXmlData.getSelectedCandidate("color");
        WFLog.i(TAG, "colorCandidate: [" + color + "]");
        // Set before any item is built, because the date item, edge colors and box colors all read
        // the selected color info from it.
        colorCustomization.setColorCustomization(color);

        // Added straight to the root widget rather than as a face item, and sized to the full
        // natural size.
        FillColorWidget bg = new FillColorWidget();
        bg.setGeometry(0, 0, 360, 360);
        bg.setColor(-16777216);
        getRootWidget().add(bg);

        this.dateItem = new DigitalModularDateItem(this.context, this.target, colorCustomization);
        this.dateItem.create();
        addFaceItem(dateItem);

        this.edgeComplication = new EdgeComplicationManager(this.context, this.target, faceItemAddRemoveRequest);
        // Each corner takes its content from its own selection key. All four contents and the
        // colors are set before initialize is called.
        this.edgeComplication.setContent(Position.TOP_LEFT, EdgeComplicationManager.contentFromKey(this.simpleResultXmlData.getSelectedCandidate("complication-tl-edge")));
        this.edgeComplication.setContent(Position.TOP_RIGHT, EdgeComplicationManager.contentFromKey(this.simpleResultXmlData.getSelectedCandidate("complication-tr-edge")));
        this.edgeComplication.setContent(Position.BOTTOM_LEFT, EdgeComplicationManager.contentFromKey(this.simpleResultXmlData.getSelectedCandidate("complication-bl-edge")));
        this.edgeComplication.setContent(Position.BOTTOM_RIGHT, EdgeComplicationManager.contentFromKey(this.simpleResultXmlData.getSelectedCandidate("complication-br-edge")));
        updateEdgeComplicationColors();
        this.edgeComplication.initialize();

        // The box is placed in the rectangle from the geometry map. Its host adapter mirrors
        // faceItemAddRemoveRequest: added items go below the clock once the clock exists.
        this.boxComplication = new BoxComplication(this.context, this.target, SELECTION_ID_GEOMETRY_MAP.get("complication-box"), new ComplicationFaceHost() {
            @Override // com.samsung.android.watch.watchface.heartboxcomplication.ComplicationFaceHost
            public void addFaceItem(FaceItem faceItem) {
                DigitalModularWatchface.this.addFaceItem(faceItem);
                if (timeItem != null) {
                    faceItem.getBaseWidget().moveBelow(timeItem.getBaseWidget());
                }
            }

            @Override // com.samsung.android.watch.watchface.heartboxcomplication.ComplicationFaceHost
            public void removeFaceItem(FaceItem faceItem) {
                DigitalModularWatchface.this.removeFaceItem(faceItem);
            }
        });
        // As with the edge manager, content and colors are set first and attach comes last.
        this.boxComplication.setContent(BoxComplication.contentFor(this.simpleResultXmlData.getSelectedCandidate("complication-box")));
        updateBoxComplicationColors();
        this.boxComplication.attach();

        this.topIconItem = new DigitalModularTopIcon(this.context, this.target, colorCustomization);
        this.topIconItem.create();
        addFaceItem(topIconItem);

        // The clock is built from the font type candidate read at the start of onCreate and added
        // after the complications, so items they add later can be moved below it.
        DigitalClockStyle clockStyle = I.j(fontType);
        this.timeItem = new DigitalClockItem(this.context, this.target, clockStyle);
        this.timeItem.create();
        addFaceItem(timeItem);

        // Added last, after the clock, and sized to the whole 360 by 360 face.
        FaceItem ambientCover = new FillColorCoverItem(this.context, this.target, 360, 360, WatchUtils.parseHexColor("#00000020%"));
        ambientCover.create();
        addFaceItem(ambientCover);
    }

    @Override // com.samsung.android.watch.watchface.RealTimeInfo
    public void onDestroy() {
        // Unregistering runs even when onCreate took the buffered-stream path, which never
        // registered the listener or started the watch.
        this.simpleResultXmlData.delResultXmlUpdateListener(this);
        this.simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
        this.edgeComplication.clear();
        // The feeder's listener is cleared before the viewer is destroyed, so no callback arrives
        // during destruction.
        this.boxComplication.detach();
    }

    /**
     * A lock change and a locale change are handled the same way: the edge content is refreshed
     * and the box reloads its data.
     */
    @Override
    public void onDeviceLockedChanged() {
        this.edgeComplication.refresh();
        this.boxComplication.update();
    }

    @Override
    public void onLocaleChanged() {
        this.edgeComplication.refresh();
        this.boxComplication.update();
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);
        this.edgeComplication.setPreview(previewMode);
        // The preview flag is stored on the box even when no feeder exists yet; an existing feeder
        // switches its data and redraws.
        this.boxComplication.setPreviewMode(previewMode);
    }

    @Override
    public void onReloadRequested() {
        // Rereads the stored selections for this face's package and class name.
        this.simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    /**
     * Intentionally empty; state changes need no work here.
     */
    @Override
    public void onStateChanged() {
    }

    @Override
    public void onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        WFLog.d(TAG, "onVisibilityChanged: visible = [" + visible + "]");
        super.onVisibilityChanged(visible);
    }

    public void saveStylizeResult() {
        this.simpleResultXmlData.save();
    }

    @Override
    public void setCanvasComplication(CanvasComplication canvasComplication) {
        this.edgeComplication.setComplication(canvasComplication);
    }

    @Override
    public void setPublicComplicationComponentName(int slotId, String componentName) {
        super.setPublicComplicationComponentName(slotId, componentName);
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String candidate) {
        // The item update below runs whatever setSelectedCandidate returned. Keys that match no
        // branch are only stored and logged.
        boolean success;
        try {
            success = this.simpleResultXmlData.setSelectedCandidate(selection, candidate);
        } catch (Exception e) {
            WFLog.e(TAG, "setStylizeSelectionCandidate: e.getMessage [" + e.getMessage() + "]");

            success = false;
        }
        WFLog.d(TAG, "selection: [" + selection + "], candidate: [" + candidate + "], result: [" + success + "]");
        if (selection.equals("fonttype")) {
            // The clock's sibling order is captured before removal, because the rebuilt clock
            // would otherwise be added at the end; setSiblingOrder puts it back in the same slot
            // in the stacking order.
            int orig = timeItem.getBaseWidget().getSiblingOrder();

            this.timeItem.destroy();
            this.removeFaceItem(timeItem);

            // The new style comes from the stored candidate, not the argument, so if storing
            // failed the clock is rebuilt in the font that was already saved.
            DigitalClockStyle clockStyle = I.j(this.simpleResultXmlData.getSelectedCandidate("fonttype"));
            this.timeItem = new DigitalClockItem(this.context, this.target, clockStyle);
            this.timeItem.create();

            this.addFaceItem(timeItem);
            this.timeItem.getBaseWidget().setSiblingOrder(orig);
        } else if (selection.equals("color")) {
            // The shared color info is updated first, and both update methods then read the new
            // selection from it.
            colorCustomization.setColorCustomization(candidate);
            this.updateEdgeComplicationColors();
            this.updateBoxComplicationColors();
        } else if (selection.equals("complication-box")) {
            this.boxComplication.setContent(BoxComplication.contentFor(candidate));
        } else if (selection.compareTo("complication-tl-edge") == 0) {
            this.edgeComplication.setContent(Position.TOP_LEFT, EdgeComplicationManager.contentFromKey(candidate));
        } else if (selection.compareTo("complication-tr-edge") == 0) {
            this.edgeComplication.setContent(Position.TOP_RIGHT, EdgeComplicationManager.contentFromKey(candidate));
        } else if (selection.compareTo("complication-bl-edge") == 0) {
            this.edgeComplication.setContent(Position.BOTTOM_LEFT, EdgeComplicationManager.contentFromKey(candidate));
        } else if (selection.compareTo("complication-br-edge") == 0) {
            this.edgeComplication.setContent(Position.BOTTOM_RIGHT, EdgeComplicationManager.contentFromKey(candidate));
        }
    }

    @Override
    public void updatePreviewModeDataSourceInfo(int slotId, ComplicationDataSourceInfo info) {
        EdgeComplicationManager edgeComplication = this.edgeComplication;
        // A slot that positionFromSlotId maps to -1 is ignored. For an edge slot whose feeder
        // exists, its content listener is told the content changed.
        int index = EdgeComplicationManager.positionFromSlotId(slotId);
        if (index != -1) {
            EdgeComplicationFeeder feeder = edgeComplication.complications[index];
            if (feeder != null) {
                AppLog.log("EdgeComplicationDataFeeder", "loadPreviewModeDataSourceInfo: " + info);
                if (info != null) {
                    info.getComponentName();
                }
                ContentChangeListener contentListener = feeder.contentListener;
                if (contentListener != null) {
                    contentListener.onContentChanged();
                }
            }
        }
    }

    @Override
    public void updatePublicComplicationData(int slotId, ComplicationData data) {
        // All public complication data is given to the edge manager together with its slot id; the
        // box complication gets none here.
        this.edgeComplication.loadComplicationData(slotId, data);
    }

    @Override
    public void updatedSelections(List<String> list) {
        // For each changed key the currently stored candidate is reapplied through
        // setStylizeSelectionCandidate, which also writes that same value back into the result
        // data.
        for (String selection : list) {
            setStylizeSelectionCandidate(selection, simpleResultXmlData.getSelectedCandidate(selection));
        }
    }

    static {
        // Slot ids: 2001 for the box, and 101 to 104 for the top-left, top-right, bottom-left and
        // bottom-right edges.
        compXmlToSlotIdMap.put("complication-box", 2001);
        compXmlToSlotIdMap.put("complication-tl-edge", 101);
        compXmlToSlotIdMap.put("complication-tr-edge", 102);
        compXmlToSlotIdMap.put("complication-bl-edge", 103);
        compXmlToSlotIdMap.put("complication-br-edge", 104);
        compSlotToXmlIdMap = new HashMap();
        compSlotToXmlIdMap.put(2001, "complication-box");
        compSlotToXmlIdMap.put(101, "complication-tl-edge");
        compSlotToXmlIdMap.put(102, "complication-tr-edge");
        compSlotToXmlIdMap.put(103, "complication-bl-edge");
        compSlotToXmlIdMap.put(104, "complication-br-edge");
        Map<String, Rect> m = SELECTION_ID_GEOMETRY_MAP;
        // The box spans x 101 to 259 and y 235 to 291, which is 158 by 56 pixels, centered across
        // the width because (101 + 259) / 2 = 180, half of 360.
        m.put("complication-box", new Rect(101, 235, 259, 291));
    }
}
