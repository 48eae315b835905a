/*
 * Shows the battery percentage between a battery icon and a percent-sign image in a large
 * complication. create gets the battery and preview-battery models and reads a starting level.
 * setComplicationViewer then sets the detail command and slot and draws that level. Live
 * BATTERY_PERCENT notifications redraw only for a NORMAL target outside preview mode.
 * setPreviewMode re-reads the level from the source for the new mode and redraws.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

public class LargeComplicationBattery implements IComplicationData, DataListener {
  private static final int ICON_HEIGHT = 64;
  private static final int ICON_BASELINE = 54;
  /**
   * 54 / 64 gives 0.84375. The percent image sits 0.03125 lower, at 0.875.
   */
  private static final float ICON_BASELINE_POS = (float)ICON_BASELINE / ICON_HEIGHT;

  private IComplicationViewer complicationViewer = null;
  private BitmapNode percentNode = null;
  private BitmapNode iconNode = null;

  private BatteryModel2 modelBattery;
  private ModelPreviewBattery modelPreviewBattery;
  /**
   * -1 until create reads a real level.
   */
  private int batteryPercent = -1;
  /**
   * Starts true, so create reads the preview level unless preview mode has already been turned
   * off.
   */
  private boolean previewMode = true;

  private Context context;
  private Target target;

  public LargeComplicationBattery(Context context, Target target) {
    this.context = context;
    this.target = target;
  }

  @VisibleForTesting
  public int getBatteryPercent() {
    return batteryPercent;
  }

  private void loadIcons() {
    // If either node is missing, both are reloaded.
    if (iconNode == null || percentNode == null) {
      BitmapLoader bitmapLoader = new BitmapLoader(context);
      iconNode = complicationViewer.getImageNode(bitmapLoader.loadBitmap("Normal/u06_battery_icon.png"), ICON_BASELINE_POS);
      percentNode = complicationViewer.getImageNode(bitmapLoader.loadBitmap("Normal/u06_battery_percent.png"), ICON_BASELINE_POS + 0.03125f);
    }
  }

  private void updateBatteryPercent(int percent) {
    loadIcons();
    TextBuilder textContent = new TextBuilder(12);
    ((ArrayList) textContent.nodes).add(iconNode);
    // The level is shown as a plain integer. For 57 the nodes are the icon, "57", then the percent
    // image.
    textContent.append(Integer.toString(percent));
    ((ArrayList) textContent.nodes).add(percentNode);
    TextNodeArray textNodes = new TextNodeArray(textContent);
    complicationViewer.setContent(textNodes);
  }

  @Override
  public void create() {
    modelBattery = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
    DataModel2.beginChangeNotify(modelBattery, target);
    modelBattery.addListener(DataSourceType.BATTERY_PERCENT, this);

    modelPreviewBattery = (ModelPreviewBattery) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_BATTERY, "default");
    modelPreviewBattery.acquire();
    // Uses the same source choice as setPreviewMode.
    if (target == Target.NORMAL && !previewMode) {
      batteryPercent = modelBattery.batteryPercent();
    } else {
      batteryPercent = modelPreviewBattery.getLevel();
    }
  }

  @Override
  public void destroy() {
    DataModel2.endChangeNotify(modelBattery, target);
    modelBattery.removeListener(DataSourceType.BATTERY_PERCENT, this);
    modelBattery = null;
    modelPreviewBattery.release();
    modelPreviewBattery = null;
  }

  @Override
  public void setComplicationViewer(IComplicationViewer viewer) {
    this.complicationViewer = viewer;
    this.complicationViewer.setDetailViewCommand(DetailViewCommand.SHOW_BATTERY);
    this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.BATTERY);
    // Draws the level cached in create, so create must run before the viewer is attached.
    updateBatteryPercent(batteryPercent);
  }

  @Override
  public void notify(final DataSourceKey key, final DataValue value) {
    if (complicationViewer == null) {
      return;
    }
    // Preview mode and non-NORMAL targets keep the preview level, so live changes are ignored.
    if (target != Target.NORMAL || previewMode) {
      return;
    }

    if (key.matches(DataSourceType.BATTERY_PERCENT)) {
      int percent = value.asInt();
      // An unchanged percentage does not trigger a redraw.
      if (percent != batteryPercent) {
        batteryPercent = percent;
        updateBatteryPercent(batteryPercent);
      }
    }
  }

  @Override
  public void setPreviewMode(boolean previewMode) {
    this.previewMode = previewMode;
    // The models and the viewer are used without null checks, so both create and
    // setComplicationViewer must have run.
    if (target == Target.NORMAL && !previewMode) {
      batteryPercent = modelBattery.batteryPercent();
    } else {
      batteryPercent = modelPreviewBattery.getLevel();
    }
    updateBatteryPercent(batteryPercent);
  }
}
