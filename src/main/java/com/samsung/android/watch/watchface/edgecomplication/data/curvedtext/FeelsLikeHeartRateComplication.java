/*
 * Serves two edge complications from one class: a feels-like temperature when type is 0, and a
 * heart rate otherwise, with each method switching on type. onAttach gets the weather or health
 * model and its preview model from ModelManager, registers for one key, creates a
 * CurvedTextComplicationViewer, adds it to the controller and draws once. notify writes the
 * incoming value straight into temperature and calls onUpdate without re-reading the model.
 * refreshValue does the model read on attach, and loads fixed preview values in preview mode.
 * updateData reverses onAttach.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.WeatherModel;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

import java.util.Locale;

import unnamed.StringFormatter;

public final class FeelsLikeHeartRateComplication extends NumericEdgeComplicationData {

    /**
     * Holds the feels-like temperature for type 0 and the heart rate otherwise. Exactly 999 marks
     * a missing temperature, and a heart rate at or below 0 is shown as the complication name.
     */
    public float temperature;
    /**
     * Holds a ModelWeather for type 0 and a HealthDataModel otherwise; the casts follow type.
     */
    public DataModel2 model;
    public ModelPreviewBase previewModel;

    // 0 = feels-like temperature, anything else = heart rate
    public final int type;

    public FeelsLikeHeartRateComplication(InstanceContext instanceContext, Target target, Position position, EdgeComplicationListener listener, Content content, int type) {
        super(instanceContext, target, position, listener, content);
        this.type = type;
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        switch (this.type) {
            case 0:
                // Only the feels-like key is acted on, and only after onAttach and outside preview
                // mode.
                if (view != null && !useFallback() && key.matches(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE)) {
                    temperature = value.asFloat();

                    // Redraws from the event value directly, without calling refreshValue.
                    onUpdate();
                    return;
                }
                return;
            default:
                if (view != null && !useFallback() && key.matches(DataSourceType.HEALTH_HEART_RATE_VALUE)) {
                    // Heart rate shares the temperature field with the feels-like case.
                    temperature = value.asFloat();

                    onUpdate();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onDestroy() {
        // Neither type has anything to release here; teardown is in updateData.
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAttach() {
        switch (this.type) {
            case 0:
                // Weather setup listens only to the feels-like key; the preview weather model
                // acquired below is released in updateData.
                this.model = (ModelWeather) ModelManager.instance.getOrCreateModel(ModelType.WEATHER, "default");

                DataModel2.beginChangeNotify(this.model, this.target);

                ((ModelWeather) this.model).addListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);

                this.previewModel = (WeatherModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_WEATHER, "default");

                this.previewModel.acquire();

                this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);

                this.view.create();

                this.controller.addFaceItem(this.position, this.view);

                refreshValue();

                return;
            default:
                // Health setup follows the same order, listening only to the heart rate value.
                this.model = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");

                DataModel2.beginChangeNotify(this.model, this.target);

                ((HealthDataModel) this.model).addListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);

                this.previewModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");

                this.previewModel.acquire();

                this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);

                this.view.create();

                this.controller.addFaceItem(this.position, this.view);

                refreshValue();

                return;
        }
    }

    @Override
    public final void updateData() {
        switch (this.type) {
            case 0:
                // Reverses the weather branch of onAttach and nulls both models, so another
                // onAttach must run before the next refresh.
                DataModel2.endChangeNotify((ModelWeather) this.model, this.target);

                ((ModelWeather) this.model).removeListener(DataSourceType.WEATHER_FEELSLIKE_TEMPERATURE, this);

                this.model = null;

                ((WeatherModel) this.previewModel).release();

                this.previewModel = null;

                this.controller.removeFaceItem(this.position, this.view);

                return;
            default:
                // Same teardown for the health branch.
                DataModel2.endChangeNotify((HealthDataModel) this.model, this.target);

                ((HealthDataModel) this.model).removeListener(DataSourceType.HEALTH_HEART_RATE_VALUE, this);

                this.model = null;

                ((HealthPreviewModel) this.previewModel).release();

                this.previewModel = null;

                this.controller.removeFaceItem(this.position, this.view);

                return;
        }
    }

    @Override
    public final void refreshValue() {
        switch (this.type) {
            case 0:
                if (useFallback()) {
                    this.previewModel.getClass();

                    // Preview sample: 27 degrees.
                    this.temperature = 27.0f;
                } else {
                    // The live value is the weather model's apparent temperature.
                    this.temperature = ((ModelWeather) this.model).getApparentTemperature();
                }

                onUpdate();

                return;
            default:
                if (useFallback()) {
                    this.previewModel.getClass();

                    // Preview sample: 89, drawn through the health_bpm format.
                    this.temperature = 89.0f;
                } else {
                    // The live value is extracted from the model's heart-rate data.
                    this.temperature = ModelHealth.HeartRateData.getValue(((HealthDataModel) this.model).heartRate);
                }

                onUpdate();

                return;
        }
    }

    @Override
    public final void onUpdate() {
        switch (this.type) {
            case 0:
                ComplicationData2 complicationData2 = new ComplicationData2();

                String fahrenheitValue = "";

                // The comparison is exact, so only 999.0 leaves the value empty, and the text
                // becomes the feels-like name followed by a space. The int cast truncates toward
                // zero, so 27.8 gives 27 and -3.7 gives -3.
                if (Float.compare(this.temperature, 999.0f) != 0) {
                    fahrenheitValue = StringFormatter.appendValueWithSuffix(new StringBuilder(), "°", (int) this.temperature);
                }

                complicationData2.text = this.context.getString(EdgeComplicationStringIds.compl_name_feels_like_temp) + " " + fahrenheitValue;
                // The icon switches between the colored and the mono asset depending on whether
                // the view is customized.
                complicationData2.iconPath = this.view.isCustomized() ? "HeartEdge/Weather/feels_like.png" : "HeartEdge/Weather_mono/feels_like_mono.png";
                complicationData2.imageConfig = com.bumptech.glide.f_2.A(this.position);

                this.view.attachDrawer(complicationData2);

                // The spoken description is the fixed "Description", the same value getLabel
                // returns for this type.
                this.view.setScreenReaderDescription("Description");

                return;
            default:
                ComplicationData2 complicationData22 = new ComplicationData2();

                String value = "";

                // A positive reading on an unlocked device is formatted with the health_bpm
                // pattern and the truncated value, so 72.9 gives 72. Zero, negative values or a
                // locked device show the heart-rate name instead.
                if (!(this.temperature <= 0.0f) && !isDeviceLocked()) {
                    // Locale.getDefault() controls how the number is formatted.
                    value = String.format(Locale.getDefault(), this.context.getString(EdgeComplicationStringIds.health_bpm), (int) this.temperature);
                } else {
                    value = this.context.getString(EdgeComplicationStringIds.compl_name_heart_rate);
                }

                complicationData22.text = value;
                complicationData22.iconPath = "HeartEdge/Health/edge_hr.png";
                complicationData22.imageConfig = com.bumptech.glide.f_2.A(this.position);

                this.view.attachDrawer(complicationData22);

                // The spoken description comes from the health model, so model must be non-null
                // here.
                this.view.setScreenReaderDescription(getLabel());

                return;
        }
    }

    @Override
    public final String getLabel() {
        switch (this.type) {
            case 0:
                return "Description";
            default:
                String heartRate = ((HealthDataModel) this.model).getHeartRateText(true);

                return heartRate;
        }
    }

    @Override
    public boolean isCurved() {
        // The feels-like display is always curved; the heart-rate display uses the superclass
        // answer.
        switch (this.type) {
            case 0:
                return true;
            default:
                return super.isCurved();
        }
    }
}
