package com.samsung.android.cmcproviderparser;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Parses the CMC settings strings. Rows are separated by "###" and each row holds comma-separated
 * key=value pairs, the keys being the lower-case field names, as in the lines string
 * ("lineid=L1,lineslotindex=0###lineid=L2").
 */
public final class CmcProviderParser {
    public static final String TAG = "CmcProviderParser";

    private CmcProviderParser() {
    }

    /**
     * The devices string as records, one per row, in row order; null when the string is null or
     * empty or holds no row. Keys: deviceid, deviceslotindex, devicecategory, devicetype,
     * activeservices (space-separated) and hiddenflag; unknown keys are logged and skipped.
     */
    public static ArrayList<DeviceRecord> parseDevices(String devices) {
        if (devices == null || devices.equals("")) {
            Log.e(TAG, "data is invalid");
            return null;
        }
        ArrayList<DeviceRecord> records = new ArrayList<>();
        for (String row : devices.split("###")) {
            DeviceRecord record = new DeviceRecord();
            record.deviceId = "";
            record.slot = -1;
            record.category = "";
            record.type = "";
            record.features = null;
            record.hiddenFlag = "";
            for (String pairText : row.split(",")) {
                String[] pair = pairText.split("=");
                if (pair.length != 2) {
                    Log.e(TAG, "pair is invalid : key(" + pair[0] + "), length(" + pair.length + ")");
                    continue;
                }
                switch (pair[0]) {
                    case "deviceid":
                        record.deviceId = pair[1];
                        break;
                    case "deviceslotindex":
                        record.slot = Integer.parseInt(pair[1]);
                        break;
                    case "devicecategory":
                        record.category = pair[1];
                        break;
                    case "devicetype":
                        record.type = pair[1];
                        break;
                    case "activeservices":
                        if (!pair[1].equals("")) {
                            record.features = new ArrayList<>(Arrays.asList(pair[1].split(" ")));
                        }
                        break;
                    case "hiddenflag":
                        record.hiddenFlag = pair[1];
                        break;
                    default:
                        Log.e(TAG, "key is invalid : " + pair[0]);
                        break;
                }
            }
            records.add(record);
        }
        return records.isEmpty() ? null : records;
    }
}
