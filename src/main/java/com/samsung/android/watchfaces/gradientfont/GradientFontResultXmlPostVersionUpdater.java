/*
 * Migrates a saved style result from version 3 to 4 by remapping the stored second_hand_color
 * index; any other version is left alone and reported as not updated.
 */
package com.samsung.android.watchfaces.gradientfont;

import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Map;

public class GradientFontResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
    private static final String TAG = "GradientFontResultXmlPostVersionUpdater";

    /**
     * Keeps every digit in the value and joins them, so color_12 gives 12; a value with no digits
     * leaves an empty string, which fails to parse and returns 0.
     */
    private int getColorIndex(String color) {
        String idx = color.replaceAll("[^0-9]", "");
        try {
            int colorIdx = Integer.parseInt(idx);
            WFLog.i(TAG, "color:" + color + " colorIndex:" + colorIdx);
            return colorIdx;
        } catch (Exception e) {
            WFLog.i(TAG, "failed to parseInt(" + idx + ")");
            return 0;
        }
    }

    @Override
    public boolean onUpdate(int currentResultVersion, Map<String, String> previousResultData) {
        if (currentResultVersion == 3) {
            setNewResultXmlVersion(4);
            // shift stored indices past the newly inserted colors
            int color = getColorIndex(previousResultData.get("second_hand_color"));
            // Indices 11 to 13 move up by 2 and 14 or more by 3, so 12 becomes color_14 and 14
            // becomes color_17; 0 to 10 are kept.
            if (color >= 11) {
                if (color <= 13) {
                    color += 2;
                } else {
                    color += 3;
                }
            }
            updateSelectionCandidate("second_hand_color", "color_" + color);
            return true;
        }
        return false;
    }
}
