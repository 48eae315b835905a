/*
 * Runs the flower garden analog watch face. It loads the stylize result that records the user's
 * choices, builds a base layer, a seasonal background item and an analog hands item, and keeps the
 * background in step with later selections. The constructor only prepares the hands configuration
 * and color storage; onCreate reads the result data and creates the items, and onDestroy stops
 * watching the result file. Selection changes arrive either directly through
 * setStylizeSelectionCandidate or through updatedSelections, and a background change rebuilds the
 * background item with the new candidate.
 */
package com.samsung.android.watchfaces.flowergarden;


import com.samsung.android.watch.watchface.RealTimeInfo;
import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwiseanaloghands.AnalogHandsItem;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsColorStorage;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfig;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfigBuilder;
import com.samsung.android.watch.watchface.gles.GlesEventMarker;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.PunchAreaWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Arrays;
import java.util.List;

public class FlowerGardenWatchface extends RealTimeInfo implements SelectionListener {

    private static final String TAG = "FlowerGardenWatchface";
    /**
     * Assigned in onCreate and null until then, or if its construction throws; the accessors and
     * the save and reload methods below use it without a null check.
     */
    private ResultXmlData simpleResultXmlData;

    private final HandsConfig handsStyleOption;

    private AnalogHandsItem handsItem;
    private FlowerGardenBackgroundItem backgroundItem;

    /**
     * Hands color storage
     */
    private final HandsColorStorage handsColorStorage;

    /**
     * Instantiates a new Flower Garden watch face.
     *
     * @param context     the context
     * @param target      the target
     * @param listener    the listener
     * @param xmlFilePath the xml file path
     */

    public FlowerGardenWatchface(InstanceContext context, Target target, WatchfaceUpdateListener listener, String xmlFilePath, Integer previewBg) {
        // The natural size and the package and service names passed up here are the same ones used
        // to load and watch the result data.
        super(context, FlowerGardenConstants.NATURAL_SIZE, target, listener, xmlFilePath, FlowerGardenConstants.FLOWER_GARDEN_WATCHFACE_PACKAGE_NAME, FlowerGardenConstants.FLOWER_GARDEN_WATCHFACE_CLASS_NAME, previewBg);

        handsColorStorage = new FlowerGardenHandsColorStorage(context);
        // Each hand gets a one-image default path list plus a separate tail image; the built
        // config is fixed for the life of the instance and handed to AnalogHandsItem in onCreate.
        final HandsConfigBuilder builder = new HandsConfigBuilder(false);
        List<String> hourHandPaths = Arrays.asList(FlowerGardenConstants.HR_HAND_PATH);
        builder.hourTailPath = FlowerGardenConstants.HR_HAND_SHADOW_PATH;
        builder.hourPathsDefault = hourHandPaths;
        List<String> minuteHandPaths = Arrays.asList(FlowerGardenConstants.MIN_HAND_PATH);
        builder.minuteTailPath = FlowerGardenConstants.MIN_HAND_SHADOW_PATH;
        builder.minutePathsDefault = minuteHandPaths;
        builder.secondTailPath = FlowerGardenConstants.SEC_HAND_SHADOW_PATH;
        builder.secondHandPath = FlowerGardenConstants.SEC_HAND_PATH;
        builder.centerPath = FlowerGardenConstants.PIVOT_PATH;

        handsStyleOption = builder.build();
    }

    /**
     * Returns the GLES background renderer; none is used here.
     *
     * @return null
     */
    public GlesEventMarker getGlesBackgroundRenderer() {
        return null;
    }

    @Override
    public int getSelectionId(String selection) {
        return simpleResultXmlData.getSelectionId(selection);
    }

    /**
     * Same lookup as the String overload, but keyed by the numeric id from getSelectionId.
     */
    public int getSelectedCandidateFromSetting(int selectionId) {
        return simpleResultXmlData.getSelectedCandidate(selectionId);
    }

    @Override
    public String getSelectedCandidateFromSetting(String selection) {
        return simpleResultXmlData.getSelectedCandidate(selection);
    }

    /**
     * Gets simple result xml data.
     *
     * @return the simple result xml data
     */
    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return simpleResultXmlData;
    }

    /**
     * Called when the ambient mode changes.
     *
     * @param inAmbientMode flag for AmbientEnvironment
     */
    @Override
    public void onAmbientModeChanged(boolean inAmbientMode) {
        super.onAmbientModeChanged(inAmbientMode);
    }

    /**
     * Called during the creation of the instance. Loads the stylize result and builds the background and hands.
     */
    @Override
    public void onCreate() {

        // A result stream supplied by the host is used as is. Otherwise the result file is read
        // and watched for changes, and this instance is registered as its update listener, so
        // updatedSelections is called on edits. Errors are only logged, which leaves the data null
        // or unloaded.
        try {
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
            } else {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), new ResultXmlFileStream(context, resultXmlFullPath));
                simpleResultXmlData.monitorResultXmlChanges(true, FlowerGardenConstants.FLOWER_GARDEN_WATCHFACE_PACKAGE_NAME, FlowerGardenConstants.FLOWER_GARDEN_WATCHFACE_CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            simpleResultXmlData.load(FlowerGardenConstants.FLOWER_GARDEN_WATCHFACE_PACKAGE_NAME, FlowerGardenConstants.FLOWER_GARDEN_WATCHFACE_CLASS_NAME);
        } catch (Exception e) {
            WFLog.e(TAG, "onCreate: exception message = [" + e.getMessage() + "]");
        }

        // A null selection reaches the background item as an empty season name.
        String bgSelected = simpleResultXmlData != null ? simpleResultXmlData.getSelectedCandidate("background") : null;
        WFLog.i(TAG, "onCreate: bgSelected = [" + bgSelected + "]");

        // The normal target gets a punch area over the whole face; other targets get a solid color
        // fill of the same 360 by 360 size.
        if (this.target == Target.NORMAL) {
            PunchAreaWidget punchAreaWidget = new PunchAreaWidget();
            punchAreaWidget.setPosition(0,0);
            punchAreaWidget.setSize(FlowerGardenConstants.NATURAL_WIDTH, FlowerGardenConstants.NATURAL_HEIGHT);
            getRootWidget().add(punchAreaWidget);
        } else {
            FillColorWidget fillColorWidget = new FillColorWidget();
            fillColorWidget.setGeometry(0, 0, 360, 360);
            fillColorWidget.setColor(0xFF000000);
            getRootWidget().add(fillColorWidget);
        }

        backgroundItem = new FlowerGardenBackgroundItem(context, target);
        // The selection must be set before create() because the background image is chosen while
        // its widgets are built.
        backgroundItem.setImage(bgSelected);
        backgroundItem.create();
        addFaceItem(backgroundItem);

        handsItem = new AnalogHandsItem(context, target, handsColorStorage, handsStyleOption);
        handsItem.create();
        addFaceItem(handsItem);
    }

    /**
     * Called when the instance is about to be destroyed. Stops monitoring result xml changes.
     */
    @Override
    public void onDestroy() {

        // There is nothing to undo when onCreate never built the data. Otherwise the monitoring
        // and the listener are removed, including when they were never started because a buffer
        // stream was used.
        if (simpleResultXmlData == null) {
            return;
        }
        simpleResultXmlData.monitorResultXmlChanges(false, FlowerGardenConstants.FLOWER_GARDEN_WATCHFACE_PACKAGE_NAME, FlowerGardenConstants.FLOWER_GARDEN_WATCHFACE_CLASS_NAME);
        simpleResultXmlData.delResultXmlUpdateListener(this);
    }

    @Override
    public void onReloadRequested() {
        // Reloads the stored result; this assumes onCreate has built the data.
        simpleResultXmlData.reload(FlowerGardenConstants.FLOWER_GARDEN_WATCHFACE_PACKAGE_NAME, FlowerGardenConstants.FLOWER_GARDEN_WATCHFACE_CLASS_NAME);
    }

    /**
     * Called when watchface's state is changed.
     */
    @Override
    public void onStateChanged() {
    }

    /**
     * Called when hosting environments require layout update.
     */
    @Override
    public void onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout();
    }

    /**
     * Save result of stylize data.
     */
    public void saveStylizeResult() {
        simpleResultXmlData.save();
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String selectedCandidateId) {

        boolean isSet = false;

        try {
            // The outcome is only logged: a false result or an exception does not stop the
            // background update below.
            isSet = simpleResultXmlData.setSelectedCandidate(selection, selectedCandidateId);
        } catch (Exception e) {
            WFLog.e(TAG, "setStylizeSelectionCandidate: exception message = [" + e.getMessage() + "]");
        }

        WFLog.i(TAG, "setStylizeSelectionCandidate: selection = [" + selection + "], candidate = [" + selectedCandidateId + "], result = [" + isSet + "], target = [" + target + "]");

        // Only the background selection has a visual effect here; the background item is given the
        // new candidate id, for example bg_winter, and is created again.
        if (selection.equals("background")) {
            backgroundItem.setImage(selectedCandidateId);

            backgroundItem.create();
        }
    }

    @Override
    public void updatedSelections(List<String> updatesSelection) {
        WFLog.i(TAG, "updatedSelections : target = " + target);

        // Each changed selection is read back from the result data and replayed through
        // setStylizeSelectionCandidate, which writes it to the data again before updating the
        // background.
        for (String selection : updatesSelection) {
            setStylizeSelectionCandidate(selection, simpleResultXmlData.getSelectedCandidate(selection));
        }
    }
}
