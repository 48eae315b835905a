package com.samsung.android.cmcsetting;

/**
 * One device enrolled in call and message continuity: its id, the SIM slot it uses, what kind of
 * device it is and its role, which services it takes part in, and whether it is another device
 * than this one.
 */
public class DeviceInfo {
    public String deviceId;
    public int slot;
    public CmcSettingManagerConstants.DeviceCategory category;
    public CmcSettingManagerConstants.DeviceType type;
    public boolean messageEnabled;
    public boolean callForkingEnabled;
    public boolean remote;
}
