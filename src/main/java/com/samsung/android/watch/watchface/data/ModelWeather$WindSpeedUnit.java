package com.samsung.android.watch.watchface.data;

import androidx.annotation.NonNull;

enum ModelWeather$WindSpeedUnit {
    KMPH("km/h"),
    MPH("mph"),
    MPS("m/s"),
    GRADE(""),
    NONE("");
    
    private final String unit;

    ModelWeather$WindSpeedUnit(String unit) {
        this.unit = unit;
    }

    @Override // java.lang.Enum
    @NonNull
    public String toString() {
        return this.unit;
    }
}
