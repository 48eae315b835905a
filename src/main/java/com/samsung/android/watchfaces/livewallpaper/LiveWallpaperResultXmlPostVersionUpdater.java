/*
 * Migrates a saved watch face edit selection from an older result XML version. onUpdate receives
 * the stored version and the map of current selections. Versions 2 and below are rewritten to
 * version 3 by splitting the single combined "clocktype" value into separate clock type, clock
 * font and line complication candidates. Version 3 is moved to 4 by renaming the "Basic" font to
 * "OneUIWatch". Each branch records the new version and candidates through inherited methods and
 * returns true, and any other version returns false with nothing changed, so one call advances at
 * most one step.
 */
package com.samsung.android.watchfaces.livewallpaper;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;

import java.util.Map;

public class LiveWallpaperResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
    private static final String TAG = "LiveWallpaperResultXmlPostVersionUpdater";
    @Override
    public boolean onUpdate(int currentVersion, Map<String, String> editSelectionDataMap) {
        // Any version at or below 2, including zero or negative, takes this branch; the font
        // OneUIWatch and the line value none stay as defaults unless a case overrides them.
        if(currentVersion <= 2){
            String clockType ="Clock_analog";
            String clockFont = "OneUIWatch";
            String lineComplication ="none";
            setNewResultXmlVersion(3);
            String oldClockType = editSelectionDataMap.get("clocktype");
            // A missing "clocktype" key makes get return null, which is handled like an
            // unrecognised value. For example, "Cute_time_date_bottom" maps to
            // Clock_bottom, Cute and line_date.
            switch (oldClockType == null ? "" : oldClockType)
            {
                // Legacy names packed position and date into one value, and a "_date" part sets
                // line_date alongside the top or bottom clock type.
                case "top_clock_date":      //basic_top
                    clockType = "Clock_top";
                    lineComplication = "line_date";
                    break;
                case "bottom_clock_date":  //basic_bottom
                    clockType = "Clock_bottom";
                    lineComplication = "line_date";
                    break;
                case "top_clock":           //basic_top
                    clockType = "Clock_top";
                    break;
                case "bottom_clock":        //basic_bottom
                    clockType = "Clock_bottom";
                    break;


                // Both the legacy analog name and the current Clock_analog give the analog type
                // with the default font and no line complication.
                case "simple_analog":       //analog
                case "Clock_analog":        //analog
                    clockType = "Clock_analog";
                    break;


                // Values already in the newer naming keep their type, but font and line are still
                // written as the defaults.
                case "Clock_top":        //basic_top
                    clockType = "Clock_top";
                    break;
                case "Clock_bottom":       //basic_bottom
                    clockType = "Clock_bottom";
                    break;


                // Font-specific legacy names split into the font (Simple, Active or Cute) plus a
                // top or bottom clock type.
                case "Simple_time_top":     //Simple
                    clockFont="Simple";
                    clockType="Clock_top";
                    break;
                case "Simple_time_date_top": //Simple_with_date_top
                    clockFont="Simple";
                    clockType="Clock_top";
                    lineComplication="line_date";
                    break;
                case "Simple_time_bottom":   //Simple
                    clockFont="Simple";
                    clockType="Clock_bottom";
                    break;
                case "Simple_time_date_bottom": //Simple_with_date_bottom
                    clockFont="Simple";
                    clockType="Clock_bottom";
                    lineComplication="line_date";
                    break;


                case "Active_time_top":            //Active_top
                    clockFont="Active";
                    clockType="Clock_top";
                    break;
                case "Active_time_date_top":      //Active_with_date_top
                    clockFont="Active";
                    clockType="Clock_top";
                    lineComplication="line_date";
                    break;
                case "Active_time_bottom":          //Active_bottom
                    clockFont="Active";
                    clockType="Clock_bottom";
                    break;
                case "Active_time_date_bottom":  //Active_with_date_bottom
                    clockFont="Active";
                    clockType="Clock_bottom";
                    lineComplication="line_date";
                    break;



                case "Cute_time_top":    //Cute_top
                    clockFont="Cute";
                    clockType="Clock_top";
                    break;
                case "Cute_time_date_top"://Cute_with_date_top
                    clockFont="Cute";
                    clockType="Clock_top";
                    lineComplication="line_date";
                    break;
                case "Cute_time_bottom"://Cute_bottom
                    clockFont="Cute";
                    clockType="Clock_bottom";
                    break;
                case "Cute_time_date_bottom"://Cute_with_date_bottom
                    clockFont="Cute";
                    clockType="Clock_bottom";
                    lineComplication="line_date";
                    break;



                // The seconds variants keep a Time_sec type instead of a Clock type, and the font
                // stays OneUIWatch.
                case "Time_sec_date_top": //second_with_date_top
                    clockType ="Time_sec_top";
                    lineComplication="line_date";
                    break;
                case "Time_sec_date_bottom"://Second_with_date_bottom
                    clockType ="Time_sec_bottom";
                    lineComplication="line_date";
                    break;
                // Any unlisted value falls here, so "Time_sec_top", which has no case, becomes
                // Clock_bottom with the default font and no line.
                default:
                    clockType = "Clock_bottom";
                    break;
            }

            AppLog.log("ResultXmlUpdateHelper", "oldClockType[" + oldClockType + "] -> clockType[" + clockType + "] clockFont[" + clockFont + "] lineComplication[" + lineComplication + "]");
            // All three candidates are written on every path through the switch, so any earlier
            // clockfont or complication-line value is replaced.
            updateSelectionCandidate("clocktype",clockType);
            updateSelectionCandidate("clockfont",clockFont);
            updateSelectionCandidate("complication-line",lineComplication);
            return true;
        }else if (currentVersion == 3){
            setNewResultXmlVersion(4);
            // A missing clockfont key returns null, which the check below treats like any font
            // other than Basic: the selection is left unchanged while the version still becomes 4
            // and true is returned.
            String clockFont = editSelectionDataMap.get("clockfont");
            if (clockFont != null && clockFont.equals("Basic")){
                updateSelectionCandidate("clockfont","OneUIWatch");
            }
            return true;
        }
        // Version 4 and above reach here with no version set and no candidates written.
        return false;
    }
}
