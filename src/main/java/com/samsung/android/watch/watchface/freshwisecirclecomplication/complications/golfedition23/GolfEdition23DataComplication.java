/*
 * Implements two progress-ring complications, selected by the type given at construction: type 0
 * tracks battery percentage and any other type tracks the chance of rain. Every hook switches on
 * type to pick the matching model, images, log tag, slot complication kind and screen-reader text.
 * Layout, coloring and the update order come from ProgressComplicationBase. setDataModel attaches
 * to the battery or weather model plus its preview counterpart, updateModelData copies the live or
 * preview value into modelValue, and applyOptions turns modelValue into the ring fill, the number
 * label and the noData flag. releaseDataModel detaches from both models when the base class is
 * destroyed.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.golfedition23;

import android.graphics.Rect;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.BatteryModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelPreviewBattery;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class GolfEdition23DataComplication extends ProgressComplicationBase implements DataListener {
    // 0 shows the battery level, any other value the chance of rain
    public final int type;
    /**
     * Live battery or weather model, cast to its concrete class in each branch. It is null before
     * setDataModel and after releaseDataModel.
     */
    public DataModel2 dataModel;
    /**
     * Preview model taken alongside dataModel so that both are released together.
     */
    public ModelPreviewBase previewModel;

    public GolfEdition23DataComplication(int type, XE slotInfo, Target target, InstanceContext context, CircleComplicationStyle complicationHost) {
        super(context, target, slotInfo, complicationHost);
        // type is fixed for the object's lifetime, so every switch takes the same branch on each
        // call.
        this.type = type;
    }

    @Override
    public final boolean checkNoDataSet(){
        // Reports no data only outside preview, so preview always shows the ring and the label.
        switch (type){
            case 0:
                if (noData && !isPreviewMode()) {
                    return true;
                }
                return false;
            default:
                if (noData && !isPreviewMode()) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final void createComponents() {
        switch (type){
            case 0:
                // The base widgets are built first because graphContainer and iconWidget exist
                // only after super.createComponents.
                super.createComponents();
                // The quarter-size battery image goes into the small center container, which is
                // tinted with the icon color. The full-size image becomes the icon shown when
                // there is no data.
                backgroundBitmap = this.imageLoader.loadBitmapResized("Circle_type/Apps/battery.png", ImageLoader.ResizeOption.QUARTER);
                graphContainer.setImage(backgroundBitmap);
                iconWidget.setImage(imageLoader.loadBitmap("Circle_type/Apps/battery.png"));
                break;
            default:
                super.createComponents();
                // The rain branch puts the rain image in the container and the rain no-data image
                // on the icon.
                backgroundBitmap = this.imageLoader.loadBitmapResized("Circle_type/Weather/rain.png", ImageLoader.ResizeOption.QUARTER);
                graphContainer.setImage(backgroundBitmap);
                graphContainer.setImage(backgroundBitmap);
                iconWidget.setImage(imageLoader.loadBitmap("Circle_type/Weather/rain_no_data.png"));
                break;
        }
    }

    @Override
    public final boolean isCreated() {
        switch (type){
            case 0:
                // Both branches report the flag that the base onCreate sets after
                // createComponents.
                return created;
            default:
                return created;
        }
    }

    @Override
    public final void applyOptions() {
        switch (type){
            case 0:
                WatchFaceUtils.logAppendedInt(new StringBuilder("battery percent = "), "ComplicationBatteryForGolfEdition23", modelValue);
                // super.applyOptions pushes ring geometry and colors. The value set next maps the
                // percentage to a fill fraction; for example, 75 gives 0.75.
                super.applyOptions();
                graphWidget.setValue(((float) this.modelValue) / 100.0f);
                // Only 0 to 100 inclusive counts as a battery reading. A value of -1 or 101 sets
                // noData and leaves the previous label text in place.
                if (this.modelValue <= 100 && this.modelValue >= 0) {
                    this.noData = false;
                    TextBuilder text = new TextBuilder(12);
                    text.pushTypeface(new TypefaceNode(complicationHost.getFont(), (float) this.fontSize));
                    text.pushColor(textColor);
                    text.appendText(Integer.toString(this.modelValue));
                    text.popColor();
                    text.popTypeface();
                    valueWidget.setTextNodes(new TextNodeArray(text));
                    graphWidget.setValue(((float) this.modelValue) / 100.0f);
                } else {
                    this.noData = true;
                }
                // The screen-reader text always comes from the live battery model, even in preview
                // where the drawn value is 75.
                this.setScreenReaderDescription(((BatteryModel2) this.dataModel).percentText());
                break;
            default:
                WatchFaceUtils.logAppendedInt(new StringBuilder("chance of rain = "), "ComplicationChanceOfRainForGolfEdition23", modelValue);
                super.applyOptions();
                graphWidget.setValue(((float) this.modelValue) / 100.0f);
                int[] iconNumbers = ModelWeather.iconNumberMap;
                // 999 marks a missing chance-of-rain value
                if (this.modelValue == 999) {
                    this.noData = true;
                } else {
                    // Any value other than 999, including a negative one, is shown as a number.
                    this.noData = false;
                    TextBuilder text = new TextBuilder(12);
                    text.pushTypeface(new TypefaceNode(complicationHost.getFont(), (float) this.fontSize));
                    text.pushColor(this.textColor);
                    text.appendText(Integer.toString(this.modelValue));
                    text.popColor();
                    text.popTypeface();
                    valueWidget.setTextNodes(new TextNodeArray(text));
                }
                // The description is the weather model's precipitation text, called with null and
                // false as arguments.
                setScreenReaderDescription(((ModelWeather) this.dataModel).getScreenReaderDescriptionPrecipitation(null, false));
                break;
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (type){
            case 0:
                // Only the percentage key triggers a redraw; the base update then rereads the
                // value through updateModelData.
                if (dataSourceKey.matches(DataSourceType.BATTERY_PERCENT)) {
                    super.updateComplicationData();
                }
                break;
            default:
                // Only chance-of-rain changes trigger a redraw in this branch.
                if (dataSourceKey.matches(DataSourceType.WEATHER_CHANCE_OF_RAIN)) {
                    super.updateComplicationData();
                }
                break;
        }
    }

    @Override
    public final void onChanged(Object o) {
        switch (type){
            case 0:
                Integer value = (Integer) o;
                // A color index change re-renders everything. The new index itself is not read
                // because colors are fetched from the host.
                updateComplicationData();
                break;
            default:
                Integer value1 = (Integer) o;
                updateComplicationData();
                break;
        }
    }

    @Override
    public final void onCreate() {
        switch (type){
            case 0:
                // The base onCreate sets up models, layout, widgets and the first update before
                // the slot info is assigned.
                super.onCreate();
                ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.slotInfo.b_3);
                // Marks the slot as a battery complication for the base class; the other branch
                // marks it as chance of rain.
                slotInfo.complication = ComplicationBaseData.Complication.BATTERY;
                ComplicationSlotInfo.scaleRectToDisplay(context, new Size(360, 360), (Rect) this.slotInfo.f);
                setComplicationBaseSlotInfo(slotInfo);
                break;
            default:
                super.onCreate();
                ComplicationSlotInfo slotInfo1 = new ComplicationSlotInfo(this.slotInfo.b_3);
                slotInfo1.complication = ComplicationBaseData.Complication.CHANCE_OF_RAIN;
                ComplicationSlotInfo.scaleRectToDisplay(context, new Size(360, 360), (Rect) this.slotInfo.f);
                setComplicationBaseSlotInfo(slotInfo1);
                break;
        }
    }

    @Override
    public final void releaseDataModel() {
        switch (type){
            case 0:
                // The null checks make a second release a no-op. The steps undo setDataModel: stop
                // change notifications, remove the listener, then drop the reference.
                if (this.dataModel != null) {
                    DataModel2.endChangeNotify((DataModel2) this.dataModel, this.target);
                    ((BatteryModel2) this.dataModel).removeListener(DataSourceType.BATTERY_PERCENT, this);
                    this.dataModel = null;
                }
                if (this.previewModel != null) {
                    ((ModelPreviewBattery) this.previewModel).release();
                    this.previewModel = null;
                }
                break;
            default:
                if (this.dataModel != null) {
                    DataModel2.endChangeNotify(this.dataModel, this.target);
                    ((ModelWeather) this.dataModel).removeListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
                    this.dataModel = null;
                }
                if (this.previewModel != null) {
                    ((WeatherModel) this.previewModel).release();
                    this.previewModel = null;
                }
                break;
        }
    }

    @Override
    public final void setDataModel() {
        switch (type)   {
            case 0:
                // The battery model is shared under the "default" key. The beginChangeNotify,
                // addListener and acquire here are each undone in releaseDataModel.
                this.dataModel = (BatteryModel2) ModelManager.instance.getOrCreateModel(ModelType.BATTERY, "default");
                BatteryModel2 batteryModel = (BatteryModel2) this.dataModel;
                DataModel2.beginChangeNotify(batteryModel, this.target);
                ((BatteryModel2) this.dataModel).addListener(DataSourceType.BATTERY_PERCENT, this);
                this.previewModel = (ModelPreviewBattery) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_BATTERY, "default");
                ((ModelPreviewBattery) this.previewModel).acquire();
                break;
            default:
                // The weather branch mirrors the battery one, using the weather and preview
                // weather models.
                this.dataModel = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");
                ModelWeather weatherModel = (ModelWeather) this.dataModel;
                DataModel2.beginChangeNotify(weatherModel, this.target);
                ((ModelWeather) this.dataModel).addListener(DataSourceType.WEATHER_CHANCE_OF_RAIN, this);
                this.previewModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");
                ((WeatherModel) this.previewModel).acquire();
                break;
        }
    }

    @Override
    public final void updateModelData() {
        switch (type){
            case 0:
                // Preview, or a target without normal data, shows a fixed 75 percent; otherwise
                // the live percentage is read.
                if (!this.target.canUseNormalModelData() || this.isPreviewMode()) {
                    modelValue = 75;
                } else {
                    modelValue = ((BatteryModel2) dataModel).batteryPercent();
                }
                WatchFaceUtils.logAppendedInt(new StringBuilder("updated battery Val = "), "ComplicationBatteryForGolfEdition23", modelValue);
                break;
            default:
                if (!this.target.canUseNormalModelData() || this.isPreviewMode()) {
                    // The preview value is 80 percent. Live data reads precipitationChance, which
                    // may be 999, a value applyOptions treats as no data.
                    modelValue = 80;
                } else {
                    modelValue = ((ModelWeather) dataModel).weatherData.precipitationChance;
                }
                WatchFaceUtils.logAppendedInt(new StringBuilder("updated change of rain Val = "), "ComplicationChanceOfRainForGolfEdition23", modelValue);
                break;
        }
    }
}
