/*
 * Upgrades a saved style result from an older version by renumbering its colour selections.
 * onUpdate gets the stored version and the tag map. For version 5 or lower it remaps both
 * hand_color and second_hand_color and sets version 6. For version 6 it shifts only
 * second_hand_color and sets version 7. Any other version is left alone and false is returned. A
 * single call advances one version only, so a version 5 result ends at 6. The new ids are recorded
 * through the inherited updateSelectionCandidate and setNewResultXmlVersion.
 */
package com.samsung.android.watchfaces.simpleclassic;

import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.Map;

/**
 * 버전별로 특별한 처리가 필요한 경우(naming 변경 등) Updater를 상속받아
 * onUpdate()함수를 오버라이드하여 구현합니다.
 */
public class SimpleClassicResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater
{
    private static final String TAG = "SimpleClassicResultXmlPostVersionUpdater";

    public SimpleClassicResultXmlPostVersionUpdater()
    {

    }

    @Override
    public boolean onUpdate(int resultXmlVersion, Map<String, String> resultXmlTags)
    {
        boolean isUpdated = false;

        // There is no lower bound, so every version from 5 down takes this same path.
        if (resultXmlVersion <= 5)
        {
            setNewResultXmlVersion(6);

            // hand_color
            int handColorIndex = getColorIndex(resultXmlTags.get("hand_color"));

            // Indices below 20, and any above 60 (no branch matches them), keep their number.
            if (handColorIndex < 20) {
                // bypass
            } else {
                if ((handColorIndex >= 20) && (handColorIndex <= 22)) {    // 20~22
                    handColorIndex += 1;
                } else if (handColorIndex == 23) {    // 23
                    handColorIndex = 25;
                } else if ((handColorIndex >= 24) && (handColorIndex <= 28)) {    // 24~28
                    handColorIndex += 2;
                } else if (handColorIndex == 29) {    // 29
                    handColorIndex = 32;
                } else if (handColorIndex == 30) {    // 30
                    handColorIndex = 34;
                } else if ((handColorIndex >= 31) && (handColorIndex <= (30 + 30))) {    // 31 ~ 60
                    handColorIndex = handColorIndex + 4;
                }
            }
            String selectionName = "hand_color";
            String selectionId = "color_" + handColorIndex;
            updateSelectionCandidate(selectionName, selectionId);

            // second_hand_color
            int secondColorIndex = getColorIndex(resultXmlTags.get("second_hand_color"));
            // This table differs from the hand one: 47 jumps to 62, 48 to 56 become 51 to 59, 57
            // and 58 become 63 and 64, and 59 and 60 become 60 and 61.
            if (secondColorIndex < 19) {
                // bypass
            } else {
                if ((secondColorIndex >= 19) && (secondColorIndex <= 21)) { // 19~21
                    secondColorIndex += 1;
                } else if (secondColorIndex == 22) { // 22
                    secondColorIndex = 24;
                } else if ((secondColorIndex >= 23) && (secondColorIndex <= 27)) { // 23~27
                    secondColorIndex += 2;
                } else if (secondColorIndex == 28) { // 28
                    secondColorIndex = 31;
                } else if (secondColorIndex == 29) { // 29
                    secondColorIndex = 33;
                } else if ((secondColorIndex >= 30) && (secondColorIndex <= 46)) { // 30~46
                    secondColorIndex += 4;
                } else if (secondColorIndex == 47) {
                    secondColorIndex = 62; // 47 > 62
                } else if ((secondColorIndex >= 48) && (secondColorIndex <= 56)) { // 48~56 > 51~59
                    secondColorIndex += 3;
                } else if ((secondColorIndex >= 57) && (secondColorIndex <= 58)) { // 57~58 > 63~64
                    secondColorIndex += 6;
                } else if ((secondColorIndex >= 59) && (secondColorIndex <= 60)) { // 59~60 > 60~61
                    secondColorIndex += 1;
                }
            }
            selectionName = "second_hand_color";
            selectionId = "color_" + secondColorIndex;
            updateSelectionCandidate(selectionName, selectionId);
            isUpdated = true;
        } else if(resultXmlVersion == 6)
        {
            // This branch runs only for exactly 6, so its shift never applies to a result just
            // raised from 5 to 6 in the same call.
            setNewResultXmlVersion(7);

            // second_hand_color
            int secondColorIndex = getColorIndex(resultXmlTags.get("second_hand_color"));
                // For example, 12 becomes 14 and 14 becomes 17, while anything below 11 stays as
                // it is.
                if ((secondColorIndex >= 11) && (secondColorIndex <= 13)) { // 11~13
                    secondColorIndex += 2;
                } else if (secondColorIndex >= 14) { // 14~
                    secondColorIndex +=3;
                }

            String selectionName = "second_hand_color";
            String selectionId = "color_" + secondColorIndex;
            updateSelectionCandidate(selectionName, selectionId);
            isUpdated = true;
        }
        return isUpdated;
    }

    private int getColorIndex(String color)
    {
        // Every non-digit is removed and the remaining digits are joined, so "color_7" gives 7; a
        // tag with no digits fails to parse and yields 0.
        String colorIndex = color.replaceAll("[^0-9]", "");
        try {
            int c = Integer.parseInt(colorIndex);
            WFLog.i(TAG, "color:" + color + " colorIndex:" + c);

            return c;
        } catch (Exception e) {
            WFLog.i(TAG, "failed to parseInt(" + colorIndex + ")");
            return 0;
        }
    }
}
