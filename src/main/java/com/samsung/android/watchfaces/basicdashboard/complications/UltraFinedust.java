/*
 * Shows the ultra-fine dust reading as text in the air-quality complication slot. create() gets
 * the shared weather model, starts change notification, listens for the ultra-fine dust string and
 * acquires a preview weather model; destroy() reverses each step. Any notification after a viewer
 * is set redraws content, and the title is redrawn on viewer set and locale change. Content is a
 * fixed localized string in preview and the real dust text otherwise, and "--" replaces either
 * when the NORMAL target's dust level holds the 999 sentinel.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import com.samsung.android.watch.watchface.text.TextBuilder;
public class UltraFinedust implements IComplicationData, DataListener
{
  private final Context context;
  private final Target target;
  private IComplicationViewer complicationViewer = null;
  private ModelWeather modelWeather;
  private WeatherModel modelPreviewWeather;
  /**
   * Holds the text chosen on the last redraw, before any "--" substitution.
   */
  private String value;
  /**
   * Starts true, so preview text is shown until setPreviewMode(false).
   */
  private boolean previewMode = true;

  public UltraFinedust(Context context, Target target)
  {
    this.context = context;
    this.target = target;
  }

  @Override
  public void create()
  {
    // Real data
    modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
    // Paired with endChangeNotify in destroy for the same model and target.
    DataModel2.beginChangeNotify(modelWeather, target);
    modelWeather.addListener(DataSourceType.WEATHER_ULTRA_FINEDUST_STRING, this);

    // Dummy data
    modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
    modelPreviewWeather.acquire();
  }

  @Override
  public void destroy()
  {
    DataModel2.endChangeNotify(modelWeather, target);
    modelWeather.removeListener(DataSourceType.WEATHER_ULTRA_FINEDUST_STRING, this);
    modelWeather = null;

    modelPreviewWeather.release();
    modelPreviewWeather = null;
  }

  @Override
  public void setComplicationViewer(IComplicationViewer complicationViewer)
  {
    this.complicationViewer = complicationViewer;
    // Registered under the air-quality slot, which is the complication this dust reading fills.
    complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.AIR_QUALITY);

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

    WatchFaceUtils.setViewerTitle(context, R.string.compl_name_ultra_fine_dust, bld, bld, viewer);
  }

  private void updateContent()
  {
    value =
        isPreviewMode() ? modelPreviewWeather.context.getString(StringIds.weather_good_kor)
            : modelWeather.weatherData.ultraFineDustText;

    IComplicationViewer viewer = complicationViewer;
    TextBuilder bld = new TextBuilder(12);
    bld.addNode(FontFactory.createNode(26.0F, 500));
    // The sentinel check runs after the preview-or-real choice, so on the NORMAL target a 999
    // level yields "--" in either mode.
    bld.appendText(hasNoData() ? "--" : value);
    bld.closeNode();
    TextNodeArray arr = new TextNodeArray(bld);
    viewer.setContent(arr);
  }

  private boolean hasNoData()
  {
    // Other targets never report missing data.
    if (target == Target.NORMAL) {
      // 999 marks a missing value
      return modelWeather.weatherData.ultraFineDustLevel == 999;
    }

    return false;
  }

  private boolean isPreviewMode()
  {
    // Preview is used when the target cannot use normal model data, or whenever previewMode is
    // set.
    return !target.canUseNormalModelData() || this.previewMode;
  }

  @Override
  public void onDeviceLockedChanged()
  {
  }

  @Override
  public void notify(DataSourceKey key, DataValue value)
  {
    // Updates before a viewer exists are dropped; setComplicationViewer draws the first state.
    if (complicationViewer == null) {
      return;
    }

    updateContent();
  }
}
