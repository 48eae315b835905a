/*
 * Record that AltimeterUnitStore uses to carry an altitude unit string.
 */
package com.samsung.android.watch.watchface.data;

public final class SwitchChangeListener implements Record {
	public String unit;

	public SwitchChangeListener() {
		this.unit = null;
	}
}
