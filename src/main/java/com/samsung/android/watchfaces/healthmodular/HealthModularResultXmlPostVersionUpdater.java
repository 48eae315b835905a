/*
 * Upgrades a saved style result by one version step per onUpdate call: version 1 or lower resets
 * color, 2 resets bg_color, and 3 remaps stored color indices unless the model name matches; newer
 * versions return false.
 */
package com.samsung.android.watchfaces.healthmodular;

import android.os.Build;
import android.util.Log;

import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;

import java.util.Map;

public class HealthModularResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
    private static final String BG_COLOR_DEFAULT = "color_0";
    private static final String DEFAULT = "color_1";
    private static final String TAG = "HealthModularResultXmlPostVersionUpdater";

    /**
     * Strips all non-digits, so color_7 gives 7; a null value or one without digits raises inside
     * the try and yields 0, which is also logged.
     */
    private int getColorIndex(String color) {
        String idx = "";

        try {
            idx = color.replaceAll("[^0-9]", "");
            int colorIdx = Integer.parseInt(idx);
            Log.i(TAG, "color: " + color + " colorIndex: " + colorIdx);
            return colorIdx;
        } catch (Exception e) {
            Log.i(TAG, "failed to parseInt(" + idx + "), color: " + color + " Exception Message: " + e.getMessage());
            return 0;
        }
    }

    public String getModelName() {
        return Build.MODEL;
    }

    @Override
    public boolean onUpdate(int currentResultVersion, Map<String, String> previousResultData) {
        int previousColorIndex;
        // Branches are checked lowest first, so version 0 or 1 only reaches 2 in this call, and a
        // later call is needed to go further.
        if (currentResultVersion <= 1) {
            setNewResultXmlVersion(2);
            updateSelectionCandidate("color", DEFAULT);
            return true;
        } else if (currentResultVersion <= 2) {
            setNewResultXmlVersion(3);
            updateSelectionCandidate("bg_color", BG_COLOR_DEFAULT);
            return true;
        } else if (currentResultVersion <= 3) {
            Log.i(TAG, "Updating to version: " + 4);
            setNewResultXmlVersion(4);
            // shift stored indices past the newly inserted colors, except on these models
            if (!getModelName().startsWith("R861", 3)
                    && !getModelName().startsWith("R866", 3)) {
                previousColorIndex = getColorIndex(previousResultData.get("bg_color"));

                int newColorIndex = previousColorIndex;
                // Background indices 6 to 9 shift up by one, so color_7 becomes color_8; all other
                // values are written back unchanged.
                if (previousColorIndex >= 6 &&
                        previousColorIndex <= 9) {
                    newColorIndex = previousColorIndex + 1;
                }

                Log.i(TAG, "onUpdate(): bg_color -> Previous Index: " + previousColorIndex + " Current Index: " + newColorIndex);
                updateSelectionCandidate("bg_color", "color_" + newColorIndex);

                previousColorIndex = getColorIndex(previousResultData.get("color"));

                newColorIndex = previousColorIndex;
                // Font color indices 53 to 61 shift up by two, so 55 becomes color_57.
                if (previousColorIndex >= 53 &&
                        previousColorIndex <= 61) {
                    newColorIndex = previousColorIndex + 2;
                }

                Log.i(TAG, "onUpdate(): color -> Previous Index: " + previousColorIndex + " Current Index: " + newColorIndex);
                updateSelectionCandidate("color", "color_" + newColorIndex);
            }
            return true;
        }
        return false;
    }
}
