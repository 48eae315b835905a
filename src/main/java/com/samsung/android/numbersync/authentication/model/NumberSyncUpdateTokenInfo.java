/*
 * Holds the fields of a token reply as public strings, logging them on construction and masking
 * both tokens wherever it prints them.
 */
package com.samsung.android.numbersync.authentication.model;

import com.samsung.android.numbersync.common.NSLog;

public class NumberSyncUpdateTokenInfo {
    private final String TAG= "NumberSyncUpdateTokenInfo";
    /**
     * expires_in is kept as the raw string; nothing here parses it into a number.
     */
    public String access_token, refresh_token, scope, token_type, expires_in;
    public NumberSyncUpdateTokenInfo(String access_token, String refresh_token, String scope, String token_type, String expires_in){
        NSLog.i(TAG, "NumberSyncUpdateTokenInfo", "Constructor is called");
        // Each token prints as null or ***, so logs show whether it is present without its value;
        // scope, token_type and expires_in print as they are.
        NSLog.i(TAG, "NumberSyncUpdateTokenInfo", "access_token: "+(access_token == null ? "null" : "***")+"\n refresh_token: "+(refresh_token == null ? "null" : "***")+"\n scope: "+scope+" token_type: "+token_type+" expires_in: "+expires_in);
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.scope = scope;
        this.token_type = token_type;
        this.expires_in = expires_in;
    }
    @Override
    public String toString() {
        return "NumberSyncUpdateTokenInfo{" +
                "access_token='" + (access_token == null ? "null" : "***") + '\'' +
                ", refresh_token='" + (refresh_token == null ? "null" : "***") + '\'' +
                ", scope='" + scope + '\'' +
                ", token_type='" + token_type + '\'' +
                ", expires_in='" + expires_in + '\'' +
                '}';
    }
}
