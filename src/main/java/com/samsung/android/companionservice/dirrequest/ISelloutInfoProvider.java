/*
 * Declares storage for heart beat alarm settings and for sellout data kept per accessory, keyed by
 * a peer agent string. Every update method and resetSellOutData returns a boolean. The getters
 * read the same values back, as longs, Dates, a DeviceHeartBeat or a boolean status.
 */
package com.samsung.android.companionservice.dirrequest;

import java.util.Date;

public interface ISelloutInfoProvider {
    boolean updateHeartBeatAlarmInterval(long time);
    boolean updateNextHeartBeatAlarmTime(long nextAlarmTime);
    boolean updateDeviceHeartBeat(DeviceHeartBeat deviceHeartBeat);
    boolean updateAccessorryTimeStamp(String peerAgent, Date timeStamp);
    boolean updateAccessorryConnectionDateTime(String peerAgent, Date dateTime);
    boolean updateSelloutStatus(String peerAgent, boolean sellOutStatus);
    boolean resetSellOutData(String peerAgent);
    long getHeartBeatAlarmInterval();
    long getNextHeartBeatAlarmTime();
    DeviceHeartBeat getDeviceHeartBeat();
    Date getAccessorryTimeStamp(String peerAgent);
    Date getAccessorryConnectionDateTime(String peerAgent);
    boolean getSelloutStatus(String peerAgent);
}
