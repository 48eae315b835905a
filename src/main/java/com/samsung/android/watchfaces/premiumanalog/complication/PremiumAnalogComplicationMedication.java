/*
 * Shows the time of the next medication dose with an icon and an AM/PM sub-line. Each update
 * chooses between the live health and time models and their preview counterparts, based on the
 * target and preview mode. onCreate starts change notification and listeners on the live health
 * and time models, acquires both preview models, builds the widgets, then draws once. Every
 * listened source, each lock change and each preview-mode change reruns updateIcon and then
 * updateText. onDestroy reverses each registration and releases both preview models.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.Locale;

public class PremiumAnalogComplicationMedication
  extends PremiumAnalogComplicationItem
  implements DataListener
{
  private static final String ID = "PremiumAnalogComplicationTimer";
  private static final String TAG = "PremiumAnalogComplicationTimer";
  private int baseH;
  private FaceWidget base;
  private int baseW;
  private int baseX;
  private int baseY;
  private String bgPath;
  private ImageWidget background;
  private ImageWidget icon;
  /**
   * Alternate icon geometry and image, used while the device is locked or the schedule is empty.
   * If the path is null, the icon keeps its previous geometry and bitmap in those states.
   */
  private int iconForHideDataH;
  private String iconForHideDataPath;
  private int iconForHideDataW;
  private int iconForHideDataX;
  private int iconForHideDataY;
  private int iconH;
  private BitmapLoader imageLoader;
  private String iconPath;
  private int iconW;
  private int iconX;
  private int iconY;
  /**
   * Live data models, read only when the target can use normal model data and preview mode is off.
   */
  private HealthDataModel modelHealth;
  /**
   * Preview counterparts: acquired in onCreate and released in onDestroy, with no listeners
   * attached.
   */
  private HealthPreviewModel modelPreview;
  private TimeModel modelPreviewTime;
  private TimeModel2 modelTime;
  /**
   * Last formatted strings. They are cleared to empty when the device is locked or no schedule
   * exists.
   */
  private String subText;
  private TextWidget subTextWidget;
  private String text;
  private TextWidget textWidget;
  private int textH;
  private int textW;
  private int textX;
  private int textY;
  private FaceWidget touchFeedbackBase;
  private Target target;

  /**
   * Copies every builder value as it stands; the same target goes to super and is kept for model
   * notification calls.
   */
  public PremiumAnalogComplicationMedication(Builder builder)
  {
    super(Builder.getContext(builder), "PremiumAnalogComplicationTimer", Builder.getTarget(builder));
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
   * The schedule list comes from the live health model or the preview model, chosen by the same
   * test updateText uses. When unlocked with a non-empty list, the normal icon image is loaded,
   * shifted up in 12-hour mode. Otherwise the hide-data geometry and image are applied, but only
   * if a hide-data path was given.
   */
  private void updateIcon()
  {
    ArrayList scheduleList;
    if ((this.target.canUseNormalModelData()) && (!isPreviewMode()))
    {
      scheduleList = this.modelHealth.getMedicationSchedules();
    }
    else
    {
      scheduleList = this.modelPreview.getMedicationSchedule();
    }
    if ((!isDeviceLocked()) && (scheduleList.size() != 0))
    {
      if (scheduleList.size() == 0)
      {
        this.icon.setGeometry(this.iconForHideDataX, this.iconForHideDataY, this.iconForHideDataW, this.iconForHideDataH);
      }
      else if ((this.target.canUseNormalModelData()) && (!isPreviewMode()) ? this.modelTime.timeState.is24Hour : this.modelPreviewTime.timeSource.timeState.is24Hour)
      {
        // 24-hour mode uses the builder icon geometry unchanged.
        this.icon.setGeometry(this.iconX, this.iconY, this.iconW, this.iconH);
      }
      else
      {
        // In 12-hour mode the icon is raised by 8 px; for example, iconY 50 is drawn at 42. The
        // 24-hour flag is read from the same time model that updateText uses.
        this.icon.setGeometry(this.iconX, this.iconY - 8, this.iconW, this.iconH);
      }
      // The bitmap is reloaded from iconPath on every call, since the hide-data branch may have
      // replaced it.
      this.icon.setImage(this.imageLoader.loadBitmap(this.iconPath));
    }
    else if (this.iconForHideDataPath != null)
    {
      // Locked, or an empty list such as size 0: the hide-data rectangle replaces the normal one,
      // and the normal geometry returns on the next unlocked, non-empty update.
      this.icon.setGeometry(this.iconForHideDataX, this.iconForHideDataY, this.iconForHideDataW, this.iconForHideDataH);
      this.icon.setImage(this.imageLoader.loadBitmap(this.iconForHideDataPath));
    }
  }

  /**
   * Layout is set first from the 12/24-hour flag, then visibility is chosen from lock state, and
   * then the first schedule entry is formatted. For example, 12-hour mode with a dose in the
   * evening yields a main text like 08:30 with PM in the sub-text, while 24-hour mode yields 20:30
   * and hides the sub-text.
   */
  private void updateText()
  {
    String timeFormat;
    // In 12-hour mode the time moves up and the AM/PM marker is shown below it
    if ((this.target.canUseNormalModelData()) && (!isPreviewMode()) ? !this.modelTime.timeState.is24Hour : !this.modelPreviewTime.timeSource.timeState.is24Hour)
    {
      // Raised 13 px; with textY 100 the time sits at 87, while the sub-text stays at 114, as
      // placed in onCreate.
      this.textWidget.setGeometry(this.textX, this.textY - 13, this.textW, this.textH);
      this.subTextWidget.setVisible(true);
      timeFormat = "hh:mm";
    }
    else
    {
      this.textWidget.setGeometry(this.textX, this.textY, this.textW, this.textH);
      this.subTextWidget.setVisible(false);
      timeFormat = "HH:mm";
    }
    ArrayList scheduleList;
    boolean showText;
    if ((this.target.canUseNormalModelData()) && (!isPreviewMode()))
    {
      // Live data while locked: the schedule is still read, but both strings are cleared and
      // nothing is drawn.
      if (isDeviceLocked())
      {
        scheduleList = this.modelHealth.getMedicationSchedules();
        this.text = "";
        this.subText = "";
        showText = false;
      }
      else
      {
        scheduleList = this.modelHealth.getMedicationSchedules();
        showText = true;
      }
    }
    else
    {
      // Preview data is shown whether or not the device is locked.
      scheduleList = this.modelPreview.getMedicationSchedule();
      showText = true;
    }
    if (showText)
    {
      this.textWidget.setVisible(true);
      // Only the first entry of the list is displayed, in the order the model returns.
      if (scheduleList.size() > 0)
      {
        // Uppercasing with Locale.ENGLISH keeps the result independent of the device locale. The
        // "aa" pattern below yields the marker that the sub-text widget shows.
        String formattedTime = this.modelTime.formatTime(((ModelHealth.MedicationScheduleData)scheduleList.get(0)).scheduleTime, timeFormat, null, null);
        Locale locale = Locale.ENGLISH;
        this.text = formattedTime.toUpperCase(locale);
        this.subText = this.modelTime.formatTime(((ModelHealth.MedicationScheduleData)scheduleList.get(0)).scheduleTime, "aa", null, null).toUpperCase(locale);
      }
      else
      {
        this.text = "";
        this.subText = "";
      }
      // Both builders push a FontFactory node and the same colour before the text is created. The
      // first font argument differs: 23.0 for the time, 16.0 for the sub-text.
      setScreenReaderDescription(this.modelHealth.getMedicationText(true, this.modelTime));
      TextBuilder textBuilder = new TextBuilder(12);
      textBuilder.pushTypeface(FontFactory.createNode(23.0F, 600));
      textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
      TextNodeArray textNodes = WatchFaceUtils.createTextWidgetWithText(textBuilder, this.text, textBuilder);
      TextBuilder subTextBuilder = new TextBuilder(12);
      subTextBuilder.pushTypeface(FontFactory.createNode(16.0F, 600));
      subTextBuilder.pushColor(WatchUtils.parseHexColorWithAlpha("#E6E6E6100%"));
      TextNodeArray subTextNodes = WatchFaceUtils.createTextWidgetWithText(subTextBuilder, this.subText, subTextBuilder);
      // Nodes are replaced on every visible update, even when the strings are empty and no
      // schedule exists.
      this.textWidget.setTextNodes(textNodes);
      this.subTextWidget.setTextNodes(subTextNodes);
    }
    else
    {
      // This also hides the sub-text that the 12-hour branch above set visible, so a locked live
      // face shows neither line.
      this.textWidget.setVisible(false);
      this.subTextWidget.setVisible(false);
    }
  }

  @Override
  public void notify(DataSourceKey key, DataValue value)
  {
    // The value argument is ignored. Any of the four sources triggers a full redraw, because each
    // can change both the icon offset and the text.
    DataSourceType sourceType = key.sourceType;
    if ((sourceType == DataSourceType.HEALTH_MEDICATION) || (sourceType == DataSourceType.IS_24HOUR_MODE) || (sourceType == DataSourceType.AMPM_POSITION2) || (sourceType == DataSourceType.TIMEZONE))
    {
      updateIcon();
      updateText();
    }
  }

  @Override
  public void onCreate()
  {
    AppLog.log("PremiumAnalogComplicationTimer", "onCreate()");
    this.base = getBaseWidget();
    this.base.setGeometry(this.baseX, this.baseY, this.baseW, this.baseH);
    setTapAreaRectangle(this.base.getGeometryRect(), false);
    setComplication(ComplicationBaseData.Complication.MEDICATION);
    this.imageLoader = new BitmapLoader(this.context);
    // For each live model, change notification starts before its listeners are added, and
    // onDestroy ends it again for the same target.
    this.modelHealth = ((HealthDataModel)ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default"));
    DataModel2.beginChangeNotify(this.modelHealth, this.target);
    this.modelHealth.addListener(DataSourceType.HEALTH_MEDICATION, this);
    this.modelTime = ((TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, "default"));
    DataModel2.beginChangeNotify(this.modelTime, this.target);
    this.modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
    this.modelTime.addListener(DataSourceType.AMPM_POSITION2, this);
    this.modelTime.addListener(DataSourceType.TIMEZONE, this);
    // The preview models only need acquire and release; they are read on demand in the update
    // methods.
    this.modelPreviewTime = ((TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default"));
    this.modelPreviewTime.acquire();
    this.modelPreview = ((HealthPreviewModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default"));
    this.modelPreview.acquire();
    this.background = new ImageWidget();
    this.background.setGeometry(0, 0, this.baseW, this.baseH);
    this.background.setImage(this.imageLoader.loadBitmap(this.bgPath));
    this.icon = WatchFaceUtils.addImageWidget(this.base, this.background);
    this.icon.setGeometry(this.iconX, this.iconY, this.iconW, this.iconH);
    this.base.add(this.icon);
    this.textWidget = new TextWidget();
    this.textWidget.setGeometry(this.textX, this.textY, this.textW, this.textH);
    this.textWidget.setAlign(TextWidget.Align.CENTER);
    this.base.add(this.textWidget);
    this.subTextWidget = new TextWidget();
    // The sub-text sits 14 px below the text origin with a fixed height of 20; for example, textY
    // 100 puts it at 114.
    this.subTextWidget.setGeometry(this.textX, 14 + this.textY, this.textW, 20);
    this.subTextWidget.setAlign(TextWidget.Align.CENTER);
    this.base.add(this.subTextWidget);
    this.touchFeedbackBase = new FaceWidget();
    this.touchFeedbackBase.setGeometry(0, 0, this.baseW, this.baseH);
    this.base.add(this.touchFeedbackBase);
    // The first draw runs only after every widget exists, since both update methods set geometry,
    // images, visibility and text on them.
    updateIcon();
    updateText();
  }

  @Override
  public void onDestroy()
  {
    // Undoes onCreate in reverse groups: the superclass first, then the health and time models,
    // then the releases of both preview models.
    super.onDestroy();
    DataModel2.endChangeNotify(this.modelHealth, this.target);
    this.modelHealth.removeListener(DataSourceType.HEALTH_MEDICATION, this);
    this.modelHealth = null;
    DataModel2.endChangeNotify(this.modelTime, this.target);
    this.modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
    this.modelTime.removeListener(DataSourceType.AMPM_POSITION2, this);
    this.modelTime.removeListener(DataSourceType.TIMEZONE, this);
    this.modelTime = null;
    this.modelPreviewTime.release();
    this.modelPreviewTime = null;
    this.modelPreview.release();
    this.modelPreview = null;
  }

  /**
   * Lock state changes which branch both update methods take, so both rerun.
   */
  @Override
  public void onDeviceLockedChanged(boolean locked)
  {
    updateIcon();
    updateText();
  }

  /**
   * Both updates rerun after the superclass call, so the redraw follows the superclass's handling
   * of the new mode.
   */
  @Override
  public void onPreviewModeChanged(boolean previewMode)
  {
    super.onPreviewModeChanged(previewMode);
    WatchFaceUtils.logBoolean("onPreviewModeChanged ", "PremiumAnalogComplicationTimer", previewMode);
    updateIcon();
    updateText();
  }

  @Override
  public void onVisibilityChanged(boolean visible)
  {
    super.onVisibilityChanged(visible);
  }

  /**
   * Fields that are never set stay 0 or null and reach the complication unchecked. A null
   * hide-data path means the locked or empty state keeps the last icon.
   */
  public static class Builder
  {
    private int baseH;
    private int baseW;
    private int baseX;
    private int baseY;
    private String bgPath;
    private InstanceContext context;
    private int iconForHideDataH;
    private String iconForHideDataPath;
    private int iconForHideDataW;
    private int iconForHideDataX;
    private int iconForHideDataY;
    private int iconH;
    private String iconPath;
    private int iconW;
    private int iconX;
    private int iconY;
    private int textH;
    private int textW;
    private int textX;
    private int textY;
    private Target target;

    public Builder(@NonNull InstanceContext context, @NonNull Target target)
    {
      this.context = context;
      this.target = target;
    }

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

    public PremiumAnalogComplicationMedication build()
    {
      return new PremiumAnalogComplicationMedication(this);
    }

    /**
     * The hide-data rectangle is used both for the locked state and for an empty schedule.
     */
    public Builder iconForHideDataGeometry(int iconForHideDataX, int iconForHideDataY, int iconForHideDataW, int iconForHideDataH)
    {
      this.iconForHideDataX = iconForHideDataX;
      this.iconForHideDataY = iconForHideDataY;
      this.iconForHideDataW = iconForHideDataW;
      this.iconForHideDataH = iconForHideDataH;
      return this;
    }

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
     * Sets the main time line. The sub-text derives its x, width and vertical offset from these
     * values.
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
