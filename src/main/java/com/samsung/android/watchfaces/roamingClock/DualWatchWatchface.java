/*
 * Assembles the roaming clock face and links the user's stylize choices to its colors. onCreate
 * loads the saved selection result data and copies the background and font color choices into one
 * ColorStorage shared by every item. It then creates and adds, in this order, the background, the
 * local time at the top, the divider, the foreign time at the bottom and a full-size color cover.
 * Later selection changes arrive through updatedSelections or setStylizeSelectionCandidate and are
 * written into the same storage, whose observers repaint the items. onDestroy stops listening for
 * result changes and cleans up ModelManager.
 */
package com.samsung.android.watchfaces.roamingClock;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.graphics.Color;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.List;

public class DualWatchWatchface extends RealTimeInfo implements SelectionListener {
    private static final String TAG = "DualWatchWatchface";

    /**
     * DualWatchBackgroundItem splits NATURAL_HEIGHT in half, and the cover item spans the full
     * width and height.
     */
    public static int NATURAL_WIDTH = 360;
    public static int NATURAL_HEIGHT = 360;
    /**
     * Font color candidates are stored with this offset, so candidate 2 of the "color" selection
     * becomes index 12.
     */
    public static final int FONT_COLOR_BASE_INDEX = 10;
    public static int FOREIGN_TIME_BASE_Y = 168;
    /**
     * Built once from the initial width and height when the class is loaded; later assignments to
     * NATURAL_WIDTH or NATURAL_HEIGHT do not change it.
     */
    public static Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);

    private ResultXmlData simpleResultXmlData;
    /**
     * A single instance is passed to every item, so a value set here reaches all of their
     * observers.
     */
    private ColorStorage colorStorage = new ColorStorage();
    DualWatchTimeItem localTime = null;
    DualWatchTimeItem foreignTime = null;

    public DualWatchWatchface(InstanceContext context, Target target,
                              WatchfaceUpdateListener watchfaceUpdateListener,
                              String settingXmlFilePath, Integer previewState) {
        super(context, NATURAL_SIZE, target, watchfaceUpdateListener, settingXmlFilePath,
                DualWatchConstant.ROAMING_CLOCK_WATCHFACE_PACKAGE_NAME,
                DualWatchConstant.ROAMING_CLOCK_WATCHFACE_CLASS_NAME, previewState);
    }

    /**
     * This is valid only after onCreate has assigned simpleResultXmlData.
     */
    public int getSelectedCandidateFromSetting(int selectionId) {
        return simpleResultXmlData.getSelectedCandidate(selectionId);
    }

    @Override
    public void onAmbientModeChanged(boolean isAmbient) {
        super.onAmbientModeChanged(isAmbient);
        colorStorage.isAmbientMode().setValue(isAmbient);
    }

    @Override
    public void onCreate() {
        try {
            // A buffered result stream is read without monitoring; otherwise the result file is
            // read, watched for changes, and this face is registered as its update listener.
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = new ResultXmlData(
                        context,
                        SettingsXmlData.getInstance(settingXmlFilePath),
                        resultXmlBufferStream);
            } else {
                simpleResultXmlData = new ResultXmlData(
                        context,
                        SettingsXmlData.getInstance(settingXmlFilePath),
                        new ResultXmlFileStream(context, resultXmlFullPath));
                simpleResultXmlData.monitorResultXmlChanges(
                        true, DualWatchConstant.ROAMING_CLOCK_WATCHFACE_PACKAGE_NAME,
                        DualWatchConstant.ROAMING_CLOCK_WATCHFACE_CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            simpleResultXmlData.load(DualWatchConstant.ROAMING_CLOCK_WATCHFACE_PACKAGE_NAME,
                    DualWatchConstant.ROAMING_CLOCK_WATCHFACE_CLASS_NAME);
        } catch (Exception e) {
            WFLog.e(TAG, "Failed to load stylize result data", e);
        }

        if (simpleResultXmlData != null) {
            // Resolves the selection id for "bg_color" and then its chosen candidate index, which
            // becomes the background index.
            int selectedColorBgIndex = simpleResultXmlData.getSelectionId("bg_color");
            int bgColorSelected = simpleResultXmlData.getSelectedCandidate(selectedColorBgIndex);
            WatchFaceUtils.logInfo(bgColorSelected, "bgColorSelected:", TAG);
            colorStorage.getBgIndex().setValue(bgColorSelected);
            WFLog.i(TAG, "bgColor:" + Color.valueOf(colorStorage.getBgColorSet().color1).toString());

            int selectedColorIndex = simpleResultXmlData.getSelectionId("color");
            int colorSelected = simpleResultXmlData.getSelectedCandidate(selectedColorIndex);
            WatchFaceUtils.logInfo(colorSelected, "colorSelected:", TAG);
            // Same offset as in setStylizeSelectionCandidate; both places must agree on it.
            colorStorage.getIndex().setValue(colorSelected + FONT_COLOR_BASE_INDEX);
            WFLog.i(TAG, "color:" + Color.valueOf(colorStorage.getFontColorSet().color1).toString());
        }

        FaceItem backgroundItem = new DualWatchBackgroundItem(context, colorStorage, target);
        backgroundItem.create();
        addFaceItem(backgroundItem);

        // The "default" time model drives the local time, and the "Roaming" model below drives the
        // foreign time.
        TimeModel2 timeModel = (TimeModel2) ModelManager.instance
                .getOrCreateModel(ModelType.TIME, "default");
        localTime = new DualWatchTimeItem(
                context,
                target,
                colorStorage,
                DualWatchTimeItem.Position.TOP,
                timeModel);
        localTime.create();
        addFaceItem(localTime);

        FaceItem dividerItem = new DualWatchDividerItem(context, target, colorStorage);
        dividerItem.create();
        addFaceItem(dividerItem);

        TimeModel2 timeModel2 = (TimeModel2) ModelManager.instance
                .getOrCreateModel(ModelType.TIME, "Roaming");
        foreignTime = new DualWatchTimeItem(
                context,
                target,
                colorStorage,
                DualWatchTimeItem.Position.BOTTOM,
                timeModel2,
                R.string.london_city);
        foreignTime.create();
        // Set after create, so it replaces any position create gave the base widget and moves the
        // foreign time down by FOREIGN_TIME_BASE_Y.
        foreignTime.getBaseWidget().setPosition(0, FOREIGN_TIME_BASE_Y);
        addFaceItem(foreignTime);

        // Added last, after every other item, and sized to the whole face.
        FaceItem coverItem =
                new FillColorCoverItem(context,
                        target,
                        NATURAL_WIDTH,
                        NATURAL_HEIGHT,
                        WatchUtils.parseHexColor("#00000017%"));
        coverItem.create();
        addFaceItem(coverItem);
    }

    @Override
    public void onDestroy() {
        if (simpleResultXmlData != null) {
            simpleResultXmlData.delResultXmlUpdateListener(this);
            simpleResultXmlData.monitorResultXmlChanges(false, DualWatchConstant.ROAMING_CLOCK_WATCHFACE_PACKAGE_NAME,
                    DualWatchConstant.ROAMING_CLOCK_WATCHFACE_CLASS_NAME);
        }
        // Runs after the listener is detached so no result update arrives during cleanup.
        ModelManager.instance.cleanUp();
    }

    @Override
    public void onReloadRequested() {
        // Assumes onCreate assigned simpleResultXmlData.
        simpleResultXmlData.reload(DualWatchConstant.ROAMING_CLOCK_WATCHFACE_PACKAGE_NAME,
                DualWatchConstant.ROAMING_CLOCK_WATCHFACE_CLASS_NAME);
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout();
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return simpleResultXmlData;
    }

    public void saveStylizeResult() {
        simpleResultXmlData.save();
    }

    @Override
    public void updatedSelections(List<String> selectionList) {
        // Each changed selection id is re-read from the result data and routed through
        // setStylizeSelectionCandidate, so ColorStorage is updated as well.
        for (String selection : selectionList) {
            setStylizeSelectionCandidate(selection, simpleResultXmlData.getSelectedCandidate(selection));
        }
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selectionId, @NonNull String value) {
        // If setSelectedCandidate throws, result stays false and the storage update below still
        // runs from whatever the data holds.
        boolean result = false;
        try {
            result = simpleResultXmlData.setSelectedCandidate(selectionId, value);
        } catch (Exception e) {

        }

        WFLog.i(TAG, "selection: " + selectionId + " candidate: " + value + " result: " + result);
        // Only "bg_color" and "color" change ColorStorage; any other id is only stored in the
        // result data.
        if (selectionId.equals("bg_color")) {
            int selectedBgColorIndex = simpleResultXmlData.getSelectionId(selectionId);
            int bgColorSelected = simpleResultXmlData.getSelectedCandidate(selectedBgColorIndex);
            colorStorage.getBgIndex().setValue(bgColorSelected);
        } else if (selectionId.equals("color")) {
            int selectedColorIndex = simpleResultXmlData.getSelectionId(selectionId);
            int colorSelected = simpleResultXmlData.getSelectedCandidate(selectedColorIndex);
            colorStorage.getIndex().setValue(colorSelected + FONT_COLOR_BASE_INDEX);
        }
    }
}
