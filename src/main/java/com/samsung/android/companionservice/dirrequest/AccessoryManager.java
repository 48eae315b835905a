/*
 * Schedules a repeating heartbeat broadcast alarm and passes per-accessory sell-out data to and
 * from SelloutInfoProvider. setDeviceHeartBeatAlarm picks the first fire time in one of two ways:
 * cycle days ahead, or at a random moment inside the server's HH:mm window. setHeartBeatAlarm then
 * saves that time and interval and registers an RTC_WAKEUP repeating alarm.
 * resetDeviceHeartBeatAlarm registers the alarm again from the saved time and interval, and falls
 * back to a fresh schedule when no time was saved. The cancel, check and set paths all use the
 * same broadcast Intent and request code, so they all address one PendingIntent.
 */
package com.samsung.android.companionservice.dirrequest;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AccessoryManager {
	private static final String TAG = "AccessoryManager";
	
	private Context mContext;
	private SelloutInfoProvider sellInfoProvider;

	/**
	 * Extra key that carries the repeat interval in milliseconds on the alarm broadcast.
	 */
	public static final String HEARTBEAT_ALARM_INTERVAL_IN_MS = "heartBeatAlarmIntervalInMs";
	/**
	 * Each getBroadcast call in this class uses this request code, so cancel, the active check and
	 * set all resolve to the same PendingIntent.
	 */
	public static final int HEART_BEAT_ALARM_REQUEST_CODE = 1;

	private SoAgentServiceUtil soAgentServiceUtil;

	public AccessoryManager(Context context) {
		DirLog.li(TAG, "AccessoryManager()");
		// Stores the application context, which both providers built next and all alarm calls use.
		this.mContext = context.getApplicationContext();
		sellInfoProvider = new SelloutInfoProvider(mContext);
		soAgentServiceUtil = new SoAgentServiceUtil(mContext);
	}

	/**
	 * Parses an "HH:mm" string into (hour, minute); for example "09:30" gives (9, 30). A parse
	 * failure, including null input or text such as "9h", is printed and returns (0, 0), so a bad
	 * bound becomes midnight without any error.
	 */
	private Pair<Integer, Integer> getTimeComponents(final String timeToParse) {
		DateFormat timeFormat = new SimpleDateFormat("HH:mm");

		try {
			Date date = timeFormat.parse(timeToParse);
			// The parser and the Calendar both use the default time zone, so the hour read back
			// matches the parsed text.
			Calendar gcal = Calendar.getInstance();
			gcal.setTime(date);

			int hours = gcal.get(Calendar.HOUR_OF_DAY);
			int minutes = gcal.get(Calendar.MINUTE);

			return Pair.create(hours, minutes);

		} catch (Exception e) {
			e.printStackTrace();
			return Pair.create(0, 0);
		}
	}

	public void cancelHeartBeatAlarm() {
		DirLog.li(TAG, "cancelHeartBeatAlarm()");
		PendingIntent pendingIntent;
		try {
			AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			if (am != null) {
				// With FLAG_NO_CREATE, getBroadcast returns null instead of creating a
				// PendingIntent when none matches. Matching ignores extras, so this bare intent
				// still finds the alarm that was set with the interval extra.
				Intent intent = getHeartBeatAlarmIntent();

				pendingIntent = PendingIntent.getBroadcast(mContext, HEART_BEAT_ALARM_REQUEST_CODE,
						intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

				if (pendingIntent != null) {
					// Cancelling both the alarm registration and the PendingIntent means a later
					// FLAG_NO_CREATE lookup returns null, so isHeartBeatAlarmActive then reports
					// false.
					am.cancel(pendingIntent);
					pendingIntent.cancel();
					DirLog.LI(TAG, "cancelHeartBeatAlarm()", "heartBeat alarm canceled - FLAG_IMMUTABLE");
				} else {
					DirLog.LI(TAG, "cancelHeartBeatAlarm()", "No alarm found to cancel");
				}
			} else {
				DirLog.LD(TAG, "cancelHeartBeatAlarm", "alarmManager null");
			}
		} catch (Exception e) {
			DirLog.LI(TAG, "cancelHeartBeatAlarm()", "exception : " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public DeviceHeartBeat getDeviceHeartBeat() {
		return sellInfoProvider.getDeviceHeartBeat();
	}

	public DirRequest getDirRequest(String accessoryBTAddress, AccessoryUtil.DirApi dirApi) {
		// The kids-mode flag comes from the setup-wizard linker for this address, and the third
		// DirRequest argument is passed as an empty string.
		boolean isKidsMode = SetupWizardCompanionLinker.INSTANCE.isSetupWizardKidsMode(accessoryBTAddress);
		return new DirRequest(accessoryBTAddress, dirApi, "", isKidsMode);
	}

	public Intent getHeartBeatAlarmIntent() {
		Intent heartBeatIntent = new Intent(mContext, DeviceHeartBeatBroadCastReceiver.class);
		heartBeatIntent.setAction("com.samsung.android.companionservice.dirRequest.SoAgentServiceUtil.DEVICE_HEARTBEAT_ALARM_FIRED");
		return heartBeatIntent;
	}

	/**
	 * Both window bounds are placed cycle days from now at the parsed hour and minute; seconds and
	 * milliseconds stay at the current time's values. Example: cycle 14, from 10:00, to 12:00 and
	 * a random pick of 11:00 give an interval of 3,600,000 + 14 × 86,400,000 = 1,213,200,000 ms.
	 */
	public Pair<Long, Long> getNextHeartBeatAlarmTimeAndIntervalInMs(DeviceHeartBeat dhb) {

		final Pair<Integer, Integer> fromTimeComponents = getTimeComponents(dhb.timeRangeFrom);

		DirLog.LD(TAG, "getNextHeartBeatAlarmTimeAndIntervalInMs()", "fromTimeComponents = " + fromTimeComponents);

		int fromHours = fromTimeComponents.first;
		int fromMinutes = fromTimeComponents.second;

		GregorianCalendar fromGregorianCalendar = new GregorianCalendar();
		fromGregorianCalendar.add(Calendar.DATE, dhb.cycle);
		fromGregorianCalendar.set(Calendar.HOUR_OF_DAY, fromHours);
		fromGregorianCalendar.set(Calendar.MINUTE, fromMinutes);

		long fromTimeInMillis = fromGregorianCalendar.getTimeInMillis();

		DirLog.LD(TAG, "getNextHeartBeatAlarmTimeAndIntervalInMs()",
				fromGregorianCalendar.getTime().toString() + " , " + fromTimeInMillis + "ms");

		final Pair<Integer, Integer> toTimeComponents = getTimeComponents(dhb.timeRangeTo);

		DirLog.LD(TAG, "getNextHeartBeatAlarmTimeAndIntervalInMs()", "toTimeComponents = " + toTimeComponents);
		int toHours = toTimeComponents.first;
		int toMinutes = toTimeComponents.second;

		GregorianCalendar gregorianCalendar = new GregorianCalendar();
		gregorianCalendar.add(Calendar.DATE, dhb.cycle);
		gregorianCalendar.set(Calendar.HOUR_OF_DAY, toHours);
		gregorianCalendar.set(Calendar.MINUTE, toMinutes);

		long toTimeInMillis = gregorianCalendar.getTimeInMillis();
		DirLog.LD(TAG, "getNextHeartBeatAlarmTimeAndIntervalInMs()",
				gregorianCalendar.getTime().toString() + " , " + toTimeInMillis + "ms");

		// Math.random() returns a value in [0, 1), so when the to-bound is after the from-bound
		// the pick lands in [from, to). With a window such as 22:00 to 06:00, the span is negative
		// and the pick lands at or below from.
		long randomTimeInFutureMs = (long) (Math.random() * (toTimeInMillis - fromTimeInMillis))
				+ fromTimeInMillis;

		// fall back to the start of the range when the random time lies outside it
		if (randomTimeInFutureMs < fromTimeInMillis || randomTimeInFutureMs > toTimeInMillis) {
			randomTimeInFutureMs = fromTimeInMillis;
		}

		DirLog.LD(TAG, "getNextHeartBeatAlarmTimeAndIntervalInMs()",
				"next random alarm time = " + randomTimeInFutureMs);

		// The interval is the pick's offset into the window plus cycle whole days. The
		// multiplication uses a long constant, so a large cycle does not overflow int.
		final long heartBeatAlarmRepeatIntervalInMs = (randomTimeInFutureMs - fromTimeInMillis)
				+ (dhb.cycle * 86400000L);

		DirLog.LD(TAG, "getNextHeartBeatAlarmTimeAndIntervalInMs()",
				"alarm repeat interval = " + heartBeatAlarmRepeatIntervalInMs);

		return Pair.create(randomTimeInFutureMs, heartBeatAlarmRepeatIntervalInMs);
	}

	public long getPreservedPluginVersion() {
		return sellInfoProvider.getPluginVersion();
	}

	public Boolean isDeviceAdded(String accessoryBTAddress) {
		return sellInfoProvider.getSelloutStatus(accessoryBTAddress);
	}

	/**
	 * Returns true only while a PendingIntent for the heartbeat intent and request code still
	 * exists; if the lookup throws, pendingIntent stays null and the method returns false.
	 */
	public boolean isHeartBeatAlarmActive() {
		DirLog.li(TAG, "isHeartBeatAlarmActive()");

		PendingIntent pendingIntent = null;
		Intent intent = getHeartBeatAlarmIntent();

		try {
			pendingIntent = PendingIntent.getBroadcast(mContext, HEART_BEAT_ALARM_REQUEST_CODE,
					intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

		} catch (Exception e) {
			DirLog.LI(TAG, "isHeartBeatAlarmActive():exception:", e.getMessage());
		}

		return (pendingIntent == null) ? false : true;
	}

	/**
	 * Restores the alarm from saved values. If no next time is saved (<= 0), it schedules from
	 * scratch; if no interval is saved, it uses cycle days. Example: a saved time one hour in the
	 * past fires at now + 5000 ms, while a saved time tomorrow fires tomorrow.
	 */
	public void resetDeviceHeartBeatAlarm(DeviceHeartBeat dhb) {
		DirLog.li(TAG, "resetDeviceHeartBeatAlarm()");

		if (dhb == null) {
			DirLog.LI(TAG, "resetDeviceHeartBeatAlarm():", "dhb null");
			return;
		}

		long nextHeartBeatAlarmTimeInMs, heartBeatAlarmIntervalInMs, currentTimeInMs;

		Calendar currentCal = new GregorianCalendar();

		nextHeartBeatAlarmTimeInMs = sellInfoProvider.getNextHeartBeatAlarmTime();

		DirLog.LI(TAG, "resetDeviceHeartBeatAlarm():next heartbeat alarm time in ms : ",
				String.valueOf(nextHeartBeatAlarmTimeInMs));

		if (nextHeartBeatAlarmTimeInMs <= 0) {
			setDeviceHeartBeatAlarm(dhb);
			return;
		}

		heartBeatAlarmIntervalInMs = sellInfoProvider.getHeartBeatAlarmInterval();

		DirLog.LI(TAG, "resetDeviceHeartBeatAlarm():heartbeat alarm interval in ms : ",
				String.valueOf(heartBeatAlarmIntervalInMs));

		if (heartBeatAlarmIntervalInMs <= 0) {
			heartBeatAlarmIntervalInMs = dhb.cycle * 86400000L;
		}

		currentTimeInMs = currentCal.getTimeInMillis();
		DirLog.LI(TAG, "resetDeviceHeartBeatAlarm():current time in ms : ", String.valueOf(currentTimeInMs));
		if (currentTimeInMs >= nextHeartBeatAlarmTimeInMs) {
			DirLog.LI(TAG, "resetDeviceHeartBeatAlarm():",
					"current time has gone ahead of next alarm time. So resetting heartbeat alarm on current time.");
			// Adding five seconds keeps the first fire time in the future when the alarm is
			// registered.
			nextHeartBeatAlarmTimeInMs = currentTimeInMs + 5000;
		} else {
			DirLog.LI(TAG, "resetDeviceHeartBeatAlarm():",
					"current time is behind of next alarm time. So resetting heartbeat alarm on next preserved alarm time.");
		}
		setHeartBeatAlarm(nextHeartBeatAlarmTimeInMs, heartBeatAlarmIntervalInMs);
	}

	/**
	 * Clears the saved sell-out data for this address and also stops the heartbeat alarm, which is
	 * one alarm shared by all addresses.
	 */
	public void resetDirData(String accessoryBTAddress) {
		sellInfoProvider.resetSellOutData(accessoryBTAddress);
		cancelHeartBeatAlarm();
	}

	/**
	 * Loads the saved heartbeat settings; when none are saved, the alarm is cancelled instead of
	 * being left to fire.
	 */
	public void resetHearBeatAlarm() {
		DirLog.li(TAG, "resetHearBeatAlarm()");

		DeviceHeartBeat dhb = sellInfoProvider.getDeviceHeartBeat();
		if (dhb == null) {
			DirLog.LI(TAG, "resetHearBeatAlarm()::", "dhb null.device heartbeat data not found in sp");
			cancelHeartBeatAlarm();
			return;
		}
		resetDeviceHeartBeatAlarm(dhb);
	}

	public void sendDirRequest(DirRequest dirRequest) {
		DirLog.li(TAG, "sendDirRequest()");
		soAgentServiceUtil.onDeviceReady(dirRequest);
	}

	public void setDeviceHeartBeatAlarm(DeviceHeartBeat dhb) {
		DirLog.li(TAG, "setDeviceHeartBeatAlarm()");

		if (dhb == null) {
			DirLog.LI(TAG, "setDeviceHeartBeatAlarm()::", "dhb null. No heartbeat data received from server.");
			return;
		}

		long nextHeartBeatAlarmTimeInMs;
		long heartBeatAlarmIntervalInMs;

		// Without both window bounds, the first fire is exactly cycle days from now and repeats
		// every cycle days; for example, 14 days is 1,209,600,000 ms. A null bound would throw
		// here instead of reaching this branch.
		if (dhb.timeRangeTo.isEmpty() || dhb.timeRangeFrom.isEmpty()) {
			DirLog.LI(TAG, "setDeviceHeartBeatAlarm()::", "No time range value received from server.");

			GregorianCalendar gregorianCalendar = new GregorianCalendar();
			gregorianCalendar.add(Calendar.DATE, dhb.cycle);

			nextHeartBeatAlarmTimeInMs = gregorianCalendar.getTimeInMillis();
			heartBeatAlarmIntervalInMs = dhb.cycle * 86400000L;
		} else {
			Pair<Long, Long> nextHeartBeatAlarmTimeAndIntervalInMs = getNextHeartBeatAlarmTimeAndIntervalInMs(dhb);
			nextHeartBeatAlarmTimeInMs = nextHeartBeatAlarmTimeAndIntervalInMs.first;
			heartBeatAlarmIntervalInMs = nextHeartBeatAlarmTimeAndIntervalInMs.second;
		}
		setHeartBeatAlarm(nextHeartBeatAlarmTimeInMs, heartBeatAlarmIntervalInMs);
	}

	/**
	 * Saves the time and interval before registering, so resetDeviceHeartBeatAlarm can restore
	 * them later; failures are only logged.
	 */
	public void setHeartBeatAlarm(final long nextHeartBeatAlarmTimeInMs, final long heartBeatAlarmIntervalInMs) {
		try {
			AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			if (am != null) {
				SelloutInfoProvider sellinfoProvider = new SelloutInfoProvider(mContext);
				sellinfoProvider.updateNextHeartBeatAlarmTime(nextHeartBeatAlarmTimeInMs);
				sellinfoProvider.updateHeartBeatAlarmInterval(heartBeatAlarmIntervalInMs);

				Intent intent = getHeartBeatAlarmIntent();
				intent.putExtra(HEARTBEAT_ALARM_INTERVAL_IN_MS, heartBeatAlarmIntervalInMs);

				// Cancelling first is required: without FLAG_UPDATE_CURRENT, getBroadcast would
				// return the existing PendingIntent, which still carries the old interval extra.
				cancelHeartBeatAlarm();

				PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, HEART_BEAT_ALARM_REQUEST_CODE,
						intent, PendingIntent.FLAG_IMMUTABLE);

				// RTC_WAKEUP takes wall-clock milliseconds and wakes the device. On recent Android
				// versions setRepeating is inexact, so firings may drift.
				am.setRepeating(AlarmManager.RTC_WAKEUP, nextHeartBeatAlarmTimeInMs, heartBeatAlarmIntervalInMs,
						pendingIntent);

				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(nextHeartBeatAlarmTimeInMs);

				DirLog.LI(TAG, "setHeartBeatAlarm()", "Device heartbeat alarm is set to fire on "
						+ calendar.getTime().toString() + " ms=" + nextHeartBeatAlarmTimeInMs
						+ " and will repeat on every " + heartBeatAlarmIntervalInMs + " ms.");
			} else {
				DirLog.LD(TAG, "setHeartBeatAlarm()", "alarmManager null");
			}
		} catch (Exception e) {
			DirLog.LI(TAG, "setHeartBeatAlarm()", "exception : " + e.getMessage());
		}
	}

	public void updateAccessorryConnectionDateTime(String accessoryBTAddress, Date accessorryConnectionDate) {
		sellInfoProvider.updateAccessorryConnectionDateTime(accessoryBTAddress, accessorryConnectionDate);
	}

	/**
	 * Writes only the saved next time; the alarm that is already registered does not change.
	 */
	public void updateNextHeartBeatAlarmTime(long nextHeartBeatAlarmTimeInMs) {
		sellInfoProvider.updateNextHeartBeatAlarmTime(nextHeartBeatAlarmTimeInMs);
	}

	public void updatePluginVersion(Long pluginVersion) {
		sellInfoProvider.updatePluginVersion(pluginVersion);
	}
}
