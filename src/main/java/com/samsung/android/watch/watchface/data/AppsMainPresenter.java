/*
 * Record that AltimeterUnitStore uses to carry a pressure unit string.
 */
package com.samsung.android.watch.watchface.data;

public final class AppsMainPresenter implements Record {
	public String unit;

	public AppsMainPresenter() {
		this.unit = null;
	}
}
