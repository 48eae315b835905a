/*
 * Shows a water-intake complication: a background image, an icon and a centered number from the
 * shared health model, placed with geometry and asset paths gathered by the nested Builder. The
 * constructor only copies Builder values. onCreate must run before anything else, since it builds
 * the widgets, loads the health model and registers this object for water-value changes. After
 * that, notify, onDeviceLockedChanged and onPreviewModeChanged redraw the number through
 * updateText, and lock changes also swap the icon through updateIcon. onDestroy undoes the model
 * registration and releases the preview model taken in onCreate.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.text.NumberFormat;

/**
 * Implements DataListener so the health model can call notify when the water value changes.
 */
public class PremiumAnalogComplicationWater
    extends PremiumAnalogComplicationItem
    implements DataListener {
  private static final String TAG = "PremiumAnalogComplicationWater";
  private static final String ID = "PremiumAnalogComplicationWater";

  private FaceWidget base;
  private ImageWidget background;
  private ImageWidget icon;
  private TextWidget textWidget;
  private HealthDataModel model;
  private BitmapLoader imageLoader;
  private NumberFormat numberFormat;
  private String text;
  private HealthPreviewModel modelPreviewHealth;
  private FaceWidget touchFeedbackBase;
  /**
   * Decides whether live model data may be shown; when it refuses, updateText falls back to a
   * fixed sample value.
   */
  private Target target;
  /**
   * The geometry fields below come straight from the Builder and are read in onCreate and
   * updateIcon; any the Builder never set stay 0.
   */
  private int baseX;
  private int baseY;
  private int baseW;
  private int baseH;
  private int textX;
  private int textY;
  private int textW;
  private int textH;
  private int iconX;
  private int iconY;
  private int iconW;
  private int iconH;
  /**
   * Asset path of the icon shown while the device is unlocked.
   */
  private String iconPath;
  /**
   * Alternative icon geometry and path, used only while the device is locked; a null path leaves
   * the icon as it was on lock.
   */
  private int iconForHideDataX;
  private int iconForHideDataY;
  private int iconForHideDataW;
  private int iconForHideDataH;
  private String iconForHideDataPath;
  private String bgPath;

  /**
   * Copies every Builder value and passes the context and target to the superclass, under the same
   * string held in ID. No widgets or models exist yet.
   */
  public PremiumAnalogComplicationWater(Builder builder) {
    super(Builder.getContext(builder), "PremiumAnalogComplicationWater",
        Builder.getTarget(builder));
    this.target = Builder.getTarget(builder);
    this.baseX = Builder.getBaseX(builder);
    this.baseY = Builder.getBaseY(builder);
    this.baseW = Builder.getBaseW(builder);
    this.baseH = Builder.getBaseH(builder);
    this.textX = Builder.getTextX(builder);
    this.textY = Builder.getTextY(builder);
    this.textW = Builder.getTextW(builder);
    this.textH = Builder.getTextH(builder);
    this.iconX = Builder.getIconX(builder);
    this.iconY = Builder.getIconY(builder);
    this.iconW = Builder.getIconW(builder);
    this.iconH = Builder.getIconH(builder);
    this.iconForHideDataX = Builder.getIconForHideDataX(builder);
    this.iconForHideDataY = Builder.getIconForHideDataY(builder);
    this.iconForHideDataW = Builder.getIconForHideDataW(builder);
    this.iconForHideDataH = Builder.getIconForHideDataH(builder);
    this.iconPath = Builder.getIconPath(builder);
    this.iconForHideDataPath = Builder.getIconForHideDataPath(builder);
    this.bgPath = Builder.getBgPath(builder);
  }

  /**
   * Chooses the icon image and bounds from the lock state. When locked, it switches to the
   * hide-data geometry and image, but only if a hide-data path was given; otherwise the icon keeps
   * whatever it showed before. When unlocked, it restores the normal geometry and reloads the
   * normal icon path.
   */
  private void updateIcon() {
    if (isDeviceLocked()) {
      if (iconForHideDataPath != null) {
        icon.setGeometry(iconForHideDataX,
            iconForHideDataY,
            iconForHideDataW,
            iconForHideDataH);
        icon.setImage(imageLoader.loadBitmap(iconForHideDataPath));
      }
    } else {
      icon.setGeometry(iconX, iconY, iconW, iconH);
      icon.setImage(imageLoader.loadBitmap(iconPath));
    }
  }

  /**
   * Builds the water number for textWidget. Live data is used only when the target allows it and
   * preview mode is off. In that case a locked device hides the text, and an unlocked one takes
   * both the value and its ready-made text from the model. Otherwise the fixed sample 250 is
   * formatted with the integer NumberFormat, giving the text 250.
   */
  private void updateText() {
    // -1 remains only when the device is locked; it then feeds just the font-size choice, and the
    // text is hidden anyway.
    float value = -1;
    boolean available = false;
    String text = null;
    if (target.canUseNormalModelData() && !isPreviewMode()) {
      if (isDeviceLocked()) {
        available = false;
      } else {
        value = model.getWaterValue();
        text = model.getWaterValueText();
        available = true;
      }
    } else {
      value = 250;
      text = numberFormat.format(value);
      available = true;
    }

    // smaller font for values of five digits or more
    int textNodeSize = value >= 10000 ? 18 : 23 ;

    // With the font size chosen above, 12500 gets size 18, while 9999 or the sample 250 gets 23.
    // When no value is available, the widget is hidden rather than cleared.
    if (available) {
      textWidget.setVisible(true);
      // The screen-reader text is read from the model even in the sample branch, so model must
      // already be set by onCreate.
      setScreenReaderDescription(model.getWaterText(true, false));

      // Typeface and color are pushed and popped in matching pairs, with typeface outermost, so
      // the appended text carries both styles.
      TextBuilder textBuilder = new TextBuilder(12);
      textBuilder.pushTypeface(FontFactory.createNode(textNodeSize, 600));
      textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
      textBuilder.appendText(text);
      textBuilder.popColor();
      textBuilder.popTypeface();

      // The finished node array replaces the widget's previous contents on every call.
      TextNodeArray contents = new TextNodeArray(textBuilder);
      textWidget.setTextNodes(contents);
    } else {
      textWidget.setVisible(false);
    }
  }

  /**
   * Only water-value changes trigger a refresh, and only the text is redrawn, not the icon; other
   * sources reaching this listener are ignored.
   */
  @Override
  public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
    if (dataSourceKey.sourceType == DataSourceType.HEALTH_WATER_VALUE) {
      updateText();
    }
  }

  /**
   * Sets up everything the update methods rely on, so the order matters. Base geometry and tap
   * area come first, then the loader and number format, then the models, then the widgets.
   * updateIcon and updateText run last because they read all of these.
   */
  @Override
  public void onCreate() {
    AppLog.log(TAG, "onCreate()");

    base = getBaseWidget();
    base.setGeometry(baseX, baseY, baseW, baseH);
    setTapAreaRectangle(base.getGeometryRect(), false);
    setComplication(ComplicationBaseData.Complication.WATER);

    imageLoader = new BitmapLoader(context);

    numberFormat = NumberFormat.getIntegerInstance();

    model = (HealthDataModel) ModelManager.instance.getOrCreateModel(
        ModelType.HEALTH,
        "default");
    // Change notification begins for this target before the listener is added; onDestroy ends it
    // and removes the listener as a pair.
    DataModel2.beginChangeNotify(model, target);
    model.addListener(DataSourceType.HEALTH_WATER_VALUE, this);

    // The acquire here is balanced by the release in onDestroy; no other method of this class
    // reads from this model.
    modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
    modelPreviewHealth.acquire();

    background = new ImageWidget();
    background.setGeometry(0, 0, baseW, baseH);
    background.setImage(imageLoader.loadBitmap(bgPath));

    icon = WatchFaceUtils.addImageWidget(base, background);
    // The initial geometry is the unlocked one; updateIcon below may move the icon to the
    // hide-data geometry right away.
    icon.setGeometry(iconX, iconY, iconW, iconH);
    base.add(icon);

    textWidget = new TextWidget();
    textWidget.setGeometry(textX, textY, textW, textH);
    textWidget.setAlign(TextWidget.Align.CENTER);
    base.add(textWidget);

    // Both updates run once here, so the face is filled before any notification arrives.
    updateIcon();
    updateText();
  }

  /**
   * Must follow onCreate: it ends the change notification and removes the listener registered
   * there, then releases the preview model. model is set to null afterwards, so the update methods
   * need a fresh onCreate before they run again.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();

    DataModel2.endChangeNotify(model, target);
    model.removeListener(DataSourceType.HEALTH_WATER_VALUE, this);
    model = null;

    modelPreviewHealth.release();
    modelPreviewHealth = null;
  }

  /**
   * A lock change affects both parts: updateIcon swaps the icon image and bounds, and updateText
   * hides or shows the number.
   */
  @Override
  public void onDeviceLockedChanged(boolean deviceLocked) {
    updateIcon();
    updateText();
  }

  /**
   * Preview mode only changes which value updateText shows, live or the 250 sample, so the icon is
   * left alone.
   */
  @Override
  public void onPreviewModeChanged(boolean isPreviewMode) {
    super.onPreviewModeChanged(isPreviewMode);
    WatchFaceUtils.logBoolean("onPreviewModeChanged ", TAG, isPreviewMode);
    updateText();
  }

  /**
   * Only forwards to the superclass; a visibility change does not trigger a redraw here.
   */
  @Override
  public void onVisibilityChanged(boolean visibility) {
    super.onVisibilityChanged(visibility);
  }

  /**
   * Collects geometry and asset paths before construction. Each setter returns this so calls can
   * be chained, ending with build(). Values never set stay 0 or null.
   */
  public static class Builder {
    private InstanceContext context;
    private Target target;
    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;
    private int textX;
    private int textY;
    private int textW;
    private int textH;
    private int iconX;
    private int iconY;
    private int iconW;
    private int iconH;
    private String iconPath;
    private int iconForHideDataX;
    private int iconForHideDataY;
    private int iconForHideDataW;
    private int iconForHideDataH;
    private String iconForHideDataPath;
    private String bgPath;

    /**
     * Context and target are the only values required up front.
     */
    public Builder(@NonNull InstanceContext context, @NonNull Target target) {
      this.context = context;
      this.target = target;
    }

    /**
     * Each call creates a new complication from the Builder's current values; widgets are not
     * built until that object's onCreate.
     */
    public PremiumAnalogComplicationWater build() {
      return new PremiumAnalogComplicationWater(this);
    }

    public Builder baseGeometry(int x, int y, int w, int h) {
      this.baseX = x;
      this.baseY = y;
      this.baseW = w;
      this.baseH = h;
      return this;
    }

    public Builder textGeometry(int x, int y, int w, int h) {
      this.textX = x;
      this.textY = y;
      this.textW = w;
      this.textH = h;
      return this;
    }

    public Builder iconGeometry(int x, int y, int w, int h) {
      this.iconX = x;
      this.iconY = y;
      this.iconW = w;
      this.iconH = h;
      return this;
    }

    public Builder iconPath(String filePath) {
      this.iconPath = filePath;
      return this;
    }

    /**
     * Used only while the device is locked, and only when iconForHideDataPath is also set.
     */
    public Builder iconForHideDataGeometry(int x, int y, int w, int h) {
      this.iconForHideDataX = x;
      this.iconForHideDataY = y;
      this.iconForHideDataW = w;
      this.iconForHideDataH = h;
      return this;
    }

    public Builder iconForHideDataPath(String filePath) {
      this.iconForHideDataPath = filePath;
      return this;
    }

    public Builder bgPath(String filePath) {
      this.bgPath = filePath;
      return this;
    }

    /**
     * These static accessors let the complication's constructor read the Builder's private fields.
     */
    public static InstanceContext getContext(Builder builder) {
      return builder.context;
    }

    public static Target getTarget(Builder builder) {
      return builder.target;
    }

    public static int getBaseX(Builder builder) {
      return builder.baseX;
    }

    public static int getBaseY(Builder builder) {
      return builder.baseY;
    }

    public static int getBaseW(Builder builder) {
      return builder.baseW;
    }

    public static int getBaseH(Builder builder) {
      return builder.baseH;
    }

    public static int getTextX(Builder builder) {
      return builder.textX;
    }

    public static int getTextY(Builder builder) {
      return builder.textY;
    }

    public static int getTextW(Builder builder) {
      return builder.textW;
    }

    public static int getTextH(Builder builder) {
      return builder.textH;
    }

    public static int getIconX(Builder builder) {
      return builder.iconX;
    }

    public static int getIconY(Builder builder) {
      return builder.iconY;
    }

    public static int getIconW(Builder builder) {
      return builder.iconW;
    }

    public static int getIconH(Builder builder) {
      return builder.iconH;
    }

    public static String getIconPath(Builder builder) {
      return builder.iconPath;
    }

    public static int getIconForHideDataX(Builder builder) {
      return builder.iconForHideDataX;
    }

    public static int getIconForHideDataY(Builder builder) {
      return builder.iconForHideDataY;
    }

    public static int getIconForHideDataW(Builder builder) {
      return builder.iconForHideDataW;
    }

    public static int getIconForHideDataH(Builder builder) {
      return builder.iconForHideDataH;
    }

    public static String getIconForHideDataPath(Builder builder) {
      return builder.iconForHideDataPath;
    }

    public static String getBgPath(Builder builder) {
      return builder.bgPath;
    }
  }
}
