/*
 * Migrates saved color selections when an older result XML is loaded. From any version up to 3 it
 * moves to version 4, remapping both hand_color and second_hand_color. From version 4 it moves to
 * version 5, remapping only second_hand_color. Each remap shifts the numeric part of "color_N" by
 * a range-dependent offset and writes it back. Any other version returns false, and nothing is
 * changed.
 */
package com.samsung.android.watchfaces.typography;

import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Map;

public class TypographyResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {

    private static final String TAG = "TypographyResultXmlPostVersionUpdater";

    /**
     * Keeps only the digits and parses them: "color_23" gives 23. If the remaining text doesn't
     * parse, for example when it is empty or too large for an int, the failure is logged and 0 is
     * returned.
     */
    private int getColorIndex(String colorStr) {
        String digitStr = colorStr.replaceAll("[^0-9]", "");
        int colorIndex = 0;
        try {
            colorIndex = Integer.parseInt(digitStr);
            WFLog.i(TAG, "color:" + colorStr + " colorIndex:" + colorIndex);
        } catch (Exception e) {
            WFLog.i(TAG, "failed to parseInt(" + digitStr + ")");
        }
        return colorIndex;
    }

    // Shifts stored color indices so they point at the same colors in the newer candidate lists.
    @Override
    public boolean onUpdate(int oldVersion, Map<String, String> curSelectionMap) {
        if (oldVersion <= 3) {
            setNewResultXmlVersion(4);
            int index_color = getColorIndex(curSelectionMap.get("hand_color"));

            // Examples: 21 becomes 22, 25 becomes 27, 29 becomes 32, and 45 becomes 49. Values
            // outside 20–60, such as 10, are kept as they are.
            if (index_color >= 20 && index_color <= 22)
                index_color += 1;
            else if (index_color >= 23 && index_color <= 28)
                index_color += 2;
            else if (index_color == 29)
                index_color = 32;
            else if (index_color >= 30 && index_color <= 60)
                index_color += 4;
            // The value is written back even when the index did not change.
            updateSelectionCandidate("hand_color", "color_" + index_color);

            int index_second_color = getColorIndex(curSelectionMap.get("second_hand_color"));

            // Examples: 20 becomes 21, 28 becomes 31, 50 becomes 55, and 99 becomes 51. Any value
            // not listed stays as it is.
            if (index_second_color >= 19 && index_second_color <= 21)
                index_second_color += 1;
            else if (index_second_color >= 22 && index_second_color <= 27)
                index_second_color += 2;
            else if (index_second_color == 28)
                index_second_color = 31;
            else if (index_second_color >= 29 && index_second_color <= 46)
                index_second_color += 4;
            else if (index_second_color >= 47 && index_second_color <= 59)
                index_second_color += 5;
            else if (index_second_color == 99)
                index_second_color = 51;
            updateSelectionCandidate("second_hand_color", "color_" + index_second_color);
        } else if (oldVersion == 4) {
            setNewResultXmlVersion(5);
            int index_second_color = getColorIndex(curSelectionMap.get("second_hand_color"));
            // Example: 12 becomes 14 and 20 becomes 23. Values below 11 are written back
            // unchanged.
            if (index_second_color >= 11) {
                if (index_second_color >= 11 && index_second_color <= 13)
                    index_second_color += 2;
                else if (index_second_color >= 14)
                    index_second_color += 3;
            }
            updateSelectionCandidate("second_hand_color", "color_" + index_second_color);
        } else {
            // Reached only for oldVersion 5 or higher.
            return false;
        }
        return true;
    }
}
