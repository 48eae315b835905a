/*
 * Maps each data source type to the sensor that owns it. Each SensorType holds a half-open span of
 * DataSourceType ints, from its first entry (included) to its MAX entry (excluded). getType checks
 * the spans in declaration order and returns the first one that holds the type. The outer class
 * only carries the nested enums; its private constructor keeps it from being created.
 */
package com.samsung.android.watch.watchface.data;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

/**
 * Holds the types nested in ModelSensor.
 */
public final class ModelSensor {
    private ModelSensor() {
    }

    public enum DisplayOrientation {
        DISPLAY_UP,
        DISPLAY_DOWN
    }

    enum SensorType {
        /**
         * From and to are the same here, so contains can never match NONE; it is only the fallback
         * that getType returns.
         */
        NONE(DataSourceType.NONE, DataSourceType.NONE),
        ACCELEROMETER(DataSourceType.SENSOR_ACCELEROMETER_IS_SUPPORTED, DataSourceType.SENSOR_ACCELEROMETER_MAX),
        BAROMETER(DataSourceType.SENSOR_BAROMETER_IS_SUPPORTED, DataSourceType.SENSOR_BAROMETER_MAX),
        VECTOR(DataSourceType.SENSOR_VECTOR_IS_SUPPORTED, DataSourceType.SENSOR_VECTOR_MAX),
        TILT(DataSourceType.SENSOR_TILT_IS_SUPPORTED, DataSourceType.SENSOR_TILT_MAX),
        ALTITUDE(DataSourceType.SENSOR_ALTITUDE_STATUS, DataSourceType.SENSOR_ALTITUDE_MAX),
        LIGHT(DataSourceType.SENSOR_LIGHT_IS_SUPPORTED, DataSourceType.SENSOR_LIGHT_MAX),
        GRAVITY(DataSourceType.SENSOR_GRAVITY_IS_SUPPORTED, DataSourceType.SENSOR_GRAVITY_MAX);

        private final DataSourceType from;
        private final DataSourceType to;

        SensorType(DataSourceType from, DataSourceType to) {
            this.from = from;
            this.to = to;
        }

        public boolean contains(DataSourceType dataSourceType) {
            // With from at 10 and to at 14, the value 13 matches but 14 does not, so a MAX entry
            // belongs to no sensor.
            return this.from.getInt() <= dataSourceType.getInt() && dataSourceType.getInt() < this.to.getInt();
        }

        public static DataSourceType getFrom(ModelSensor.SensorType sensorType) {
            return sensorType.from;
        }

        public static DataSourceType getTo(ModelSensor.SensorType sensorType) {
            return sensorType.to;
        }

        public static ModelSensor.SensorType getType(DataSourceType dataSourceType) {
            for (ModelSensor.SensorType sensorType : values()) {
                if (sensorType.contains(dataSourceType)) {
                    return sensorType;
                }
            }
            // A type that no span holds is logged and answered with NONE, not null.
            AppLog.error("ModelSensor", "getType: invalid source: " + dataSourceType);
            return NONE;
        }
    }
}
