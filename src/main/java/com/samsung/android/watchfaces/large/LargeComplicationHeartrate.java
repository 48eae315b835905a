/*
 * Supplies heart-rate content for a large complication slot: it reads the rate from the shared
 * health model and builds an icon-plus-number text node array for an IComplicationViewer. It also
 * builds a locked-state variant holding only the icon. create() must run before
 * setComplicationViewer, because both content builders read modelHealth for the screen-reader
 * text. setComplicationViewer must run before setDeviceLockedMode or setPreviewMode, because
 * loadIcon asks the viewer for the image node. Live values arrive through notify only for the
 * NORMAL target outside preview mode; otherwise the value is fixed at 89.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

public class LargeComplicationHeartrate implements IComplicationData, IPrivacyComplicationData, DataListener {
  private static final int ICON_HEIGHT = 64;
  private static final int ICON_BASELINE = 54;
  /**
   * Fraction of the icon height where the text baseline sits: 54 / 64 = 0.84375, passed to
   * getImageNode.
   */
  private static final float ICON_BASELINE_POS = ICON_BASELINE / (float) ICON_HEIGHT;
  private IComplicationViewer complicationViewer = null;

  private BitmapNode iconNode = null;
  /**
   * Last value rendered; zero or negative is shown as "--".
   */
  private int heartrate = 0;

  private HealthDataModel modelHealth = null;

  private HealthPreviewModel modelPreviewHealth = null;

  private boolean deviceLocked;
  /**
   * Starts true, so create() stores the fixed preview value until setPreviewMode(false) is called.
   */
  private boolean previewMode = true;

  private Context mContext = null;
  private Target target = null;

  public LargeComplicationHeartrate(Context context, Target target) {
    this.mContext = context;
    this.target = target;
  }

  private void loadIcon() {
    // The icon node is built once and shared by the normal and privacy content; this needs
    // complicationViewer to be set already.
    if (iconNode == null) {
      BitmapLoader bitmapLoader = new BitmapLoader(mContext);
      iconNode = complicationViewer.getImageNode(bitmapLoader.loadBitmap("Normal/u06_hr_icon.png"), ICON_BASELINE_POS);
    }
  }

  private void setPrivacyContent() {
    loadIcon();

    // The locked-state content is the icon alone, with no number, added straight into the
    // builder's node list.
    TextBuilder builder = new TextBuilder(12);
    ((ArrayList) builder.nodes).add(iconNode);

    TextNodeArray privacyContentNode = new TextNodeArray(builder);
    complicationViewer.setPrivacyContent(privacyContentNode);
    // The model is passed the negation of the locked flag, so the spoken text differs between
    // locked and unlocked.
    complicationViewer.setScreenReaderDescription(modelHealth.getHeartRateText(!deviceLocked));
  }

  private void updateHeartrate(int heartRate) {
    loadIcon();

    String str = "--";
    // Only positive rates are printed: 72 becomes "72", while 0 becomes "--".
    if (heartRate > 0) {
      str = Integer.toString(heartRate);
    }

    TextBuilder builder = new TextBuilder(12);
    ((ArrayList) builder.nodes).add(iconNode);
    builder.append(str);

    TextNodeArray contentNode = new TextNodeArray(builder);
    complicationViewer.setContent(contentNode);
    complicationViewer.setScreenReaderDescription(modelHealth.getHeartRateText(!deviceLocked));
  }

  @Override public void create() {
    modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
    // Change notification is started before the listener is added; destroy() undoes both in the
    // same pairing.
    DataModel2.beginChangeNotify(modelHealth, target);
    modelHealth.addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);

    modelPreviewHealth =
        (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
    // Paired with release() in destroy().
    modelPreviewHealth.acquire();

    if (target == Target.NORMAL && !previewMode) {
      heartrate = (int) ModelHealth.HeartRateData.getValue(modelHealth.heartRate);
    }
    else {
      // Preview shows a fixed heart rate
      heartrate = 89;
    }
  }

  /**
   * Nulls modelHealth, so any content rebuild after this would dereference null.
   */
  @Override public void destroy() {
    DataModel2.endChangeNotify(modelHealth, target);
    modelHealth.removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);
    modelHealth = null;
    modelPreviewHealth.release();
    modelPreviewHealth = null;
  }

  @VisibleForTesting
  public int getHeartrateValue() {
    return heartrate;
  }

  @Override public void notify(DataSourceKey key, DataValue value) {
    if (complicationViewer == null) {
      return;
    }

    if (target == Target.NORMAL) {
      if (!previewMode) {
        if (key.matches(DataSourceType.HEALTH_HEART_RATE_VALUE)) {
          int newHeartrate = value.asInt();
          // Skips the rebuild when the reported rate equals the one already shown.
          if (heartrate != newHeartrate) {
            heartrate = newHeartrate;
            updateHeartrate(heartrate);
          }
        }
      }
    }
  }

  @Override public void setComplicationViewer(IComplicationViewer complicationViewer) {
    this.complicationViewer = complicationViewer;

    this.complicationViewer.setDetailViewCommand(DetailViewCommand.SHOW_HR);

    this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.HEART_RATE);

    // First render uses whatever create() or setPreviewMode stored.
    updateHeartrate(heartrate);
  }

  @Override
  public void setDeviceLockedMode(boolean locked) {
    deviceLocked = locked;
    setPrivacyContent();
  }

  @Override public void setPreviewMode(boolean preview) {
    previewMode = preview;

    // Same source rule as create(): live model value only for NORMAL outside preview, else 89.
    if (target == Target.NORMAL && !preview) {
      heartrate = (int) ModelHealth.HeartRateData.getValue(modelHealth.heartRate);
    }
    else {
      // Preview shows a fixed heart rate
      heartrate = 89;
    }
    updateHeartrate(heartrate);
    setPrivacyContent();
  }
}
