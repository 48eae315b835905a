/*
 * Migrates saved style selections one version step per call: versions up to 2 move to 3, version 3
 * moves to 4, and any other version returns false with nothing changed. Colour candidates are
 * parsed to a number, remapped by range and written back as "color_N". The step to version 3
 * rewrites hand_color in place and derives second_hand_color from hands_color.
 */
package com.samsung.android.watchfaces.animal;

import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Map;

public class AnimalResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
    private static final String TAG = "AnimalResultXmlPostVersionUpdater";

    /**
     * Keeps only digits, so "color_7" gives 7; a value with no digits, or one too large for an
     * int, fails parseInt and falls back to 0.
     */
    private int getColorIndex(String color) {
        int colorIndex;
        String colorPostfix = color.replaceAll("[^0-9]", "");
        try {
            colorIndex = Integer.parseInt(colorPostfix);
            WFLog.i(TAG, "color:" + color + " colorIndex:" + colorIndex);
        } catch (Exception e) {
            colorIndex = 0;
            WFLog.i(TAG, "failed to parseInt(" + colorPostfix + ")");
        }
        return colorIndex;
    }

    @Override
    public boolean onUpdate(int oldVersion, Map<String, String> selections) {
        if (oldVersion <= 2) {
            setNewResultXmlVersion(3);
            String targetName;
            int colorIndex;
            targetName = "hand_color";
            colorIndex = getColorIndex(selections.get(targetName));

            // Worked cases: 20 becomes 21, 25 becomes 27, 29 becomes 32 and 40 becomes 44; values
            // below 20 or above 60 stay unchanged.
            if (colorIndex >= 20) {
                if (colorIndex >= 20 && colorIndex <= 22)
                    colorIndex++;
                else if (colorIndex >= 23 && colorIndex <= 28)
                    colorIndex = colorIndex + 2;
                else if (colorIndex == 29)
                    colorIndex = 32;
                else if (colorIndex >= 30 && colorIndex <= 60)
                    colorIndex = colorIndex + 4;
            }
            // The remapped value is written back under the same hand_color key.
            updateSelectionCandidate(targetName, "color_" + colorIndex);

            targetName = "hands_color";
            colorIndex = getColorIndex(selections.get(targetName));

            // Worked cases: 19 becomes 20, 22 becomes 24, 28 becomes 31, 30 becomes 34, 50 becomes
            // 55 and 99 becomes 51; 60 to 98 and values above 99 stay unchanged.
            if (colorIndex >= 19) {
                if (colorIndex >= 19 && colorIndex <= 21)
                    colorIndex++;
                else if (colorIndex >= 22 && colorIndex <= 27)
                    colorIndex = colorIndex + 2;
                else if (colorIndex == 28)
                    colorIndex = 31;
                else if (colorIndex >= 29 && colorIndex <= 46)
                    colorIndex = colorIndex + 4;
                else if (colorIndex >= 47 && colorIndex <= 59)
                    colorIndex = colorIndex + 5;
                else if (colorIndex == 99)
                    colorIndex = 51;
            }
            // The result goes to second_hand_color; hands_color itself is not updated here.
            updateSelectionCandidate("second_hand_color", "color_" + colorIndex);
            // The call returns at version 3, so the version-3 remap below is not applied in this
            // same call.
            return true;
        } else if (oldVersion == 3) {
            setNewResultXmlVersion(4);
            int colorIndex = getColorIndex(selections.get("second_hand_color"));
            // Worked cases: 11 becomes 13, 13 becomes 15 and 14 becomes 17; values below 11 stay
            // unchanged.
            if (colorIndex >= 11) {
                if (colorIndex >= 11 && colorIndex <= 13) {
                    colorIndex += 2;
                } else if (colorIndex >= 14) {
                    colorIndex += 3;
                }
            }

            updateSelectionCandidate("second_hand_color", "color_" + colorIndex);
            return true;
        }
        // Version 4 and above need no migration, so false is returned.
        return false;
    }
}
