/*
 * Builds an analog watch face on top of RealTimeInfo. It reads saved style choices from a result
 * XML and copies the chosen indices into color and complication holders. It then adds a base
 * widget, a background video item, a complication item and analog hands. Style edits arrive
 * through setStylizeSelectionCandidate, which writes the choice into the result XML and, for four
 * named groups, pushes the new index into the same holder instances the items were given. onCreate
 * must run before the selection and reload methods, since they dereference simpleResultXmlData,
 * which stays null until then.
 */
package com.samsung.android.watchfaces.together;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.content.Context;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complication.PairAndDetachModeUtil;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.freshwiseanaloghands.AnalogHandsItem;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsColorStorage;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfig;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfigBuilder;
import com.samsung.android.watch.watchface.gles.GlesEventMarker;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.PunchAreaWidget;
import com.samsung.android.watchfaces.together.setting.TogetherSetting;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Collections;
import java.util.List;

public class TogetherWatchface
    extends RealTimeInfo
    implements SelectionListener {

    public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.together";
    public static final String CLASS_NAME = "com.samsung.android.watch.watchface.together.TogetherWatchFaceService";

    public static final int NATURAL_WIDTH = 360;
    public static final int NATURAL_HEIGHT = 360;
    /**
     * Passed to the base constructor; the same width and height size the full-face widget built in
     * onCreate.
     */
    public static final Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);

    private static final String TAG = "TogetherWatchface";

    private static final String HR_HAND_PATH = "Hands/steps_challenge_hands_hr.png";
    private static final String MIN_HAND_PATH = "Hands/steps_challenge_hands_min.png";
    private static final String HR_HAND_SHADOW_PATH = "Hands/steps_challenge_hands_hr_shadow.png";
    private static final String MIN_HAND_SHADOW_PATH = "Hands/steps_challenge_hands_min_shadow.png";
    private static final String SEC_HAND_PATH = "Hands/steps_challenge_hands_sec.png";
    private static final String SEC_HAND_SHADOW_PATH = "Hands/steps_challenge_hands_sec_shadow.png";
    private static final String PIVOT_PATH = "Hands/steps_challenge_hands_sec_pivot.png";

    /**
     * Set only by checkFirstLaunch, so it stays false while the phone is detached or before the
     * first switch out of preview.
     */
    private Boolean isFirstLaunch = false;

    @Override // RealTimeInfo
    public void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);
        WFLog.i(TAG, "onPreviewModeChanged(" + previewMode + ")");
        // The base class is notified first; the first-launch check runs only when leaving preview
        // on the NORMAL target, never when entering it or on other targets.
        if (previewMode == false && target == Target.NORMAL) {
            checkFirstLaunch();
        }
    }

    private void checkFirstLaunch() {
        WFLog.i(TAG, "checkFirstLaunch()");
        // Returning here skips the preferences read, so isFirstLaunch keeps whatever value it held
        // before.
        if(PairAndDetachModeUtil.isPhoneDetached(context)){
            return;
        }

        TogetherSetting setting = new TogetherSetting(context);
        // Must precede getTogetherFirstLaunchVal; without it the getter returns TogetherSetting's
        // initial true rather than the stored value.
        setting.updateTogetherSettingValue();
        isFirstLaunch = setting.getTogetherFirstLaunchVal();
        WFLog.i(TAG, "checkFirstLaunch: isFirstLaunch: "+isFirstLaunch);
    }

    /**
     * This instance and togetherComplicationOptions are handed to the background and complication
     * items, so index updates made later in this class land on objects those items hold.
     */
    private final TogetherColorStorage togetherColorStorage;
    private ResultXmlData simpleResultXmlData;
    private AnalogHandsItem handsItem;
    private TogetherComplicationItem togetherComplicationItem = null;

    public TogetherWatchface(
        InstanceContext context,
        Target target,
        WatchfaceUpdateListener watchfaceUpdateListener,
        String settingXmlFilePath,
        Integer resultXmlFullPath) {
        super(context, NATURAL_SIZE, target, watchfaceUpdateListener, settingXmlFilePath, PACKAGE_NAME, CLASS_NAME, resultXmlFullPath);
        this.togetherColorStorage = new TogetherColorStorage();
        // Assigned here although declared below, because a final field must be set in the
        // constructor.
        togetherComplicationOptions = new TogetherComplicationOptions(context);
        // Runs in the constructor so handsColorStorage and handsStyleOption exist before onCreate
        // builds the AnalogHandsItem from them.
        createAnalogHands(context);
    }

    private final TogetherComplicationOptions togetherComplicationOptions;
    private HandsColorStorage handsColorStorage;
    private HandsConfig handsStyleOption;

    /**
     * Hour and minute hands each get a one-element default path list; the shadow images go into
     * the tail path fields, and the pivot image becomes the center path.
     */
    private void createAnalogHands(Context context) {
        handsColorStorage = new HandsColorStorage(context);
        HandsConfigBuilder handsConfigBuilder = new HandsConfigBuilder(false);
        handsConfigBuilder.hourTailPath = HR_HAND_SHADOW_PATH;
        handsConfigBuilder.hourPathsDefault = Collections.singletonList(HR_HAND_PATH);
        handsConfigBuilder.minuteTailPath = MIN_HAND_SHADOW_PATH;
        handsConfigBuilder.minutePathsDefault = Collections.singletonList(MIN_HAND_PATH);
        handsConfigBuilder.secondTailPath = SEC_HAND_SHADOW_PATH;
        handsConfigBuilder.secondHandPath = SEC_HAND_PATH;
        handsConfigBuilder.centerPath = PIVOT_PATH;
        handsStyleOption = handsConfigBuilder.build();
    }

    public GlesEventMarker getGlesBackgroundRenderer() {
        return null;
    }

    /**
     * Dereferences simpleResultXmlData, so calling this before a successful onCreate throws a
     * NullPointerException.
     */
    public int getSelectedCandidateFromSetting(int index) {
        return simpleResultXmlData.getSelectedCandidate(index);
    }

    @Override
    public int getSelectionId(String candidateName) {
        return simpleResultXmlData.getSelectionId(candidateName);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return simpleResultXmlData;
    }

    @Override
    public void onCreate() {
        try {
            // A supplied buffered stream is read as is, with no change monitoring. Otherwise the
            // file at resultXmlFullPath is read, change monitoring is switched on, and this object
            // registers for updates. Both paths then set the post-version updater and load.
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
                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            simpleResultXmlData.setPostVersionUpdater(new TogetherResultXmlPostVersionUpdater());
            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (simpleResultXmlData == null) {
                return;
            }
        }

        // Each of the four groups follows the same pattern: the group name gives a selection id,
        // the id gives the chosen candidate index, and that index is stored in the matching holder
        // before any item is created.
        int colorSelectionIndex = simpleResultXmlData.getSelectionId("complication_color");
        int colorSelection = simpleResultXmlData.getSelectedCandidate(colorSelectionIndex);
        togetherColorStorage.getBackgroundColorIndex().setValue(colorSelection);
        WatchFaceUtils.logInfo(togetherColorStorage.getBackgroundColorSet().colorId
            , "colorId:", TAG);

        int hourHandColorSelectionIndex = simpleResultXmlData.getSelectionId("hand_color");
        int hourHandColorSelection = simpleResultXmlData.getSelectedCandidate(hourHandColorSelectionIndex);
        handsColorStorage.getMinHourHandsColorIndex().setValue(hourHandColorSelection);

        // The second_hand_color group sets the second-hand color index, despite the minute naming
        // of these locals.
        int minuteHandColorSelectionIndex = simpleResultXmlData.getSelectionId("second_hand_color");
        int minuteHandColorSelection = simpleResultXmlData.getSelectedCandidate(minuteHandColorSelectionIndex);
        handsColorStorage.getSecondHandsColorIndex().setValue(minuteHandColorSelection);

        int complicationSelectionIndex = simpleResultXmlData.getSelectionId("complication");
        int complicationSelection = simpleResultXmlData.getSelectedCandidate(complicationSelectionIndex);
        togetherComplicationOptions.getComplicationIndex().setValue(complicationSelection);
        WFLog.i(TAG, "complication selected :" + togetherComplicationOptions.getComplicationSet().name);

        // The NORMAL target gets a 360 by 360 punch-area widget at the origin; any other target
        // gets a full-face fill widget. Both then add the same background video item.
        if (target == Target.NORMAL) {
            FaceWidget transparentWidget = new PunchAreaWidget();
            transparentWidget.setPosition(0, 0);
            transparentWidget.setSize(NATURAL_WIDTH, NATURAL_HEIGHT);
            getRootWidget().add(transparentWidget);

            FaceItem faceItem = new TogetherBackgroundVideoItem(context, target, togetherColorStorage, togetherComplicationOptions);
            faceItem.create();
            addFaceItem(faceItem);
        } else {
            FillColorWidget aodWidget = new FillColorWidget();
            aodWidget.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT);
            // ARGB value with full alpha and zero color channels, that is, opaque black.
            aodWidget.setColor(0xFF000000);
            getRootWidget().add(aodWidget);

            FaceItem faceItem = new TogetherBackgroundVideoItem(context, target, togetherColorStorage, togetherComplicationOptions);
            faceItem.create();
            addFaceItem(faceItem);
        }

        // Items are added in a fixed order: background first, then complication, and hands last.
        togetherComplicationItem = new TogetherComplicationItem(context, target, togetherColorStorage, togetherComplicationOptions);
        togetherComplicationItem.create();
        addFaceItem(togetherComplicationItem);


        handsItem = new AnalogHandsItem(context, target, handsColorStorage, handsStyleOption);
        handsItem.create();
        addFaceItem(handsItem);
    }

    @Override // RealTimeInfo
    public void onDestroy() {
        WFLog.i(TAG, "onDestroy");
        // Null only when onCreate bailed out early, leaving nothing to unregister. Otherwise
        // monitoring is switched off even when the buffered path never turned it on.
        if (simpleResultXmlData == null) {
            return;
        }
        simpleResultXmlData.delResultXmlUpdateListener(this);
        simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
    }

    @Override // RealTimeInfo
    public void onReloadRequested() {
        // Uses the same package and class names that onCreate passed to load.
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public void onStateChanged() {
    }

    public void saveStylizeResult() {
        simpleResultXmlData.save();
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String groupName, @NonNull String selectionName) {
        // Stays false if setSelectedCandidate throws; the exception is swallowed, so the result
        // only shows up in the log line below.
        boolean returnValue = false;
        try {
            returnValue = simpleResultXmlData
                .setSelectedCandidate(groupName, selectionName);
        } catch (Exception e) {
            // ignore
        }
        WFLog.i(TAG, "selection:" + groupName
            + " candidate:" + selectionName
            + " result : " + returnValue);

        // The branches read the candidate back from the data rather than using selectionName. For
        // example, with "hand_color", getSelectionId gives that group's id, getSelectedCandidate
        // gives its stored index, and the index goes to the min/hour hand color holder. Group
        // names outside these four only update the XML.
        if (("complication_color").equals(groupName)) {
            WFLog.i(TAG, "bg color changed");
            int colorSelectionIndex = simpleResultXmlData.getSelectionId(groupName);
            int newColorSelection = simpleResultXmlData.getSelectedCandidate(colorSelectionIndex);
            togetherColorStorage.getBackgroundColorIndex().setValue(newColorSelection);
        } else if ("hand_color".equals(groupName)) {
            int hourHandColorSelectionIndex = simpleResultXmlData.getSelectionId(groupName);
            int hourHandColorSelection = simpleResultXmlData.getSelectedCandidate(hourHandColorSelectionIndex);
            handsColorStorage.getMinHourHandsColorIndex().setValue(hourHandColorSelection);
        } else if ("second_hand_color".equals(groupName)) {
            int minuteHandColorSelectionIndex = simpleResultXmlData.getSelectionId(groupName);
            int minuteHandColorSelection = simpleResultXmlData.getSelectedCandidate(minuteHandColorSelectionIndex);
            handsColorStorage.getSecondHandsColorIndex().setValue(minuteHandColorSelection);
        } else if ("complication".equals(groupName)) {
            WFLog.i(TAG, "complication changed");
            int complicationSelectionIndex = simpleResultXmlData.getSelectionId(groupName);
            int newComplicationSelection = simpleResultXmlData.getSelectedCandidate(complicationSelectionIndex);
            togetherComplicationOptions.getComplicationIndex().setValue(newComplicationSelection);
        }
    }

    @Override
    public void setStylizeSelectionCandidate(int groupSelection, int selection, int candidate) {
        // Unlike the string overload, this one updates only the XML and no holder; groupSelection
        // is used only in the log.
        boolean returnValue = false;
        try {
            returnValue = simpleResultXmlData
                .setSelectedCandidate(selection, candidate);
        } catch (Exception e) {
            // ignore
        }
        WFLog.i(TAG, "groupSelection: "+groupSelection
            + "selection:" + selection
            + " candidate:" + candidate
            + " result : " + returnValue);
    }

    @Override
    public void updatedSelections(List<String> selections) {
        // Replays each named selection through the string overload with its currently stored
        // candidate, so the holders pick up selections changed outside this object.
        for(String selection : selections){
            setStylizeSelectionCandidate(selection, simpleResultXmlData.getSelectedCandidate(selection));
        }
    }
}
