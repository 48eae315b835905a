/*
 * Migrates saved selections one version step at a time. Version 3 or lower goes to 4 by splitting
 * the old combined clocktype value into separate clocktype, clockfont and complication-line
 * selections. Version 4 goes to 5 by renaming the "Basic" font to "OneUIWatch". Version 5 or above
 * is left alone. The return value reports whether a step was applied.
 */
package com.samsung.android.watchfaces.mystyle;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;

import java.util.Map;

public class MyStyleResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
    private static final String TAG = "MyStyleResultXmlPostVersionUpdater";
    private static final int XML_VERSION_THREE = 3;
    private static final int XML_VERSION_FOUR = 4;
    private static final int XML_VERSION_FIVE = 5;

    private static final String CLOCK_TYPE = "clocktype";
    private static final String CLOCK_FONT = "clockfont";

    @Override
    public boolean onUpdate(int resultXmlVersion, Map<String, String> selectionIdMap) {
        boolean isTransformed = false;

        if (resultXmlVersion <= XML_VERSION_THREE) {
            setNewResultXmlVersion(XML_VERSION_FOUR);
            // A missing clocktype selection is handled like an unknown type.
            String oldClockType = selectionIdMap.get(CLOCK_TYPE);
            // Defaults kept by any case that does not override them, e.g. "Active_time_top" only
            // changes type and font, giving Clock_top, Active and none.
            String clockType = "Clock_analog";
            String clockFont = "OneUIWatch";
            String lineComplication = "none";

            // Null is mapped to "" because switching on a null string throws; "" then lands in
            // default and becomes Clock_bottom.
            switch (oldClockType == null ? "" : oldClockType) {
                case "Simple_time_date_bottom":
                    lineComplication = "line_date";
                    clockType = "Clock_bottom";
                    clockFont = "Simple";
                    break;
                case "top_clock_date":
                    lineComplication = "line_date";
                    clockType = "Clock_top";
                    break;
                // These keep every default: Clock_analog, OneUIWatch and no line complication.
                case "Clock_analog":
                case "simple_analog":
                    break;
                case "Active_time_top":
                    clockType = "Clock_top";
                    clockFont = "Active";
                    break;
                case "bottom_clock_date":
                    lineComplication = "line_date";
                    clockType = "Clock_bottom";
                    break;
                case "Time_sec_date_top" :
                    clockType = "Time_sec_top";
                    lineComplication = "line_date";
                    break;
                case "top_clock":
                case "Clock_top":
                    clockType = "Clock_top";
                    break;
                case "Active_time_date_top":
                    lineComplication = "line_date";
                    clockType = "Clock_top";
                    clockFont = "Active";
                    break;
                // This case falls through after setting the date line, so "Cute_time_date_bottom"
                // gives line_date, Clock_bottom and Cute, while "Cute_time_bottom" gives none,
                // Clock_bottom and Cute; the three pairs below work the same way.
                case "Cute_time_date_bottom":
                    lineComplication = "line_date";
                case "Cute_time_bottom":
                    clockType = "Clock_bottom";
                    clockFont = "Cute";
                    break;
                case "Cute_time_date_top":
                    lineComplication = "line_date";
                case "Cute_time_top":
                    clockType = "Clock_top";
                    clockFont = "Cute";
                    break;
                case "Active_time_date_bottom":
                    lineComplication = "line_date";
                case "Active_time_bottom":
                    clockType = "Clock_bottom";
                    clockFont = "Active";
                    break;
                case "Simple_time_date_top":
                    lineComplication = "line_date";
                case "Simple_time_top":
                    clockType = "Clock_top";
                    clockFont = "Simple";
                    break;
                case "Time_sec_date_bottom":
                    clockType = "Time_sec_bottom";
                    lineComplication = "line_date";
                    break;
                case "Simple_time_bottom":
                    clockType = "Clock_bottom";
                    clockFont = "Simple";
                    break;
                // Default also catches any unknown value, which keeps the analog font and no line
                // complication but moves the type to Clock_bottom.
                default: // bottom_clock, Clock_bottom and unknown types
                    clockType = "Clock_bottom";
                    break;
            }
            AppLog.debug("ResultXmlUpdateHelper", "oldClockType[" + oldClockType + "] -> clockType[" + clockType + "]" + " clockFont[" + clockFont + "] lineComplication[" + lineComplication + "]");

            // All three selections are written even when they equal the defaults.
            updateSelectionCandidate(CLOCK_TYPE, clockType);
            updateSelectionCandidate(CLOCK_FONT, clockFont);
            updateSelectionCandidate("complication-line", lineComplication);

            isTransformed = true;
        } else if (resultXmlVersion == XML_VERSION_FOUR) {
            // The version is raised and the step is reported as applied even when the font is
            // missing or is not "Basic".
            setNewResultXmlVersion(XML_VERSION_FIVE);
            String oldClockFont = selectionIdMap.get(CLOCK_FONT);

            if (oldClockFont != null) {
                if (oldClockFont.equals("Basic")) {
                    updateSelectionCandidate(CLOCK_FONT, "OneUIWatch");
                }

            }

            isTransformed = true;
        }
        return isTransformed;
    }
}
