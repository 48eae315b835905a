/*
 * Builds a 360x360 analog watch face from the stylize result XML. onCreate loads the saved
 * selections and copies the indices for background color and hand colors into ColorStorage and
 * HandsColorStorage. It then adds a black fill, the dial item, a full-size color cover and the
 * analog hands, in that order. Later selection changes come through setStylizeSelectionCandidate,
 * either called directly or through updatedSelections when the monitored file changes. These
 * update the same storages the items read. onDestroy removes the file listener and cleans up the
 * shared model manager.
 */
package com.samsung.android.watchfaces.typography;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.freshwiseanaloghands.AnalogHandsItem;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsColorStorage;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfig;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfigBuilder;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Arrays;
import java.util.List;

public class TypographyWatchface extends RealTimeInfo implements SelectionListener {
    private static final String CLASS_NAME = "com.samsung.android.watch.watchface.typography.TypographyWatchFaceService";
    private static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.typography";
    private static final int NATURAL_HEIGHT = 360;
    private static final int NATURAL_WIDTH = 360;
    /**
     * Passed to the superclass; the item geometries below use the same 360 by 360 size.
     */
    private static final Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);

    private static final String HR_HAND_PATH = "Hands/big_number_hands_hr.png";
    private static final String MIN_HAND_PATH = "Hands/big_number_hands_min.png";
    private static final String SEC_HAND_PATH = "Hands/big_number_hands_sec.png";
    private static final String PIVOT_PATH = "Hands/big_number_hands_sec_pivot.png";
    private static final String HR_HAND_SHADOW_PATH = "Hands/big_number_hands_hr_shadow.png";
    private static final String SEC_HAND_SHADOW_PATH = "Hands/big_number_hands_sec_shadow.png";
    private static final String MIN_HAND_SHADOW_PATH = "Hands/big_number_hands_min_shadow.png";
    private static final String TAG = "TypographyWatchface";

    private TypographyDialItem mDialItem;
    /**
     * Stays null until onCreate sets it; the getters and setters dereference it without checking.
     */
    private ResultXmlData simpleResultXmlData;
    /**
     * Shared with the dial item, which observes its background index.
     */
    private final ColorStorage colorStorage = new ColorStorage();
    private HandsColorStorage handsColorStorage;
    private AnalogHandsItem handsItem;
    private HandsConfig handsStyleOption;

    public int getSelectedCandidateFromSetting(int id) {
        return this.simpleResultXmlData.getSelectedCandidate(id);
    }

    @Override
    public String getSelectedCandidateFromSetting(String str) {
        return this.simpleResultXmlData.getSelectedCandidate(str);
    }

    /**
     * The hand config pairs each hand image with a shadow used as its tail path, and adds a second
     * hand and a center pivot.
     */
    public TypographyWatchface(InstanceContext context, Target target, WatchfaceUpdateListener updateListener, String facePath, Integer watchfaceId) {
        super(context, NATURAL_SIZE, target, updateListener, facePath, PACKAGE_NAME, CLASS_NAME, watchfaceId);
        this.handsColorStorage = new HandsColorStorage(context);

        HandsConfigBuilder builder = new HandsConfigBuilder(false);
        builder.hourTailPath = HR_HAND_SHADOW_PATH;
        builder.hourPathsDefault = Arrays.asList(HR_HAND_PATH);
        builder.minuteTailPath = MIN_HAND_SHADOW_PATH;
        builder.minutePathsDefault = Arrays.asList(MIN_HAND_PATH);
        builder.secondTailPath = SEC_HAND_SHADOW_PATH;
        builder.secondHandPath = SEC_HAND_PATH;
        builder.centerPath = PIVOT_PATH;
        this.handsStyleOption = builder.build();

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
    public void onCreate() {
        try {
            // With a buffer stream, no file monitoring or listener is set up. With a file path,
            // changes to the file are monitored and reported back to this object through
            // updatedSelections.
            if (this.resultXmlBufferStream != null) {
                this.simpleResultXmlData = new ResultXmlData(this.context, SettingsXmlData.getInstance(this.settingXmlFilePath), this.resultXmlBufferStream);
            } else {
                ResultXmlFileStream fileStream = new ResultXmlFileStream(this.context, this.resultXmlFullPath);
                this.simpleResultXmlData = new ResultXmlData(this.context, SettingsXmlData.getInstance(this.settingXmlFilePath), fileStream);
                this.simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                this.simpleResultXmlData.addResultXmlUpdateListener(this);
            }

            // The updater is set before load so that it is in place when the stored version is
            // read.
            this.simpleResultXmlData.setPostVersionUpdater(new TypographyResultXmlPostVersionUpdater());
            this.simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception e10) {
            e10.printStackTrace();
        }

        // A failed "color" lookup is only logged and leaves the background index unchanged. The
        // hand color lookups below have their own guard.
        try {
            int it = this.simpleResultXmlData.getSelectionId("color");
            int colorSelected = this.simpleResultXmlData.getSelectedCandidate(it);
            // The dial item is created later in this method and reads this value when it builds
            // its widgets.
            this.colorStorage.getBackgroundIndex().setValue(colorSelected);
        } catch (Exception e) {
            WFLog.e(TAG, "onCreate: try block caught an exception => [" + e.getMessage() + "]");
        }
        // The minute/hour and second colors share this try block, so a failure on the first lookup
        // also skips the second.
        try {
            int it = this.simpleResultXmlData.getSelectionId("hand_color");
            int handsColorSelected = this.simpleResultXmlData.getSelectedCandidate(it);

            WatchFaceUtils.logInfo(handsColorSelected, "handsColorSelected:", TAG);
            this.handsColorStorage.getMinHourHandsColorIndex().setValue(handsColorSelected);

            it = this.simpleResultXmlData.getSelectionId("second_hands_color");
            handsColorSelected = this.simpleResultXmlData.getSelectedCandidate(it);

            WatchFaceUtils.logInfo(handsColorSelected, "second handsColorSelected:", TAG);
            this.handsColorStorage.getSecondHandsColorIndex().setValue(handsColorSelected);
        } catch (Exception e) {
            WFLog.e(TAG, "onCreate: try block caught an exception => [" + e.getMessage() + "]");
        }

        // Opaque black bottom layer covering the full face.
        FillColorWidget backgroundWidget = new FillColorWidget();
        backgroundWidget.setGeometry(0, 0, 360, 360);
        backgroundWidget.setColor(0xFF000000);
        this.getRootWidget().add(backgroundWidget);

        this.mDialItem = new TypographyDialItem(this.context, this.target, this.colorStorage);
        this.mDialItem.create();
        this.addFaceItem(this.mDialItem);

        // A full-size cover item in the color parsed from the given string, added between the dial
        // and the hands.
        FillColorCoverItem dialCoverItem = new FillColorCoverItem(this.context, this.target, 360, 360, WatchUtils.parseHexColor("#00000085%"));

        dialCoverItem.create();
        this.addFaceItem(dialCoverItem);

        // The hands item shares handsColorStorage, so later index changes set in
        // setStylizeSelectionCandidate reach it.
        this.handsItem = new AnalogHandsItem(this.context, this.target, handsColorStorage, handsStyleOption);
        this.handsItem.create();
        this.addFaceItem(handsItem);
    }


    @Override
    public void onDestroy() {
        // The null guard covers an onCreate whose load failed.
        if (this.simpleResultXmlData != null) {
            this.simpleResultXmlData.delResultXmlUpdateListener(this);
            this.simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
        }
        // Cleans up the shared ModelManager singleton's models.
        ModelManager.instance.cleanUp();
    }

    @Override
    public void onReloadRequested() {
        // Uses the same package and class names that load used in onCreate.
        this.simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public void onStateChanged() {
    }

    public void saveStylizeResult() {
        this.simpleResultXmlData.save();
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String candidate) {
        // Stays false if setSelectedCandidate throws; the outcome is logged either way.
        boolean result = false;
        try {
            result = this.simpleResultXmlData.setSelectedCandidate(selection, candidate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        WFLog.i(TAG, "selection: " + selection + " candidate: " + candidate + " result: " + result);

        // After the store, the selected index is read back by selection id and pushed into the
        // matching storage. For example, a "color" change sets the background index, which reaches
        // the dial item's onChanged. Any other selection name is only stored.
        if ("color".equals(selection)) {
            int colorSelected = this.simpleResultXmlData.getSelectionId(selection);
            int it = this.simpleResultXmlData.getSelectedCandidate(colorSelected);
            this.colorStorage.getBackgroundIndex().setValue(it);
        } else if ("hand_color".equals(selection)) {
            int handsColorSelected = this.simpleResultXmlData.getSelectionId(selection);
            int it = this.simpleResultXmlData.getSelectedCandidate(handsColorSelected);
            this.handsColorStorage.getMinHourHandsColorIndex().setValue(it);
        } else if ("second_hands_color".equals(selection)) {
            int second_handsColorSelected = this.simpleResultXmlData.getSelectionId(selection);
            int it = this.simpleResultXmlData.getSelectedCandidate(second_handsColorSelected);
            this.handsColorStorage.getSecondHandsColorIndex().setValue(it);
        }
    }


    @Override
    public void updatedSelections(List<String> list) {
        // Each changed selection is re-applied with the candidate now held in the data, so the
        // storages follow edits made to the file outside this object.
        for (String selection : list) {
            String candidate = this.simpleResultXmlData.getSelectedCandidate(selection);
            setStylizeSelectionCandidate(selection, candidate);
        }
    }
}
