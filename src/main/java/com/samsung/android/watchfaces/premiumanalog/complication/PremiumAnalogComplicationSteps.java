/*
 * Shows a steps complication on a watch face: a background, an icon, a centered step count and an
 * optional ring that fills by the share of the step goal reached. onCreate builds the widget tree
 * and subscribes to the health model, and onDestroy undoes each subscription. Step-data
 * notifications and color-option changes both lead into the same refresh methods, updateIcon,
 * updateText and updateProgress. The ring is drawn only onto the Canvas most recently passed to
 * onDraw, so no ring is drawn before the first onDraw call. When the device is locked, real step
 * data is hidden, while preview mode, or a target that can't use normal model data, shows preview
 * values instead.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.media3.session.legacy.a_2;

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
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.premiumanalog.PremiumAnalogueNotification;

import java.text.NumberFormat;

/**
 * Acts as the steps model listener, as the canvas widget's draw callback and as the listener for
 * the two ring-color notifications, so one object reacts to all three event sources.
 */
public class PremiumAnalogComplicationSteps
  extends PremiumAnalogComplicationItem
  implements DataListener, CanvasWidget.Callback, PremiumAnalogueNotification.ValueChangedListener
{
  private static final String TAG = "PremiumAnalogComplicationSteps";
  private static final String ID = "PremiumAnalogComplicationSteps";
  private int textW;
  private int textX;
  private int iconForHideDataH;
  private int textH;
  private int iconY;
  private int baseH;
  private int iconX;
  private int textY;
  private int iconForHideDataX;
  private int iconForHideDataY;
  private int baseX;
  private int iconW;
  private int baseY;
  private int baseW;
  private int fontSize;
  private int iconH;
  private int iconForHideDataW;
  private FaceWidget base;
  private FaceWidget touchFeedbackBase;
  private ImageWidget icon;
  private TextWidget textWidget;
  private BitmapLoader imageLoader;
  private ImageWidget background;
  private HealthDataModel model;
  private HealthPreviewModel modelPreviewHealth;
  private String text;
  private String iconPath;
  private String iconForHideDataPath;
  private String bgPath;
  private NumberFormat numberFormat;
  private CanvasWidget canvasWidget;
  private Canvas canvas;
  private boolean progressShow = false;
  /**
   * Supplies the colors of the filled part of the ring, read as hex strings through the selected
   * key; may be null when the builder did not set it.
   */
  private PremiumAnalogueNotification progressCurrentColorNoti = null;
  private PremiumAnalogueNotification progressRemainColorNoti = null;
  private Target target;
  
  /**
   * Copies every setting out of the builder, so later builder changes don't affect this instance,
   * and registers for color changes; onDestroy removes these registrations.
   */
  public PremiumAnalogComplicationSteps(Builder builder)
  {
    super(Builder.getContext(builder), "PremiumAnalogComplicationSteps", Builder.getTarget(builder));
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
    this.fontSize = Builder.getFontSize(builder);
    this.progressShow = Builder.isProgressShow(builder);
    this.progressCurrentColorNoti = Builder.getProgressCurrentColorNoti(builder);
    this.progressRemainColorNoti = Builder.getProgressRemainColorNoti(builder);
    if (this.progressCurrentColorNoti != null) {
      this.progressCurrentColorNoti.addValueChangedListener(this);
    }
    if (this.progressRemainColorNoti != null) {
      this.progressRemainColorNoti.addValueChangedListener(this);
    }
  }
  
  /**
   * Picks the icon for the lock state. When locked without a hide-data path, nothing changes, so
   * the icon keeps whatever geometry and image it last had.
   */
  private void updateIcon()
  {
    if (isDeviceLocked())
    {
      if (this.iconForHideDataPath != null)
      {
        this.icon.setGeometry(this.iconForHideDataX, this.iconForHideDataY, this.iconForHideDataW, this.iconForHideDataH);
        this.icon.setImage(this.imageLoader.loadBitmap(this.iconForHideDataPath));
      }
    }
    else
    {
      this.icon.setGeometry(this.iconX, this.iconY, this.iconW, this.iconH);
      this.icon.setImage(this.imageLoader.loadBitmap(this.iconPath));
    }
  }
  
  /**
   * Draws the ring as two pie wedges starting at 12 o'clock, the reached part in the current color
   * and the rest in the remaining color. It returns early when the ring is off or before onDraw
   * has supplied a canvas.
   */
  private void updateProgress()
  {
    if ((!this.progressShow) || (this.canvas == null)) {
      return;
    }
    int value;
    // The goal is read here for the locked case, which later ignores it; the unlocked branch reads
    // it again and the preview branch overwrites it.
    float goal = ModelHealth.StepsData.getGoal(this.model.steps);
    if ((this.target.canUseNormalModelData()) && (!isPreviewMode()))
    {
      if (isDeviceLocked())
      {
        // -1 marks hidden data and routes to the full remaining-color ring below.
        value = -1;
      }
      else
      {
        value = (int)ModelHealth.StepsData.getValue(this.model.steps);
        goal = ModelHealth.StepsData.getGoal(this.model.steps);
      }
    }
    else
    {
      // Preview mode, or a target without normal model data, uses the preview model's fixed step
      // count and goal rather than live data.
      value = (int)this.modelPreviewHealth.baseSteps;
      goal = this.modelPreviewHealth.stepGoal;
    }
    if (value < 0)
    {
      // No step value available: draw the whole ring in the remaining color
      float centerX = this.baseW / 2;
      float centerY = this.baseH / 2;
      Paint paintS = a_2.g(true);
      paintS.setColor(WatchUtils.parseHexColor(this.progressRemainColorNoti.getKeyValue(this.progressRemainColorNoti.getSelectedKey())));
      float radius = centerX - 2.0F;
      RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
      // A 360 degree sweep from -90 covers the full circle, so the ring reads as empty.
      this.canvas.drawArc(rectF, -90.0F, 360.0F, true, paintS);
    }
    else
    {
      float centerX = this.baseW / 2;
      float centerY = this.baseH / 2;
      Paint paintS = a_2.g(true);
      paintS.setColor(WatchUtils.parseHexColor(this.progressCurrentColorNoti.getKeyValue(this.progressCurrentColorNoti.getSelectedKey())));
      float minValue = 0.0F;
      // Fraction of the goal reached. For 4000 of 8000 steps, progress = 0.5 and sweepAngle = 180 degrees.
      float progress = (value - minValue) / (goal - minValue);
      // Android sweeps positive angles clockwise, so the filled wedge grows clockwise from the
      // top.
      float sweepAngle = progress * 360.0F;
      float radius = centerX - 2.0F;
      RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
      this.canvas.drawArc(rectF, -90.0F, sweepAngle, true, paintS);
      paintS = a_2.g(true);
      paintS.setColor(WatchUtils.parseHexColor(this.progressRemainColorNoti.getKeyValue(this.progressRemainColorNoti.getSelectedKey())));
      rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
      // The second wedge starts where the first ended and sweeps the rest of the circle; at 4000
      // of 8000 steps it starts at 90 degrees and sweeps 180, meeting the first wedge back at the
      // top.
      this.canvas.drawArc(rectF, -90.0F + sweepAngle, (1.0F - progress) * 360.0F, true, paintS);
    }
  }
  
  /**
   * Builds the step-count text, or hides the text widget while the device is locked. visible is a
   * 0/1 flag and intValue -1 marks hidden data.
   */
  private void updateText()
  {
    int visible;
    int intValue;
    
    if ((this.target.canUseNormalModelData()) && (!isPreviewMode())) {
      if (isDeviceLocked())
      {
        intValue = -1;
        visible = 0;
      }
      else
      {
        intValue = (int)ModelHealth.StepsData.getValue(this.model.steps);
        visible = 1;
      }
    } else {
      intValue = (int)this.modelPreviewHealth.baseSteps;
      visible = 1;
    }
    // "--" is kept only when intValue is -1, which happens only in the locked case, and that case
    // hides the widget, so the fallback text is never shown there.
    String text = "--";
    if (intValue != -1) {
      // The locale-aware integer format adds grouping, so in a US locale 12345 is shown as
      // "12,345".
      text = this.numberFormat.format(intValue);
    }
    if (visible == 1)
    {
      this.textWidget.setVisible(true);
      // The screen reader text comes from the live model even when the displayed number comes from
      // the preview model.
      setScreenReaderDescription(this.model.getStepsText(true, false));
      TextBuilder textBuilder = new TextBuilder(12);
      // Typeface and color are pushed before the text and popped after it, so they wrap only this
      // run; the pops must stay in reverse push order.
      textBuilder.pushTypeface(FontFactory.createNode(this.fontSize, 600));
      textBuilder.pushColor(WatchUtils.parseHexColor("#E6E6E6100%"));
      textBuilder.appendText(text);
      textBuilder.popColor();
      textBuilder.popTypeface();
      TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
      this.textWidget.setTextNodes(textNodeArray);
    }
    else
    {
      this.textWidget.setVisible(false);
    }
  }
  
  /**
   * Refreshes all three parts only for step-value changes; other source types registered on the
   * same listener are ignored.
   */
  @Override
  public void notify(DataSourceKey dataSourceKey, DataValue dataValue)
  {
    if (dataSourceKey.sourceType == DataSourceType.HEALTH_STEPS_VALUE)
    {
      updateIcon();
      updateText();
      updateProgress();
    }
  }
  
  /**
   * Builds the widgets inside the base, hooks up the health and preview models and draws the first
   * state. The update calls run last because they need the model, the loader, the number format
   * and the widgets set up first.
   */
  @Override
  public void onCreate()
  {
    AppLog.log("PremiumAnalogComplicationSteps", "onCreate()");
    this.base = getBaseWidget();
    this.base.setGeometry(this.baseX, baseY, baseW, baseH);
    // The tap area is the whole base rectangle, so the geometry must be set before this call.
    setTapAreaRectangle(base.getGeometryRect(), false);
    setComplication(ComplicationBaseData.Complication.STEPS);
    this.imageLoader = new BitmapLoader(this.context);
    this.numberFormat = NumberFormat.getIntegerInstance();
    model = ((HealthDataModel)ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default"));
    // beginChangeNotify and the listener registration pair with endChangeNotify and removeListener
    // in onDestroy.
    DataModel2.beginChangeNotify(model, target);
    model.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
    modelPreviewHealth = ((HealthPreviewModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default"));
    // acquire pairs with release in onDestroy and must stay balanced with it.
    modelPreviewHealth.acquire();
    // The canvas widget covers the whole base in local coordinates, matching the center and radius
    // math in updateProgress.
    canvasWidget = new CanvasWidget(this);
    canvasWidget.setGeometry(0, 0, baseW, baseH);
    this.base.add(canvasWidget);
    // The canvas widget is still created and added when the ring is off, just hidden;
    // updateProgress also returns early in that case.
    if (!progressShow) {
      canvasWidget.setVisible(false);
    }
    this.background = new ImageWidget();
    this.background.setGeometry(0, 0, this.baseW, this.baseH);
    this.background.setImage(this.imageLoader.loadBitmap(this.bgPath));
    // The widget returned for the base and the background becomes the icon, which then gets the
    // unlocked geometry; updateIcon right below may switch it to the hide-data geometry.
    this.icon = WatchFaceUtils.addImageWidget(this.base, this.background);
    this.icon.setGeometry(this.iconX, this.iconY, this.iconW, this.iconH);
    this.base.add(this.icon);
    this.textWidget = new TextWidget();
    this.textWidget.setGeometry(this.textX, this.textY, this.textW, this.textH);
    this.textWidget.setAlign(TextWidget.Align.CENTER);
    this.base.add(this.textWidget);
    updateIcon();
    updateText();
    updateProgress();
  }
  
  /**
   * Reverses what onCreate and the constructor set up. The model is nulled only after its listener
   * is removed, so later notifications can't reach this object; afterwards the update methods must
   * not run, since they dereference the models.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    DataModel2.endChangeNotify(this.model, this.target);
    this.model.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
    this.model = null;
    this.modelPreviewHealth.release();
    this.modelPreviewHealth = null;
    if (this.progressCurrentColorNoti != null) {
      this.progressCurrentColorNoti.delValueChangedListener(this);
    }
    if (this.progressRemainColorNoti != null) {
      this.progressRemainColorNoti.delValueChangedListener(this);
    }
  }
  
  /**
   * Keeps the canvas so updates from notify and onValueChanged, which call updateProgress outside
   * onDraw, draw onto the most recently supplied canvas.
   */
  @Override
  public void onDraw(Canvas canvas)
  {
    this.canvas = canvas;
    updateProgress();
  }
  
  /**
   * A new NumberFormat is needed because the old one keeps the grouping and digits of the previous
   * locale; only the text depends on it, so only updateText runs.
   */
  @Override
  public void onLocaleChanged()
  {
    super.onLocaleChanged();
    AppLog.log("PremiumAnalogComplicationSteps", "onLocaleChanged ");
    this.numberFormat = NumberFormat.getIntegerInstance();
    updateText();
  }
  
  /**
   * Redraws the ring only when the change comes from one of this item's two color notifications,
   * matched by notification id; changes from other notifications are ignored.
   */
  @Override
  public void onValueChanged(String notiId, String key, String value)
  {
    if (((this.progressCurrentColorNoti != null) && (notiId.equals(this.progressCurrentColorNoti.getNotiId()))) || ((this.progressRemainColorNoti != null) && (notiId.equals(this.progressRemainColorNoti.getNotiId())))) {
      updateProgress();
    }
  }
  
  @Override
  public void onVisibilityChanged(boolean visible)
  {
    super.onVisibilityChanged(visible);
  }
  
  /**
   * Collects layout, image paths, font size and ring options before construction. Any value not
   * set stays at 0, null or false, and build passes the builder straight to the constructor, which
   * copies each value.
   */
  public static class Builder
  {
    private int textW;
    private int textY;
    private int iconW;
    private int textX;
    private int iconForHideDataH;
    private int textH;
    private int baseH;
    private int baseW;
    private int iconX;
    private int iconH;
    private int iconForHideDataY;
    private int iconForHideDataX;
    private int iconForHideDataW;
    private int baseY;
    private int iconY;
    private int baseX;
    private int fontSize;
    private String iconPath;
    private String iconForHideDataPath;
    private String bgPath;
    private InstanceContext context;
    private Target target;
    private boolean progressShow = false;
    private PremiumAnalogueNotification progressCurrentColorNoti = null;
    private PremiumAnalogueNotification progressRemainColorNoti = null;
    
    public Builder(@NonNull InstanceContext context, @NonNull Target target)
    {
      this.context = context;
      this.target = target;
    }
    
    /**
     * These static getters exist so the outer constructor can read the private builder fields;
     * each returns the stored value unchanged.
     */
    public static int getBaseH(Builder builder)
    {
      return builder.baseH;
    }
    
    public static int getBaseW(Builder builder)
    {
      return builder.baseW;
    }
    
    public static int getBaseX(Builder builder)
    {
      return builder.baseX;
    }
    
    public static int getBaseY(Builder builder)
    {
      return builder.baseY;
    }
    
    public static String getBgPath(Builder builder)
    {
      return builder.bgPath;
    }
    
    public static InstanceContext getContext(Builder builder)
    {
      return builder.context;
    }
    
    public static int getFontSize(Builder builder)
    {
      return builder.fontSize;
    }
    
    public static int getIconForHideDataH(Builder builder)
    {
      return builder.iconForHideDataH;
    }
    
    public static String getIconForHideDataPath(Builder builder)
    {
      return builder.iconForHideDataPath;
    }
    
    public static int getIconForHideDataW(Builder builder)
    {
      return builder.iconForHideDataW;
    }
    
    public static int getIconForHideDataX(Builder builder)
    {
      return builder.iconForHideDataX;
    }
    
    public static int getIconForHideDataY(Builder builder)
    {
      return builder.iconForHideDataY;
    }
    
    public static int getIconH(Builder builder)
    {
      return builder.iconH;
    }
    
    public static String getIconPath(Builder builder)
    {
      return builder.iconPath;
    }
    
    public static int getIconW(Builder builder)
    {
      return builder.iconW;
    }
    
    public static int getIconX(Builder builder)
    {
      return builder.iconX;
    }
    
    public static int getIconY(Builder builder)
    {
      return builder.iconY;
    }
    
    public static PremiumAnalogueNotification getProgressCurrentColorNoti(Builder builder)
    {
      return builder.progressCurrentColorNoti;
    }
    
    public static PremiumAnalogueNotification getProgressRemainColorNoti(Builder builder)
    {
      return builder.progressRemainColorNoti;
    }
    
    public static boolean isProgressShow(Builder builder)
    {
      return builder.progressShow;
    }
    
    public static Target getTarget(Builder builder)
    {
      return builder.target;
    }
    
    public static int getTextH(Builder builder)
    {
      return builder.textH;
    }
    
    public static int getTextW(Builder builder)
    {
      return builder.textW;
    }
    
    public static int getTextX(Builder builder)
    {
      return builder.textX;
    }
    
    public static int getTextY(Builder builder)
    {
      return builder.textY;
    }
    
    /**
     * Sets the base rectangle in the parent's coordinates; the width and height also size the
     * canvas and background and set the ring radius.
     */
    public Builder baseGeometry(int baseX, int baseY, int baseW, int baseH)
    {
      this.baseX = baseX;
      this.baseY = baseY;
      this.baseW = baseW;
      this.baseH = baseH;
      return this;
    }
    
    public Builder bgPath(String bgPath)
    {
      this.bgPath = bgPath;
      return this;
    }
    
    /**
     * Each call makes a new instance that registers with the color notifications at once, so
     * calling it twice gives two listeners.
     */
    public PremiumAnalogComplicationSteps build()
    {
      return new PremiumAnalogComplicationSteps(this);
    }
    
    public Builder fontSize(int fontSize)
    {
      this.fontSize = fontSize;
      return this;
    }
    
    /**
     * Geometry used for the icon only while the device is locked and a hide-data path is set.
     */
    public Builder iconForHideDataGeometry(int iconForHideDataX, int iconForHideDataY, int iconForHideDataW, int iconForHideDataH)
    {
      this.iconForHideDataX = iconForHideDataX;
      this.iconForHideDataY = iconForHideDataY;
      this.iconForHideDataW = iconForHideDataW;
      this.iconForHideDataH = iconForHideDataH;
      return this;
    }
    
    /**
     * Leaving this null keeps the normal icon on the lock screen, because updateIcon then skips
     * the swap.
     */
    public Builder iconForHideDataPath(String iconForHideDataPath)
    {
      this.iconForHideDataPath = iconForHideDataPath;
      return this;
    }
    
    public Builder iconGeometry(int iconX, int iconY, int iconW, int iconH)
    {
      this.iconX = iconX;
      this.iconY = iconY;
      this.iconW = iconW;
      this.iconH = iconH;
      return this;
    }
    
    public Builder iconPath(String iconPath)
    {
      this.iconPath = iconPath;
      return this;
    }
    
    /**
     * Needed whenever progressShow is true, because the filled wedge reads its color from this
     * notification's selected key.
     */
    public Builder progressCurrentColorNoti(PremiumAnalogueNotification progressCurrentColorNoti)
    {
      this.progressCurrentColorNoti = progressCurrentColorNoti;
      return this;
    }
    
    /**
     * Needed whenever progressShow is true; it supplies the remaining-part color and also the full
     * ring color while data is hidden.
     */
    public Builder progressRemainColorNoti(PremiumAnalogueNotification progressRemainColorNoti)
    {
      this.progressRemainColorNoti = progressRemainColorNoti;
      return this;
    }
    
    /**
     * When false, the canvas widget is hidden and updateProgress returns before drawing, so the
     * color notifications have no visible effect.
     */
    public Builder progressShow(boolean progressShow)
    {
      this.progressShow = progressShow;
      return this;
    }
    
    /**
     * The text box in base coordinates; the text is centered inside it.
     */
    public Builder textGeometry(int textX, int textY, int textW, int textH)
    {
      this.textX = textX;
      this.textY = textY;
      this.textW = textW;
      this.textH = textH;
      return this;
    }
  }
}
