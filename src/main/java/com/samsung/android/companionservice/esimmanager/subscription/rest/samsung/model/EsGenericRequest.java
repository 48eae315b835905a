/*
 * Models the parameters of a generic request and assembles them through a self-typed Builder. The
 * Builder's constructor fills device vendor, model and software version from android.os.Build and
 * derives the version-dependent fields from the entitlement version that FlowManager's info
 * manager reports. Its setters trim device strings, filter companion ICCID lists by the operator's
 * issuer prefixes, and strip an ICCID padding F when the info manager's isNormalizedIccid is true.
 * build() copies the builder's state into a new request, and isValid() then rejects a request that
 * lacks a required identifier or carries a non-positive vers. ManageServiceRequest extends both
 * the request and its Builder.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.companionservice.esim.backend.subscription.flow.FlowManager;
import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Each protected field is copied from the Builder by the Builder-taking constructor. Several
 * fields carry version annotations with version strings, and some carry a QueryName that differs
 * from the field name, such as terminal_imsi under IMSI.
 */
public class EsGenericRequest extends RequestBase {

    /**
     * Optional: isValid accepts null here and rejects only a value of zero or below.
     */
    protected Integer vers;
    protected String token;

    /**
     * The four version fields below are filled only by the Builder's version setters, which read
     * the info manager's entitlement version. Each is null below 5.0, and entitlement_version is
     * also null between 5.0 and 6.0 for any value other than exactly 5.0.
     */
    @Minimum("5.00")
    protected String entitlement_version;
    @Minimum("5.00")
    protected String app_name;
    @Minimum("5.00")
    protected String app_version;
    @Minimum("5.00")
    protected String provisioning_version;


    protected String operation;
    @Versions("1.11")
    protected String subscription_id;
    @Minimum("1.12")
    @QueryName("IMSI")
    protected String terminal_imsi;

    protected String terminal_id;
    protected String terminal_vendor;
    protected String terminal_model;
    protected String terminal_sw_version;
    @Minimum("1.12")
    protected String terminal_iccid;

    protected String companion_terminal_id;
    protected String companion_terminal_vendor;
    protected String companion_terminal_model;
    protected String companion_terminal_sw_version;
    @Minimum("1.12")
    @QueryName("companion_terminal_iccid")
    protected List<String> companion_terminal_iccids;
    @Versions("1.11")
    protected List<String> companion_subscription_id;
    @Versions({"1.13","1.14"})
    protected String companion_custom_name;

    /**
     * No Builder setter targets this field; the constructor gives it the same companion custom
     * name as companion_custom_name.
     */
    @Minimum("4.00")
    protected String companion_terminal_friendly_name;
    /**
     * Defaults to a fixed literal. Two fields map to the parameter name app: this one under
     * Maximum 1.14, and app_new through its QueryName under Minimum 5.00.
     */
    @Maximum("1.14")
    protected String app = "CompanionDevice";
    @Minimum("5.00")
    @QueryName("app")
    protected String app_new = "ap2006";


    /**
     * The notification fields are private, so ManageServiceRequest reaches them only through the
     * getters; they are filled from the Builder's notif setters.
     */
    @Minimum("1.13")
    private String notif_client;
    @Minimum("1.13")
    private Integer notif_action;
    @Minimum("1.13")
    private String notif_token;

    /**
     * Leaves every field null except app and app_new, which keep their initializers.
     */
    public EsGenericRequest() {
    }

    /**
     * Self-typed builder: T is the concrete builder type, so the unchecked (T) this casts let
     * inherited setters return the subclass builder and keep its own setters available in a chain.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Builder<T extends Builder<T>> {
        protected Integer vers;

        protected String operation;
        protected String subscriptionId;

        protected String terminalId;
        protected String terminalVendor;
        protected String terminalModel;
        protected String terminalSwVersion;
        protected String terminalIccid;
        protected String terminalImsi;

        protected String token;

        protected String companionTerminalId;
        protected String companionTerminalVendor;
        protected String companionTerminalModel;
        protected String companionTerminalSwVersion;
        protected List<String> companionTerminalIccids;
        protected List<String> companionSubscriptionId;
        protected String companionCustomName;

        protected String notifClient;
        protected Integer notifAction;
        protected String notifToken;

        protected String entitlement_version;
        protected String app_name;
        protected String app_version;
        protected String provisioning_version;

        // Prefills the device strings through the trimming setters, so a request built with no
        // further calls already has the shortened vendor, model and software version. The version
        // fields are derived once here, from the info manager's entitlement version at
        // construction time.
        public Builder() {
            setTerminalVendor(Build.MANUFACTURER);
            setTerminalModel(Build.MODEL);
            setTerminalSwVersion(Build.VERSION.RELEASE);
            setEntitlementVersion();
            setAppName();
            setAppVersion();
            setProvisioningVersion();
        }

        /* private methods */
        // keeps only the ICCIDs that match one of the operator's issuer identifier numbers
        private List<String> getFilteredIccidList(List<String> companionIccids) {
            // Null operator info or an empty prefix list turns filtering off.
            List<String> operatorIccidFilters = null;
            if (FlowManager.getsInfoManager().getOperatorInfo() != null) {
                operatorIccidFilters = FlowManager.getsInfoManager().getOperatorInfo().getIssuerIdentifierNumbers();
            }
            if (companionIccids != null && operatorIccidFilters != null && !operatorIccidFilters.isEmpty()) {
                // Filters a copy, so the caller's list is left unmodified.
                List<String> filteredList = new ArrayList<>(companionIccids);
                for (Iterator<String> iterator = filteredList.iterator(); iterator.hasNext();) {
                    String iccidValue = iterator.next();
                    // An entry survives if it starts with at least one prefix. With prefixes 8901
                    // and 8944, the list 890112, 894912 keeps only 890112, and a list with no
                    // matches becomes empty.
                    if (!StringUtils.startsWithAny(iccidValue, operatorIccidFilters.toArray(new String[0]))) {
                        iterator.remove();
                    }
                }
                return filteredList;
            }
            // The unfiltered path returns the argument itself, which may be null.
            return companionIccids;
        }

        // Only a 20-character value whose last character is an uppercase F is shortened: 19 digits
        // followed by F become those 19 digits, while a 20-digit value or a trailing lowercase f
        // is kept as given.
        private String normalizedIccid(String terminalIccid) {
            if (terminalIccid == null) {
                return null;
            }

            String normalizedIccid = terminalIccid;

            if (normalizedIccid.length() == 20 && normalizedIccid.endsWith("F")) {
                SubsLog.d("remove last padding F");
                normalizedIccid = normalizedIccid.substring(0, 19);
            }

            return normalizedIccid;
        }

        // Applies the same rule to each entry in turn, writing into a new list in the same order;
        // null input yields null.
        private List<String> normalizedIccids(List<String> terminalIccids) {
            if (terminalIccids == null) {
                return null;
            }

            List<String> normalizedIccids = new ArrayList<>();
            for (String terminalIccid : terminalIccids) {
                if (terminalIccid.length() == 20 && terminalIccid.endsWith("F")) {
                    SubsLog.d("remove last padding F");
                    normalizedIccids.add(terminalIccid.substring(0, 19));
                    continue;
                }
                normalizedIccids.add(terminalIccid);
            }

            return normalizedIccids;
        }

        // From entitlement version 5.0 upward the name comes from getTs43AppName, and below 5.0 it
        // is null. The method is private, so it runs only from the Builder constructor.
        private T setAppName() {
            if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0) {
                this.app_name = FlowManager.getsInfoManager().getTs43AppName();
            } else {
                this.app_name = null;
            }
            return (T) this;
        }

        // Uses the same 5.0 threshold as setAppName, reading getTs43AppVersion.
        private T setAppVersion() {
            if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0) {
                this.app_version = FlowManager.getsInfoManager().getTs43AppVersion();
            } else {
                this.app_version = null;
            }
            return (T) this;
        }

        /* public methods */
        public EsGenericRequest build() {
            // Each call yields a new request from the builder's current values, so one builder can
            // produce several requests; ManageServiceRequest.Builder overrides this to return its
            // own type.
            return new EsGenericRequest(this);
        }

        public T setCompanionCustomName(String companionCustomName) {
            this.companionCustomName = companionCustomName;
            return (T) this;
        }

        // Filtered by the operator's issuer prefixes like the ICCID list, but never
        // padding-normalized.
        public T setCompanionSubscriptionId(List<String> companionSubscriptionId) {
            this.companionSubscriptionId = getFilteredIccidList(companionSubscriptionId);
            return (T) this;
        }

        // Filters first, then strips the padding F only when the info manager's isNormalizedIccid
        // is true.
        public T setCompanionTerminalIccids(List<String> companionTerminalIccids) {
            if(FlowManager.getsInfoManager().isNormalizedIccid()) {
                this.companionTerminalIccids = normalizedIccids(getFilteredIccidList(companionTerminalIccids));
            } else {
                this.companionTerminalIccids = getFilteredIccidList(companionTerminalIccids);
            }
            return (T) this;
        }

        public T setCompanionTerminalId(String companionTerminalId) {
            this.companionTerminalId = companionTerminalId;
            return (T) this;
        }

        public T setCompanionTerminalModel(String companionTerminalModel) {
            this.companionTerminalModel = companionTerminalModel;
            return (T) this;
        }

        public T setCompanionTerminalSwVersion(String companionTerminalSwVersion) {
            this.companionTerminalSwVersion = companionTerminalSwVersion;
            return (T) this;
        }

        public T setCompanionTerminalVendor(String companionTerminalVendor) {
            this.companionTerminalVendor = companionTerminalVendor;
            return (T) this;
        }

        // Maps the info manager's entitlement version: exactly 5.0 sends 2.0, 6.0 or above sends
        // the version's own string, and anything else, such as 4.0 or 5.5, leaves null.
        public T setEntitlementVersion() {
            if ( FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) == 0) {
                this.entitlement_version = "2.0";
            }else if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("6.0")) >= 0) {
                this.entitlement_version = FlowManager.getsInfoManager().getEntitlementVersion().toString();
            }else {
                this.entitlement_version = null;
            }
            return (T) this;
        }

        public T setNotifAction(Integer notifAction) {
            this.notifAction = notifAction;
            return (T) this;
        }

        public T setNotifClient(String notifClient) {
            this.notifClient = notifClient;
            return (T) this;
        }

        public T setNotifToken(String notifToken) {
            this.notifToken = notifToken;
            return (T) this;
        }

        public T setOperation(String operation) {
            this.operation = operation;
            return (T) this;
        }

        // Uses the same 5.0 threshold as the app fields, reading getTs43ProvisioningVersion.
        public T setProvisioningVersion() {
            if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0) {
                this.provisioning_version =  FlowManager.getsInfoManager().getTs43ProvisioningVersion();
            } else {
                this.provisioning_version = null;
            }
            return (T) this;
        }

        public T setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
            return (T) this;
        }

        // A null ICCID stays null on both paths.
        public T setTerminalIccid(String terminalIccid) {
            if(FlowManager.getsInfoManager().isNormalizedIccid()) {
                this.terminalIccid = normalizedIccid(terminalIccid);
            } else {
                this.terminalIccid = terminalIccid;
            }
            return (T) this;
        }

        public T setTerminalId(String terminalId) {
            this.terminalId = terminalId;
            return (T) this;
        }

        public T setTerminalImsi(String terminalImsi) {
            this.terminalImsi = terminalImsi;
            return (T) this;
        }

        // From entitlement version 5.0 the model is cut to its first 10 characters, so
        // ABCDEFGHIJKL becomes ABCDEFGHIJ. Below 5.0, or at 10 characters or fewer, it is stored
        // as given. The length is read only after the version check passes, so the argument must
        // be non-null from 5.0 on.
        public T setTerminalModel(String terminalModel) {
            if ( FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0
                    && terminalModel.length() > 10) {
                this.terminalModel = terminalModel.substring(0,10);
            }else {
                this.terminalModel = terminalModel;
            }
            return (T) this;
        }

        // Same rule with a 20-character limit: a 25-character release string keeps its first 20.
        public T setTerminalSwVersion(String terminalSwVersion) {
            if (FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0
                    && terminalSwVersion.length() > 20) {
                this.terminalSwVersion = terminalSwVersion.substring(0,20);
            }else {
                this.terminalSwVersion = terminalSwVersion;
            }
            return (T) this;
        }

        // Same rule with a 4-character limit, so a 7-letter vendor name keeps only its first 4.
        public T setTerminalVendor(String terminalVendor) {
            if ( FlowManager.getsInfoManager().getEntitlementVersion().compareTo(new DefaultArtifactVersion("5.0")) >= 0
                    && terminalVendor.length() > 4) {
                this.terminalVendor = terminalVendor.substring(0,4);
            }else {
                this.terminalVendor = terminalVendor;
            }
            return (T) this;
        }

        public T setToken(String token) {
            this.token = token;
            return (T) this;
        }

        public T setVers(Integer vers) {
            this.vers = vers;
            return (T) this;
        }
    }

    public String getApp() {
        return this.app;
    }

    public String getApp_new() {
        return this.app_new;
    }

    public String getCompanion_custom_name() {
        return this.companion_custom_name;
    }

    public List<String> getCompanion_subscription_id() {
        return this.companion_subscription_id;
    }

    public String getCompanion_terminal_friendly_name() {
        return this.companion_terminal_friendly_name;
    }

    public List<String> getCompanion_terminal_iccids() {
        return this.companion_terminal_iccids;
    }

    public String getCompanion_terminal_id() {
        return this.companion_terminal_id;
    }

    public String getCompanion_terminal_model() {
        return this.companion_terminal_model;
    }

    public String getCompanion_terminal_sw_version() {
        return this.companion_terminal_sw_version;
    }

    public String getCompanion_terminal_vendor() {
        return this.companion_terminal_vendor;
    }

    public String getEntitlement_version() {return this.entitlement_version;}

    public Integer getNotif_action() {
        return this.notif_action;
    }

    public String getNotif_client() {
        return this.notif_client;
    }

    public String getNotif_token() {
        return this.notif_token;
    }

    public String getOperation() {
        return this.operation;
    }

    public String getSubscription_id() {
        return this.subscription_id;
    }

    public String getTerminal_iccid() {
        return this.terminal_iccid;
    }

    public String getTerminal_id() {
        return this.terminal_id;
    }

    public String getTerminal_imsi() {
        return this.terminal_imsi;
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

    public String getToken() {
        return this.token;
    }

    public Integer getVers() {
        return this.vers;
    }

    /**
     * Copies the builder's values field by field. The lists are shared with the builder, not
     * copied.
     */
    public EsGenericRequest(Builder<?> builder) {
        vers = builder.vers;
        entitlement_version = builder.entitlement_version;
        app_name = builder.app_name;
        app_version = builder.app_version;
        provisioning_version = builder.provisioning_version;
        operation = builder.operation;
        subscription_id = builder.subscriptionId;
        terminal_imsi = builder.terminalImsi;
        token = builder.token;
        terminal_id = builder.terminalId;
        terminal_vendor = builder.terminalVendor;
        terminal_model = builder.terminalModel;
        terminal_sw_version = builder.terminalSwVersion;
        terminal_iccid = builder.terminalIccid;
        companion_terminal_id = builder.companionTerminalId;
        companion_terminal_vendor = builder.companionTerminalVendor;
        companion_terminal_model = builder.companionTerminalModel;
        companion_terminal_sw_version = builder.companionTerminalSwVersion;
        companion_terminal_iccids = builder.companionTerminalIccids;
        companion_subscription_id = builder.companionSubscriptionId;
        // One value fills both the custom name and the friendly name.
        companion_terminal_friendly_name = companion_custom_name = builder.companionCustomName;
        notif_client = builder.notifClient;
        notif_action = builder.notifAction;
        notif_token = builder.notifToken;
    }

    /**
     * Reports failure by throwing rather than by returning a result. The checks run in the order
     * vers, terminal_id, token, companion_terminal_id, so the first failure decides the message.
     * An empty string fails the same way as null.
     */
    public void isValid() throws IllegalArgumentException {
        if (vers != null && vers <= 0) {
            throw new IllegalArgumentException("vers is " + vers);
        }

        if (TextUtils.isEmpty(terminal_id)) {
            throw new IllegalArgumentException("terminal_id is empty");
        }

        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("token is empty");
        }

        if (TextUtils.isEmpty(companion_terminal_id)) {
            throw new IllegalArgumentException("companion_terminal_id is empty");
        }
    }

}
