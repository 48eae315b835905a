/*
 * Migrates saved watch-face settings to a newer format by rewriting the number at the end of
 * stored color keys. onUpdate reads keys such as hand_color from the map, extracts the number with
 * getColorIndex, shifts it by fixed ranges and writes "color_" plus the new index through
 * updateSelectionCandidate. Each call advances one step: version 2 or lower becomes 3, version 3
 * becomes 4, and anything higher returns false with nothing changed.
 */
package com.samsung.android.watchfaces.bespoke;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;

import java.util.Map;

public class BespokeResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
    private static final String TAG = "BespokeResultXmlPostVersionUpdater";

    /**
     * @param colorSelectionKey "color_xxxxx"
     * @return colorIndex ("color_xxxxx".replaceAll("[^0-9]","")), 0 if failed to parseInt
     */
    private int getColorIndex(String colorSelectionKey) {
        // Every digit is kept wherever it appears, so "color_07" gives 7. A key with no digits
        // gives an empty string, which parseInt rejects; the catch turns that into 0, and onUpdate
        // then stores it as color_0. A null key fails here, outside the try.
        String colorKey = colorSelectionKey.replaceAll("[^0-9]", "");

        int colorIndex;
        try {
            colorIndex = Integer.parseInt(colorKey);
            AppLog.v0(TAG, "color:" + colorSelectionKey + " colorIndex:" + colorIndex);
        } catch (Exception e) {
            AppLog.v0(TAG, "failed to parseInt(" + colorKey + ")");
            colorIndex = 0;
        }

        return colorIndex;
    }

    @Override
    public boolean onUpdate(int currentResultXmlVersion, Map<String, String> resultXmlData) {
        AppLog.v0(TAG, "currentResultXmlVersion: " + currentResultXmlVersion);

        int newVersion;

        if (currentResultXmlVersion <= 2) {
            // Remap the stored hand color indices for version 3
            AppLog.v0(TAG, "Updating to version: " + (newVersion = 3));
            // newVersion is assigned inside the log argument above, which is evaluated whenever
            // this branch runs, so the value passed here is 3.
            setNewResultXmlVersion(newVersion);

            String colorSelectionKey = resultXmlData.get("hand_color");
            int colorIndex = getColorIndex(colorSelectionKey);

            // Indices below 20 or above 60 stay as they are, and 20 to 60 move up by one to four:
            // 23 becomes 25 and 31 becomes 35.
            if (colorIndex >= 20) {
                if (colorIndex >= 20 && colorIndex <= 22) {
                    colorIndex++;
                } else if (colorIndex == 23) {
                    colorIndex = 25;
                } else if (colorIndex >= 24 && colorIndex <= 28) {
                    colorIndex += 2;
                } else if (colorIndex == 29) {
                    colorIndex = 32;
                } else if (colorIndex == 30) {
                    colorIndex = 34;
                } else if (colorIndex >= 31 && colorIndex <= 60) {
                    colorIndex += 4;
                }
            }
            colorSelectionKey = "color_" + colorIndex;
            updateSelectionCandidate("hand_color", colorSelectionKey);

            colorSelectionKey = resultXmlData.get("second_hand_color");
            colorIndex = getColorIndex(colorSelectionKey);

            // This remapping starts one index lower than hand_color, so 22 becomes 24 and 30
            // becomes 34.
            if (colorIndex >= 19) {
                if (colorIndex >= 19 && colorIndex <= 21) {
                    colorIndex++;
                } else if (colorIndex == 22) {
                    colorIndex = 24;
                } else if (colorIndex >= 23 && colorIndex <= 27) {
                    colorIndex += 2;
                } else if (colorIndex == 28) {
                    colorIndex = 31;
                } else if (colorIndex == 29) {
                    colorIndex = 33;
                } else if (colorIndex >= 30 && colorIndex <= 60) {
                    colorIndex += 4;
                }
            }
            colorSelectionKey = "color_" + colorIndex;
            updateSelectionCandidate("second_hand_color", colorSelectionKey);

            return true;
        } else if (currentResultXmlVersion <= 3) {
            // Remap the stored second hand color index for version 4
            AppLog.v0(TAG, "Updating to version: " + (newVersion = 4));
            setNewResultXmlVersion(newVersion);

            String colorSelectKey = resultXmlData.get("second_hand_color");
            int colorIndex = getColorIndex(colorSelectKey);

            // Only the second hand moves in this step: 11 becomes 13 and 64 becomes 66, while
            // values outside 11 to 64 are written back unchanged.
            if (colorIndex >= 11 && colorIndex <= 64) {
                colorIndex = colorIndex + 2;
            }

            colorSelectKey = "color_" + colorIndex;
            updateSelectionCandidate("second_hand_color", colorSelectKey);
            return true;
        }

        return false;
    }

}
