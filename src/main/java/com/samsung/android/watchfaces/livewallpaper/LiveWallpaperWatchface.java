/*
 * Builds a 360 by 360 face of two items, the background and a clock over it, and keeps the clock
 * in step with the stylize result data. onCreate loads that data, then adds the background and
 * then the clock. Later clock choices reach setStylizeSelectionCandidate directly or through
 * updatedSelections when the result file changes, and each one rebuilds the clock item. The
 * background item is made once, and no selection here touches it.
 */
package com.samsung.android.watchfaces.livewallpaper;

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
import com.samsung.android.watchfaces.util.WFLog;

import java.util.List;

/**
 * Live wallpaper watch face: the wallpaper's still background with a clock over it. The clock
 * follows the "clocktype" and "clockfont" selections of the stylize result XML: a digital clock
 * at the top or bottom in the chosen font, or analog hands.
 */
public class LiveWallpaperWatchface extends RealTimeInfo implements SelectionListener {
    public static final int NATURAL_WIDTH = 360;
    public static final int NATURAL_HEIGHT = 360;
    /**
     * The same package and class pair goes to the base class and to every load, reload and monitor
     * call.
     */
    public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.livewallpaper";
    public static final String CLASS_NAME = "com.samsung.android.watch.watchface.livewallpaper.LiveWallpaperWatchFaceService";
    private static final String TAG = "LiveWallpaperWatchface";

    /**
     * Null until onCreate, and after it if creating the data threw; the clock then gets null
     * candidates.
     */
    private ResultXmlData simpleResultXmlData;
    private LiveWallpaperBackgroundVideoItem backgroundItem;
    /**
     * The attached clock; createTimeItem replaces it.
     */
    private FaceItem timeItem;

    public LiveWallpaperWatchface(InstanceContext context, Target target, WatchfaceUpdateListener listener, String xmlFilePath, Integer instanceId) {
        super(context, new Size(NATURAL_WIDTH, NATURAL_HEIGHT), target, listener, xmlFilePath, PACKAGE_NAME, CLASS_NAME, instanceId);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return simpleResultXmlData;
    }

    @Override
    public void onCreate() {
        // Exceptions while building or loading the data are only logged, so the background and
        // clock are still created.
        try {
            // A buffer stream from the base class is read without monitoring; only the file path
            // gets a change monitor and this face as listener.
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
            } else {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), new ResultXmlFileStream(context, resultXmlFullPath));
                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            // Older result files name the clock as the face's first versions did.
            simpleResultXmlData.setPostVersionUpdater(new LiveWallpaperResultXmlPostVersionUpdater());
            // Loaded after the updater is set so that this load already uses it.
            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception e) {
            WFLog.e(TAG, "onCreate: exception message = [" + e.getMessage() + "]");
        }

        backgroundItem = new LiveWallpaperBackgroundVideoItem(context, target);
        backgroundItem.create();
        addFaceItem(backgroundItem);
        createTimeItem();
    }

    /** The clock of the selected type and font, white; analog hands when no digital style fits. */
    private void createTimeItem() {
        // The old clock is detached and destroyed before the new one is made, so only one is
        // attached at a time.
        if (timeItem != null) {
            removeFaceItem(timeItem);
            timeItem.destroy();
        }
        String clockType = simpleResultXmlData == null ? null : simpleResultXmlData.getSelectedCandidate("clocktype");
        String clockFont = simpleResultXmlData == null ? null : simpleResultXmlData.getSelectedCandidate("clockfont");
        WFLog.i(TAG, "clockType:" + clockType + " clockFont:" + clockFont);
        DigitalClockStyle style = com.google.android.gms.dynamite.d.P(clockType, clockFont);
        if (style == null) {
            FreshWiseTimeAnalog analog = new FreshWiseTimeAnalog(context, target);
            analog.create();
            // 0xFFFFFFFF is opaque white; both hands here and both font colours below use it.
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
        // Undoes the monitoring and listener set in onCreate; skipped when no data was created.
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
        // Reloads with the same package and class pair used to load.
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String selectedCandidateId) {
        // Stays false if setSelectedCandidate throws; a clock selection still rebuilds the clock
        // whatever the result.
        boolean isSet = false;
        try {
            isSet = simpleResultXmlData.setSelectedCandidate(selection, selectedCandidateId);
        } catch (Exception e) {
            WFLog.e(TAG, "setStylizeSelectionCandidate: exception message = [" + e.getMessage() + "]");
        }
        WFLog.i(TAG, "setStylizeSelectionCandidate: selection = [" + selection + "], candidate = [" + selectedCandidateId + "], result = [" + isSet + "]");
        // Other selections are stored in the data but leave the face as it is.
        if (selection.equals("clocktype") || selection.equals("clockfont")) {
            createTimeItem();
        }
    }

    @Override
    public void updatedSelections(List<String> updatedSelections) {
        // Each changed selection's candidate is read back and handled like a direct choice. So one
        // file change touching both "clocktype" and "clockfont" rebuilds the clock twice.
        for (String selection : updatedSelections) {
            setStylizeSelectionCandidate(selection, simpleResultXmlData.getSelectedCandidate(selection));
        }
    }
}
