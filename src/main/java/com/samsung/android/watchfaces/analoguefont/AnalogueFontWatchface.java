/*
 * Builds a 360 by 360 analogue watch face from saved style selections: onCreate loads a result XML
 * source, reads the dial and hands candidates, then adds a black background, a dial item and a
 * time item. When no buffer stream is given, the result XML is read from a file and this object
 * registers for external changes. Those changes arrive through updatedSelections and are replayed
 * through setStylizeSelectionCandidate. A dial change re-lays out the existing dial item, while a
 * hands change destroys and rebuilds the time item. onDestroy undoes the listener registration and
 * the monitoring.
 */
package com.samsung.android.watchfaces.analoguefont;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.graphics.Color;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.List;

public class AnalogueFontWatchface extends RealTimeInfo implements SelectionListener {
    public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.analoguefont";
    public static final String CLASS_NAME = "com.samsung.android.watch.watchface.analoguefont.AnalogueFontWatchFaceService";
    private static final String TAG = "AnalogueFontWatchface";
    /**
     * Set once in the static block to 360 by 360; NATURAL_SIZE is what the constructor passes to
     * the superclass.
     */
    public static int NATURAL_HEIGHT;
    public static int NATURAL_WIDTH;
    public static Size NATURAL_SIZE;

    private AnalogueFontTimeItem timeItem;
    private AnalogueFontDialItem dialItem;

    /**
     * These defaults survive when loading throws, because onCreate catches the exception and goes
     * on building items with whatever values are set.
     */
    private String handsType = "hands_2";
    private String dialType = "dial_2";
    private ResultXmlData simpleResultXmlData;

    static {
        NATURAL_WIDTH = 360;
        NATURAL_HEIGHT = 360;
        NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);
    }

    public AnalogueFontWatchface(@NonNull InstanceContext context, Target target, WatchfaceUpdateListener listener, String settingXmlFilePath, Integer watchFaceId) {
        super(context, NATURAL_SIZE, target, listener, settingXmlFilePath, PACKAGE_NAME, CLASS_NAME, watchFaceId);
    }

    /**
     * Only a saved "hands_4" is rewritten, and it forces the pair hands_2/dial_2; for example,
     * hands_4 with dial_3 becomes hands_2 with dial_2, and any other hands value leaves both
     * fields as loaded.
     */
    private void checkResultXmlCompatibility() {
        if(handsType.equals("hands_4")) {
            handsType = "hands_2";
            dialType = "dial_2";
        }
    }

    /**
     * Reads straight from simpleResultXmlData, so it can only be used after onCreate has assigned
     * that field.
     */
    public int getSelectedCandidateFromSetting(int resId) {
        return simpleResultXmlData.getSelectedCandidate(resId);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return simpleResultXmlData;
    }

    @Override
    public void onCreate() {
        try {
            // A supplied buffer stream is used as is, with no change monitoring and no listener
            // registration, so updatedSelections is not wired up on this path.
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
            } else {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), new ResultXmlFileStream(context, resultXmlFullPath));
                // Monitoring plus the listener registration below is what later drives
                // updatedSelections when the file changes.
                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            // load has to run before the two getSelectedCandidate reads, which fill dialType and
            // handsType from the loaded data.
            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
            dialType = simpleResultXmlData.getSelectedCandidate("clockdial");
            handsType = simpleResultXmlData.getSelectedCandidate("clockhands");
        } catch (Exception e) {
            WFLog.e(TAG, "failed to load result data: " + e);
        }
        // Runs whether or not loading succeeded, so the items below never receive "hands_4".
        checkResultXmlCompatibility();

        // Background
        FillColorWidget background = new FillColorWidget();
        // Covers the full 360 by 360 natural size.
        background.setGeometry(0, 0, 360, 360);
        background.setColor(Color.BLACK);
        getRootWidget().add(background);

        // The dial and time items are built from the field values settled by the compatibility
        // check above.
        this.dialItem = new AnalogueFontDialItem(this.context, this.target, this.dialType);
        this.dialItem.create();
        addFaceItem(this.dialItem);
        this.timeItem = new AnalogueFontTimeItem(this.context, this.target, this.handsType);
        this.timeItem.create();
        addFaceItem(this.timeItem);
    }

    @Override
    public void onDestroy() {
        // simpleResultXmlData stays null if its construction threw in onCreate; monitoring is
        // switched off here even when the buffer-stream path never switched it on.
        if (this.simpleResultXmlData != null) {
            this.simpleResultXmlData.delResultXmlUpdateListener(this);
            this.simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
        }
        ModelManager.instance.cleanUp();
    }

    @Override
    public void onReloadRequested() {
        this.simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public void onStateChanged() {

    }

    public void saveStylizeResult() {
        simpleResultXmlData.save();
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String name, @NonNull String candidateName) {
        // result stays false if setSelectedCandidate throws; it is only logged, and the item
        // update below runs either way.
        boolean result = false;
        try {
            result = simpleResultXmlData.setSelectedCandidate(name, candidateName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WFLog.i(TAG, "selection: " + name + " candidate: " + candidateName + " result: " + result);
        if (name.equals("clockdial")) {
            // The dial keeps its existing item and takes candidateName directly.
            this.dialItem.createLayout(candidateName);
        } else if (name.equals("clockhands")) {
            // The old time item is destroyed and removed before its replacement is created and
            // added.
            this.timeItem.destroy();
            this.removeFaceItem(this.timeItem);
            // The hands type is read back from the result data rather than taken from
            // candidateName, so a failed set rebuilds the previously stored hands.
            String handType = this.simpleResultXmlData.getSelectedCandidate(name);
            this.timeItem = new AnalogueFontTimeItem(this.context, this.target, handType);
            this.timeItem.create();
            this.addFaceItem(this.timeItem);
        }
    }

    @Override
    public void updatedSelections(List<String> changedSelections) {
        // Each changed name is re-applied with its stored candidate; names other than clockdial
        // and clockhands are only set again and logged.
        for (String selection:changedSelections) {
            setStylizeSelectionCandidate(selection, this.simpleResultXmlData.getSelectedCandidate(selection));
        }
    }
}
