/*
 * Builds and runs a watch face on a 360×360 canvas. onCreate loads the stored style selections,
 * then stacks a black background, a digital clock, a line complication, a circle complication on
 * some targets, and an ambient cover item. Selection changes arrive through
 * setStylizeSelectionCandidate, directly or via updatedSelections. Each change is stored, then the
 * matching item is swapped or reconfigured. Canvas complications and public data for slot 101 are
 * kept in fields, so a circle item created later still picks them up. onCreate has to run before
 * most other methods, because they use simpleResultXmlData, which it creates.
 */
package com.samsung.android.watchfaces.simplecomplication;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.google.android.gms.dynamite.d;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CirclePublicComplication;
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeDigitalItem;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockStyle;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.ViewerCallbackAdapter;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.RectHolder;
import com.samsung.android.watch.watchface.util.SlotManager;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import java.util.List;

public class SimpleComplicationWatchface extends RealTimeInfo implements SelectionListener {

    private static final String TAG = SimpleComplicationWatchface.class.getSimpleName();
    /**
     * These two names go to the base constructor and to every load, reload and monitor call on
     * simpleResultXmlData, so together they identify this face's stored result.
     */
    public static final String SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.simplecomplication";
    public static final String SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.simplecomplication.SimpleComplicationWatchFaceService";


    /**
     * All geometry below is in this natural coordinate space; NATURAL_SIZE, built from these two
     * values, is what the constructor passes to the base class.
     */
    public static final int NATURAL_WIDTH = 360;
    public static final int NATURAL_HEIGHT = 360;


    public static final String SIMPLE_COMPLICATION_WATCHFACE_TOP_CIRCLE_COMPLICATION_NAME = "complication-top";
    /**
     * Slot id checked by setCanvasComplication and updatePublicComplicationData; only this slot is
     * handled there, and any other id is ignored.
     */
    public static final int SIMPLE_COMPLICATION_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID = 101;
    /**
     * A 194×194 square (277−83 = 232−38 = 194), matching CircleComplicationItem.SIZE_194, centred
     * horizontally: 83 + 97 = 180 = NATURAL_WIDTH / 2.
     */
    public static final Rect CIRCLE_COMP_GEOMETRY = new Rect(83, 38, 277, 232);
    public static final Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);

    public static final RectHolder LINE_COMP_GEOMETRY = new RectHolder(90, 305, 270, 337);

    /**
     * Parsed by WatchUtils.parseHexColorWithAlpha into the colour of the ambient cover in
     * onCreate.
     */
    private static final String AMBIENT_COLOR = "#00000020%";
    /**
     * Added last in onCreate; reloadCircleComplicationItem moves a newly created circle item below
     * it.
     */
    private FillColorCoverItem fillColorAmbientCover;

    /**
     * Holds the style selections; created in onCreate and read by most other methods.
     */
    private ResultXmlData simpleResultXmlData;

    // Complications
    private CirclePublicComplication publicComplicationContent = null;
    /**
     * Slot-101 data held until the circle item is reloaded; reloadCircleComplicationItem applies
     * it once and then clears it.
     */
    private ComplicationData publicComplicationData = null;
    /**
     * Stays null until created; onCreate creates it only for targets other than NORMAL and
     * ANDROIDX_HEADLESS, and otherwise the first top-complication selection creates it.
     */
    private CircleComplicationItem circleComplicationItem = null;
    /**
     * Last candidate applied to the circle item; new selections are compared against it, so
     * picking the same value causes no reload.
     */
    private String selectedCircleComplication = "none";

    private LineComplicationItem lineComplicationItem = null;
    /**
     * Overwritten on every complication-line selection, unlike the circle field, with no check for
     * a change.
     */
    private String selectedLineComplication = "none";

    /**
     * Current clock item; a clocktype change destroys it and replaces it with a new one.
     */
    private FaceItem timeItem;

    /**
     * Field initializers run after the super constructor returns, so this sees the context the
     * base class holds; the same style object goes to the circle item and to the public canvas
     * complication.
     */
    private final CircleComplicationStyle colorStorage = new CircleComplicationStyle(context);
    /**
     * Tracks labels and component names for the public slots; it is initialized in onCreate, saved
     * in saveStylizeResult and cleared in onDestroy.
     */
    private final SlotManager publicComplicationNameHandler = new SlotManager(context);


    @Override
    public void onStateChanged() {
    }

    /**
     * Unlike the by-name overload, this reads the stored pick by numeric selection id.
     */
    public int getSelectedCandidateFromSetting(int selectionId) {
        return simpleResultXmlData.getSelectedCandidate(selectionId);
    }

    /**
     * Stores the pick by numeric ids and only logs the outcome; unlike the by-name overload, it
     * changes no item on screen.
     */
    @Override
    public void setStylizeSelectionCandidate(int attributeId, int selectionId, int candidateId) {
        boolean result = false;

        // A failure to store is printed and logged as result false instead of propagating.
        try {
            result = simpleResultXmlData.setSelectedCandidate(selectionId, candidateId);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        AppLog.debug(TAG, "selection:"+selectionId+" candidate:"+candidateId+" result : "+result);

    }

    @Override
    public String getSelectedCandidateFromSetting(String attrName) {
        return simpleResultXmlData.getSelectedCandidate(attrName);
    }

    /**
     * Stores the pick, then refreshes the matching item. The refresh is driven by the value read
     * back from the store, not by the argument, so a rejected store leaves the previous candidate
     * in effect.
     */
    @Override
    public void setStylizeSelectionCandidate(@NonNull String attrName, @NonNull String selectedCandidateId) {
        boolean result = false;

        try {
            // Failures are printed and logged as false; the switch below still runs.
            result = simpleResultXmlData.setSelectedCandidate(attrName, selectedCandidateId);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        AppLog.debug(TAG, "selection:"+attrName+" candidate:"+selectedCandidateId+" result : "+result);

        switch (attrName) {
            case "complication-top":
                final String selectedCandidate = simpleResultXmlData.getSelectedCandidate(attrName);
                AppLog.debug(TAG, attrName + ": selectedCandidate = " + selectedCandidate);

                // Reload only when the candidate really changed; for example, reselecting the
                // current value leaves the item untouched.
                if (!selectedCircleComplication.equals(selectedCandidate)) {
                    selectedCircleComplication = selectedCandidate;
                    reloadCircleComplicationItem();
                }
                break;
            case "complication-line":
                final String selectedCandidateLine = simpleResultXmlData.getSelectedCandidate(attrName);
                AppLog.debug(TAG, attrName + ": selectedCandidate = " + selectedCandidateLine);

                selectedLineComplication = selectedCandidateLine;
                // The line item exists only after onCreate; before that only the field is updated.
                if(lineComplicationItem != null) {
                    lineComplicationItem.changeType(selectedCandidateLine);
                }
                break;
            case "clocktype":
                // Read the old clock's sibling order before it is destroyed and removed, so the
                // replacement can take the same position instead of keeping wherever addFaceItem
                // puts it.
                int sib = timeItem.getBaseWidget().getSiblingOrder();
                timeItem.destroy();
                removeFaceItem(timeItem);

                // The style comes from the stored clocktype candidate passed through d.O, the same
                // way onCreate builds the first clock.
                final DigitalClockStyle style = d.O(simpleResultXmlData.getSelectedCandidate("clocktype"));


                final FaceItem clocktype = new FreshWiseTimeDigitalItem(this.context, this.target, style);
                // create() is called before addFaceItem, the same order used for every item this
                // class adds.
                clocktype.create();
                addFaceItem(clocktype);
                timeItem = clocktype;
                timeItem.getBaseWidget().setSiblingOrder(sib);
                break;
            default:
                break;
        }
    }

    /**
     * Constructor.
     */
    public SimpleComplicationWatchface(
            InstanceContext context, Target target,
            WatchfaceUpdateListener updateListener, String currentResultXmlString, Integer resultXmlList) {
        // Passes the fixed natural size and the package and class names; resultXmlList is
        // forwarded as it is.
        super(context, NATURAL_SIZE, target, updateListener, currentResultXmlString, SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME, SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME, resultXmlList);
    }

    /**
     * Builds the circle item from the current selectedCircleComplication; applyPublicConr is false
     * when called from onCreate and true when called from reloadCircleComplicationItem.
     */
    private void createCircleComplicationItem(boolean applyPublicConr) {
        final String circleComplicationName = SIMPLE_COMPLICATION_WATCHFACE_TOP_CIRCLE_COMPLICATION_NAME;
        circleComplicationItem = new CircleComplicationItem(context, target,
                SIMPLE_COMPLICATION_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID, circleComplicationName,
                selectedCircleComplication, CircleComplicationItem.SIZE_194, CIRCLE_COMP_GEOMETRY, colorStorage);
        // This needs both the flag and a canvas complication already delivered to
        // setCanvasComplication for slot 101.
        if (applyPublicConr && publicComplicationContent != null) {
            AppLog.info(TAG, "[PUBLIC]" + "publicComplicationContents not null : target = " + target);
            circleComplicationItem.setPublicContents(publicComplicationContent);
        }

        circleComplicationItem.create();
        addFaceItem(circleComplicationItem);
    }

    /**
     * Static entry point for outside callers; the private handler only logs.
     */
    public static void forwardPublicComplicationChanged(SimpleComplicationWatchface simpleComplicationWatchface) {
        simpleComplicationWatchface.onPublicComplicationChanged();
    }

    private void onPublicComplicationChanged() {
        AppLog.debug(TAG, "onPublicComplicationChanged");
    }

    /**
     * On first use, when onCreate skipped the item for this target, this creates it and places it
     * under the ambient cover; otherwise it only switches the existing item to the new candidate.
     */
    private void reloadCircleComplicationItem() {
        if (circleComplicationItem == null) {
            createCircleComplicationItem(true);

            if (fillColorAmbientCover != null) {
                final FaceItem createdItem = circleComplicationItem;
                if (createdItem != null) {
                    // The new item was added after the cover, so it is moved below it to keep the
                    // cover on top.
                    circleComplicationItem.getBaseWidget().moveBelow(fillColorAmbientCover.getBaseWidget());
                } else {
                    AppLog.error(TAG, "failed to locate : complication item ");
                }
            } else {
                AppLog.error(TAG, "failed to locate : complication item ");
            }
        } else {
            circleComplicationItem.setComplicationId(selectedCircleComplication);
        }
        // Applies any slot-101 data that arrived before this point, then drops the reference so it
        // is applied only once.
        if (publicComplicationData != null) {
            AppLog.info(TAG, "update public complication data");
            circleComplicationItem.loadPublicData(publicComplicationData, true);
            publicComplicationData = null; // Release PublicComplicationData
        }
    }


    @Override
    public String getPublicComplicationName(int complicationIndex) {
        return publicComplicationNameHandler.getSlotLabel(complicationIndex);
    }

    @Override
    public int getSelectionId(String attrName) {
        return simpleResultXmlData.getSelectionId(attrName);
    }

    @Override
    public SettingsXmlData getSettingsXmlData() {
        // Built from settingXmlFilePath; onCreate passes it to whichever ResultXmlData constructor
        // it uses.
        return SettingsXmlData.getInstance(settingXmlFilePath);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return simpleResultXmlData;
    }

    @Override
    public void onAmbientModeChanged(boolean isAmbient) {
        super.onAmbientModeChanged(isAmbient);
    }

    @Override
    public void onCreate() {
        publicComplicationNameHandler.initialize(target, new ViewerCallbackAdapter(this, 27));
        try {
            // A buffered result is read directly; only the file-backed path watches the stored
            // file and registers this face as an update listener.
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = new ResultXmlData(context, getSettingsXmlData(), resultXmlBufferStream);
            } else {
                // Create ResultXmlData using ResultXmlFileStream
                simpleResultXmlData = new ResultXmlData(context, getSettingsXmlData(), new ResultXmlFileStream(context, resultXmlFullPath));
                simpleResultXmlData.monitorResultXmlChanges(true, SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME, SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            // The updater is set before load, so it is in place when the stored result is read.
            simpleResultXmlData.setPostVersionUpdater(new SimpleComplicationResultXmlPostVersionUpdater());
            simpleResultXmlData.load(SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME, SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Added straight to the root widget before any face item, filling the whole 360×360 area
        // in black.
        FillColorWidget background = new FillColorWidget();
        background.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT);
        background.setColor(Color.BLACK);
        getRootWidget().add(background);


        final DigitalClockStyle style = d.O(simpleResultXmlData.getSelectedCandidate("clocktype"));

        final FaceItem time = new FreshWiseTimeDigitalItem(context, target, style);
        time.create();
        addFaceItem(time);
        timeItem = time;


        // Get Circle Complication selection
        selectedCircleComplication = simpleResultXmlData.getSelectedCandidate(SIMPLE_COMPLICATION_WATCHFACE_TOP_CIRCLE_COMPLICATION_NAME);
        AppLog.debug(TAG, "selectedCircleComplication: " + selectedCircleComplication);

        selectedLineComplication = simpleResultXmlData.getSelectedCandidate("complication-line");
        AppLog.debug(TAG, "selectedLineComplication: " + selectedLineComplication);

        // The line item is created for every target, from the stored complication-line candidate.
        this.lineComplicationItem = new LineComplicationItem(this.context, this.target, selectedLineComplication,
                LINE_COMP_GEOMETRY, LineComplicationItem.LineComplicationType.LINE_TYPE_TINTABLE);
        this.lineComplicationItem.create();
        addFaceItem(this.lineComplicationItem);




        // Create CircleComplicationItem.
        // Not created when the target is NORMAL or ANDROIDX_HEADLESS
        if (target != Target.NORMAL && target != Target.ANDROIDX_HEADLESS) {
            createCircleComplicationItem(false);
        }

        // Added after the clock, line and circle items, so a circle item made later through
        // reloadCircleComplicationItem is moved below it explicitly.
        fillColorAmbientCover = new FillColorCoverItem(context, target,
                SimpleComplicationWatchface.NATURAL_WIDTH,SimpleComplicationWatchface. NATURAL_HEIGHT,
                WatchUtils.parseHexColorWithAlpha(AMBIENT_COLOR));
        fillColorAmbientCover.create();
        addFaceItem(fillColorAmbientCover);
    }


    @Override
    public void onDestroy() {
        // Releases the slots and the screen reader for this target, then the listener and file
        // monitor set up in onCreate.
        publicComplicationNameHandler.clearSlots();
        ComplicationBase.terminateScreenReader(target);
        simpleResultXmlData.delResultXmlUpdateListener(this);
        simpleResultXmlData.monitorResultXmlChanges(false, SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME, SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME);
    }

    @Override
    public void onPreviewModeChanged(boolean isPreview) {
        super.onPreviewModeChanged(isPreview);
    }

    @Override
    public void onReloadRequested() {
        // Re-reads the stored selections with the same package and class names used by load.
        simpleResultXmlData.reload(SIMPLE_COMPLICATION_WATCHFACE_PACKAGE_NAME, SIMPLE_COMPLICATION_WATCHFACE_CLASS_NAME);
    }

    @Override
    public void onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout();
    }

    /**
     * Saves both the style selections and the public slot assignments.
     */
    public void saveStylizeResult() {
        simpleResultXmlData.save();
        publicComplicationNameHandler.saveSlots();
    }

    @Override
    public void setCanvasComplication(CanvasComplication canvasComplication) {
        // canvasComplication must initialize setInstanceContext, setTarget method
        if (!(canvasComplication instanceof CirclePublicComplication)) {
            AppLog.debug(TAG, "not supported CanvasComplication!! canvasComplication:" + canvasComplication);
            return;
        }

        final CirclePublicComplication circlePublicComplication = (CirclePublicComplication) canvasComplication;

        circlePublicComplication.setInstanceContext(context);
        circlePublicComplication.setTarget(target);

        int complicationSlotId = circlePublicComplication.slotIndex;
        AppLog.info(TAG, "setCanvasComplication : slotId = " + complicationSlotId);
        // Only slot 101 gets geometry and style here; a canvas complication for any other slot is
        // left as it is.
        switch (complicationSlotId) {
            case SIMPLE_COMPLICATION_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID:
                // Same geometry, size and style object as the circle item, so both draw at the
                // same place and size.
                circlePublicComplication.setProperties(CIRCLE_COMP_GEOMETRY, CircleComplicationItem.SIZE_194, colorStorage);
                // Kept so the circle item is built with it on the reload path.
                publicComplicationContent = circlePublicComplication;
                break;
        }
    }

    @Override
    public void setPublicComplicationComponentName(int complicationIndex, String complicationName) {
        // The base class is told first; the slot manager then records the name so
        // saveStylizeResult can save it.
        super.setPublicComplicationComponentName(complicationIndex, complicationName);
        publicComplicationNameHandler.setSlotComponent(complicationIndex, complicationName);
    }

    @Override
    public void updatePublicComplicationData(int complicationIndex, ComplicationData complicationData) {
        switch (complicationIndex) {
            case SIMPLE_COMPLICATION_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID:
                // Prepare for Updating PublicComplicationData after UI creation
                publicComplicationData = complicationData;
                // The data is also applied to the live item right away, when it exists.
                if (circleComplicationItem != null) {
                    circleComplicationItem.loadPublicData(complicationData, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updatedSelections(List<String> list) {
        // Re-applies each named attribute with its stored value. The store step rewrites that same
        // value, and the switch refreshes the item; for example, a changed complication-top
        // candidate reloads the circle item.
        for(String selection : list) {
            setStylizeSelectionCandidate(selection, simpleResultXmlData.getSelectedCandidate(selection));
        }
    }
}
