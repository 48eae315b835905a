package com.samsung.android.cmcproviderparser;

import java.util.ArrayList;

/**
 * One row of the CMC devices setting: the device's id, the SIM slot it uses, its category
 * ("Phone", "Watch", ...), its role ("pd" or "sd"), the services it takes part in ("message",
 * "callforking") and its hidden flag ("1" for a hidden device).
 */
public class DeviceRecord {
    public String deviceId;
    public int slot;
    public String category;
    public String type;
    public ArrayList<String> features;
    public String hiddenFlag;
}
