package com.samsung.android.watch.watchface.data;

/**
 * ModelLoader.read leaves alarmTime 0, alarmId and widgetLaunchMode -1 and isPhoneAlarm false when
 * absent.
 */
public final class AlarmData implements Record
{
    public long alarmTime;
    public int alarmId;
    public int widgetLaunchMode;
    public boolean isPhoneAlarm;
}
