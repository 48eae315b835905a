/*
 * Builds a 360 by 360 face from the backgrounds kept in its own result data plus a clock, and
 * names its public complication slots. onCreate loads that data and starts the SlotManager with a
 * WatchfaceCallbacks bound to this face. Only when the data exists does it add the background
 * item, given the list and selected index, and then the clock. Clock choices rebuild the clock,
 * and a "color_picking_background" choice hands the list and index to the background item again.
 * The static handlers take the face to act on. onDestroy clears the slots and stops the file
 * monitoring.
 */
package com.samsung.android.watchfaces.mystyle;

import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.RealTimeInfo;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeAnalog;
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeDigitalItem;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockStyle;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.SlotManager;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.List;

/**
 * My style watch face: the backgrounds made on the phone (patterns, images, animations) kept in
 * the result XML, the selected one shown, with a clock over it. The clock follows the
 * "clocktype" and "clockfont" selections: a digital clock at the top or bottom in the chosen
 * font, or analog hands. The public complication slots report changes through
 * WatchfaceCallbacks.
 */
public class MyStyleWatchface extends RealTimeInfo implements SelectionListener {
    public static final int NATURAL_WIDTH = 360;
    public static final int NATURAL_HEIGHT = 360;
    public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.mystyle";
    public static final String CLASS_NAME = "com.samsung.android.watch.watchface.mystyle.MyStyleWatchFaceService";
    private static final String TAG = "MyStyleWatchface";

    /**
     * Kept as the subtype so the background list and selected index can be read; null until
     * onCreate, and after it if creating the data threw.
     */
    private MyStyleResultXmlData simpleResultXmlData;
    private MyStyleBackgroundItem backgroundItem;
    /**
     * Built in the constructor, started in onCreate and cleared in onDestroy.
     */
    private final SlotManager publicComplicationNameHandler;
    private FaceItem timeItem;

    public MyStyleWatchface(InstanceContext context, Target target, WatchfaceUpdateListener listener, String xmlFilePath, Integer instanceId) {
        super(context, new Size(NATURAL_WIDTH, NATURAL_HEIGHT), target, listener, xmlFilePath, PACKAGE_NAME, CLASS_NAME, instanceId);
        publicComplicationNameHandler = new SlotManager(context);
    }

    /** A complication slot changed what it shows: the clock is redrawn with the slots' data. */
    public static void handleContentChanged(MyStyleWatchface watchface) {
        WFLog.i(TAG, "refreshComplicationHints");
        // The clock is null before onCreate and when no data was loaded; redrawing is skipped
        // then.
        if (watchface.timeItem != null) {
            watchface.timeItem.getBaseWidget().invalidate();
        }
    }

    /** A public complication slot got another provider. */
    public static void handleDataChanged(MyStyleWatchface watchface) {
        WFLog.i(TAG, "onPublicComplicationChanged");
    }

    @Override
    public String getPublicComplicationName(int slotId) {
        return publicComplicationNameHandler.getSlotLabel(slotId);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return simpleResultXmlData;
    }

    @Override
    public void onCreate() {
        // Exceptions while building or loading the data are only logged; the null check below then
        // decides what gets built.
        try {
            // A buffer stream from the base class is read without monitoring; only the file path
            // gets a change monitor and this face as listener.
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = new MyStyleResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
            } else {
                simpleResultXmlData = new MyStyleResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), new ResultXmlFileStream(context, resultXmlFullPath));
                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            // Older result files name the clock as the face's first versions did.
            simpleResultXmlData.setPostVersionUpdater(new MyStyleResultXmlPostVersionUpdater());
            // The updater is set just before, so this first load already goes through it.
            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception e) {
            WFLog.e(TAG, "onCreate: exception message = [" + e.getMessage() + "]");
        }

        // Started before the data check, so the slots are set up even when the data failed and the
        // face has no items.
        publicComplicationNameHandler.initialize(target, new WatchfaceCallbacks(this));
        // Without data, no background or clock is made; createTimeItem reads the data with no null
        // check and relies on this return.
        if (simpleResultXmlData == null) {
            return;
        }
        backgroundItem = new MyStyleBackgroundItem(context, target);
        // The list and index are passed in before create so the item starts on the selected
        // background.
        backgroundItem.setBackgroundData(simpleResultXmlData.getBackgrounds(), simpleResultXmlData.getBackgroundSelectedIndex());
        backgroundItem.create();
        addFaceItem(backgroundItem);
        createTimeItem();
    }

    /** The clock of the selected type and font, white; analog hands when no digital style fits. */
    private void createTimeItem() {
        // The old clock is detached and destroyed first, so only one is attached at a time.
        if (timeItem != null) {
            removeFaceItem(timeItem);
            timeItem.destroy();
        }
        String clockType = simpleResultXmlData.getSelectedCandidate("clocktype");
        String clockFont = simpleResultXmlData.getSelectedCandidate("clockfont");
        WFLog.i(TAG, "clockType:" + clockType + " clockFont:" + clockFont);
        DigitalClockStyle style = com.google.android.gms.dynamite.d.P(clockType, clockFont);
        if (style == null) {
            FreshWiseTimeAnalog analog = new FreshWiseTimeAnalog(context, target);
            analog.create();
            // 0xFFFFFFFF is opaque white, used for both hands here and both font colours below.
            analog.setHandColors(0xFFFFFFFF, 0xFFFFFFFF);
            timeItem = analog;
        } else {
            FreshWiseTimeDigitalItem digital = new FreshWiseTimeDigitalItem(context, target, style);
            digital.create();
            digital.setFontColor(0xFFFFFFFF, 0xFFFFFFFF, false);
            timeItem = digital;
        }
        addFaceItem(timeItem);
    }

    @Override
    public void onDestroy() {
        // The slots are cleared even when no data was loaded.
        publicComplicationNameHandler.clearSlots();
        if (simpleResultXmlData != null) {
            simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
            simpleResultXmlData.delResultXmlUpdateListener(this);
        }
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void onReloadRequested() {
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String selectedCandidateId) {
        // Stays false if setSelectedCandidate throws; the result is only logged, and the face is
        // updated either way.
        boolean isSet = false;
        try {
            isSet = simpleResultXmlData.setSelectedCandidate(selection, selectedCandidateId);
        } catch (Exception e) {
            WFLog.e(TAG, "setStylizeSelectionCandidate: exception message = [" + e.getMessage() + "]");
        }
        WFLog.i(TAG, "setStylizeSelectionCandidate: selection = [" + selection + "], candidate = [" + selectedCandidateId + "], result = [" + isSet + "]");
        // A clock selection rebuilds the clock; the background branch hands over the whole list
        // again, not only the new index.
        if (selection.equals("clocktype") || selection.equals("clockfont")) {
            createTimeItem();
        } else if (selection.equals("color_picking_background")) {
            // The result data keeps the chosen background's index; the item shows it at once.
            backgroundItem.setBackgroundData(simpleResultXmlData.getBackgrounds(), simpleResultXmlData.getBackgroundSelectedIndex());
            backgroundItem.applyBackgroundImmediately();
        }
    }

    @Override
    public void updatedSelections(List<String> updatedSelections) {
        for (String selection : updatedSelections) {
            // Each changed selection is read back from the data and handled like a direct choice.
            // So a changed "color_picking_background" reloads the list and index into the
            // background item.
            setStylizeSelectionCandidate(selection, simpleResultXmlData.getSelectedCandidate(selection));
        }
    }
}
