/*
 * Shows a countdown timer's remaining time under a fixed localized title. create() gets the timer
 * model, listens for status and remaining-time changes, acquires a preview timer model and caches
 * the formatted time in value; notify refreshes that cache on those two keys and redraws content.
 * Content is chosen in order: preview shows a fixed "05:00", a locked viewer shows "--", a timer
 * not running on the NORMAL target shows "--", and otherwise the cached value is drawn in a medium
 * font sized by its length. destroy() removes the listeners, ends notification and releases the
 * preview model.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimerModel2;
import com.samsung.android.watch.watchface.data.TimerModel3;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import com.samsung.android.watch.watchface.text.TextBuilder;
public class Timer implements IComplicationData, DataListener
{
  /**
   * Length at which the running-time font switches from the largest to the middle size.
   */
  private static final int NORMAL_SIZE_LENGTH = 6;
  private final InstanceContext context;
  private final Target target;
  private IComplicationViewer complicationViewer = null;
  private TimerModel3 modelTimer;
  private TimerModel2 modelPreviewTimer;
  /**
   * Last formatted time from the timer model; only create and notify write it.
   */
  private String value;
  private String previewValue;
  private boolean previewMode = true;

  public Timer(InstanceContext context, Target target)
  {
    this.context = context;
    this.target = target;
  }

  @Override
  public void create()
  {
    modelTimer = (TimerModel3) ModelManager.instance.getOrCreateModel(ModelType.TIMER, "default");
    DataModel2.beginChangeNotify(modelTimer, target);
    modelTimer.addListener(DataSourceType.TIMER_STATUS, this);
    modelTimer.addListener(DataSourceType.TIMER_REMAINING_TIME, this);
    modelPreviewTimer = (TimerModel2) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIMER,
        "default");
    modelPreviewTimer.acquire();
    // Filled here so the first draw after setComplicationViewer has a value before any
    // notification.
    value = modelTimer.getFormattedTime();
    previewValue = "05:00";
  }

  @Override
  public void destroy()
  {
    DataModel2.endChangeNotify(modelTimer, target);
    modelTimer.removeListener(DataSourceType.TIMER_STATUS, this);
    modelTimer.removeListener(DataSourceType.TIMER_REMAINING_TIME, this);
    modelTimer = null;
    modelPreviewTimer.release();
    modelPreviewTimer = null;
  }

  @Override
  public void setComplicationViewer(IComplicationViewer complicationViewer)
  {
    this.complicationViewer = complicationViewer;
    complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.TIMER);

    updateTitle();
    updateContent();
  }

  @Override
  public void setPreviewMode(boolean enabled)
  {
    // Title does not depend on preview state, so only content is redrawn.
    previewMode = enabled;

    updateContent();
  }

  @Override
  public void onLocaleChanged()
  {
    updateTitle();
    updateContent();
  }

  private void updateTitle()
  {
    IComplicationViewer viewer = complicationViewer;
    TextBuilder bld = new TextBuilder(12);
    bld.appendText(context.getString(R.string.compl_name_timer));
    TextNodeArray arr = new TextNodeArray(bld);
    viewer.setTitle(arr);
  }

  private void updateContent()
  {
    if (isPreviewMode()) {
      IComplicationViewer viewer = complicationViewer;
      TextBuilder bld = new TextBuilder(12);
      bld.appendText(previewValue);
      TextNodeArray arr = new TextNodeArray(bld);
      viewer.setContent(arr);
    }
    else if (isLocked()) {
      IComplicationViewer viewer = complicationViewer;
      TextBuilder bld = WatchFaceUtils.createNamedBuffer("--");
      WatchFaceUtils.setViewerContent(bld, viewer);
    }
    else if (hasNoData()) {
      IComplicationViewer viewer = complicationViewer;
      TextBuilder bld = WatchFaceUtils.createNamedBuffer("--");
      WatchFaceUtils.setViewerContent(bld, viewer);
    }
    else {
      // Shorter text gets a larger font: "05:00" (5 chars) gets 36, a 6-character value gets 31,
      // and a 7-character value such as "1:05:00" gets 26.
      int size = value.length() < NORMAL_SIZE_LENGTH ? 36 : value.length() == NORMAL_SIZE_LENGTH ? 31 : 26;
      IComplicationViewer viewer = complicationViewer;
      TextBuilder bld = new TextBuilder(12);
      bld.addNode(FontFactory.createMediumNode(size));
      bld.appendText(value);
      bld.closeNode();
      TextNodeArray arr = new TextNodeArray(bld);
      viewer.setContent(arr);
    }
  }

  private boolean isLocked()
  {
    // Returns false when no viewer is set.
    return (complicationViewer != null && complicationViewer.isLocked());
  }

  private boolean hasNoData()
  {
    // Other targets never count as lacking data.
    return target == Target.NORMAL && !modelTimer.isRunning();
  }

  private boolean isPreviewMode()
  {
    return !target.canUseNormalModelData() || previewMode;
  }

  @Override
  public void onDeviceLockedChanged()
  {
    // Lock state changes go straight to a content redraw; the title is unaffected.
    updateContent();
  }

  @Override
  public void notify(DataSourceKey key, DataValue value)
  {
    if (complicationViewer == null) {
      return;
    }

    // Cache is refreshed before the redraw so updateContent sees the new time; other keys are
    // ignored.
    if (key.matches(DataSourceType.TIMER_STATUS) || key.matches(DataSourceType.TIMER_REMAINING_TIME)) {
      this.value = modelTimer.getFormattedTime();
      updateContent();
    }
  }
}
