/*
 * Builds a 360×360 watch face: a black fill, a time item, a day complication and a cover item,
 * with a text colour picked from a stylize result file. onCreate loads the result data, reads the
 * "color" candidate and passes the matching hex value to the time and day items, along with the
 * shared bgColorNoti. Later selection changes reach setStylizeSelectionCandidate, either directly
 * or through updatedSelections. That method stores the candidate and moves bgColorNoti's key.
 * Every method that touches simpleResultXmlData depends on onCreate having assigned it first.
 */
package com.samsung.android.watchfaces.basicclock;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.util.Pair;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.HashMap;
import java.util.List;

public class BasicClockWatchface extends RealTimeInfo implements SelectionListener {
  private static final String TAG = "BasicClockWatchface";

  public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.basicclock";
  public static final String CLASS_NAME =
      "com.samsung.android.watch.watchface.basicclock.BasicClockWatchFaceService";

  /**
   * NATURAL_SIZE is computed once, when the class initialises, from these two values. Reassigning
   * either field later does not resize it or the size already handed to the superclass.
   */
  public static int NATURAL_WIDTH = 360;
  public static int NATURAL_HEIGHT = 360;

  public static Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);

  /**
   * Parsed only in addCoverWidget, through WatchUtils.parseHexColorWithAlpha, to become the cover
   * item's fill.
   */
  private static final String AMBIENT_COLOR = "#00000020%";

  /**
   * Assigned in onCreate from either the in-memory buffer stream or the result file. It holds the
   * saved candidate for each stylize selection.
   */
  private ResultXmlData simpleResultXmlData;

  /**
   * Candidate key of the "color" selection, for example "color_49". It is kept in step with
   * bgColorNoti's key.
   */
  private String colorType;

  /**
   * Maps the keys color_1 to color_71 to ARGB hex strings. The time and day items receive this
   * same instance, so changing its key through setKey is how a colour choice reaches them after
   * creation.
   */
  private final BasicClockNotification bgColorNoti =
      new BasicClockNotification.Builder(
          context,
          "color_49",
          new Pair<>("color_1", "#FFFFFFFF"),
          new Pair<>("color_2", "#FFC7C7C7"),
          new Pair<>("color_3", "#FF8F8F8F"),
          new Pair<>("color_4", "#FF575757"),
          new Pair<>("color_5", "#FFFBCADD"),
          new Pair<>("color_6", "#FFEF67AB"),
          new Pair<>("color_7", "#FFD71D7A"),
          new Pair<>("color_8", "#FF841C50"),
          new Pair<>("color_9", "#FFFBCACA"),
          new Pair<>("color_10","#FFEE6767"),
          new Pair<>("color_11","#FFD92222"),
          new Pair<>("color_12","#FF841617"),
          new Pair<>("color_13","#FFFBD7CC"),
          new Pair<>("color_14","#FFF48867"),
          new Pair<>("color_15","#FFD55129"),
          new Pair<>("color_16","#FF85351C"),
          new Pair<>("color_17","#FFFDE0CC"),
          new Pair<>("color_18","#FFFAA467"),
          new Pair<>("color_19","#FFD87229"),
          new Pair<>("color_20","#FF84491E"),
          new Pair<>("color_21","#FFFDEDCC"),
          new Pair<>("color_22","#FFFBC966"),
          new Pair<>("color_23","#FFD89E2A"),
          new Pair<>("color_24","#FF846527"),
          new Pair<>("color_25","#FFFBF9C9"),
          new Pair<>("color_26","#FFFAF56C"),
          new Pair<>("color_27","#FFD5CF25"),
          new Pair<>("color_28","#FF848132"),
          new Pair<>("color_29","#FF5B5922"),
          new Pair<>("color_30","#FFF1FAD3"),
          new Pair<>("color_31","#FFCCE773"),
          new Pair<>("color_32","#FFA2C23A"),
          new Pair<>("color_33","#FF74853D"),
          new Pair<>("color_34","#FF515D2B"),
          new Pair<>("color_35","#FFDAFAD3"),
          new Pair<>("color_36","#FF8BD17D"),
          new Pair<>("color_37","#FF61B351"),
          new Pair<>("color_38","#FF38662F"),
          new Pair<>("color_39","#FFD4FAEA"),
          new Pair<>("color_40","#FF89E6BF"),
          new Pair<>("color_41","#FF47C791"),
          new Pair<>("color_42","#FF358664"),
          new Pair<>("color_43","#FF295D47"),
          new Pair<>("color_44","#FFDEF5FA"),
          new Pair<>("color_45","#FF73D2E6"),
          new Pair<>("color_46","#FF39A8BE"),
          new Pair<>("color_47","#FF117184"),
          new Pair<>("color_48","#FFD7E2FA"),
          new Pair<>("color_49","#FFA0B6FF"),
          new Pair<>("color_50","#FF3B60AB"),
          new Pair<>("color_51","#FF244382"),
          new Pair<>("color_52","#FFE6DEFA"),
          new Pair<>("color_53","#FF927BCC"),
          new Pair<>("color_54","#FF634BA0"),
          new Pair<>("color_55","#FFF4D8FA"),
          new Pair<>("color_56","#FFAF76BA"),
          new Pair<>("color_57","#FF8F4A9D"),
          new Pair<>("color_58","#FF752B84"),
          new Pair<>("color_59","#FFC7ADA3"),
          new Pair<>("color_60","#FF966F68"),
          new Pair<>("color_61","#FFD6C6B0"),
          new Pair<>("color_62","#FF9E9282"),
          new Pair<>("color_63","#FFC1D6C5"),
          new Pair<>("color_64","#FFADBF90"),
          new Pair<>("color_65","#FF9DD1F3"),
          new Pair<>("color_66","#FFC0C8E1"),
          new Pair<>("color_67","#FF8C92AC"),
          new Pair<>("color_68","#FF4C516D"),
          new Pair<>("color_69","#FFBFB1D2"),
          new Pair<>("color_70","#FF554C69"),
          new Pair<>("color_71","#FFC3A6B1")
      ).build();

  /**
   * These stay null until onCreate builds them. Only bgColorItem's geometry and colour are set
   * here; the other two come from their builders.
   */
  private FillColorWidget bgColorItem = null;
  private BasicClockTimeItem timeItem = null;
  private BasicClockComplicationDay dayItem = null;

  /**
   * Writes the candidate into the result data first. A failure there is swallowed and logged as
   * result false, and the colour key is still applied. Only the "color" selection has a visible
   * effect.
   */
  @Override
  public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String candidate) {
    boolean result = false;
    try {
      result = simpleResultXmlData.setSelectedCandidate(selection, candidate);
    } catch (Exception e) {
      /* do nothing */
    }
    WFLog.i(
        TAG,
        "selection:" + selection + " candidate:" + candidate + " result : " + result);

    if (selection.equals("color")) {
      colorType = candidate;
      bgColorNoti.setKey(candidate);
    }
  }

  /**
   * This positional overload records the choice and logs it. It never touches colorType or
   * bgColorNoti, so a colour picked this way shows only after a string-based update.
   */
  @Override
  public void setStylizeSelectionCandidate(int selectionID, int groupIndex, int optionIndex) {
    boolean result = false;
    try {
      result = simpleResultXmlData.setSelectedCandidate(groupIndex, optionIndex);
    } catch (Exception e) {
      /* do nothing */
    }
    WFLog.i(
            TAG,
            "selection:" + groupIndex + " candidate:" + optionIndex + " result : " + result);
  }

  /**
   * The cover is created and added after the time and day items, as the final step of onCreate.
   */
  private void addCoverWidget(Target target) {
    FaceItem coverFaceItem =
        new FillColorCoverItem(
            context,
            target,
            NATURAL_WIDTH,
            NATURAL_HEIGHT,
            WatchUtils.parseHexColorWithAlpha(AMBIENT_COLOR));
    coverFaceItem.create();
    addFaceItem(coverFaceItem);
  }

  public BasicClockWatchface(
      InstanceContext context,
      Target target,
      WatchfaceUpdateListener watchfaceUpdateListener,
      String settingsXmlFilePath,
      int watchfaceType) {
    // A new Size is built here instead of passing NATURAL_SIZE; both carry the same 360×360
    // values.
    super(
        context,
        new Size(NATURAL_WIDTH, NATURAL_HEIGHT),
        target,
        watchfaceUpdateListener,
        settingsXmlFilePath,
          PACKAGE_NAME,
        CLASS_NAME,
        watchfaceType);
  }

  /**
   * Exposes the key-to-hex map of the colour notification, for example "color_49" → "#FFA0B6FF".
   */
  public HashMap<String, String> getBgColorNoti() {
    return bgColorNoti.getValueMap();
  }

  /**
   * Indexed lookup of a saved candidate. It must follow onCreate, or simpleResultXmlData is still
   * null.
   */
  public int getSelectedCandidateFromSetting(int i) {
    return simpleResultXmlData.getSelectedCandidate(i);
  }

  @Override
  public ResultXmlData getSimpleResultXmlData() {
    return simpleResultXmlData;
  }

  @Override
  public void onAmbientModeChanged(boolean ambientMode) {
    super.onAmbientModeChanged(ambientMode);
  }

  @Override
  public void onCreate() {
    try {
      // With a buffer stream, the data is loaded once from memory and not watched. Otherwise it is
      // backed by the result file, which is monitored, and this face registers as its update
      // listener, so external edits arrive through updatedSelections.
      if (resultXmlBufferStream != null) {
        simpleResultXmlData =
            new ResultXmlData(
                context,
                SettingsXmlData.getInstance(settingXmlFilePath),
                resultXmlBufferStream);
      } else {
        simpleResultXmlData =
            new ResultXmlData(
                context,
                SettingsXmlData.getInstance(settingXmlFilePath),
                    new ResultXmlFileStream(context, resultXmlFullPath));
        simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
        simpleResultXmlData.addResultXmlUpdateListener(BasicClockWatchface.this);
      }
      // Loading runs on both paths. Any exception is printed and onCreate carries on with whatever
      // the field holds.
      simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Read type values from the result xml.
    colorType = simpleResultXmlData.getSelectedCandidate("color");
    bgColorNoti.setKey(colorType);

    // A black fill covering the full 360×360 area, added straight to the root widget instead of as
    // a face item.
    bgColorItem = new FillColorWidget();
    bgColorItem.setGeometry(0, 0, 360, 360);
    bgColorItem.setColor("#FF000000");
    getRootWidget().add(bgColorItem);

    // The clock area spans x 38..230 and y 26..318.
    timeItem = new BasicClockTimeItem.Builder(context, target)
            .clockView(38, 26, 192, 292)
            .color(bgColorNoti.getKeyValue(colorType)) // Text color
            .colorNoti(bgColorNoti) // Text color noti
            .build();
    timeItem.create();
    addFaceItem(timeItem);

    // The day block sits at x 258..317, y 139..250, to the right of the clock. Inside it the label
    // covers y 0..38 and the number y 31..99, so they overlap by 7 px.
    dayItem = new BasicClockComplicationDay.Builder(context, target)
      .baseGeometry(258, 139, 59, 111)
      .dayGeometry(0, 0, 59, 38)
      .dayNumGeometry(0, 31, 59, 68)
      .dayColor("#FFFFFFFF") // Text Color
      .dayNumColor(bgColorNoti.getKeyValue(colorType)) // Num Color
      .noti(bgColorNoti) // color noti
      .build();
    dayItem.create();
    addFaceItem(dayItem);

    // Added last, after the time and day items.
    addCoverWidget(target);
  }

  @Override
  public void onDestroy() {
    // Undoes the listener and the file monitoring set up in onCreate, then asks the shared
    // ModelManager to clean up.
    simpleResultXmlData.delResultXmlUpdateListener(this);
    simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);

    ModelManager.instance.cleanUp();
  }

  @Override
  public void onReloadRequested() {
    // Re-reads the result data under this face's package and class names.
    simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
  }

  @Override
  public void onStateChanged() { }

  @Override
  public void onUpdateAmbientOffloadLayout() {
    super.onUpdateAmbientOffloadLayout();
  }

  /**
   * Persists the current selections through the result data.
   */
  public void saveStylizeResult() {
    simpleResultXmlData.save();
  }

  @Override
  public void updatedSelections(List<String> list) {
    // For each changed selection id, the stored candidate is read back and routed through the
    // string overload. For example, an id of "color" re-applies colorType and bgColorNoti's key.
    for (String id : list) {
      setStylizeSelectionCandidate(id, simpleResultXmlData.getSelectedCandidate(id));
    }
  }
}
