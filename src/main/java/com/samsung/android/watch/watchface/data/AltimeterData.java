/*
 * Holds the altimeter's pressure unit and altitude unit, which default to "hPa" and "m". onCreate
 * attaches one AltimeterUnitStore (kind 0 for pressure, 1 for altitude) to a ContentChangeWatcher
 * keyed "pressure_unit" and another to one keyed "altitude_unit". The stores update the unit
 * fields. While the model is started they dispatch a change at once; otherwise they queue its type
 * in pendingTypes, which onHide drains. onInactive and onDestroy use both watchers, so onCreate
 * must run first.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;

import com.samsung.android.watch.watchface.util.SystemReadyMonitor;

import java.util.ArrayList;

public final class AltimeterData extends DataModel2 {
	public ContentChangeWatcher pressureUnitTimer = null;
	public final AltimeterUnitStore pressureUnitStore;
	public ContentChangeWatcher altitudeUnitTimer = null;
	public final AltimeterUnitStore altitudeUnitStore;

	public String pressureUnit;
	public String altitudeUnit;
	/**
	 * Unit types that changed while the model was not started, each listed at most once; onHide
	 * dispatches and clears them.
	 */
	public final ArrayList<DataSourceType> pendingTypes;
	public SystemReadyMonitor monitor = null;

	@Override
	public final void onDestroy() {
		this.monitor = null;
		this.pressureUnitTimer.removeListener(this.pressureUnitStore);
		this.altitudeUnitTimer.removeListener(this.altitudeUnitStore);
	}

	@Override
	public final void onInactive() {
		if (this.pressureUnitTimer.registered) {
			this.pressureUnitTimer.unregister();
		}
		if (this.altitudeUnitTimer.registered) {
			this.altitudeUnitTimer.unregister();
		}
	}

	@Override
	public final void onHide() {
		// Each queued type dispatches the current unit value, not the value at the time it was
		// queued. Types other than the two unit types are skipped.
		for (DataSourceType type : this.pendingTypes) {
			switch (type) {
			default:
				break;
			case ALTIMETER_ALTITUDE_UNIT: {
				this.dispatch(new DataSourceKey(type), new DataValue(this.altitudeUnit));
				continue;
			}
			case ALTIMETER_PRESSURE_UNIT: {
				this.dispatch(new DataSourceKey(type), new DataValue(this.pressureUnit));
			}
			}
		}
		// Cleared after the loop so each queued type is sent only once.
		this.pendingTypes.clear();
	}

	@Override
	public final void onCreate() {
		if (this.monitor == null) {
			this.monitor = new SystemReadyMonitor(this.context);
		}
		this.pressureUnitTimer = new ContentChangeWatcher(this.context, "pressure_unit", this.getExecutor());
		this.pressureUnitTimer.addListener(this.pressureUnitStore);

		this.altitudeUnitTimer = new ContentChangeWatcher(this.context, "altitude_unit", this.getExecutor());
		this.altitudeUnitTimer.addListener(this.altitudeUnitStore);
	}

	@Override
	public final void onListenerAdded(DataSourceType dataSourceType) {
	}

	@Override
	public final void onListenerRemoved(DataSourceType dataSourceType) {
	}

	@Override
	public final void onShow() {
	}

	@Override
	public final void onActive() {
	}

	@Override
	public final void onActiveChanged(boolean active) {
	}

	public AltimeterData(Context context, String filter) {
		super(context, filter);
		this.pressureUnitTimer = null;
		this.pressureUnitStore = new AltimeterUnitStore(this, 0);
		this.altitudeUnitTimer = null;
		this.altitudeUnitStore = new AltimeterUnitStore(this, 1);
		this.pressureUnit = "hPa";
		this.altitudeUnit = "m";
		this.pendingTypes = new ArrayList<>();
		this.monitor = null;
	}
}
