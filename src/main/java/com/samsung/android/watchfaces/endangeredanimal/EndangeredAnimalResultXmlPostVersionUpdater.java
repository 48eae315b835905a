/*
 * Migrates stored hand-color selections in an older result XML to newer candidate numbering. Each
 * call to onUpdate moves the file one version step: version 2 or below goes to 3, version 3 goes
 * to 4, and any other version is left alone and returns false. Each step reads a "color_N" value
 * from the map and pulls out N with getColorIndex. It then shifts N by range and writes "color_M"
 * back through updateSelectionCandidate.
 */
package com.samsung.android.watchfaces.endangeredanimal;

import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Map;

public class EndangeredAnimalResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
    private static final String TAG = "EndangeredAnimalResultXmlPostVersionUpdater";

    /**
     * Keeps only the digits, so "color_23" gives 23 and "color_1a2" gives 12. If no digits remain,
     * parseInt throws, the failure is logged and 0 is returned. The argument must be non-null,
     * because replaceAll runs outside the try.
     */
    private int getColorIndex(String color) {
        int colorIndex = 0;
        String colorIndexString = color.replaceAll("[^0-9]", "");
        try {
            colorIndex = Integer.parseInt(colorIndexString);
            WFLog.i(TAG, "color:" + color + " colorIndex:" + colorIndex);
        } catch (Exception e) {
            WFLog.i(TAG, "failed to parseInt(" + colorIndexString + ")");
        }
        return colorIndex;
    }

    @Override
    public boolean onUpdate(int currentResultXmlVersion, Map<String, String> simpleResultMap) {
        if (currentResultXmlVersion <= 2) {
            setNewResultXmlVersion(3);

            // The offset grows with the range: color_21 becomes color_22, color_25 becomes
            // color_27, color_29 becomes color_32 and color_40 becomes color_44. Values under 20
            // or above 60 keep their number.
            int handColor = getColorIndex(simpleResultMap.get("hand_color"));
            if (handColor >= 20) {
                if (handColor >= 20 && handColor <= 22) {
                    handColor += 1;
                } else if (handColor >= 23 && handColor <= 28) {
                    handColor += 2;
                } else if (handColor == 29) {
                    handColor = 32;
                } else if (handColor >= 30 && handColor <= 60) {
                    handColor += 4;
                }
            }
            updateSelectionCandidate("hand_color", "color_" + handColor);

            // Read from the key "hands_color" but written under "second_hand_color". For example,
            // 99 maps to 51 and 50 becomes 55.
            int secondHandColor = getColorIndex(simpleResultMap.get("hands_color"));
            if (secondHandColor >= 19) {
                if (secondHandColor >= 19 && secondHandColor <= 21) {
                    secondHandColor += 1;
                } else if (secondHandColor >= 22 && secondHandColor <= 27) {
                    secondHandColor += 2;
                } else if (secondHandColor == 28) {
                    secondHandColor = 31;
                } else if (secondHandColor >= 29 && secondHandColor <= 46) {
                    secondHandColor += 4;
                } else if (secondHandColor >= 47 && secondHandColor <= 59) {
                    secondHandColor += 5;
                } else if (secondHandColor == 99) {
                    secondHandColor = 51;
                }
            }
            updateSelectionCandidate("second_hand_color", "color_" + secondHandColor);

            return true;
        } else if (currentResultXmlVersion == 3) {
            setNewResultXmlVersion(4);

            int secondHandColor = getColorIndex(simpleResultMap.get("second_hand_color"));
            // Indices 11 to 13 shift by 2 and 14 or more shift by 3, so color_12 becomes color_14
            // and color_20 becomes color_23.
            if (secondHandColor >= 11) {
                if (secondHandColor >= 11 && secondHandColor <= 13) {
                    secondHandColor += 2;
                } else if (secondHandColor >= 14) {
                    secondHandColor += 3;
                }
            }
            updateSelectionCandidate("second_hand_color", "color_" + secondHandColor);

            return true;
        }
        return false;
    }
}
