/*
 * Migrates a stored map of watch face option values to newer result XML formats, one version step
 * per call. A file at version 2 or lower has its single old clocktype value split into three
 * options: clock type, clock font and line complication. A file at version 3 only has a clock font
 * of "Basic" renamed to "OneUIWatch". Each step records the new version with
 * setNewResultXmlVersion, writes changed values through updateSelectionCandidate and returns true;
 * any version of 4 or higher returns false with nothing changed.
 */
package com.samsung.android.watchfaces.superfiction;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;

import java.util.Map;

public class SuperfictionResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {

  private static final String TAG = "SuperfictionResultXmlPostVersionUpdater";
  private static final int XML_VERSION_TWO = 2;
  private static final int XML_VERSION_THREE = 3;
  private static final int XML_VERSION_FOUR = 4;



  @Override
  public boolean onUpdate(int actualResultXmlVersion, Map<String, String> result) {

    // update the version
    if (actualResultXmlVersion <= XML_VERSION_TWO) {
      // Moves only to version 3 here; the version-3 step below runs only when onUpdate is called
      // with 3.
      setNewResultXmlVersion(XML_VERSION_THREE);
      // change the clocktype settings
      String oldClockType = result.get("clocktype");
      // Defaults used by any case that leaves a value unset, for example the Time_sec cases keep
      // the OneUIWatch font.
      String clockType = "Clock_analog";
      String clockFont = "OneUIWatch";
      String lineComplication = "none";
      // A missing clocktype is switched on as the empty string, which falls to the default case
      // and so becomes Clock_bottom with the default font and no line complication.
      switch (oldClockType == null ? "" : oldClockType) {
        case "Active_time_top":
          clockType = "Clock_top";
          clockFont = "Active";
          break;
        case "Active_time_bottom":
          clockType = "Clock_bottom";
          clockFont = "Active";
          break;
        case "Cute_time_top":
          clockType = "Clock_top";
          clockFont = "Cute";
          break;
        case "Cute_time_bottom":
          clockType = "Clock_bottom";
          clockFont = "Cute";
          break;
        case "Simple_time_top":
          clockType = "Clock_top";
          clockFont = "Simple";
          break;
        case "Simple_time_bottom":
          clockType = "Clock_bottom";
          clockFont = "Simple";
          break;
        // The time_date variants add the line_date complication, e.g. "Cute_time_date_bottom"
        // becomes Clock_bottom, Cute and line_date.
        case "Active_time_date_top":
          lineComplication = "line_date";
          clockType = "Clock_top";
          clockFont = "Active";
          break;
        case "Active_time_date_bottom":
          lineComplication = "line_date";
          clockType = "Clock_bottom";
          clockFont = "Active";
          break;
        case "Cute_time_date_top":
          lineComplication = "line_date";
          clockType = "Clock_top";
          clockFont = "Cute";
          break;
        case "Cute_time_date_bottom":
          lineComplication = "line_date";
          clockType = "Clock_bottom";
          clockFont = "Cute";
          break;
        case "Simple_time_date_top":
          lineComplication = "line_date";
          clockType = "Clock_top";
          clockFont = "Simple";
          break;
        case "Simple_time_date_bottom":
          lineComplication = "line_date";
          clockType = "Clock_bottom";
          clockFont = "Simple";
          break;
        case "Time_sec_date_top":
          lineComplication = "line_date";
          clockType = "Time_sec_top";
          break;
        case "Time_sec_date_bottom":
          lineComplication = "line_date";
          clockType = "Time_sec_bottom";
          break;
        case "Clock_analog":
          clockType = "Clock_analog";
          break;
        case "simple_analog":
          clockType = "Clock_analog";
          break;
        // Both spellings of the already-plain top and bottom clock values collapse to one value
        // and keep the default font.
        case "Clock_top":
        case "top_clock":
          clockType = "Clock_top";
          break;
        case "Clock_bottom":
        case "bottom_clock":
          clockType = "Clock_bottom";
          break;
        case "top_clock_date":
          clockType = "Clock_top";
          lineComplication = "line_date";
          break;
        case "bottom_clock_date":
          clockType = "Clock_bottom";
          lineComplication = "line_date";
          break;
        // Any unknown old value, including the empty string from a null, is mapped to Clock_bottom
        // rather than to the analog default above.
        default:
          clockType = "Clock_bottom";
          break;
      }
      AppLog
          .v("ResultXmlUpdateHelper", "oldClockType[" + oldClockType + "] -> clockType[" + clockType
              + "] clockFont[" + clockFont + "] lineComplication[" + lineComplication + "]");
      // update the sub options
      updateSelectionCandidate("clocktype", clockType);
      // All three options are written on every version-2 migration, so values untouched by the
      // switch still overwrite whatever was stored before.
      updateSelectionCandidate("clockfont", clockFont);
      updateSelectionCandidate("complication-line", lineComplication);
      return true;
    }
    if (actualResultXmlVersion == XML_VERSION_THREE) {
      setNewResultXmlVersion(XML_VERSION_FOUR);
      String oldClockFont = result.get("clockfont");
      if (oldClockFont != null) {
        // Fonts other than "Basic" are kept, and a missing clockfont is left unset, yet the
        // version still advances to 4.
        if (oldClockFont.equals("Basic")) {
          updateSelectionCandidate("clockfont", "OneUIWatch");
        }
      }
      return true;
    }
    // Reached for version 4 and above, telling the caller no change was made.
    return false;
  }

}
