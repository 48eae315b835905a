/*
 * Migrates saved hand color settings from older result XML versions by renumbering their color
 * indices. Settings at version 2 or lower get hand_color and second_hand_color shifted to version
 * 3 numbering, and version 3 gets second_hand_color shifted for version 4. Each step sets the new
 * version, writes the result back as "color_" plus the index even when unchanged, and returns
 * true; later versions return false.
 */
package com.samsung.android.watchfaces.together;

import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Map;

public class TogetherResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {

    private static final String TAG = "TogetherResultXmlPostVersionUpdater";

    /**
     * Keeps only the digits and parses them, so "color_23" gives 23 and "a1b2" gives 12. A value
     * with no digits, or a number too large for int, fails to parse and yields 0.
     */
    private int getColorIndex(String color) {
        int colorIndex = 0;
        String colorNumberString = color.replaceAll("[^0-9]","");

        try {
            colorIndex = Integer.parseInt(colorNumberString);
            WFLog.i(TAG, "color:" + color + " colorIndex:" + colorIndex);
        } catch (Exception e) {
            WFLog.i(TAG, "failed to parseInt(" + colorNumberString + ")");
        }

        return colorIndex;
    }


    @Override
    public boolean onUpdate(int prevVersion, Map<String, String> settings) {
        if (prevVersion <= 2) {
            setNewResultXmlVersion(3);

            int originHandColorIndex = getColorIndex(settings.get("hand_color"));
            int newHandColorIndex = originHandColorIndex;

            // Indices below 20 and above 60 stay as they are. For example, 21 becomes 22, 25
            // becomes 27, 29 becomes 32 and 60 becomes 64.
            if (originHandColorIndex >= 20) {
                if (originHandColorIndex >= 20 && originHandColorIndex <= 22) { // adding 1
                    newHandColorIndex = originHandColorIndex + 1;
                } else if (originHandColorIndex >= 23 && originHandColorIndex <= 28) { // adding 2
                    newHandColorIndex = originHandColorIndex + 2;
                } else if (originHandColorIndex == 29) { // 29 to 32
                    newHandColorIndex = 32;
                } else if (originHandColorIndex >= 30 && originHandColorIndex <= 60) { // add 4
                    newHandColorIndex = originHandColorIndex + 4;
                }
            }
            updateSelectionCandidate("hand_color", "color_" + newHandColorIndex);

            int originSecondHandColorIndex = getColorIndex(settings.get("second_hand_color"));
            int newSecondHandColorIndex = originSecondHandColorIndex;

            // Indices below 19, from 60 to 98, and above 99 stay as they are. For example, 20
            // becomes 21, 28 becomes 31, 46 becomes 50, 59 becomes 64, and 99 moves down to 51.
            if (originSecondHandColorIndex >= 19) {
                if (originSecondHandColorIndex >= 19 && originSecondHandColorIndex <= 21) { // adding 1
                    newSecondHandColorIndex = originSecondHandColorIndex + 1;
                } else if (originSecondHandColorIndex >= 22 && originSecondHandColorIndex <= 27) { // adding 2
                    newSecondHandColorIndex = originSecondHandColorIndex + 2;
                } else if (originSecondHandColorIndex == 28) { // 28 to 31
                    newSecondHandColorIndex = 31;
                } else if (originSecondHandColorIndex >= 29 && originSecondHandColorIndex <= 46) { // add 4
                    newSecondHandColorIndex = originSecondHandColorIndex + 4;
                } else if (originSecondHandColorIndex >= 47 && originSecondHandColorIndex <= 59) { // add 5
                    newSecondHandColorIndex = originSecondHandColorIndex + 5;
                } else if (originSecondHandColorIndex == 99) { // 99 to 51
                    newSecondHandColorIndex = 51;
                }
            }
            updateSelectionCandidate("second_hand_color", "color_" + newSecondHandColorIndex);

            return true;
        } else if (prevVersion == 3) {
            setNewResultXmlVersion(4);

            // Only second_hand_color is renumbered for version 4; hand_color is left alone.
            int originColorIndex = getColorIndex(settings.get("second_hand_color"));

            int newColorIndex = originColorIndex;
            // Indices below 11 are unchanged. Indices 11 to 13 gain 2 (13 becomes 15), and every
            // index from 14 up gains 3 (14 becomes 17).
            if (originColorIndex >=11) {
                if (originColorIndex >=11 && originColorIndex <= 13) { // adding 2
                    newColorIndex = originColorIndex + 2;
                } else if (originColorIndex >=14) { // adding 3
                    newColorIndex = originColorIndex + 3;
                }
            }

            updateSelectionCandidate("second_hand_color", "color_" + newColorIndex);
            return true;
        } else {
            return false;
        }
    }
}
