/*
 * Shows the next alarm time next to an alarm icon in a large complication. create gets the time,
 * alarm and preview-alarm models and snapshots their values. setComplicationViewer then sets the
 * detail command and slot and draws. Later updates come from model notifications and
 * setPreviewMode. Preview mode shows the preview alarm time, and live mode shows the alarm model's
 * trigger time or "--" when there is none. Privacy content is the icon alone.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.AlarmModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewAlarm;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

public class LargeComplicationAlarm implements IComplicationData, IPrivacyComplicationData, DataListener {
  private static final int ICON_HEIGHT = 64;
  private static final int ICON_BASELINE = 54;
  /**
   * 54 / 64 gives 0.84375, the icon's baseline as a fraction of its height.
   */
  private static final float ICON_BASELINE_POS = (float)ICON_BASELINE / ICON_HEIGHT;

  private IComplicationViewer complicationViewer = null;
  private BitmapNode iconNode = null;

  private TimeModel2 modelTime = null;
  private AlarmModel2 modelAlarm = null;
  private ModelPreviewAlarm modelPreviewAlarm = null;
  private long value = 0;
  private long previewValue = 0;
  /**
   * Starts true, so the preview time is shown until setPreviewMode(false) is called.
   */
  private boolean previewMode = true;

  private Context mContext;
  private Target target;

  public LargeComplicationAlarm(Context context, Target target) {
    this.mContext = context;
    this.target = target;
  }

  @VisibleForTesting
  public long getAlarmValue() {
    // Returns the live value only for a NORMAL target outside preview mode.
    return (target == Target.NORMAL && !previewMode) ? value : previewValue;
  }

  private boolean hasNoData() {
    // Only a NORMAL target can report no data, and only when the trigger time is zero or negative.
    return (target == Target.NORMAL && value <= 0);
  }

  private String getContentString(long time) {
    // The pattern follows the 24-hour setting, and neither pattern has an AM/PM marker. For
    // example, 21:05 shows as "21:05" in 24-hour mode and "09:05" otherwise.
    return modelTime.formatTime(time, modelTime.timeState.is24Hour ? "HH:mm" : "hh:mm", null, null);
  }

  private void loadIcon() {
    // Loaded once and reused. It needs complicationViewer to be set, because the viewer makes the
    // node.
    if (iconNode == null) {
      BitmapLoader bitmapLoader = new BitmapLoader(mContext);
      iconNode = complicationViewer.getImageNode(bitmapLoader.loadBitmap("Normal/u06_alarm_icon.png"), ICON_BASELINE_POS);
    }
  }

  private void updateAlarm() {
    loadIcon();
    String contentText;

    // previewValue was read once in create and is not refreshed here.
    if (previewMode) {
      contentText = getContentString(previewValue);
    } else {
      // The live value is re-read from the model on every non-preview update, so getAlarmValue
      // stays current.
      value = modelAlarm.triggerTime;
      contentText = hasNoData() ? "--" : getContentString(value);
    }

    TextBuilder textContent = new TextBuilder(12);
    ((ArrayList) textContent.nodes).add(iconNode);
    textContent.append(contentText);
    complicationViewer.setContent(new TextNodeArray(textContent));
  }

  @Override
  public void create() {
    modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
    DataModel2.beginChangeNotify(modelTime, target);
    modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
    modelTime.addListener(DataSourceType.TIMEZONE, this);

    modelAlarm = (AlarmModel2) ModelManager.instance.getOrCreateModel(ModelType.ALARM, "default");
    DataModel2.beginChangeNotify(modelAlarm, target);
    modelAlarm.addListener(DataSourceType.ALARM_TARGET, this);

    modelPreviewAlarm = (ModelPreviewAlarm) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALARM, "default");
    modelPreviewAlarm.acquire();
    // Snapshots both values so that the first draw in setComplicationViewer has data.
    value = modelAlarm.triggerTime;
    previewValue = modelPreviewAlarm.getNextAlarmTime();
  }

  @Override
  public void destroy() {
    DataModel2.endChangeNotify(modelTime, target);
    modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
    modelTime.removeListener(DataSourceType.TIMEZONE, this);
    modelTime = null;

    DataModel2.endChangeNotify(modelAlarm, target);
    modelAlarm.removeListener(DataSourceType.ALARM_TARGET, this);
    modelAlarm = null;
    modelPreviewAlarm.release();
    modelPreviewAlarm = null;
  }

  @Override
  public void setComplicationViewer(IComplicationViewer viewer) {
    this.complicationViewer = viewer;
    this.complicationViewer.setDetailViewCommand(DetailViewCommand.SHOW_ALARM);
    this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.ALARM);
    // Draws immediately using modelTime and modelAlarm, so create must have been called first.
    updateAlarm();
  }

  @Override
  public void notify(final DataSourceKey key, final DataValue value) {
    // Notifications that arrive before a viewer is attached are dropped.
    if (complicationViewer == null) {
      return;
    }
    if (!target.canUseNormalModelData()) {
      return;
    }

    updateAlarm();
  }

  @Override
  public void setPreviewMode(boolean previewMode) {
    // complicationViewer is used without a null check, so a viewer must already be attached.
    this.previewMode = previewMode;
    updateAlarm();
    setPrivacyContent();
  }

  private void setPrivacyContent() {
    loadIcon();
    // Privacy content holds only the icon, with no alarm time.
    TextBuilder textContent = new TextBuilder(12);
    ((ArrayList) textContent.nodes).add(iconNode);
    TextNodeArray textNodes = new TextNodeArray(textContent);
    complicationViewer.setPrivacyContent(textNodes);
  }

  @Override
  public void setDeviceLockedMode(boolean deviceLockedMode) {
    // The flag value is not used; the same icon-only content is set either way.
    setPrivacyContent();
  }
}
