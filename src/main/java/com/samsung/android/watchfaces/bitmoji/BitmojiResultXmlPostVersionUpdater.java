/*
 * Upgrades saved selections of the result XML one version step per call. From version 2 or lower
 * it maps the old clocktype name onto a new clocktype, clockfont and complication-line selection
 * and sets version 3; from version 3 it only renames the Basic clock font to OneUIWatch and sets
 * version 4. Each applied step returns true; a version of 4 or more changes nothing and returns
 * false. One call raises a version-2 input only to 3.
 */
package com.samsung.android.watchfaces.bitmoji;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;

import java.util.Map;

public class BitmojiResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {

    private static final String TAG = "BitmojiResultXmlPostVersionUpdater";

    private static final int XML_VERSION_TWO = 2;
    private static final int XML_VERSION_THREE = 3;
    private static final int XML_VERSION_FOUR = 4;

    private static final String CLOCK_FONT = "clockfont";
    private static final String CLOCK_TYPE = "clocktype";

    @Override // com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater
    public boolean onUpdate(int version, Map<String, String> currentSelectionMap) {
        String base;
        // Defaults used when a case does not override them: the analog clock, the OneUIWatch font,
        // and, set below, no line complication.
        String clockType = "Clock_analog";
        String clockFont = "OneUIWatch";
        // Version 1 and any lower value take this branch too and are treated like version 2.
        if (version <= 2) {
            setNewResultXmlVersion(3);
            // A missing clocktype entry is handled like an unknown name.
            base = currentSelectionMap.get(CLOCK_TYPE);
            String complication = "none";
            int index;
            // Turns the old clocktype name into an index for the second switch; names not listed
            // give -1.
            switch (base == null ? "" : base) {
                case "Simple_time_date_bottom":
                    index = 0;
                    break;
                case "bottom_clock":
                    index = 1;
                    break;
                case "top_clock_date":
                    index = 2;
                    break;
                case "Clock_analog":
                    index = 3;
                    break;
                case "Clock_bottom":
                    index = 4;
                    break;
                case "Active_time_top":
                    index = 5;
                    break;
                case "bottom_clock_date":
                    index = 6;
                    break;
                case "Time_sec_date_top":
                    index = 7;
                    break;
                case "top_clock":
                    index = 8;
                    break;
                case "Active_time_date_top":
                    index = 9;
                    break;
                case "Cute_time_date_bottom":
                    index = 10;
                    break;
                case "Cute_time_date_top":
                    index = 11;
                    break;
                case "Clock_top":
                    index = 12;
                    break;
                case "Active_time_date_bottom":
                    index = 13;
                    break;
                case "Simple_time_date_top":
                    index = 14;
                    break;
                case "Active_time_bottom":
                    index = 15;
                    break;
                case "Cute_time_top":
                    index = 16;
                    break;
                case "Time_sec_date_bottom":
                    index = 17;
                    break;
                case "simple_analog":
                    index = 18;
                    break;
                case "Simple_time_top":
                    index = 19;
                    break;
                case "Cute_time_bottom":
                    index = 20;
                    break;
                case "Simple_time_bottom":
                    index = 21;
                    break;
                default:
                    index = -1;
                    break;
            }
            // Cases without break fall through: 10, 11, 13 and 14 add the line date and then share
            // the settings of 20, 16, 15 and 19. For example Cute_time_date_bottom gives index 10,
            // so Clock_bottom, Cute and line_date, while Cute_time_bottom gives 20 and keeps none.
            switch (index) {
                case 0:
                    complication = "line_date";
                    clockType = "Clock_bottom";
                    clockFont = "Simple";
                    break;
                case 2:
                    complication = "line_date";
                    clockType = "Clock_top";
                    break;
                // The old analog names, Clock_analog and simple_analog, keep all three defaults.
                case 3:
                case 18:
                    break;
                case 5:
                    clockType = "Clock_top";
                    clockFont = "Active";
                    break;
                case 6:
                    complication = "line_date";
                    clockType = "Clock_bottom";
                    break;
                case 7:
                    clockType = "Time_sec_top";
                    complication = "line_date";
                    break;
                case 8:
                case 12:
                    clockType = "Clock_top";
                    break;
                case 9:
                    complication = "line_date";
                    clockType = "Clock_top";
                    clockFont = "Active";
                    break;
                case 10:
                    complication = "line_date";
                case 20:
                    clockType = "Clock_bottom";
                    clockFont = "Cute";
                    break;
                case 11:
                    complication = "line_date";
                case 16:
                    clockType = "Clock_top";
                    clockFont = "Cute";
                    break;
                case 13:
                    complication = "line_date";
                case 15:
                    clockType = "Clock_bottom";
                    clockFont = "Active";
                    break;
                case 14:
                    complication = "line_date";
                case 19:
                    clockType = "Clock_top";
                    clockFont = "Simple";
                    break;
                case 17:
                    clockType = "Time_sec_bottom";
                    complication = "line_date";
                    break;
                case 21:
                    clockType = "Clock_bottom";
                    clockFont = "Simple";
                    break;
                // Reached by bottom_clock, Clock_bottom and unknown or missing names: a bottom
                // clock with the OneUIWatch font and no complication.
                default:
                    clockType = "Clock_bottom";
                    break;
            }
            AppLog.log("ResultXmlUpdateHelper", "oldClockType[" + base + "] -> clockType[" + clockType + "] clockFont[" + clockFont + "] lineComplication[" + complication + "]");
            // All three selections are written on every migration from version 2, even when they
            // hold the defaults.
            updateSelectionCandidate(CLOCK_TYPE, clockType);
            updateSelectionCandidate(CLOCK_FONT, clockFont);
            updateSelectionCandidate("complication-line", complication);
            return true;
        }
        if (version <= 3) {
            setNewResultXmlVersion(4);
            base = currentSelectionMap.get(CLOCK_FONT);
            // The version is raised to 4 even when no clock font is stored or it is not Basic.
            if (base != null && base.equals("Basic")) {
                updateSelectionCandidate(CLOCK_FONT, "OneUIWatch");
            }
            return true;
        }
        return false;
    }
}
