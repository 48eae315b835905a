/*
 * Reads one altimeter unit setting from a Cursor and applies it to an AltimeterData. Kind 0
 * handles the pressure unit through an AppsMainPresenter record; any other kind handles the
 * altitude unit through a SwitchChangeListener record. read builds the record from the first row's
 * "settings" column. store copies its unit into the model only when it differs, then either
 * dispatches it or queues it as pending.
 */
package com.samsung.android.watch.watchface.data;

import android.database.Cursor;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

public final class AltimeterUnitStore implements RecordStore {
	public final int kind;
	public final AltimeterData model;
	public AltimeterUnitStore(AltimeterData model, int kind) {
		this.kind = kind;
		this.model = model;
	}

	@Override
	public final Record read(Cursor cursor) {
		switch (this.kind) {
			default: {
				SwitchChangeListener result = new SwitchChangeListener();
				// Stays "m" on a null or empty cursor. Any stored value other than "ft", including
				// null, also maps to "m".
				result.unit = "m";
				if (cursor == null) {
					AppLog.info("ModelAltimeter", "cursor is null!!");
				} else {
					if (cursor.moveToFirst()) {
						String unit = cursor.getString(cursor.getColumnIndex("settings"));
						if ("ft".equals(unit)) {
							result.unit = "ft";
						} else {
							result.unit = "m";
						}
						AppLog.debug("ModelAltimeter", "unit:" + result.unit);
					} else {
						AppLog.error("ModelAltimeter", "cursor.moveToFirst failed!!");
					}
				}
				return result;
			}
			case 0: {
				AppsMainPresenter result = new AppsMainPresenter();
				// Starts as "hPa". Only "inHg" and "mmHg" are kept, so an unknown, null or missing
				// setting yields "hPa".
				result.unit = "hPa";
				if (cursor == null) {
					AppLog.info("ModelAltimeter", "cursor is null!!");
				} else {
					if (cursor.moveToFirst()) {
						String unit = cursor.getString(cursor.getColumnIndex("settings"));
						if ("inHg".equals(unit)) {
							result.unit = "inHg";
						} else if ("mmHg".equals(unit)) {
							result.unit = "mmHg";
						} else {
							result.unit = "hPa";
						}
						AppLog.debug("ModelAltimeter", "unit:" + result.unit);
					} else {
						AppLog.error("ModelAltimeter", "cursor.moveToFirst failed!!");
					}
				}
				return result;
			}
		}
	}

	@Override
	public final void store(Record record) {
		switch (this.kind) {
			default: {
				AltimeterData altimeter = this.model;
				// A record of any other class is ignored, so nothing changes and nothing is
				// dispatched.
				if (record instanceof SwitchChangeListener) {
					SwitchChangeListener r = (SwitchChangeListener)record;
					if (!altimeter.altitudeUnit.equals(r.unit)) {
						AppLog.info("ModelAltimeter", "altitudeUnit changed!! [" + altimeter.altitudeUnit + "] -> [" + r.unit + "]");
						altimeter.altitudeUnit = r.unit;
						// While started, the new unit is dispatched at once. Otherwise its type is
						// added to pendingTypes, at most once, for onHide to send.
						if (altimeter.started) {
							altimeter.dispatch(new DataSourceKey(DataSourceType.ALTIMETER_ALTITUDE_UNIT), new DataValue(altimeter.altitudeUnit));
						} else if (!altimeter.pendingTypes.contains(DataSourceType.ALTIMETER_ALTITUDE_UNIT)) {
							altimeter.pendingTypes.add(DataSourceType.ALTIMETER_ALTITUDE_UNIT);
						}
					}
				}
				return;
			}
			case 0: {
				AltimeterData altimeter = this.model;
				if (record instanceof AppsMainPresenter) {
					AppsMainPresenter r = (AppsMainPresenter)record;
					// Same rule as the altitude branch: an equal unit causes no dispatch and no
					// pending entry.
					if (!altimeter.pressureUnit.equals(r.unit)) {
						AppLog.info("ModelAltimeter", "pressureUnit changed!! [" + altimeter.pressureUnit + "] -> [" + r.unit + "]");
						altimeter.pressureUnit = r.unit;
						if (altimeter.started) {
							altimeter.dispatch(new DataSourceKey(DataSourceType.ALTIMETER_PRESSURE_UNIT), new DataValue(altimeter.pressureUnit));
						} else if (!altimeter.pendingTypes.contains(DataSourceType.ALTIMETER_PRESSURE_UNIT)) {
							altimeter.pendingTypes.add(DataSourceType.ALTIMETER_PRESSURE_UNIT);
						}
					}
				}
				return;
			}
		}
	}
}
