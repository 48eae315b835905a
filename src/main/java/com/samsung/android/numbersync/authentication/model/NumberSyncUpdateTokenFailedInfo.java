/*
 * Holds the error and error_description values of a failed token update, logging both on
 * construction and listing them in toString.
 */
package com.samsung.android.numbersync.authentication.model;

import com.samsung.android.numbersync.common.NSLog;

public class NumberSyncUpdateTokenFailedInfo {
    private final String TAG= "NumberSyncUpdateTokenFailedInfo";
    public String error, error_description;
    public NumberSyncUpdateTokenFailedInfo(String error, String error_description){
        NSLog.i(TAG, "NumberSyncUpdateTokenFailedInfo", "Constructor is called");
        // Unlike the token model, both values are logged in full; neither is masked.
        NSLog.i(TAG, "NumberSyncUpdateTokenFailedInfo", "error: "+error+"\n error_description: "+error_description);
        this.error = error;
        this.error_description = error_description;
    }

    @Override
    public String toString() {
        return "NumberSyncUpdateTokenFailedInfo{" +
                "error='" + error + '\'' +
                ", error_description='" + error_description + '\'' +
                '}';
    }
}
