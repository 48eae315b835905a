/*
 * Derives a display-up or display-down orientation from the z value of each sensor event and
 * stores it on a SensorDataModel. It dispatches SENSOR_GRAVITY_ORIENTATION only when the
 * orientation changes.
 */
package com.samsung.android.watch.watchface.data;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class GravityListener implements SensorEventListener {
	public final SensorDataModel model;

	public GravityListener(SensorDataModel model) {
		this.model = model;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent e) {
		float z = e.values[2];
		SensorDataModel m = this.model;
		// Negative z means DISPLAY_DOWN; zero and positive values count as DISPLAY_UP.
		ModelSensor.DisplayOrientation orientation = z < 0.0f ? ModelSensor.DisplayOrientation.DISPLAY_DOWN : ModelSensor.DisplayOrientation.DISPLAY_UP;
		if (m.displayOrientation != orientation) {
			m.displayOrientation = orientation;
			m.dispatch(new DataSourceKey(DataSourceType.SENSOR_GRAVITY_ORIENTATION), new DataValue(orientation));
		}
	}
}
