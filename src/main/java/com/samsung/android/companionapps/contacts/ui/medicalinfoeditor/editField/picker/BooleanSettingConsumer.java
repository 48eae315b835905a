/*
 * Applies one stored boolean to whatever object the Consumer receives: a picker Pair for edit-text
 * mode, or an hourly or daily forecast whose icon number is converted according to the flag. The
 * kind decides the expected type, so a received object of another type fails the cast.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker;

import android.util.Pair;

import com.samsung.android.watch.watchface.data.ModelWeather;
import com.samsung.android.watch.watchface.data.DailyForecastInfo;
import com.samsung.android.watch.watchface.data.HourlyForecastInfo;

import java.util.function.Consumer;

public final class BooleanSettingConsumer implements Consumer {
    // Selects what the flag is applied to.
    public final int kind;
    public final boolean flag;

    public BooleanSettingConsumer(ModelWeather modelWeather, boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                EditorDatePickerDialog.applyEditTextMode(this.flag, (Pair) obj);
                return;
            case 1:
                // Both forecast kinds overwrite iconNumber on the received object itself and
                // return nothing.
                HourlyForecastInfo hourlyForecast = (HourlyForecastInfo) obj;
                hourlyForecast.iconNumber = ModelWeather.convertIconNumber(hourlyForecast.iconNumber, this.flag);
                return;
            default:
                DailyForecastInfo dailyForecast = (DailyForecastInfo) obj;
                dailyForecast.iconNumber = ModelWeather.convertIconNumber(dailyForecast.iconNumber, this.flag);
                return;
        }
    }

    /**
     * Kind is fixed at 0 here, so instances built this way only handle Pair values for the date
     * picker.
     */
    public BooleanSettingConsumer(boolean flag) {
        this.kind = 0;
        this.flag = flag;
    }
}
