/*
 * Migrates saved style selections to newer result-XML versions. Versions up to 2 jump to 3 with
 * the background colour reset to its default. Version 3 moves to 4 by shifting certain saved
 * background and font colour indices. Later versions are left unchanged, and the method returns
 * false for them.
 */
package com.samsung.android.watchfaces.infomodular;

import android.util.Log;

import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;

import java.util.Map;

public class InfoModularResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
  private static final String TAG = "InfoModularResultXmlPostVersionUpdater";
  private static final String BG_COLOR_DEFAULT = "color_0";

  /**
   * Keeps only the digits, so "color_12" gives 12. A null or digit-free value throws inside the
   * try and yields 0.
   */
  private int getColorIndex(String color) {
    String digit = "";
    try {
      digit = color.replaceAll("[^0-9]", "");
      int colorIndex = Integer.parseInt(digit);
      Log.i(TAG, "color: " + color + " colorIndex: " + colorIndex);
      return colorIndex;
    }
    catch (Exception e) {
      Log.i(TAG, "failed to parseInt(" + digit + "), color: " + color + " Exception Message: " + e.getMessage());
      return 0;
    }
  }

  @Override
  public boolean onUpdate(int currentVersion, Map<String, String> selection_map) {
    // This path resets only bg_color and leaves the font colour selection as stored.
    if (currentVersion <= 2) {
      setNewResultXmlVersion(3);
      updateSelectionCandidate("bg_color", BG_COLOR_DEFAULT);
      return true;
    }
    else if (currentVersion <= 3) {
      Log.i(TAG, "Updating to version: " + (currentVersion + 1));
      // Pre-increments, so version 3 is written as 4.
      setNewResultXmlVersion(++currentVersion);

      // Saved indices inside these ranges move up to their positions in the new candidate lists
      int bg_color_id = getColorIndex(selection_map.get("bg_color"));
      int new_bg_color_id = bg_color_id;

      // For example color_7 becomes color_8. Indices outside 6..9, including a failed parse giving
      // 0, are written back unchanged.
      if (bg_color_id >= 6 && bg_color_id <= 9) new_bg_color_id++;

      Log.i(TAG, "onUpdate(): bg_color -> Previous Index: " + bg_color_id + " Current Index: " + new_bg_color_id);
      updateSelectionCandidate("bg_color", "color_" + new_bg_color_id);

      int font_color_id = getColorIndex(selection_map.get("color"));
      int new_font_color_id = font_color_id;

      // For example color_60 becomes color_62.
      if (font_color_id >= 53 && font_color_id <= 61) new_font_color_id += 2;

      Log.i(TAG, "onUpdate(): color -> Previous Index: " + font_color_id + " Current Index: " + new_font_color_id);
      updateSelectionCandidate("color", "color_" + new_font_color_id);

      return true;
    }
    return false;
  }
}
