/*
 * Holds the authentication parameters shared by the request subclasses. They are computed once, in
 * the constructor, from FlowManager's info manager. The entitlement version drives most choices:
 * at 5.0 or above, app name, app version and provisioning version are filled, and below 5.0 they
 * stay null. Terminal vendor, model, software version and vers come from android.os.Build, and are
 * filled only when the generic-parameter flag is set or the version is at least 5.0. A subclass
 * constructor runs this one first, so each new request reflects the info manager's state at that
 * moment.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import android.os.Build;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

public class AuthGenericRequest extends RequestBase {
    @Minimum("1.13")
    protected String app;
    @Minimum("5.00")
    protected String app_name;
    @Minimum("5.00")
    protected String app_version;
    @Minimum("5.00")
    protected String entitlement_version;
    @Minimum("1.14")
    private String terminal_vendor;
    @Minimum("1.14")
    private String terminal_model;
    @Minimum("1.14")
    private String terminal_sw_version;
    @Minimum("1.14")
    private Integer vers;
    @Minimum("5.00")
    protected String provisioning_version;

    public AuthGenericRequest() {
        SubsLog.d("AuthGenericRequest");
        setApp();
        setEntitlementVersion();
        setAppName();
        setAppVersion();
        if (FlowManager.getsInfoManager().isEntitlementAuthenticationGenericParam() || FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0) {
            this.terminal_vendor = Build.MANUFACTURER;
            // Vendor is cut to its first four characters for entitlement 9.0+ or when TS.43 vendor format is required
            if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("9.0")) >= 0 || FlowManager.getsInfoManager().isTs43TerminalVendor()) {
                String vendor = this.terminal_vendor;
                // Example: a manufacturer of "Examplecorp" becomes "Exam". A string of four or
                // fewer characters is kept whole.
                if (vendor.length() > 4) {
                    this.terminal_vendor = vendor.substring(0, 4);
                }
            }
            this.terminal_model = Build.MODEL;
            this.terminal_sw_version = Build.VERSION.RELEASE;
            // vers is fixed at 1 when the terminal fields are filled, and is left null otherwise.
            this.vers = Integer.valueOf(1);
        }
        if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0) {
            this.provisioning_version = FlowManager.getsInfoManager().getTs43ProvisioningVersion();
        } else {
            this.provisioning_version = null;
        }
    }

    private void setApp() {
        if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0) {
            this.app = "ap2006";
        } else {
            this.app = "CompanionDevice";
        }
    }

    private void setAppName() {
        if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0) {
            this.app_name = FlowManager.getsInfoManager().getTs43AppName();
        } else {
            this.app_name = null;
        }
    }

    private void setAppVersion() {
        if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0) {
            this.app_version = FlowManager.getsInfoManager().getTs43AppVersion();
        } else {
            this.app_version = null;
        }
    }

    /**
     * Exactly 5.0 maps to "2.0", and 6.0 or above sends the version's own string; anything else
     * gives null. For example, 5.5 compares above 5.0 but below 6.0, so it falls to the null
     * branch.
     */
    private void setEntitlementVersion() {
        if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) == 0) {
            this.entitlement_version = "2.0";
        } else if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("6.0")) >= 0) {
            this.entitlement_version = FlowManager.getsInfoManager().getEntitlementVersion().toString();
        } else {
            this.entitlement_version = null;
        }
    }

    public String getApp() {
        return this.app;
    }

    public String getEntitlement_version() {
        return this.entitlement_version;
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

    /**
     * vers stays null when the constructor skips the terminal block, and unboxing it here then
     * throws NullPointerException.
     */
    public int getVers() {
        return this.vers.intValue();
    }
}
