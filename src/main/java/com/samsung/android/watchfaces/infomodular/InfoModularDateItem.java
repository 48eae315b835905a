/*
 * Draws the weekday and day of month as one centred text line, for example "MON 07". It redraws
 * when the date, timezone or language changes, when the locale or preview mode changes, and when
 * the font colours change. onCreate takes the time, language and preview-time models and then
 * builds the widget. updateDate reads the live clock for a normal target outside preview mode, and
 * otherwise reads the preview calendar. onDestroy undoes the listener registrations and releases
 * the preview model it acquired.
 */
package com.samsung.android.watchfaces.infomodular;

import android.animation.Animator;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelLanguage;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

public class InfoModularDateItem extends FaceItem implements DataListener {
  private static final String TAG = "DateItem";
  private static final String ID = "DateItem";
  private TextWidget date;
  private TimeModel2 modelTime;
  private ModelLanguage modelLanguage;
  private TimeModel modelPreviewTime;

  private static final int TRACKER_COLOR = 0xFF0087AA;
  /**
   * Colour of the weekday span.
   */
  private int color = TRACKER_COLOR;
  /**
   * When true, the space and day number get their own color2 span.
   */
  private boolean applyDay = false;
  /**
   * Colour of the day number, used only when applyDay is true.
   */
  private int color2 = TRACKER_COLOR;

  /**
   * Uses one color for both arguments. With applyDay false the day color is not used.
   */
  public void setFontColor(int color) {
    setFontColor(color, color, false);
  }

  /**
   * A color of 0 maps to TRACKER_COLOR, so fully transparent black cannot be chosen. The text is
   * redrawn only when color, color2 or applyDay actually changes.
   */
  public void setFontColor(int color, int color2, boolean applyDay) {
    // Only the first colour is remapped. setFontColor(0) passes 0 for both colours, so color
    // becomes TRACKER_COLOR while color2 stays 0; with applyDay false, color2 is not drawn.
    if (color == 0) {
      color = TRACKER_COLOR;
    }
    if (this.color != color || this.color2 != color2 || this.applyDay != applyDay) {
      this.color = color;
      this.color2 = color2;
      this.applyDay = applyDay;
      updateDate();
    }
  }

  public InfoModularDateItem(@NonNull InstanceContext instanceContext, Target target) {
    super(instanceContext, ID, target);
  }

  private void createLayout() {
    // The Rect spans 100..260 horizontally and 8..34 vertically, so the widget is 160 wide and 26
    // high.
    final Rect dateRegion = new Rect(100, 8, 100 + 160, 8 + 26);
    date = new TextWidget();
    date.setAlign(TextWidget.Align.CENTER);
    date.setGeometry(dateRegion.left, dateRegion.top, dateRegion.width(), dateRegion.height());
    getBaseWidget().add(date);
    updateDate();
  }

  private TypefaceNode getFontNode(float fontSize) {
    return FontFactory.createNode(fontSize, 600);
  }

  /**
   * The providers read the fields each time they are asked, not values captured when the text was
   * built.
   */
  private final ColorSource colorProvider = () -> color;
  private final ColorSource colorProvider2 = () -> color2;

  /** The colour the date is drawn in. */
  public int getColor() {
    return color;
  }

  private void updateDate() {
    // Returns early if the layout has not been built yet, so early colour or locale calls are
    // harmless.
    if (date == null) {
      return;
    }
    final long referenceTimestamp;
    // The live timestamp comes from the time model's state. Targets that cannot use normal model
    // data, and preview mode, use the preview calendar instead.
    if (target.canUseNormalModelData() && !isPreviewMode()) {
      referenceTimestamp = modelTime.timeState.timeMillis;
    } else {
      referenceTimestamp = modelPreviewTime.calendar.getTimeInMillis();
    }

    TextBuilder dateText = new TextBuilder(12);
    dateText.pushTypeface(getFontNode(25));
    dateText.pushColor(colorProvider);
    // Even the preview timestamp is formatted through modelTime, so onCreate must have run.
    dateText.append(modelTime.formatTime(referenceTimestamp, "EEE", null, null).toUpperCase());
    // Ends the weekday's colour span before the day number is appended.
    dateText.closeSpan();
    if (applyDay) {
      dateText.pushColor(colorProvider2);
    }
    // With applyDay false, the space and number are appended after the weekday colour span has
    // closed, with no colour span of their own.
    dateText.append(" ");
    String dateNumber = modelTime.formatTime(referenceTimestamp, "dd", null, null).toUpperCase();
    dateText.append(dateNumber);
    if (applyDay) {
      dateText.closeSpan();
    }
    date.setTextNodes(new TextNodeArray(dateText));
  }

  @Override
  public void notify(DataSourceKey key, DataValue value) {
    // Live data changes are ignored while showing preview time, because updateDate would read the
    // preview calendar anyway.
    if (!target.canUseNormalModelData() || isPreviewMode()) {
      return;
    }
    updateDate();
  }

  @Override
  public void onCreate() {
    modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
    // Each beginChangeNotify here is paired with an endChangeNotify in onDestroy.
    DataModel2.beginChangeNotify(modelTime, target);
    modelTime.addListener(DataSourceType.YEAR_MONTH_DAY, this);
    modelTime.addListener(DataSourceType.TIMEZONE, this);

    modelLanguage = (ModelLanguage) ModelManager.instance.getOrCreateModel(ModelType.LANGUAGE, "default");
    DataModel2.beginChangeNotify(modelLanguage, target);
    modelLanguage.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);

    modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
    // acquire here is paired with release in onDestroy.
    modelPreviewTime.acquire();

    // Built last, because updateDate needs all three models.
    createLayout();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    DataModel2.endChangeNotify(modelTime, target);
    modelTime.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
    modelTime.removeListener(DataSourceType.TIMEZONE, this);
    // The models are cleared after their listeners are removed, so a late updateDate would fail on
    // them.
    modelTime = null;

    DataModel2.endChangeNotify(modelLanguage, target);
    modelLanguage.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
    modelLanguage = null;
    modelPreviewTime.release();
    modelPreviewTime = null;
  }

  @Override
  public void onAmbientModeChanged(boolean inAmbientMode, boolean burnInProtection,
                                   ArrayList<Animator> animations) {
    super.onAmbientModeChanged(inAmbientMode, burnInProtection, animations);
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    super.onVisibilityChanged(visible);
  }

  @Override
  public void onLocaleChanged() {
    super.onLocaleChanged();
    if (date == null) {
      return;
    }

    updateDate();
  }

  @Override
  public void onPreviewModeChanged(boolean previewMode) {
    super.onPreviewModeChanged(previewMode);
    // Rebuilds the text so that it switches between the live and the preview timestamp.
    updateDate();
  }
}
