/*
 * Builds an analog watch face from a stored set of stylize selections (character, hand colours and
 * four edge complications) and keeps the drawn items in step with them. The constructor only
 * prepares the hand image configuration and the slot manager. onCreate loads the selections,
 * pushes the character and colour indices into shared holders, then stacks a full-size fill, the
 * background, the edge complications and the hands in that order. Later selection changes arrive
 * through setStylizeSelectionCandidate(String, String) or updatedSelections, which write the
 * result data and route each selection to the matching holder or edge position. Most callbacks
 * dereference simpleResultXmlData or edgeComplication, which are assigned in onCreate, so onCreate
 * must run before them.
 */
package com.samsung.android.watchfaces.animal;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.RealTimeInfo;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.freshwiseanaloghands.AnalogHandsItem;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsColorStorage;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfig;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfigBuilder;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.FaceItemManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.ViewerCallbackAdapter;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.SlotManager;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Arrays;
import java.util.List;

public class AnimalWatchface extends RealTimeInfo implements SelectionListener{
    public static int NATURAL_WIDTH  = 360;
    public static int NATURAL_HEIGHT   = 360;
    /**
     * Built once, when the class is initialised, from the two values above, so later assignments
     * to NATURAL_WIDTH or NATURAL_HEIGHT do not change this size, though onCreate reads the width
     * and height fields directly for the fill widget.
     */
    public static Size NATURAL_SIZE   = new Size(NATURAL_WIDTH,NATURAL_HEIGHT);
    public static final String PIVOT_PATH = "Hands/animals_hands_pivot.png";
    public static final String HR_HAND_PATH = "Hands/animals_hands_hr.png";
    public static final String HR_HAND_SHADOW_PATH = "Hands/animals_hands_hr_shadow.png";
    public static final String MIN_HAND_PATH = "Hands/animals_hands_min.png";
    public static final String MIN_HAND_SHADOW_PATH = "Hands/animals_hands_min_shadow.png";
    public static final String SEC_HAND_SHADOW_PATH = "Hands/animals_hands_sec_shadow.png";
    public static final String SEC_HAND_PATH = "Hands/animals_hands_sec.png";
    /**
     * These four setting names are selection ids; setStylizeSelectionCandidate maps each one to a
     * Position, and onCreate reads the same ids as string literals with equal values.
     */
    public static final String TOP_LEFT_COMP_SETTING_NAME = "complication-tl-edge";
    public static final String TOP_RIGHT_COMP_SETTING_NAME = "complication-tr-edge";
    public static final String BOTTOM_LEFT_COMP_SETTING_NAME = "complication-bl-edge";
    public static final String BOTTOM_RIGHT_COMP_SETTING_NAME = "complication-br-edge";
    private static final String TAG = "AnimalWatchface";
    /**
     * Keeps a label and component name per public complication slot; initialize is called in
     * onCreate, and saveSlots is called in saveStylizeResult alongside the result XML save.
     */
    private final SlotManager publicComplicationNameHandler;
    private EdgeComplicationManager edgeComplication;
    /**
     * Handed to EdgeComplicationManager so it can add and remove its items on this face; the
     * Position argument is not used here. After an item is added, it is moved below the hands
     * widget so the hands draw over complications, and while handsItem is still null no reordering
     * happens.
     */
    private FaceItemManager faceItemAddRemoveRequest = new FaceItemManager() {
        @Override
        public void addFaceItem(Position position, FaceItem faceItem) {
            AnimalWatchface.this.addFaceItem(faceItem);
            if (handsItem != null) {
                faceItem.getBaseWidget().moveBelow(handsItem.getBaseWidget());
            }
        }

        @Override
        public void removeFaceItem(Position position, FaceItem faceItem) {
            AnimalWatchface.this.removeFaceItem(faceItem);
        }
    };

    private ResultXmlData simpleResultXmlData;
    public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.animal";
    public static final String CLASS_NAME = "com.samsung.android.watch.watchface.animal.AnimalWatchFaceService";
    private HandsConfig handsStyleOption;
    private AnalogHandsItem handsItem;
    private HandsColorStorage handsColorStorage;
    /**
     * Shared with AnimalBackgroundItem; onCreate and character selection changes write the
     * selected candidate index into its option index.
     */
    private AnimalCharacterOptions animalCharacter = new AnimalCharacterOptions();

    /**
     * str and num go straight to the superclass with the fixed natural size, package and class
     * names. The ambient hour and minute hands reuse the same images as the interactive ones, each
     * wrapped in a one-element list.
     */
    public AnimalWatchface(InstanceContext instanceContext, Target target, WatchfaceUpdateListener watchfaceUpdateListener, String str, Integer num) {
        super(instanceContext, NATURAL_SIZE, target,  watchfaceUpdateListener,  str, PACKAGE_NAME, CLASS_NAME, num);
        handsColorStorage = new HandsColorStorage(instanceContext);
        HandsConfigBuilder newBuilder = new HandsConfigBuilder(false);
        List<String> hrHandImagePath = Arrays.asList(HR_HAND_PATH);
        newBuilder.hourTailPath = HR_HAND_SHADOW_PATH;
        newBuilder.hourPathsDefault = hrHandImagePath;
        List<String> minHandImagePath = Arrays.asList(MIN_HAND_PATH);
        newBuilder.minuteTailPath = MIN_HAND_SHADOW_PATH;
        newBuilder.minutePathsDefault = minHandImagePath;
        newBuilder.secondTailPath = SEC_HAND_SHADOW_PATH;
        newBuilder.secondHandPath = SEC_HAND_PATH;
        newBuilder.centerPath = PIVOT_PATH;
        List<String> ambientHrHandImagePath = Arrays.asList(HR_HAND_PATH);
        List<String> ambientMinHandImagePath = Arrays.asList(MIN_HAND_PATH);
        newBuilder.ambientHourPaths = ambientHrHandImagePath;
        newBuilder.ambientMinutePaths = ambientMinHandImagePath;
        handsStyleOption = newBuilder.build();
        // context here is the field set by the superclass constructor, which has already run.
        publicComplicationNameHandler = new SlotManager(context);
    }

    /**
     * Static entry points that let other classes reach the private change hook and the hands item;
     * getHandsItem returns null until onCreate has created the hands.
     */
    public static void notifyPublicComplicationChanged(AnimalWatchface animalWatchface) {
        animalWatchface.onPublicComplicationChanged();
    }

    public static AnalogHandsItem getHandsItem(AnimalWatchface animalWatchface) {
        return animalWatchface.handsItem;
    }

    private void onPublicComplicationChanged() {
        WFLog.i(TAG,"onPublicComplicationChanged");
    }

    @Override
    public String getPublicComplicationName(int slotId) {
        // Slot labels come from SlotManager, filled by initialize in onCreate and by
        // setPublicComplicationComponentName.
        return publicComplicationNameHandler.getSlotLabel(slotId);
    }

    @Override
    public int getSelectionId(String selectionId) {
        // Maps a selection name to its numeric id in the loaded result data; it needs onCreate to
        // have assigned simpleResultXmlData.
        return simpleResultXmlData.getSelectionId(selectionId);
    }

    public int getSelectedCandidateFromSetting(int i) {
        return simpleResultXmlData.getSelectedCandidate(i);
    }

    @Override
    public void setStylizeSelectionCandidate(int selectionId, int candidateId, int num3) {
        // z stays false when setSelectedCandidate throws; the exception is logged and not
        // rethrown, so callers only see the outcome in the debug log.
        boolean z = false;
        try {
            z = simpleResultXmlData.setSelectedCandidate(selectionId, candidateId);
        } catch (Exception e) {
            WFLog.e(TAG, "exception message = [" + e.getMessage() + "]");
        }
        WFLog.d(TAG, "selection:" + selectionId + " candidate:" + candidateId + " result : " + z);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return simpleResultXmlData;
    }

    @Override
    public String getSelectedCandidateFromSetting(String str) {
        return simpleResultXmlData.getSelectedCandidate(str);
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selectionId, @NonNull String candidateId) {
        boolean z = false;
        try {
            z = simpleResultXmlData.setSelectedCandidate(selectionId, candidateId);
        } catch (Exception e) {
            WFLog.e(TAG, "exception message = [" + e.getMessage() + "]");
        }
        WFLog.d(TAG, "selection:" + selectionId + " candidate:" + candidateId + " result : " + z);
        if ("hand_color".equals(selectionId)) {
            int selectionId2 = getSelectionId("hand_color");
            // For example, a "hand_color" change becomes getSelectionId("hand_color"), then that
            // id's selected candidate index, which is set on the minute and hour colour holder
            // read by AnalogHandsItem.
            handsColorStorage.getMinHourHandsColorIndex().setValue(getSelectedCandidateFromSetting(selectionId2));
        }else if ("second_hand_color".equals(selectionId)) {
            int selectionId2 = getSelectionId("second_hand_color");
            handsColorStorage.getSecondHandsColorIndex().setValue(getSelectedCandidateFromSetting(selectionId2));
        }
        else if ("character".equals(selectionId)) {
            int selectionId3 = getSelectionId("character");
            animalCharacter.getCharacterOptionIndex().setValue(getSelectedCandidateFromSetting(selectionId3));
        }else if (TOP_LEFT_COMP_SETTING_NAME.equals(selectionId)) {
            edgeComplication.setContent(Position.TOP_LEFT, EdgeComplicationManager.contentFromKey(candidateId));
        } else if (TOP_RIGHT_COMP_SETTING_NAME.equals(selectionId)) {
            edgeComplication.setContent(Position.TOP_RIGHT, EdgeComplicationManager.contentFromKey(candidateId));
        } else if (BOTTOM_LEFT_COMP_SETTING_NAME.equals(selectionId)) {
            edgeComplication.setContent(Position.BOTTOM_LEFT, EdgeComplicationManager.contentFromKey(candidateId));
        } else if (BOTTOM_RIGHT_COMP_SETTING_NAME.equals(selectionId)) {
            edgeComplication.setContent(Position.BOTTOM_RIGHT, EdgeComplicationManager.contentFromKey(candidateId));
        }
    }

    @Override
    public void onAmbientModeChanged(boolean isAmbientMode) {
        WFLog.d(TAG,"onAmbientModeChanged");
        super.onAmbientModeChanged(isAmbientMode);
        // edgeComplication is assigned in onCreate, so this callback relies on onCreate having
        // run.
        edgeComplication.setActive(isAmbientMode);
    }

    @Override
    public void onCreate() {
        try {
            // With a buffer stream the data is read from that stream, while the file-backed path
            // also starts watching the result XML for outside changes and registers this face as
            // the listener that receives updatedSelections.
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
            } else {
                simpleResultXmlData = new ResultXmlData(context,  SettingsXmlData.getInstance(settingXmlFilePath),  new ResultXmlFileStream(context,  resultXmlFullPath ));
                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME,CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            // The post-version updater is installed before load is called.
            simpleResultXmlData.setPostVersionUpdater(new AnimalResultXmlPostVersionUpdater());
            simpleResultXmlData.load(PACKAGE_NAME,CLASS_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter wraps this face with the constant 17.
        publicComplicationNameHandler.initialize(target, new ViewerCallbackAdapter(this, 17));
        // Applies the saved character, hour and minute colour, and second colour indices before
        // any item is created, so the background and hands are built from the current settings.
        int characterIndex = getSelectionId("character");
        int characterValue = getSelectedCandidateFromSetting(characterIndex);
        WatchFaceUtils.logInfo(characterValue, "character selected:" , TAG);
        animalCharacter.getCharacterOptionIndex().setValue(characterValue);
        int handsIndex = getSelectionId("hand_color");
        int handsColorSelected = getSelectedCandidateFromSetting(handsIndex);
        WatchFaceUtils.logInfo(handsColorSelected, "handsColorSelected:" , TAG);
        handsColorStorage.getMinHourHandsColorIndex().setValue(handsColorSelected);
        int secondHandsIndex = getSelectionId("second_hand_color");
        int secondHandsColorSelected = getSelectedCandidateFromSetting(secondHandsIndex);
        WatchFaceUtils.logInfo(secondHandsColorSelected, "second handsColorSelected:" , TAG);
        handsColorStorage.getSecondHandsColorIndex().setValue(secondHandsColorSelected);
        // Added to the root widget first, covering the whole natural area from 0,0 to
        // NATURAL_WIDTH by NATURAL_HEIGHT, beneath the items added after it.
        FillColorWidget fillColorWidget = new FillColorWidget();
        fillColorWidget.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT);
        fillColorWidget.setColor(-16777216);
        getRootWidget().add(fillColorWidget);
        // The background is created and added before the edge complications and hands.
        FaceItem backgroundItem = new AnimalBackgroundItem(context, target,animalCharacter);
        backgroundItem.create();
        addFaceItem(backgroundItem);
        // Each corner starts from its saved candidate key, and initialize is called only after all
        // four positions have content.
        edgeComplication = new EdgeComplicationManager(context, target,this.faceItemAddRemoveRequest);
        edgeComplication.setContent(Position.TOP_LEFT, EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate("complication-tl-edge")));
        edgeComplication.setContent(Position.TOP_RIGHT, EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate("complication-tr-edge")));
        edgeComplication.setContent(Position.BOTTOM_LEFT, EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate("complication-bl-edge")));
        edgeComplication.setContent(Position.BOTTOM_RIGHT, EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate("complication-br-edge")));
        edgeComplication.initialize();
        // The hands are created last. Items that the edge manager adds from now on are moved below
        // them through faceItemAddRemoveRequest.
        handsItem = new AnalogHandsItem(context, target, handsColorStorage, handsStyleOption);
        handsItem.create();
        addFaceItem(handsItem);
    }

    @Override
    public void onDestroy() {
        // Reverses the listener registration and change monitoring set up on the file-backed path
        // in onCreate, clears the edge complications, then calls cleanUp on the shared
        // ModelManager instance.
        simpleResultXmlData.delResultXmlUpdateListener(this);
        simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
        edgeComplication.clear();
        ModelManager.instance.cleanUp();
    }

    @Override
    public void onDeviceLockedChanged() {
        // Lock state and locale changes both ask the edge complications to refresh their current
        // content.
        edgeComplication.refresh();
    }

    @Override
    public void onLocaleChanged() {
        edgeComplication.refresh();
    }

    @Override
    public void onPreviewModeChanged(boolean value) {
        super.onPreviewModeChanged(value);
        // The superclass is updated first, then the preview flag is forwarded to the edge
        // complications.
        edgeComplication.setPreview(value);
    }

    @Override
    public void onReloadRequested() {
        // Reloads the result data using the same package and class names as load in onCreate.
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void onVisibilityChanged(boolean activity) {
        super.onVisibilityChanged(activity);
     }

    public void saveStylizeResult() {
        // Writes the stylize selections and the slot components together, so both persisted stores
        // stay in step.
        simpleResultXmlData.save();
        publicComplicationNameHandler.saveSlots();
    }

    @Override
    public void setCanvasComplication(CanvasComplication canvasComplication) {
        // The face forwards the canvas complication, slot component names and complication data to
        // its helpers; the edge manager receives the canvas complication and per-slot data, and
        // the slot manager also records component names.
        edgeComplication.setComplication(canvasComplication);
    }

    @Override
    public void setPublicComplicationComponentName(int slotId, String componentName) {
        super.setPublicComplicationComponentName(slotId, componentName);
        // The superclass records the component first, then the slot manager stores it per slot for
        // getPublicComplicationName.
        publicComplicationNameHandler.setSlotComponent(slotId, componentName);
    }

    @Override
    public void updatePublicComplicationData(int slotId, ComplicationData complicationData) {
        edgeComplication.loadComplicationData(slotId, complicationData);
    }


    @Override
    public void updatedSelections(List<String> selections) {
        // For each changed selection name, its stored candidate key is read back and replayed
        // through setStylizeSelectionCandidate, which writes it again and applies it to the
        // matching holder or edge position.
        for (String selection : selections) {
            setStylizeSelectionCandidate(selection, simpleResultXmlData.getSelectedCandidate(selection));
        }
    }
}
