/*
 * Holds the fields of a token request built from an access token; it matches
 * OpenIdAccessTokenRequest except that access_token replaces the authorization code. make rejects
 * a null terminal_id or access_token. The constructor fixes app to CompanionDevice. It fills the
 * device fields and vers only when FlowManager reports an entitlement version below 1.14.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import android.os.Build;

import androidx.annotation.Nullable;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

@SuppressWarnings("unused")
public class OpenIdTokenRequest {

    private String terminal_id;
    private String access_token;
    private String app;

    /**
     * Left at the int default of 0 when the version branch is skipped, and set to 1 otherwise.
     */
    private int vers;


    private String terminal_vendor;
    private String terminal_model;
    private String terminal_sw_version;

    private OpenIdTokenRequest(String terminal_id, String access_token) {

        this.terminal_id = terminal_id;
        this.access_token = access_token;
        this.app = "CompanionDevice";

        // Device details are only sent to entitlement servers older than 1.14
        if(FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("1.14")) < 0) {
            // Example: at version 1.10 these come from android.os.Build and vers becomes 1. At 2.0
            // all three getters return null.
            this.terminal_vendor = Build.MANUFACTURER;
            this.terminal_model = Build.MODEL;
            this.terminal_sw_version = Build.VERSION.RELEASE;
            this.vers = 1;
        }
    }

    /**
     * Only null is rejected; empty strings are not tested.
     */
    public static OpenIdTokenRequest make(
            @Nullable String terminal_id,
            @Nullable String access_token
    ) throws IllegalArgumentException {

        if (terminal_id == null) {
            throw new IllegalArgumentException("terminal_id is null");
        }

        if (access_token == null) {
            throw new IllegalArgumentException("access_token is null");
        }

        return new OpenIdTokenRequest(terminal_id, access_token);
    }

    public String getAccess_token() {
        return this.access_token;
    }

    public String getApp() {
        return this.app;
    }

    public String getTerminal_id() {
        return this.terminal_id;
    }

    public String getTerminal_model() {
        return this.terminal_model;
    }

    public String getTerminal_sw_version() {
        return this.terminal_sw_version;
    }

    public String getTerminal_vendor() {
        return this.terminal_vendor;
    }

    public int getVers() {
        return this.vers;
    }
}
