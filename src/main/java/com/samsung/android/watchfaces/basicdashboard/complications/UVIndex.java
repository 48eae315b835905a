/*
 * Shows the UV index as text under a localized title. create() gets the shared weather model,
 * starts change notification, listens for the UV string, and acquires a preview weather model that
 * destroy() releases. Any notification after a viewer is set redraws content; the title is redrawn
 * only on viewer set and locale change. Content is the preview model's localized "low" string in
 * preview, otherwise the real UV text, and "--" replaces either when the NORMAL target's UV index
 * holds the 999 sentinel.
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
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import com.samsung.android.watch.watchface.text.TextBuilder;
public class UVIndex implements IComplicationData, DataListener
{
  private final Context context;
  private final Target target;
  private final BitmapLoader imageLoader;
  private IComplicationViewer complicationViewer = null;
  private ModelWeather modelWeather;
  private WeatherModel modelPreviewWeather;
  /**
   * Starts true, so preview text is shown until setPreviewMode(false).
   */
  private boolean previewMode = true;

  public UVIndex(Context context, Target target)
  {
    this.context = context;
    this.target = target;
    this.imageLoader = new BitmapLoader(context);
  }

  @Override
  public void create()
  {
    // Real data
    modelWeather = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
    // Paired with endChangeNotify in destroy for the same model and target.
    DataModel2.beginChangeNotify(modelWeather, target);
    modelWeather.addListener(DataSourceType.WEATHER_UV_STRING, this);

    // Dummy data
    modelPreviewWeather = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
    modelPreviewWeather.acquire();
  }

  @Override
  public void destroy()
  {
    DataModel2.endChangeNotify(modelWeather, target);
    modelWeather.removeListener(DataSourceType.WEATHER_UV_STRING, this);
    modelWeather = null;

    modelPreviewWeather.release();
    modelPreviewWeather = null;
  }

  @Override
  public void setComplicationViewer(IComplicationViewer complicationViewer)
  {
    this.complicationViewer = complicationViewer;
    complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.UV_INDEX);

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

    WatchFaceUtils.setViewerTitle(context, R.string.compl_name_uv_index, bld, bld, viewer);
  }

  private void updateContent()
  {
    String contentStr =
        isPreviewMode() ? modelPreviewWeather.context.getString(StringIds.weather_low)
            : modelWeather.weatherData.uvIndexText;

    IComplicationViewer viewer = complicationViewer;
    TextBuilder bld = new TextBuilder(12);
    // Text is wrapped in a font node opened by addNode and ended by closeNode.
    bld.addNode(FontFactory.createNode(26.0F, 500));
    // The sentinel check runs after the preview-or-real choice, so on the NORMAL target a 999
    // uvIndex yields "--" in either mode.
    bld.appendText(hasNoData() ? "--" : contentStr);
    bld.closeNode();
    TextNodeArray arr = new TextNodeArray(bld);
    viewer.setContent(arr);
  }

  private boolean isLocked()
  {
    return (complicationViewer != null && complicationViewer.isLocked());
  }

  private boolean hasNoData()
  {
    // Other targets never report missing data.
    if (target == Target.NORMAL) {
      // 999 marks a missing value
      return modelWeather.weatherData.uvIndex == 999;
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
