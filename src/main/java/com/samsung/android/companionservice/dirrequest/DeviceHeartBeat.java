/*
 * Heartbeat schedule: cycle in days, default 14; ranges as HH:mm.
 */
package com.samsung.android.companionservice.dirrequest;

public class DeviceHeartBeat {
	int cycle = 14;
	String timeRangeFrom = "";
	String timeRangeTo = "";
	String serviceUrl = "";
	String accessToken = "";
}
