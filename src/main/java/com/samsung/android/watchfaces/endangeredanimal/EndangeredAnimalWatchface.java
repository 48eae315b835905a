/*
 * Builds an analog watch face whose look follows the selections saved in a stylize result XML. The
 * constructor prepares the editor options, the hand color storage and the hand configuration.
 * onCreate then loads the result data, with the version updater attached, and copies each selected
 * candidate index into those holders. Only after that does it create the face items that read
 * them. Later selection changes from setStylizeSelectionCandidate or updatedSelections write into
 * the same result data and refresh the same holders. The result data object is shared state for
 * every method after onCreate, and onDestroy undoes the listener registration and monitoring.
 */
package com.samsung.android.watchfaces.endangeredanimal;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.content.Context;
import android.graphics.Color;
import android.os.SemSystemProperties;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.freshwiseanaloghands.AnalogHandsItem;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsColorStorage;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfigBuilder;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfig;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EndangeredAnimalWatchface extends RealTimeInfo implements SelectionListener {
    private static final String TAG = "EndangeredAnimalWatchface";
    /**
     * Both names are passed with every load, reload and monitoring call on the result data.
     * CLASS_NAME is built by appending the service class name to the package name.
     */
    public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.endangeredanimal";
    public static final String CLASS_NAME = PACKAGE_NAME + ".EndangeredAnimalWatchFaceService";
    public static int NATURAL_WIDTH = 360;
    public static int NATURAL_HEIGHT = 360;
    /**
     * Computed once when the class is initialised, so reassigning NATURAL_WIDTH or NATURAL_HEIGHT
     * later does not change NATURAL_SIZE. onCreate's fill geometry reads the two int fields
     * directly instead.
     */
    public static Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);
    private ResultXmlData simpleResultXmlData;
    private EndangeredAnimalEditorOptions editorOptions;
    private EndangeredAnimalBackgroundItem backgroundItem = null;
    private EndangeredAnimalGlobalGoals globalGoals = null;
    private HandsColorStorage handsColorStorage;
    private HandsConfig handsStyleOption;
    private AnalogHandsItem handsItem;

    public static final String SEC_HAND_SHADOW_PATH = "Hands/endangered_animals_hands_sec_shadow.png";
    public static final String SEC_HAND_PATH = "Hands/endangered_animals_hands_sec.png";
    public static final String HR_HAND_SHADOW_PATH = "Hands/endangered_animals_hands_hr_shadow.png";
    public static final String MIN_HAND_SHADOW_PATH = "Hands/endangered_animals_hands_min_shadow.png";
    public static final String HR_HAND_PATH = "Hands/endangered_animals_hands_hr.png";
    public static final String MIN_HAND_PATH = "Hands/endangered_animals_hands_min.png";
    public static final String PIVOT_PATH = "Hands/endangered_animals_hands_sec_pivot.png";

    /**
     * Compared with the upper-cased device country code in isSggSupported; a match keeps the
     * global goals item off the face.
     */
    private static final List<String> SGG_HIDE_COUNTRIES = Arrays.asList(
            "CN", // China
            "CU", // Cuba
            "IR", // Iran
            "SD", // Sudan
            "SY", // Syria
            "KP"  // North Korea
    );

    /**
     * The editor options and hand objects are built here, before onCreate, because onCreate writes
     * the loaded selection indices into them before any item exists.
     */
    public EndangeredAnimalWatchface(InstanceContext context, Target target, WatchfaceUpdateListener updateListener, String instanceDir, Integer instanceId) {
        super(context, NATURAL_SIZE, target, updateListener, instanceDir, PACKAGE_NAME, CLASS_NAME, instanceId);
        editorOptions = new EndangeredAnimalEditorOptions();
        createAnalogHands(context);
    }

    /**
     * The color storage is what onCreate and the selection setters write hand color indices into,
     * and it is passed to AnalogHandsItem. The config uses one image each for the hour and minute
     * hands, puts the shadow images in the tail paths, and adds the second hand and the center
     * pivot image.
     */
    private void createAnalogHands(Context context) {
        handsColorStorage = new HandsColorStorage(context);

        HandsConfigBuilder builder = new HandsConfigBuilder(false);
        // hand images and their shadows
        List<String> hrHandPaths = Arrays.asList(HR_HAND_PATH);
        builder.hourTailPath = HR_HAND_SHADOW_PATH;
        builder.hourPathsDefault = hrHandPaths;
        List<String> minHandPaths = Arrays.asList(MIN_HAND_PATH);
        builder.minuteTailPath = MIN_HAND_SHADOW_PATH;
        builder.minutePathsDefault = minHandPaths;
        builder.secondTailPath = SEC_HAND_SHADOW_PATH;
        builder.secondHandPath = SEC_HAND_PATH;
        builder.centerPath = PIVOT_PATH;

        handsStyleOption = builder.build();
    }

    /**
     * The country code is read only when WatchUtils.isSamsungDevice() is true, and a null or empty
     * property is ignored.
     */
    private boolean isSggSupported() {
        String countryCode = null;
        if (WatchUtils.isSamsungDevice()) {
            String cc = SemSystemProperties.get("ro.csc.countryiso_code");
            if (cc != null && !cc.isEmpty()) {
                countryCode = cc.toUpperCase(Locale.US);
                WFLog.d(TAG, "country code = " + countryCode);
            }
        }
        // Upper-casing with Locale.US lets "kp" become "KP", which is in the list, so the result
        // is false. "us", or no code at all, gives true.
        return countryCode == null || !SGG_HIDE_COUNTRIES.contains(countryCode);
    }

    @Override
    public void onCreate() {
        FaceItem faceItem;
        FillColorWidget fwLayout;

        // A supplied buffer stream takes priority. Only the file-backed case turns on change
        // monitoring and registers this object as the update listener. The post-version updater is
        // set before load so that load can migrate an older file.
        try {
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
            } else {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), new ResultXmlFileStream(context, resultXmlFullPath));
                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            ResultXmlPostVersionUpdater postVersionUpdater = new EndangeredAnimalResultXmlPostVersionUpdater();
            simpleResultXmlData.setPostVersionUpdater(postVersionUpdater);
            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each index must reach editorOptions before the background and dial items are created,
        // since those items receive editorOptions.
        int bolBgSelectionId = this.getSelectionId("bg_image");
        int bolBgIndexSelected = simpleResultXmlData.getSelectedCandidate(bolBgSelectionId);
        WatchFaceUtils.logInfo(bolBgIndexSelected,"bgSelected:", TAG);
        this.editorOptions.getBackgroundOptionIndex().setValue(bolBgIndexSelected);
        WFLog.i(TAG, "bg:" + editorOptions.getBackgroundOptionSet().backgroundId);

        int dialSelectionId = this.getSelectionId("dial");
        int dialIndexSelected = simpleResultXmlData.getSelectedCandidate(dialSelectionId);
        WatchFaceUtils.logInfo(dialIndexSelected,"dialSelected:", TAG);
        this.editorOptions.getDialOptionIndex().setValue(dialIndexSelected);
        WFLog.i(TAG, "dial:" + editorOptions.getDialOptionSet().dialId);

        // Hour/minute and second hand colors are stored separately, and both must be set before
        // handsItem is built from handsColorStorage.
        int handColorSelectionId = this.getSelectionId("hand_color");
        int handColorSelected = simpleResultXmlData.getSelectedCandidate(handColorSelectionId);
        WatchFaceUtils.logInfo(handColorSelected,"min hour handsColorSelected:", TAG);
        handsColorStorage.getMinHourHandsColorIndex().setValue(handColorSelected);
        int secondHandsColorSelectionId = this.getSelectionId("second_hand_color");
        int secondHandsColorSelected = simpleResultXmlData.getSelectedCandidate(secondHandsColorSelectionId);
        WatchFaceUtils.logInfo(secondHandsColorSelected,"second handsColorSelected:", TAG);
        handsColorStorage.getSecondHandsColorIndex().setValue(secondHandsColorSelected);

        // A full-size black fill covering 0,0 to 360x360 goes on the root widget before any face
        // item is added.
        fwLayout = new FillColorWidget();
        fwLayout.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT);
        fwLayout.setColor(Color.BLACK);
        getRootWidget().add(fwLayout);

        backgroundItem = new EndangeredAnimalBackgroundItem(context, editorOptions, target);
        backgroundItem.create();
        addFaceItem(backgroundItem);

        faceItem = new EndangeredAnimalDialItem(context, editorOptions, target);
        faceItem.create();
        addFaceItem(faceItem);

        faceItem = new EndangeredAnimalDateItem(context, target);
        faceItem.create();
        addFaceItem(faceItem);

        // The global goals item is created and added only when the country check passes, so
        // globalGoals stays null otherwise.
        if (isSggSupported()) {
            WFLog.d(TAG, "show sgg icon");
            this.globalGoals = new EndangeredAnimalGlobalGoals(context, target);
            this.globalGoals.create();
            this.addFaceItem(this.globalGoals);
        }

        // The hands are added after every other face item.
        handsItem = new AnalogHandsItem(context, target, handsColorStorage, handsStyleOption);
        handsItem.create();
        addFaceItem(handsItem);
    }

    @Override
    public void onDestroy() {
        // Removes the listener and stops monitoring for these package and class names, then cleans
        // up the shared ModelManager instance.
        simpleResultXmlData.delResultXmlUpdateListener(this);
        simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
        ModelManager.instance.cleanUp();
    }

    /**
     * Writes the current in-memory selections through ResultXmlData.save.
     */
    public void saveStylizeResult() {
        simpleResultXmlData.save();
    }

    @Override
    public void onStateChanged() {

    }

    @Override
    public void onReloadRequested() {
        // Reloads the result data under the same package and class names that were used in
        // onCreate.
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return simpleResultXmlData;
    }

    @Override
    public void setStylizeSelectionCandidate(int sIdx, int sId, int cId) {
        boolean _ret = false;
        try {
            // This overload stores the candidate by id only. It does not update editorOptions or
            // handsColorStorage.
            _ret = simpleResultXmlData.setSelectedCandidate(sId, cId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        WFLog.d(TAG, "selection:" + sId + " candidate:" + cId + " result : " + _ret);
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selectionName, @NonNull String candidateName) {
        boolean _ret = false;
        try {
            // Storing comes first, and then the index is read back by selection id instead of
            // being derived from candidateName. That way each holder gets whatever the data now
            // holds; if the set failed, it receives the earlier selection again. Selection names
            // other than the four below are only stored.
            _ret = simpleResultXmlData.setSelectedCandidate(selectionName, candidateName);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        WFLog.d(TAG, "selection:" + selectionName + " candidate:" + candidateName + " result : " + _ret);

        if(selectionName.equals("bg_image")) {
            int sId = simpleResultXmlData.getSelectionId("bg_image");
            int cIdx = simpleResultXmlData.getSelectedCandidate(sId);
            this.editorOptions.getBackgroundOptionIndex().setValue(cIdx);
        }

        if(selectionName.equals("dial")) {
            int sId = simpleResultXmlData.getSelectionId("dial");
            int cIdx = simpleResultXmlData.getSelectedCandidate(sId);
            this.editorOptions.getDialOptionIndex().setValue(cIdx);
        }

        if(selectionName.equals("hand_color")) {
            int sId = simpleResultXmlData.getSelectionId("hand_color");
            int cIdx = simpleResultXmlData.getSelectedCandidate(sId);
            handsColorStorage.getMinHourHandsColorIndex().setValue(cIdx);
        }

        if(selectionName.equals("second_hand_color")) {
            int sId = simpleResultXmlData.getSelectionId("second_hand_color");
            int cIdx = simpleResultXmlData.getSelectedCandidate(sId);
            handsColorStorage.getSecondHandsColorIndex().setValue(cIdx);
        }
    }

    public int getSelectedCandidateFromSetting(int selectionId) {
        return simpleResultXmlData.getSelectedCandidate(selectionId);
    }

    @Override
    public int getSelectionId(String selectionName) {
        return simpleResultXmlData.getSelectionId(selectionName);
    }

    @Override
    public void updatedSelections(List<String> selectionsName) {
        // Each changed selection's current candidate name is fed back through the string setter.
        // This rewrites the same value and refreshes the matching holder.
        for(String name : selectionsName) {
            String selectedCandidateName = simpleResultXmlData.getSelectedCandidate(name);
            setStylizeSelectionCandidate(name, selectedCandidateName);
        }
    }

    @Override
    public void onAmbientModeChanged(boolean ambientModeEnable) {
        // Only forwards to RealTimeInfo; no ambient-specific handling is added here.
        super.onAmbientModeChanged(ambientModeEnable);
    }

    @Override
    public void onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout();
    }
}
