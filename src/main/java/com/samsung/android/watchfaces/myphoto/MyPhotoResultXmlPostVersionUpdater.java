/*
 * Migrates a version 1 stylize selection to version 2 by splitting its single clocktype value into
 * three selections: clock type, clock font and line complication. onUpdate first maps the old
 * clock type name to an index. It then maps that index to the three new values, starting from
 * Clock_analog, OneUIWatch and none. After setting the result version to 2, it writes all three
 * with updateSelectionCandidate. A result already at version 2 or later is left untouched.
 */
package com.samsung.android.watchfaces.myphoto;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;

import java.util.Map;

public class MyPhotoResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
    private static final String CLOCK_FONT = "clockfont";
    private static final String CLOCK_TYPE = "clocktype";
    private static final String TAG = "MyPhotoResultXmlPostVersionUpdater";
    private static final int XML_NEW_VERSION = 2;
    private static final int XML_OLD_VERSION = 1;

    @Override
    public boolean onUpdate(int oldVersion, Map<String, String> map) {
        // Anything newer than version 1 returns false before the version or any selection is
        // changed. Versions 1 and below, including 0, are migrated.
        if (oldVersion > XML_OLD_VERSION) {
            return false;
        }
        setNewResultXmlVersion(XML_NEW_VERSION);
        // A missing clocktype entry is handled like an unlisted name.
        String oldClockType = map.get(CLOCK_TYPE);
        // These defaults are what indexes 3 (Clock_analog) and 18 (simple_analog) keep: analog
        // clock, OneUIWatch font, no line complication.
        String clockType = "Clock_analog";
        String clockFont = "OneUIWatch";
        String lineComplication = "none";
        int clockTypeIndex;
        switch (oldClockType == null ? "" : oldClockType) {
            case "Simple_time_date_bottom":
                clockTypeIndex = 0;
                break;
            case "bottom_clock":
                clockTypeIndex = 1;
                break;
            case "top_clock_date":
                clockTypeIndex = 2;
                break;
            case "Clock_analog":
                clockTypeIndex = 3;
                break;
            case "Clock_bottom":
                clockTypeIndex = 4;
                break;
            case "Active_time_top":
                clockTypeIndex = 5;
                break;
            case "bottom_clock_date":
                clockTypeIndex = 6;
                break;
            case "Time_sec_date_top":
                clockTypeIndex = 7;
                break;
            case "top_clock":
                clockTypeIndex = 8;
                break;
            case "Active_time_date_top":
                clockTypeIndex = 9;
                break;
            case "Cute_time_date_bottom":
                clockTypeIndex = 10;
                break;
            case "Cute_time_date_top":
                clockTypeIndex = 11;
                break;
            case "Clock_top":
                clockTypeIndex = 12;
                break;
            case "Active_time_date_bottom":
                clockTypeIndex = 13;
                break;
            case "Simple_time_date_top":
                clockTypeIndex = 14;
                break;
            case "Active_time_bottom":
                clockTypeIndex = 15;
                break;
            case "Cute_time_top":
                clockTypeIndex = 16;
                break;
            case "Time_sec_date_bottom":
                clockTypeIndex = 17;
                break;
            case "simple_analog":
                clockTypeIndex = 18;
                break;
            case "Simple_time_top":
                clockTypeIndex = 19;
                break;
            case "Cute_time_bottom":
                clockTypeIndex = 20;
                break;
            case "Simple_time_bottom":
                clockTypeIndex = 21;
                break;
            // An unlisted name, an empty value and a missing entry all get -1, which lands in the
            // default branch below.
            default:
                clockTypeIndex = -1;
                break;
        }
        // Split the version 1 clock type into clock type, clock font and line complication
        switch (clockTypeIndex) {
            // Example: Simple_time_date_bottom becomes index 0, which gives Clock_bottom, Simple
            // and line_date.
            case 0:
                lineComplication = "line_date";
                clockType = "Clock_bottom";
                clockFont = "Simple";
                break;
            case 2:
                lineComplication = "line_date";
                clockType = "Clock_top";
                break;
            case 3:
            case 18:
                break;
            case 5:
                clockType = "Clock_top";
                clockFont = "Active";
                break;
            case 6:
                lineComplication = "line_date";
                clockType = "Clock_bottom";
                break;
            // The seconds variants keep their own clock types, Time_sec_top or Time_sec_bottom,
            // rather than Clock_top or Clock_bottom, and keep the OneUIWatch font.
            case 7:
                clockType = "Time_sec_top";
                lineComplication = "line_date";
                break;
            case 8:
            case 12:
                clockType = "Clock_top";
                break;
            case 9:
                lineComplication = "line_date";
                clockType = "Clock_top";
                clockFont = "Active";
                break;
            // Case 10 has no break. It sets line_date and falls through into case 20 for the
            // shared Clock_bottom and Cute values. So Cute_time_date_bottom gives Clock_bottom,
            // Cute and line_date, while Cute_time_bottom (20) gives the same without the date
            // line. Cases 11, 13 and 14 use the same pattern with their partners 16, 15 and 19.
            case 10:
                lineComplication = "line_date";
            case 20:
                clockType = "Clock_bottom";
                clockFont = "Cute";
                break;
            case 11:
                lineComplication = "line_date";
            case 16:
                clockType = "Clock_top";
                clockFont = "Cute";
                break;
            case 13:
                lineComplication = "line_date";
            case 15:
                clockType = "Clock_bottom";
                clockFont = "Active";
                break;
            case 14:
                lineComplication = "line_date";
            case 19:
                clockType = "Clock_top";
                clockFont = "Simple";
                break;
            case 17:
                clockType = "Time_sec_bottom";
                lineComplication = "line_date";
                break;
            case 21:
                clockType = "Clock_bottom";
                clockFont = "Simple";
                break;
            // Index 1 (bottom_clock), index 4 (Clock_bottom) and -1 all land here. Only the clock
            // type changes, to Clock_bottom, so the font stays OneUIWatch and there is no line
            // complication. For example, a missing clocktype becomes Clock_bottom, OneUIWatch and
            // none.
            default:
                clockType = "Clock_bottom";
                break;
        }
        AppLog.log("ResultXmlUpdateHelper", "oldClockType[" + oldClockType + "] -> clockType[" + clockType + "] clockFont[" + clockFont + "] lineComplication[" + lineComplication + "]");
        // All three keys are written on every migration, even when a value is still its default.
        updateSelectionCandidate(CLOCK_TYPE, clockType);
        updateSelectionCandidate(CLOCK_FONT, clockFont);
        updateSelectionCandidate("complication-line", lineComplication);
        // Any input at version 1 or lower reaches this point, whatever its clock type, so such
        // updates always return true.
        return true;
    }
}
