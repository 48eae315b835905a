package com.samsung.android.cmcproviderparser;

import java.util.ArrayList;

/**
 * One row of the CMC lines setting: the line's id and name, the SIM slot it uses, its public
 * identity, the message server address and the P-CSCF addresses.
 */
public class LineRecord {
    public String lineId;
    public int slot;
    public String lineName;
    public String impu;
    public String nmsAddress;
    public ArrayList<String> pcscfAddresses;
}
