/*
 * Migrates a stored result XML's selections across format versions, keyed by the selection groups
 * clocktype, clockfont and complication-line. Version 1 or lower splits one combined clock style
 * name into a clock layout, a clock font and a date line complication. Version 2 swaps the Basic
 * font, and version 3 and above are left alone.
 */
package com.samsung.android.watchfaces.aremoji;

import android.util.Log;

import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;

import java.util.Map;

public class AREmojiResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
    private static final String TAG = "AREmojiResultXmlPostVersionUpdater";

    @Override
    public boolean onUpdate(int currentVersion, Map<String, String> currentSelectionNamePairMap) {
        // Updates the persisted resultXml one version step at a time.
        // Returns true if there is an update, false if not.
        if(currentVersion <= 1){
            // Each step records its target version first; this one rewrites three groups from the
            // single old clocktype value.
            setNewResultXmlVersion(2);
            String oldClockType = currentSelectionNamePairMap.get("clocktype");
            String clockType;
            String clockFont = "OneUIWatch";
            String lineComplication = "none";

            // A missing clocktype is mapped to the empty string, so the switch cannot throw and
            // falls to the default layout.
            switch (oldClockType == null ? "" : oldClockType){
                case "Clock_top":
                case "top_clock":
                case "top_clock_date":
                case "Simple_time_date_top":
                case "Simple_time_top":
                case "Active_time_top":
                case "Active_time_date_top":
                case "Cute_time_top":
                case "Cute_time_date_top":
                    clockType = "Clock_top";
                    break;
                case "Time_sec_date_top":
                    clockType = "Time_sec_top";
                    break;
                case "Time_sec_date_bottom":
                    clockType = "Time_sec_bottom";
                    break;
                case "simple_analog":
                case "Clock_analog":
                    clockType = "Clock_analog";
                    break;
                default:
                    // Any name not listed above, including Active_time_date_bottom and
                    // bottom_clock_date, becomes Clock_bottom.
                    clockType = "Clock_bottom";
                    break;
            }
            // Every date variant named in this code gets line_date; any other name keeps none.
            switch (oldClockType == null ? "" : oldClockType){
                case "Simple_time_date_bottom":
                case "top_clock_date":
                case "bottom_clock_date":
                case "Time_sec_date_top":
                case "Time_sec_date_bottom":
                case "Simple_time_date_top":
                case "Active_time_date_bottom":
                case "Active_time_date_top":
                case "Cute_time_date_bottom":
                case "Cute_time_date_top":
                    lineComplication = "line_date";
                    break;
            }

            // The name prefix picks the font, and other names keep OneUIWatch. For example,
            // Cute_time_date_top becomes Clock_top with Cute and line_date, and
            // Time_sec_date_bottom becomes Time_sec_bottom with OneUIWatch and line_date.
            switch (oldClockType == null ? "" : oldClockType){
                case "Simple_time_date_bottom":
                case "Simple_time_date_top":
                case "Simple_time_top":
                case "Simple_time_bottom":
                    clockFont = "Simple";
                    break;
                case "Active_time_top":
                case "Active_time_date_top":
                case "Active_time_date_bottom":
                case "Active_time_bottom":
                    clockFont = "Active";
                    break;
                case "Cute_time_date_bottom":
                case "Cute_time_date_top":
                case "Cute_time_top":
                case "Cute_time_bottom":
                    clockFont = "Cute";
                    break;
            }

            Log.e("ResultXmlUpdateHelper", "oldClockType[" + oldClockType + "] -> clockType[" + clockType + "] clockFont[" + clockFont + "] lineComplication[" +lineComplication +"]");
            // All three groups are written even when they keep their defaults, so a version 1 file
            // always ends with explicit values.
            updateSelectionCandidate("clocktype", clockType);
            updateSelectionCandidate("clockfont", clockFont);
            updateSelectionCandidate("complication-line", lineComplication);

            return true;

        }else if(currentVersion<=2){
            setNewResultXmlVersion(3);
            // Replace the Basic clock font with OneUIWatch
            String clockFont = currentSelectionNamePairMap.get("clockfont");
            // Any other font value is kept, yet the step still returns true.
            if(clockFont.equals("Basic")) {
                updateSelectionCandidate("clockfont", "OneUIWatch");
            }
            return true;

        }

        // Reached only for version 3 or higher, meaning no step applies.
        return false;
    }
}
